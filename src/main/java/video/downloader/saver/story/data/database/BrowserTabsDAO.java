/*
 * An empty class with no fields or methods, so it holds no state and defines no behavior.
 */
package video.downloader.saver.story.data.database;

public class BrowserTabsDAO {
}
