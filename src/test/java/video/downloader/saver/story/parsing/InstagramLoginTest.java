package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;
import video.downloader.saver.story.ui.dialogs.InstaAuthDialog;

/**
 * J7: an Instagram link without login asks to log in; once the login page, opened from the
 * Instagram page's panel, sets the session cookie, the pending link is parsed as a logged-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginTest extends ParsingTestBase {

    @Test
    public void loginFromTheInstagramPageParsesTheLinkTypedBefore() throws Exception {
        // Setup clears the cookies, so with no session cookie this link brings up the login
        // prompt.
        typeLink("https://www.instagram.com/p/LOGIN/");
        dialogWith(R.id.logInInsta_btn).findViewById(R.id.logInInsta_btn).performClick();

        // The prompt opens Instagram in the tab; there the slide-up panel offers to log in.
        TestUtils.waitFor("the Instagram page", 10000, () -> app.get().findViewById(R.id.browser_wv) != null
                && "https://instagram.com/".equals(shadowOf((WebView) app.get().findViewById(R.id.browser_wv)).getLastLoadedUrl()));
        WebView page = app.get().findViewById(R.id.browser_wv);
        // The page is reported as finished before the panel's login button is tapped.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://instagram.com/");
        app.get().findViewById(R.id.logInInsta_btn).performClick();
        Dialog login = dialogWith(R.id.browser_wv);
        // The login dialog opens the www address, not the bare address the tab loaded.
        assertEquals("https://www.instagram.com/", shadowOf((WebView) login.findViewById(R.id.browser_wv)).getLastLoadedUrl());

        // What the login page does when the user has logged in.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        // Only the cookie closes the dialog; nothing is tapped.
        TestUtils.waitFor("the login dialog to close", 10000, () -> !login.isShowing());
        // The hidden browser's read gets an empty page, and then the logged-in parser is expected
        // to load the link typed before.
        answerScript(dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv), "<body></body>");
        parserWebView(InstaAuthUrlParser.class, "https://www.instagram.com/p/LOGIN/");
    }

    @Test
    public void aLoginDialogClosedByItsCallerStopsWatchingForTheLogin() {
        InstaAuthDialog login = new InstaAuthDialog(app.get());
        login.show();
        Dialog dialog = dialogWith(R.id.browser_wv);
        login.dismiss();
        TestUtils.waitFor("the login dialog to close", 10000, () -> !dialog.isShowing());

        // A login made later elsewhere is no longer taken as this dialog's.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        // Gives the app a second to react to the cookie, as it would if it were still watching.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The flag is still set, so nothing treated the later login as this dialog's.
        assertTrue(SettingsDAO.needOpenInstaGDPRInfo(context));
    }
}
