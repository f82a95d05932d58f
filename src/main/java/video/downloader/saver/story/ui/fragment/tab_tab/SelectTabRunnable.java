/*
 * Deferred task that tells TabFragment's presenter to select a fixed tab position; TabFragment
 * posts it with a delay after a tab click.
 */
package video.downloader.saver.story.ui.fragment.tab_tab;

class SelectTabRunnable implements Runnable {
    final TabFragment fragment;

    final int position;

    SelectTabRunnable(TabFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.presenter.onSelectTab(this.position);
    }
}
