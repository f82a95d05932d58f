/*
 * Keeps the view and repository handed to attachViewAndRepo and serves them to subclasses. The
 * view counts as attached only while it is non-null. detachView drops the view but keeps the
 * repository. destroy, detachPresenter and viewIsReady are empty hooks for subclasses to override.
 */
package video.downloader.saver.story.base.mvp;

public class BasePresenter<V extends BaseContract.View, T extends BaseContract.Repository> implements BaseContract.Presenter<V, T> {

    private V view;
    private T repo;

    @Override
    public void attachViewAndRepo(V view, T repo) {
        this.view = view;
        this.repo = repo;

    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public T getRepo() {
        return repo;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachPresenter() {

    }

    @Override
    public void viewIsReady() {

    }
}
