/*
 * Outer wrapper whose single field, context, leads to the media node. It is null until set, so
 * check it first.
 */
package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class RootInstaParseModel {
    private SubRootInstaParseModel context;

    public SubRootInstaParseModel getContext() {
        return context;
    }

    public void setContext(SubRootInstaParseModel context) {
        this.context = context;
    }
}
