/*
 * Keeps a response's require section as nested lists of raw Gson JsonElement values, for other
 * code to walk.
 */
package video.downloader.saver.story.data.entity.instagram.AuthApiModels;

import com.google.gson.JsonElement;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class RootResponseAuthInstModel {
        // The outer list starts empty.
        private ArrayList<ArrayList<JsonElement>> require = new ArrayList<>();

    public ArrayList<ArrayList<JsonElement>> getRequire() {
        return require;
    }

    public void setRequire(ArrayList<ArrayList<JsonElement>> require) {
        this.require = require;
    }
}
