/*
 * A presenter that adds nothing to BasePresenter and is bound to the template View and Repository
 * contracts.
 */
package video.downloader.saver.story.base.mvp.template;

import video.downloader.saver.story.base.mvp.BasePresenter;

public class TemplatePresenter extends BasePresenter<TemplateContract.View, TemplateContract.Repository> implements TemplateContract.Presenter {
}
