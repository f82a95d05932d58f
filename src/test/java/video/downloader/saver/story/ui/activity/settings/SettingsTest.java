/*
 * Exercises the settings screen reached from MainActivity's settings button: switches, the player
 * choice, the storage and folder picker dialogs, the language spinner and the log upload. Choices
 * are read back both through SettingsDAO and from a newly built SettingsActivity, so the test
 * checks that they are stored and shown again. Folder picker rows are found by polling the
 * RecyclerView. The tablet-qualified test checks that the storage permission is requested before
 * the picker opens and that closing the picker keeps the old path.
 */
package video.downloader.saver.story.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * J14: the settings screen, opened from the browser tab's settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingsActivity openSettings() {
        // Sets the intro flag so MainActivity is built directly. The settings intent it starts is
        // then used to build SettingsActivity.
        SettingsDAO.setHelloShowed(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static void clickRow(RecyclerView list, String name) {
        // A one-element array lets the lambda keep the row it finds.
        View[] row = new View[1];
        TestUtils.waitFor("row " + name, 5000, () -> {
            // Rows are searched only while the adapter has no pending updates, so a row from a
            // listing that is still changing is not clicked. The poll repeats until a row's
            // textView equals the name.
            for (int i = 0; i < list.getChildCount() && !list.hasPendingAdapterUpdates(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString().equals(name)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // Clicking a row opens that folder, so the next call searches the new listing.
        row[0].performClick();
    }

    @Test
    public void choicesAreStoredAndShownAgain() {
        // Permissions are granted first, so the picker can open in this test without a request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Takes the external storage root by cutting the /Android/data/... suffix off the app's
        // external files directory.
        File root = new File(app.getExternalFilesDirs(null)[0].getAbsolutePath().replaceFirst("/Android/data/.*", ""));
        // Created beforehand, so the picker lists Movies and then Saved inside it.
        assertTrue(new File(root, "Movies/Saved").mkdirs());
        SettingsActivity settings = openSettings();

        // Each switch is clicked once: only-Wi-Fi ends up on and saving passwords ends up off.
        settings.findViewById(R.id.onlyWifiSwitch).performClick();
        settings.findViewById(R.id.savePasswdsSwitch).performClick();
        // A single click on the player item selects the built-in player.
        settings.findViewById(R.id.videoPlayer_item).performClick();

        // Storage, then Movies/Saved in the picker; ".." leads back up on the way.
        Dialog storages = TestUtils.dialogOpenedBy(settings.findViewById(R.id.downloadPath_item)::performClick);
        Dialog picker = TestUtils.dialogOpenedBy(storages.findViewById(R.id.commit_btn)::performClick);
        RecyclerView folders = picker.findViewById(R.id.rv_dialog_picker_directories);
        clickRow(folders, "Movies");
        clickRow(folders, "Saved");
        // .. leads back up to Movies, so Saved is clicked again before the fab confirms the
        // current folder.
        clickRow(folders, "..");
        clickRow(folders, "Saved");
        picker.findViewById(R.id.fab).performClick();

        ((Spinner) settings.findViewById(R.id.langsSpinner)).setSelection(1);
        // The language index is polled until it is saved. Index 1 yields the locale name en.
        TestUtils.waitFor("the language", 5000, () -> SettingsDAO.getLanguage(app) == 1);

        assertTrue(SettingsDAO.isDownloadOnlyUsingWifi());
        assertFalse(SettingsDAO.needSavingPasswords());
        assertTrue(SettingsDAO.isBuiltInVideoPlayer());
        // The stored path ends with a separator.
        String saved = new File(root, "Movies/Saved").getAbsolutePath() + File.separator;
        assertEquals(saved, SettingsDAO.getDownloadPath());
        assertEquals("en", SettingsDAO.getSelectedLanguageLocalename(app));

        // Built on its own, so its views can show only what was stored.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.onlyWifiSwitch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.savePasswdsSwitch)).isChecked());
        assertEquals(app.getString(R.string.player_built_in), ((TextView) again.findViewById(R.id.videoPlayer_tv)).getText().toString());
        assertEquals(saved, ((TextView) again.findViewById(R.id.downloadPath_tv)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.langsSpinner)).getSelectedItemPosition());
    }

    @Test
    public void aChosenLanguageShowsTheScreenInIt() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((Spinner) settings.get().findViewById(R.id.langsSpinner)).setSelection(2); // Español
        // The screen is made again after the choice, so settings.get() is read on each poll and
        // the title is compared with the Spanish one.
        TestUtils.waitFor("the screen made again in Spanish", 5000,
                () -> "Ajustes".equals(((TextView) settings.get().findViewById(R.id.toolbarTitle)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w820dp-h1180dp") // a tablet: the picker's wide (w600dp) layouts
    public void folderPickAsksForPermissionFirstAndCancelKeepsTheFolder() {
        // The path is kept beforehand, to show that closing the picker leaves it unchanged.
        String folder = SettingsDAO.getDownloadPath();
        SettingsActivity settings = openSettings();

        // Without the permissions, the commit leads to a request for WRITE_EXTERNAL_STORAGE.
        TestUtils.dialogOpenedBy(settings.findViewById(R.id.downloadPath_item)::performClick).findViewById(R.id.commit_btn).performClick();
        assertTrue(Arrays.asList(shadowOf(settings).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permissions are granted, the folder button opens the storage dialog and its
        // commit opens the picker.
        Dialog storages = TestUtils.dialogOpenedBy(settings.findViewById(R.id.downloadFolder_btn)::performClick);
        Dialog picker = TestUtils.dialogOpenedBy(storages.findViewById(R.id.commit_btn)::performClick);
        clickRow(picker.findViewById(R.id.rv_dialog_picker_directories), "Android");
        // Closing through iv_close, after entering Android, dismisses the picker and leaves the
        // path unchanged.
        picker.findViewById(R.id.iv_close).performClick();
        assertFalse(picker.isShowing());
        assertEquals(folder, SettingsDAO.getDownloadPath());
    }

    @Test
    public void sendLogsPostsTheLogZip() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        SettingsActivity settings = openSettings();
        // Here routeIon is given the settings activity, and requests for upload.example go to the
        // mock server.
        TestUtils.routeIon(settings, "upload.example", server);
        LogHelper.info(SettingsTest.class, "an app log line");
        LogHelper.httpInfo(SettingsTest.class, "an http log line");

        // The logs_sent toast marks that the upload is complete. The zip then holds the app log in
        // logs.java and the http log in httpLogs.java.
        settings.findViewById(R.id.sendLogs_item).performClick();
        TestUtils.waitFor("the logs sent", 10000, () -> app.getString(R.string.logs_sent).equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> zip = TestUtils.postedZip(server.takeRequest());
        assertTrue(zip.get("logs.java").contains("an app log line"));
        assertTrue(zip.get("httpLogs.java").contains("an http log line"));
        server.shutdown();
    }
}
