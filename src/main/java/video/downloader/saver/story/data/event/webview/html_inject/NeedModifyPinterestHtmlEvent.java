/*
 * Empty marker event; it carries no data, only its type.
 */
package video.downloader.saver.story.data.event.webview.html_inject;

public class NeedModifyPinterestHtmlEvent {
}
