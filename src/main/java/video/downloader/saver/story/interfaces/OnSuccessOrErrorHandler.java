package video.downloader.saver.story.interfaces;

/**
 * General result callback. T is the success payload type; raw uses receive an Object and must
 * cast it.
 */
public interface OnSuccessOrErrorHandler<T> {
    void onSuccess(T object);
    void onError(Object object);
}
