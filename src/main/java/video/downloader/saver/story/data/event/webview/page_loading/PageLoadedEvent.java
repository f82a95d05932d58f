package video.downloader.saver.story.data.event.webview.page_loading;

/**
 * Вызывается, когда загрузка страницы завершается
 */
public class PageLoadedEvent {
}
