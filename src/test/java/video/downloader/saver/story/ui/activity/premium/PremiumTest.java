/*
 * Checks that tapping a premium plan does not set the havePremium preference on its own. Clicks on
 * each plan leave it false while BillingClient's test purchase list is empty. Once that list holds
 * a purchased entry, the plan click sets the preference and stores an end time. After that,
 * MainActivity's premium button shows a toast instead of opening the plans screen.
 */
package video.downloader.saver.story.ui.activity.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * J15: the premium plans go to the store; the app is premium only once the store reports a
 * purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noPurchases() {
        // Test purchases are set on the BillingClient class itself, so they are emptied after each
        // test to keep later tests unpaid.
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    private boolean premium() {
        return Preferences.getValue(app, "havePremium", false);
    }

    @Test
    public void plansStayUnpaidUntilTheStoreReportsAPurchase() {
        SettingsDAO.setHelloShowed(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.premium_btn).performClick();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Each plan is clicked with no purchases listed, and premium stays off every time.
        for (int plan : new int[]{R.id.month_btn, R.id.month_4_btn, R.id.year_btn}) {
            premium.findViewById(plan).performClick();
            assertFalse(premium());
        }
        // The always option is hidden on this screen.
        assertEquals(View.GONE, premium.findViewById(R.id.always_btn).getVisibility());

        long bought = System.currentTimeMillis();
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("2", Purchase.PurchaseState.PURCHASED, bought, "token")));
        premium.findViewById(R.id.month_4_btn).performClick();
        assertTrue(premium());
        // 10368000000 ms is 120 days (120 × 86,400,000), counted from the purchase time and stored
        // after the month_4_btn click.
        assertEquals(bought + 10368000000L, (long) Preferences.getValue(app, "PremiumEndsMillis", 0L));

        main.findViewById(R.id.premium_btn).performClick();
        // No activity is started once premium is on. The toast is awaited because it can be shown
        // after the click returns.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestUtils.waitFor("the toast", 5000, () -> app.getString(R.string.premium_already_exist).equals(ShadowToast.getTextOfLatestToast()));
        premium.findViewById(R.id.cancel_btn).performClick();
        assertTrue(premium.isFinishing());
    }
}
