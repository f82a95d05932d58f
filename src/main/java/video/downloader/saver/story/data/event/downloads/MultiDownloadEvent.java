/*
 * Bundles an Instagram post model, a Facebook container model and a list of AnyDownloadModel items
 * with a MultiDownloadTarget tag, whose three values line up by name with those three sources. The
 * class does not check that the tagged source is the one actually filled, so a receiver reads
 * whichever field the tag points to and must not assume the others are set.
 */
package video.downloader.saver.story.data.event.downloads;

import java.util.ArrayList;
import java.util.List;

import video.downloader.saver.story.data.entity.common.AnyDownloadModel;
import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;

public class MultiDownloadEvent {

    /**
     * The empty-list initializer never survives construction, because the only constructor
     * overwrites it; passing null therefore leaves this field null rather than empty.
     */
    private List<AnyDownloadModel> anyDownloadModels = new ArrayList<>();
    private InstaPostModel postInstaModel;
    private FBContainerModel fbContainerModel;
    private MultiDownloadTarget multiDownloadTarget;

    /**
     * Every field is assigned straight from the arguments with no null checks or copies, so the
     * caller and this event share the same list object.
     */
    public MultiDownloadEvent(InstaPostModel postInstaModel, FBContainerModel fbContainerModel, List<AnyDownloadModel> anyDownloadModels, MultiDownloadTarget multiDownloadTarget) {
        this.postInstaModel = postInstaModel;
        this.fbContainerModel = fbContainerModel;
        this.multiDownloadTarget = multiDownloadTarget;
        this.anyDownloadModels = anyDownloadModels;
    }

    public MultiDownloadTarget getMultiDownloadTarget() {
        return multiDownloadTarget;
    }

    public void setMultiDownloadTarget(MultiDownloadTarget multiDownloadTarget) {
        this.multiDownloadTarget = multiDownloadTarget;
    }

    public InstaPostModel getPostInstaModel() {
        return postInstaModel;
    }

    public void setPostInstaModel(InstaPostModel postInstaModel) {
        this.postInstaModel = postInstaModel;
    }

    public FBContainerModel getFbContainerModel() {
        return fbContainerModel;
    }

    public void setFbContainerModel(FBContainerModel fbContainerModel) {
        this.fbContainerModel = fbContainerModel;
    }

    public List<AnyDownloadModel> getAnyDownloadModels() {
        return anyDownloadModels;
    }

    public void setAnyDownloadModels(List<AnyDownloadModel> anyDownloadModels) {
        this.anyDownloadModels = anyDownloadModels;
    }

    /**
     * INSTAGRAM, FACEBOOK and ANY are the only targets, so a receiver choosing a source by this
     * tag has exactly three cases to handle.
     */
    public enum MultiDownloadTarget {
        INSTAGRAM,
        FACEBOOK,
        ANY
    }
}
