/*
 * Event that carries a list of FBContainerModel. The constructor and the setter store the list
 * reference itself, so later changes the caller makes to that list show through the getter.
 */
package video.downloader.saver.story.data.event.webview.html_inject;

import java.util.ArrayList;
import java.util.List;

import video.downloader.saver.story.data.entity.facebook.FBContainerModel;

/**
 * Отправляю когда надо модифицировать html фб
 */
public class NeedModifyFBHtmlEvent {
    /**
     * The constructor always replaces this empty list, so passing null leaves the field null.
     */
    private List<FBContainerModel> containers = new ArrayList<>();

    public NeedModifyFBHtmlEvent(List<FBContainerModel> containers) {
        this.containers = containers;
    }

    public List<FBContainerModel> getContainers() {
        return containers;
    }

    public void setContainers(List<FBContainerModel> containers) {
        this.containers = containers;
    }
}
