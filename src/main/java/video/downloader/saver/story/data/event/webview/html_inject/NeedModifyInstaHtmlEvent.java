/*
 * Event that carries a list of InstaPostModel. The constructor and the setter store the list
 * reference itself, so later changes the caller makes to that list show through the getter.
 */
package video.downloader.saver.story.data.event.webview.html_inject;

import java.util.ArrayList;
import java.util.List;

import video.downloader.saver.story.data.entity.instagram.InstaPostModel;

/**
 * Отправляю когда надо модифицировать html инсты
 */
public class NeedModifyInstaHtmlEvent {
    /**
     * The constructor always replaces this empty list, so passing null leaves the field null.
     */
    private List<InstaPostModel> posts = new ArrayList<>();

    public NeedModifyInstaHtmlEvent(List<InstaPostModel> posts) {
        this.posts = posts;
    }

    public List<InstaPostModel> getPosts() {
        return posts;
    }

    public void setPosts(List<InstaPostModel> posts) {
        this.posts = posts;
    }
}
