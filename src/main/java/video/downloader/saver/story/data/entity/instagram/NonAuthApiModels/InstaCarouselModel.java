/*
 * Holds the child nodes of a multi-item post as a list of InstaNodeRootModel entries.
 */
package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class InstaCarouselModel {
    // Empty, not null, by default.
    private ArrayList<InstaNodeRootModel> edges = new ArrayList<>();

    public ArrayList<InstaNodeRootModel> getEdges() {
        return edges;
    }

    public void setEdges(ArrayList<InstaNodeRootModel> edges) {
        this.edges = edges;
    }
}
