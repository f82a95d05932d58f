package video.downloader.saver.story.base.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.data.enums.AdPlaceType;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;

/**
 * Base for the app's activities. Dependencies are injected in onCreate, before the subclass sets
 * its content. The ad entry points always hand the flow on, whether an ad was shown or not.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseContract.View {

    /**
     * Shared soft-keyboard state; BaseFragment.hideSoftKeyboard clears it.
     */
    public static boolean mIsKeyboardOpen = false;

    /**
     * Holds at most one loaded ad; showing it clears the field, so each ad is shown once.
     */
    private RewardedAd rewardedAd;

    protected abstract void injectDependency(PresenterComponent presenterComponent);

    /**
     * Called after each back stack change with the new back stack size.
     */
    protected abstract void onFragmentPoped(int topFragmentId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any subclass code that uses the presenter; App must have built the
        // component by this point.
        injectDependency(((App) getApplication()).getPresentersComponent());
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Passes the back stack size, not a fragment id; 0 means the stack is empty.
                onFragmentPoped(fragmentManager.getBackStackEntryCount());
            }
        });
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows the fragment in R.id.container. The toolbars are part of the screens' layouts, so
     * enableActionbarAnimation has no bar to animate.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean enableSlideAnimation, boolean enableActionbarAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (enableSlideAnimation) {
            // Only enter and exit animations are set, so popping the back stack plays none.
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        transaction.replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss lets this run after onSaveInstanceState without throwing, but the
        // change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the title into the layout's toolbarTitle and makes back_btn go back.
     */
    protected void initializeToolbarWithBackBtn(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        // Layouts without these views are skipped.
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        View backBtn = findViewById(R.id.back_btn);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * True only when both read and write storage permissions are granted.
     */
    public boolean permissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        // Request code 1; the result comes back to onRequestPermissionsResult with that code.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 1);
    }

    /**
     * Loads an ad for the given place and then runs onDone. Without an ad the container is
     * hidden; onDone runs either way.
     */
    public void loadAds(final View adContainer, final Runnable onDone, AdPlaceType adPlaceType) {
        // withShowAd is false, so the ad is only loaded and kept for chooseAndShowAd.
        preloadAd(false, new OnSuccessOrErrorHandler() {
            @Override
            public void onSuccess(Object object) {
                onDone.run();
            }

            @Override
            public void onError(Object object) {
                // There is no ad to show, so its space is removed from the layout.
                adContainer.setVisibility(View.GONE);
                onDone.run();
            }
        });
    }

    /**
     * Loads a rewarded ad for chooseAndShowAd. With withShowAd the loaded ad is shown at once.
     * The handler gets onSuccess with the ad, or onError with the load error.
     */
    public void preloadAd(final boolean withShowAd, final OnSuccessOrErrorHandler handler) {
        // Logged for every request, before the load result is known.
        App.logAdRequestEventInFBase();
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load also drops any ad loaded earlier.
                rewardedAd = null;
                handler.onError(loadAdError);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                if (withShowAd) {
                    // Shown without a handler, so its end is not reported; the onSuccess call
                    // below runs right after the show starts.
                    showLoadedAd(null);
                }
                handler.onSuccess(ad);
            }
        });
    }

    /**
     * Shows the preloaded ad and reports its end through the handler; without one the handler
     * gets onError at once, so the flow always goes on.
     */
    public void chooseAndShowAd(OnSuccessOrErrorHandler handler) {
        if (rewardedAd == null) {
            // null means no ad was loaded, unlike a failed show, which passes the AdError.
            handler.onError(null);
            return;
        }
        showLoadedAd(handler);
    }

    private void showLoadedAd(final OnSuccessOrErrorHandler handler) {
        final RewardedAd ad = rewardedAd;
        // Cleared before showing, so a second call cannot show the same ad again.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                App.logAdShowedEventInFBase();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Reported when the ad is closed, whether or not the reward was earned.
                if (handler != null) handler.onSuccess(ad);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (handler != null) handler.onError(adError);
            }
        });
        ad.show(this, null);
    }
}
