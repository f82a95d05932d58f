/*
 * Checks that the base activity's three ad entry points each pass control on when no ad is shown.
 * The preload and show handlers must take their error path, and the load call must run its
 * continuation. The ad container must end up hidden. All callbacks append to one list, so the
 * assertion also fixes the order in which they fire.
 */
package video.downloader.saver.story.base.mvp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.enums.AdPlaceType;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * J21: the ad services answer no fill, and every ad entry point still hands the flow on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Starts from an EventBus without subscribers left by earlier tests.
        TestUtils.freshEventBus();
    }

    /**
     * Success appends "name shown" and error appends "name went on without an ad", so the list
     * records which path each entry point took.
     */
    private static OnSuccessOrErrorHandler<Object> record(List<String> calls, String name) {
        return new OnSuccessOrErrorHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                calls.add(name + " shown");
            }

            @Override
            public void onError(Object result) {
                calls.add(name + " went on without an ad");
            }
        };
    }

    @Test
    public void everyAdEntryPointGoesOnWithoutAnAd() {
        // Marks the hello screen as already shown before the main screen is built.
        SettingsDAO.setHelloShowed(RuntimeEnvironment.getApplication(), true);
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        View adContainer = new FrameLayout(activity);

        activity.preloadAd(false, record(calls, "preload"));
        activity.chooseAndShowAd(record(calls, "show"));
        activity.loadAds(adContainer, () -> calls.add("parsing started"), AdPlaceType.HALF_INTERSTITIAL);

        // No looper idling happens between the calls and this check, so each callback must have
        // run by the time its entry point returned.
        assertEquals(Arrays.asList("preload went on without an ad", "show went on without an ad", "parsing started"), calls);
        // With no ad, loadAds hides the container it was handed.
        assertEquals(View.GONE, adContainer.getVisibility());
    }
}
