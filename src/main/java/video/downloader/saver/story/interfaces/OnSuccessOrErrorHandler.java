package video.downloader.saver.story.interfaces;

/**
 * General result callback whose payload type varies, so receivers must cast it.
 */
public interface OnSuccessOrErrorHandler {
    void onSuccess(Object object);
    void onError(Object object);
}
