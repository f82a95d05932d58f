/*
 * Wraps one boolean, makeVisible, taken from the constructor and readable or replaceable later;
 * with no no-argument constructor, the caller must always choose the value.
 */
package video.downloader.saver.story.data.event.ui_events;

public class ChangeBottomNavigationVisibilityEvent {

    private boolean makeVisible ;

    public ChangeBottomNavigationVisibilityEvent(boolean makeVisible) {
        this.makeVisible = makeVisible;
    }

    public boolean isMakeVisible() {
        return makeVisible;
    }

    public void setMakeVisible(boolean makeVisible) {
        this.makeVisible = makeVisible;
    }
}
