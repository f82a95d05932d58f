/*
 * Declares an empty marker interface with no methods.
 */
package video.downloader.saver.story.base.mvp;

public interface MvpView {

}
