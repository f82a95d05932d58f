/*
 * Wraps one list of image candidates so the item models can hold it under their image_versions2
 * field.
 */
package video.downloader.saver.story.data.entity.instagram.AuthApiModels;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class ImageVersions2InstaModel {
    private ArrayList<InstaCandidateModel> candidates = new ArrayList<>();

    public ArrayList<InstaCandidateModel> getCandidates() {
        return candidates;
    }

    // Keeps the given list by reference.
    public void setCandidates(ArrayList<InstaCandidateModel> candidates) {
        this.candidates = candidates;
    }
}
