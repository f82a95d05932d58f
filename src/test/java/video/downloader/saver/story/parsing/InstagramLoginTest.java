package video.downloader.saver.story.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.event.ui_events.ChangeSlideUpChildVisibility;
import video.downloader.saver.story.helpers.insta.InstaAuthUrlParser;

/**
 * J7: an Instagram link without login asks to log in; once the login page sets the session cookie
 * the pending link is parsed as a logged-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class InstagramLoginTest extends ParsingTestBase {

    @Test
    public void loginPromptThenAuthDialogRerunsThePendingLink() throws Exception {
        typeLink("https://www.instagram.com/p/LOGIN/");
        Dialog prompt = dialogWith(R.id.logInInsta_btn);
        prompt.findViewById(R.id.closeDialogBtn_iv).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("https://www.instagram.com/p/LOGIN/", ((EditText) app.get().findViewById(R.id.searchString_tv)).getText().toString());

        // The slide-up's Instagram panel and its log-in button, which the browser opens on Instagram
        // pages while logged out.
        EventBus.getDefault().post(new ChangeSlideUpChildVisibility(ChangeSlideUpChildVisibility.SlideUpChildType.INSTAGRAM, true));
        app.get().findViewById(R.id.logInInsta_btn).performClick();
        Dialog login = dialogWith(R.id.browser_wv);
        assertEquals("https://www.instagram.com/", shadowOf((WebView) login.findViewById(R.id.browser_wv)).getLastLoadedUrl());

        // What the login page does when the user has logged in.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        TestUtils.waitFor("the login dialog to close", 10000, () -> !login.isShowing());
        answerScript(dialogWith(R.id.hiddenBrowser_wv).findViewById(R.id.hiddenBrowser_wv), "<body></body>");
        parserWebView(InstaAuthUrlParser.class, "https://www.instagram.com/p/LOGIN/");
    }
}
