/*
 * Gives the app's fragments shared behaviour: presenter injection, toolbar setup, navigation
 * through the host activity, keyboard hiding, a network-change listener and storage permission
 * checks. In onCreate it takes the presenter component from App and passes it to the subclass's
 * injectDependency, then hides the keyboard. Subclasses must call setRootView with their layout
 * before initializeToolbar. The host must be a MainActivity for replaceFragment, and the
 * application must be an App for injection. A receiver added by addListenerStateNetWork stays
 * registered until onDestroy.
 */
package video.downloader.saver.story.base.mvp;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toolbar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.ui.activity.main.MainActivity;

public abstract class BaseFragment extends Fragment implements BaseContract.View {

    /**
     * Set only by initializeToolbar, and only when the layout has R.id.toolbar; otherwise it stays
     * null.
     */
    protected Toolbar toolbar;
    /**
     * Held weakly so the fragment does not pin its view tree; getRootView returns null if it was
     * never set or has been collected.
     */
    protected WeakReference<View> rootView;

    public Context getContextBase() {
        return getContext();
    }

    /**
     * Returns the host activity, so the result is null once the fragment is detached;
     * permissionGranted depends on it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Called once from onCreate, so injected presenters are ready for subclass code that runs
     * after super.onCreate.
     */
    protected abstract void injectDependency(PresenterComponent presenterComponent);

    /**
     * Always passes no slide animation but keeps the action-bar animation; any host other than
     * MainActivity throws ClassCastException.
     */
    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        ((MainActivity) getActivity()).replaceFragment(fragment, addToBackStack, false, true);
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack, boolean enableSlideAnimation, boolean enableActionbarAnimation) {
        ((MainActivity) getActivity()).replaceFragment(fragment, addToBackStack, enableSlideAnimation, enableActionbarAnimation);
    }

    /**
     * getRootView() is dereferenced directly, so setRootView must come first. Without R.id.toolbar
     * nothing changes; otherwise the toolbar becomes the framework action bar and its navigation
     * icon calls onBackPressed.
     */
    protected void initializeToolbar(String title, boolean showHomeAsUp) {
        toolbar = getRootView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            getActivity().setActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onBackPressed();
                }
            });
            final ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                if (showHomeAsUp) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
                }
            }
        }
    }

    /**
     * Same as the other overload, except it always shows the up arrow, using icHome instead of
     * R.drawable.ic_back.
     */
    protected void initializeToolbar(String title, int icHome) {
        toolbar = getRootView().findViewById(R.id.toolbar);
        if (toolbar != null) {
            getActivity().setActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onBackPressed();
                }
            });
            final ActionBar actionBar = getActivity().getActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(icHome);
            }
        }
    }

    /**
     * A no-op once detached, so a late navigation click cannot crash.
     */
    protected void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public View getRootView() {
        return rootView == null ? null : rootView.get();
    }

    public void setRootView(View rootView) {
        this.rootView = new WeakReference<>(rootView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDaggerDependencies();
       hideSoftKeyboard(getActivity());
    }

    /**
     * With no focused view there is no window token, so it returns early and leaves
     * BaseActivity.mIsKeyboardOpen as it was. Otherwise it clears that shared static flag even if
     * the input service is missing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        BaseActivity.mIsKeyboardOpen = false;
        if (manager != null) {
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void createDaggerDependencies() {
        // The application must be an App or this cast throws.
        App application = (App) getActivity().getApplication();
        PresenterComponent presenterComponent = application.getPresentersComponent();
        injectDependency(presenterComponent);
    }

    @Override
    public void onDestroy() {
        if (rootView != null) rootView.clear();
        // The network listener goes with the fragment.
        if (mNetworkStateBroadcastReceiver != null) getActivity().unregisterReceiver(mNetworkStateBroadcastReceiver);
        super.onDestroy();

    }

    private BroadcastReceiver mNetworkStateBroadcastReceiver;

    /**
     * Only Wi-Fi and mobile are checked. For example, Wi-Fi off with mobile connected gives true,
     * and a detached fragment or missing service gives false.
     */
    protected boolean isConnected() {
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // either network type may be absent on the device
                return (wifi != null && wifi.isConnected()) || (mobileNetwork != null && mobileNetwork.isConnected());

            }
            return false;
        }

        return false;


    }


    /**
     * The listener runs on every connectivity or Wi-Fi state broadcast without being told the new
     * state, so it must call isConnected itself. Both actions are sticky, so it usually fires once
     * right after registering. A second call replaces the first listener; onDestroy unregisters it.
     */
    protected void addListenerStateNetWork(ConnectivityManager.OnNetworkActiveListener listener) {
        if (mNetworkStateBroadcastReceiver != null) getActivity().unregisterReceiver(mNetworkStateBroadcastReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mNetworkStateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onNetworkActive();
            }
        };
        // The receiver is registered on the host activity, which must be attached; onDestroy
        // unregisters it through the same activity.
        getActivity().registerReceiver(mNetworkStateBroadcastReceiver, intentFilter);


    }

    /**
     * True only when both write and read external storage permissions are granted.
     */
    public boolean permissionGranted() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public void requestPermission() {

        // Because the request goes through the activity, the result for request code 1 arrives in
        // the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 1);

    }


}
