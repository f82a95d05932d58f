/*
 * Drives the history screen from the main screen's menu. Two pages are opened, and the history
 * activity is built from the intent the menu started. Each row action is then checked against the
 * intents it starts, the clipboard and the history stored in BrowserTabsPrefsDAO. The steps depend
 * on order: row 0 is always the newest entry left, so removing it moves the first page up before
 * that page is reopened in a new tab. The screen is rebuilt from the same intent before the
 * history is cleared.
 */
package video.downloader.saver.story.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.BrowserTabsPrefsDAO;
import video.downloader.saver.story.ui.activity.history.BrowserHistoryActivity;

/**
 * J5: the browser history screen, opened from the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserHistoryTest {

    /**
     * Set inside the test so close can shut the main screen after it.
     */
    private Browser app;

    @After
    public void close() {
        app.close();
    }

    /**
     * Rows exist only once the list has bound them, so this waits up to five seconds for a view
     * holder at position i before returning its item view.
     */
    private static View row(BrowserHistoryActivity history, int i) {
        RecyclerView list = history.findViewById(R.id.itemsList_rv);
        Browser.waitFor("history row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String url(BrowserHistoryActivity history, int i) {
        return ((TextView) row(history, i).findViewById(R.id.url_tv)).getText().toString();
    }

    /**
     * Opens the row's overflow button and picks itemId from the menu that appears.
     */
    private static void rowMenu(BrowserHistoryActivity history, int i, int itemId) {
        row(history, i).findViewById(R.id.itemMenuBtn_iv).performClick();
        TestUtils.pickMenuItem(itemId);
    }

    @Test
    public void historyListsNewestFirstAndRemovesSharesCopiesReopensAndClears() throws Exception {
        app = Browser.start();
        app.type("https://example.com/first");
        app.page("https://example.com/first");
        app.view(R.id.home_topbtn).performClick();
        app.type("https://example.com/second");
        app.page("https://example.com/second");

        app.view(R.id.menu_btn).performClick();
        TestUtils.pickMenuItem(R.id.menu_history);
        // The history screen is built by hand from the intent the menu fired, so it receives
        // whatever the main screen put in that intent.
        Intent open = shadowOf(app.main).getNextStartedActivity();
        BrowserHistoryActivity history = Robolectric.buildActivity(BrowserHistoryActivity.class, open).setup().get();
        // Newest first: the second page was opened last, so it is row 0.
        assertEquals("https://example.com/second", url(history, 0));
        assertEquals("https://example.com/first", url(history, 1));

        rowMenu(history, 0, R.id.menu_shareUrl);
        // Sharing starts a chooser, so the URL sits in the intent wrapped under EXTRA_INTENT.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/second", share.getStringExtra(Intent.EXTRA_TEXT));
        rowMenu(history, 0, R.id.menu_copyUrl);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        rowMenu(history, 0, R.id.menu_removeUrl);
        assertEquals("https://example.com/first", url(history, 0));
        // The removal reaches storage too: one entry is left.
        assertEquals(1, BrowserTabsPrefsDAO.getBrowserHistory().size());

        rowMenu(history, 0, R.id.menu_openInNewTab);
        // Opening in a new tab finishes the history screen, and the main screen then shows the
        // page in a second tab.
        assertTrue(history.isFinishing());
        app.page("https://example.com/first");
        assertEquals("2", app.text(R.id.browserTabsCount_tv));

        // The first history screen has finished, so a new one is built from the same intent.
        history = Robolectric.buildActivity(BrowserHistoryActivity.class, open).setup().get();
        history.findViewById(R.id.clearHistory_btn).performClick();
        // Runs the posted work so the confirmation dialog exists before it is looked up.
        Browser.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_btn).performClick();
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.itemsList_rv)).getAdapter().getItemCount());
        assertTrue(BrowserTabsPrefsDAO.getBrowserHistory().isEmpty());
    }
}
