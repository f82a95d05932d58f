/*
 * Binds the four included sections, fills the language list and the version text, asks the
 * presenter through viewIsReady to push the stored values back via showSettings, and only then
 * wires the listeners. The presenter answers through onLanguageChanged, which recreates the
 * screen, and onLogsSent. The download folder is chosen through a permission check, a storage
 * dialog and a directory picker. Premium state comes from the havePremium and PremiumEndsMillis
 * preferences and is read again on each resume.
 */
package video.downloader.saver.story.ui.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Arrays;

import javax.inject.Inject;

import ir.dratetec.filepicker.dialog.DirectoryPickerDialog;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.databinding.ActivitySettingsBinding;
import video.downloader.saver.story.databinding.ActivitySettingsBrowserBinding;
import video.downloader.saver.story.databinding.ActivitySettingsDownloadsBinding;
import video.downloader.saver.story.databinding.ActivitySettingsFaqBinding;
import video.downloader.saver.story.databinding.ActivitySettingsMainParamsBinding;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.interfaces.dialogs.InfoDialogResultHandler;
import video.downloader.saver.story.interfaces.dialogs.StorageSelectHandler;
import video.downloader.saver.story.ui.activity.premium.PremiumActivity;
import video.downloader.saver.story.ui.adapter.Spinner.SimpleTextAdapter;
import video.downloader.saver.story.ui.dialogs.FeedbackChooserDialog;
import video.downloader.saver.story.ui.dialogs.PermissionsRequestInfoDialog;
import video.downloader.saver.story.ui.dialogs.StorageSelectDialog;

/**
 * Settings in four sections (general, downloads, browser, about), each an included layout with its
 * own binding. Choices go to the presenter, which stores them in SettingsDAO.
 */
public class SettingsActivity extends BaseActivity implements SettingsContract.View {

    @Inject
    protected SettingsContract.Presenter presenter;

    private ActivitySettingsMainParamsBinding mainParams;
    private ActivitySettingsDownloadsBinding downloads;
    private ActivitySettingsBrowserBinding browser;
    private ActivitySettingsFaqBinding faq;

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {
        presenterComponent.inject(this);
    }

    @Override
    protected void onFragmentPoped(int topFragmentId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySettingsBinding.inflate(getLayoutInflater()).getRoot());
        // The includes carry no ids: each section's root is its label's parent.
        mainParams = ActivitySettingsMainParamsBinding.bind((View) findViewById(R.id.sectionLabel_mainParams).getParent());
        // The same rule holds for every section: the label must stay a direct child of the
        // include's root, or bind is given the wrong view and fails.
        downloads = ActivitySettingsDownloadsBinding.bind((View) findViewById(R.id.sectionLabel_downloads).getParent());
        browser = ActivitySettingsBrowserBinding.bind((View) findViewById(R.id.sectionLabel_browser).getParent());
        faq = ActivitySettingsFaqBinding.bind((View) findViewById(R.id.sectionLabel_faq).getParent());
        initializeToolbarWithBackBtn(getString(R.string.settings));
        // A new repository is attached each time the activity is created, including after
        // recreate.
        presenter.attachViewAndRepo(this, new SettingsRepository());

        // Spinner positions follow R.array.languages, and the presenter's language value is used
        // as that same position in showSettings and onLanguageSelected, so the array order and the
        // presenter's numbering must match.
        mainParams.langsSpinner.setAdapter(new SimpleTextAdapter(this, R.layout.spinner_simple_text, R.id.fileName_tv,
                Arrays.asList(getResources().getStringArray(R.array.languages))));
        // Gives, for example, the app_version label, a space, then the version name.
        faq.appVersionTv.setText(getString(R.string.app_version) + " " + HelpFuncs.getThisAppVersionName());
        // Runs before any listener is attached, so values that showSettings sets during this call
        // are not reported back as user changes.
        presenter.viewIsReady();

        mainParams.langsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner can also report the position it already shows once it is laid out, not
                // only after a user tap.
                presenter.onLanguageSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The row and the button start the same flow.
        downloads.downloadPathItem.setOnClickListener(v -> pickDownloadFolder());
        downloads.downloadFolderBtn.setOnClickListener(v -> pickDownloadFolder());
        downloads.videoPlayerItem.setOnClickListener(v -> presenter.onVideoPlayerClicked());
        downloads.onlyWifiSwitch.setOnCheckedChangeListener((v, checked) -> presenter.onOnlyWifiChanged(checked));
        browser.savePasswdsSwitch.setOnCheckedChangeListener((v, checked) -> presenter.onSavePasswordsChanged(checked));
        browser.clearWebviewCacheItem.setOnClickListener(v -> {
            // The cache is shared by all of the app's web views.
            new WebView(this).clearCache(true);
            Toast.makeText(this, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
        });
        faq.faqItem.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_url)))));
        faq.privacyItem.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url)))));
        faq.premiumItem.setOnClickListener(v -> {
            // The flag defaults to false when it was never stored, so a fresh install opens the
            // plan screen.
            if (!Preferences.getValue(App.getContext(), "havePremium", false)) {
                startActivity(new Intent(this, PremiumActivity.class));
            } else {
                Toast.makeText(this, R.string.premium_already_exist, Toast.LENGTH_LONG).show();
            }
        });
        faq.sendLogsItem.setOnClickListener(v -> presenter.onSendLogs());
        faq.shareAppItem.setOnClickListener(v -> {
            // The text is a blank line, the share text, a blank line, the store page address, then
            // two more line breaks.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.share_app_text) + "\n\n"
                            + "https://play.google.com/store/apps/details?id=video.downloader.saver.story\n\n");
            startActivity(Intent.createChooser(share, ""));
        });
        faq.supportItem.setOnClickListener(v -> new FeedbackChooserDialog(this).show());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase made on the premium screen shows when coming back.
        if (Preferences.getValue(App.getContext(), "havePremium", false)) {
            // Read only when havePremium is set; with no stored end time the value falls back to
            // 0. When the flag is false this line keeps the text from the layout.
            long ends = Preferences.getValue(App.getContext(), "PremiumEndsMillis", 0L);
            faq.premiumEndsTxt.setText(getString(R.string.premium_until, HelpFuncs.getHumanReadableDateTimeFromMillis(ends)));
        }
    }

    @Override
    public void showSettings(int language, String downloadPath, boolean builtInPlayer, boolean onlyWifi, boolean savePasswords) {
        mainParams.langsSpinner.setSelection(language);
        downloads.downloadPathTv.setText(downloadPath);
        // builtInPlayer chooses only the label; the setting itself is changed through
        // onVideoPlayerClicked.
        downloads.videoPlayerTv.setText(builtInPlayer ? R.string.player_built_in : R.string.player_external);
        downloads.onlyWifiSwitch.setChecked(onlyWifi);
        browser.savePasswdsSwitch.setChecked(savePasswords);
    }

    @Override
    public void onLanguageChanged() {
        // recreate runs onCreate again, so every section is bound anew and the presenter pushes
        // the saved values once more.
        recreate();
    }

    @Override
    public void onLogsSent() {
        Toast.makeText(this, R.string.logs_sent, Toast.LENGTH_SHORT).show();
    }

    /**
     * Storage permission first; then the storage, then a folder on it becomes the download folder.
     */
    private void pickDownloadFolder() {
        // Without storage permission, this call ends after offering the request dialog and does
        // not itself go on to the storage choice.
        if (!permissionGranted()) {
            new PermissionsRequestInfoDialog(this).show(getString(R.string.permissons_storage), new InfoDialogResultHandler() {
                @Override
                public void onSuccess() {
                    requestPermission();
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }
        new StorageSelectDialog().selectStorage(this, new StorageSelectHandler() {
            @Override
            public void OnSelected(String name, String rootPath) {
                // SettingsActivity.this is needed because this here is the handler; the picker's
                // first callback does nothing, and only the first chosen folder, folders[0], is
                // passed on.
                DirectoryPickerDialog picker = new DirectoryPickerDialog(SettingsActivity.this, () -> { },
                        folders -> presenter.onDownloadFolderPicked(folders[0]));
                picker.setInitPathAndStorage(name, rootPath, rootPath);
                picker.show();
            }

            @Override
            public void OnCancel() {
            }
        });
    }
}
