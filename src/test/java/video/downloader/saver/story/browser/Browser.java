package video.downloader.saver.story.browser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.ui.activity.main.MainActivity;
import video.downloader.saver.story.ui.activity.splash.SplashActivity;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

/**
 * The app's main screen as the browser tests use it: started from the launcher screen, typed
 * into, tapped and restarted the way a user would.
 */
final class Browser {
    final ActivityController<MainActivity> controller;
    final MainActivity main;

    private Browser(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.main = controller.get();
    }

    /**
     * Starts the app from its launcher screen, with the hello screen passed and storage granted,
     * on an EventBus without earlier tests' subscribers.
     */
    static Browser start() throws ReflectiveOperationException {
        TestUtils.freshEventBus();
        Application app = RuntimeEnvironment.getApplication();
        SettingsDAO.setHelloShowed(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the intent the splash screen started, so every test enters
        // the app along the launcher's own path.
        return new Browser(Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup());
    }

    /** Closes the app and starts it again. */
    Browser restart() throws ReflectiveOperationException {
        // Closing first runs pause, stop and destroy, so the new start can only rebuild its tabs
        // from what was stored.
        close();
        return start();
    }

    void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Runs main-looper tasks due within ms of fake time; idle(0) runs only the tasks that are
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Every browser wait uses the same 5000 limit.
        TestUtils.waitFor(what, 5000, condition);
    }

    <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Types into the new-tab page's box and taps go. */
    void type(String text) {
        // The box can show up late after a tab switch or a trip home, so it is awaited before text
        // replaces whatever it holds.
        waitFor("the new-tab page", () -> view(R.id.searchString_tv) != null);
        ((EditText) view(R.id.searchString_tv)).setText(text);
        view(R.id.goUrl_btn).performClick();
        // Gives the work the click posted 600 ms of looper time before the caller looks at the
        // page.
        idle(600);
    }

    /** Waits until the tab shows a page on url, and returns its web view. */
    ExtendedWebView page(String url) {
        // Only the last URL loaded into the web view counts, so an earlier page in the same view
        // cannot satisfy the wait.
        waitFor("the page " + url, () -> view(R.id.browser_wv) != null
                && url.equals(shadowOf((ExtendedWebView) view(R.id.browser_wv)).getLastLoadedUrl()));
        return view(R.id.browser_wv);
    }

    /** Opens the tab drawer and returns the row of tab i. */
    View tabRow(int i) {
        // Each call taps the count again to open the drawer.
        view(R.id.browserTabsCount_tv).performClick();
        RecyclerView tabs = view(R.id.leftDrawerNavigation).findViewById(R.id.itemsList_rv);
        // A row exists only once the RecyclerView has bound it, so it is awaited rather than read
        // at once.
        waitFor("tab row " + i, () -> tabs.findViewHolderForAdapterPosition(i) != null);
        return tabs.findViewHolderForAdapterPosition(i).itemView;
    }
}
