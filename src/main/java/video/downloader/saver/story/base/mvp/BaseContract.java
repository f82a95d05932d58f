package video.downloader.saver.story.base.mvp;

import android.content.Context;

public interface BaseContract {


    interface View {

        Context getContext();

    }

    /**
     * Presenters get their view and repository together in one call; isViewAttached tells callers
     * whether getView may still be used.
     */
    interface Presenter< V extends View, T extends Repository> {

        /**
         *
         * @param view : truyền đối tượng activity hoặc fragment vào để cập nhật giao diện
         * @param repo : repository cung cấp dữ liệu cho presenter
         */
        void attachViewAndRepo(V view, T repo);

        void detachView();

        boolean isViewAttached();

        V getView();

        T getRepo();

        void destroy();

        void detachPresenter();

        void viewIsReady();


    }

    interface Repository {

    }

}
