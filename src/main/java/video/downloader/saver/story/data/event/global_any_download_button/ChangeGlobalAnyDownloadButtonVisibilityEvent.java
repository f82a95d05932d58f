/*
 * Carries two booleans, visible and normalColor, plus a list of AnyDownloadModel items, all set
 * together by the only constructor and each replaceable afterwards through its own setter.
 */
package video.downloader.saver.story.data.event.global_any_download_button;

import java.util.ArrayList;
import java.util.List;

import video.downloader.saver.story.data.entity.common.AnyDownloadModel;

public class ChangeGlobalAnyDownloadButtonVisibilityEvent {

    /**
     * These defaults of false and an empty list never take effect, since the only constructor
     * overwrites all three fields.
     */
    private boolean visible = false;
    private boolean normalColor = false;
    private List<AnyDownloadModel> anyFilesDownloadModels = new ArrayList<>();

    /**
     * The list reference is kept as passed, so a null argument yields a null list, and later
     * changes the caller makes to that list are visible here.
     */
    public ChangeGlobalAnyDownloadButtonVisibilityEvent(boolean visible, boolean normalColor, List<AnyDownloadModel> anyFilesDownloadModels) {
        this.visible = visible;
        this.normalColor = normalColor;
        this.anyFilesDownloadModels = anyFilesDownloadModels;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<AnyDownloadModel> getAnyFilesDownloadModels() {
        return anyFilesDownloadModels;
    }

    public void setAnyFilesDownloadModels(List<AnyDownloadModel> anyFilesDownloadModels) {
        this.anyFilesDownloadModels = anyFilesDownloadModels;
    }

    public boolean isNormalColor() {
        return normalColor;
    }

    public void setNormalColor(boolean normalColor) {
        this.normalColor = normalColor;
    }
}
