package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

/**
 * One entry of edge_sidecar_to_children.edges, wrapping its node.
 */
@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class InstaNodeRootModel {
    // No default, so getNode() returns null until node is present in the parsed data.
    private InstaNodeModel node;

    public InstaNodeModel getNode() {
        // Returns the field as it is, so callers walking the edges must handle null.
        return node;
    }
}
