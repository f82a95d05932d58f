/*
 * Empty repository; the fragment hands a new one to the presenter on each inflate.
 */
package video.downloader.saver.story.ui.fragment.dashboard;

public class DashboardRepository implements DashboardContract.Repository {
}
