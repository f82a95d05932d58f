/*
 * Describes one media node: a type name, a display URL, a video URL, a title, a list of display
 * resources and an optional set of child nodes. The strings and the resource list start empty.
 * edge_sidecar_to_children has no initializer and stays null until set, so callers must check it
 * before reading its edges.
 */
package video.downloader.saver.story.data.entity.instagram.NonAuthApiModels;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class InstaNodeModel {
    private String __typename = "";
    private String display_url = "";
    // Empty string by default, so an unset video URL reads as "" rather than null.
    private String video_url = "";
    private String title = "";
    private ArrayList<InstaDisplayResourceModel> display_resources = new ArrayList<>();
    private InstaCarouselModel edge_sidecar_to_children;
    // The double underscore carries into the accessor names get__typename and set__typename.
    public String get__typename() {
        return __typename;
    }

    public void set__typename(String typename) {
        this.__typename = typename;
    }

    public String getDisplay_url() {
        return display_url;
    }

    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<InstaDisplayResourceModel> getDisplay_resources() {
        return display_resources;
    }

    public void setDisplay_resources(ArrayList<InstaDisplayResourceModel> display_resources) {
        this.display_resources = display_resources;
    }

    public InstaCarouselModel getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public void setEdge_sidecar_to_children(InstaCarouselModel edge_sidecar_to_children) {
        this.edge_sidecar_to_children = edge_sidecar_to_children;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
