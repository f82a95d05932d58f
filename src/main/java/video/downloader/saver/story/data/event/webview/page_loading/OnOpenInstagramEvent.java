package video.downloader.saver.story.data.event.webview.page_loading;

/**
 * Вызывается, когда юзер был перенаправлен в инсту
 */
public class OnOpenInstagramEvent {
}
