/*
 * Wraps one mutable BottomTabIdentefer value, given to the constructor and later readable or
 * replaceable through its getter and setter; null is not rejected.
 */
package video.downloader.saver.story.data.event;

import video.downloader.saver.story.data.enums.BottomTabIdentefer;

public class OnBackPressedEvent {

    private BottomTabIdentefer tabIdentefer;

    public OnBackPressedEvent(BottomTabIdentefer tabIdentefer) {
        this.tabIdentefer = tabIdentefer;
    }

    public BottomTabIdentefer getTabIdentefer() {
        return tabIdentefer;
    }

    public void setTabIdentefer(BottomTabIdentefer tabIdentefer) {
        this.tabIdentefer = tabIdentefer;
    }
}
