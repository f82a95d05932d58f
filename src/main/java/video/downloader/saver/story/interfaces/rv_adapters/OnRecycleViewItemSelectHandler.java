/*
 * Click and long-click callbacks for a list item identified only by position.
 */
package video.downloader.saver.story.interfaces.rv_adapters;

public interface OnRecycleViewItemSelectHandler {
    void OnItemClick(int position);
    void OnItemLongClick(int position);
}
