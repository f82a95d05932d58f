/*
 * Shows an in-dialog browser on the Instagram site so the user can log in, and detects a
 * successful login by polling the WebView cookie store. show posts all setup to the main thread.
 * There it configures the ExtendedWebView, tints the progress bar, shows the dialog, starts a
 * Handler that runs checkInstaAuth every 500 ms, and then loads the page. When the cookie is
 * found, the runnable stops rescheduling, calls SettingsDAO.setNeedOpenInstaGDPRInfo with false,
 * posts OnRestartDownloadFromInstaUrlEvent on the EventBus and closes the dialog. The close
 * button, the back button and dismiss all remove the pending runnable, so polling stops when the
 * dialog goes away.
 */
package video.downloader.saver.story.ui.dialogs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.arasthel.asyncjob.AsyncJob;

import org.greenrobot.eventbus.EventBus;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.event.ui_events.OnRestartDownloadFromInstaUrlEvent;
import video.downloader.saver.story.ui.utils.ExtendedWebView;

public class InstaAuthDialog {

    Context context;
    /**
     * Assigned inside show's posted job, so it stays null until that job runs, and dismiss checks
     * for that.
     */
    AlertDialog alertDialog;
    /**
     * Also used by setWebLoadingProgress, which relies on show having assigned it first.
     */
    ProgressBar progressBar;
    ExtendedWebView browser_wv;

    public InstaAuthDialog(Context context){
        this.context = context;
    }


    public void show(){
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setCancelable(false);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View view = inflater.inflate(R.layout.dialog_insta_auth, null);
                dialogBuilder.setView(view);

                progressBar = view.findViewById(R.id.progressBar);
                ImageView backButton = view.findViewById(R.id.back_topbtn);
                ImageView closeButton = view.findViewById(R.id.closeDialogBtn_iv);
                browser_wv = view.findViewById(R.id.browser_wv);

                browser_wv.getSettings().setJavaScriptEnabled(true);
                // Overview mode together with a wide viewport lays the page out at its own width
                // and zooms it out to fit the view.
                browser_wv.getSettings().setLoadWithOverviewMode(true);
                browser_wv.getSettings().setUseWideViewPort(true);

                // A plain WebViewClient keeps link navigation inside this WebView rather than
                // handing it to another app. MyChrome only forwards load progress.
                browser_wv.setWebViewClient(new WebViewClient());
                browser_wv.setWebChromeClient(new MyChrome());
                String hostUrl = "https://www.instagram.com/";
                if(hostUrl != null) {
                    // The user agent is chosen from substrings of hostUrl. For the Instagram URL
                    // above, neither this test nor the next one matches, so the iPhone Safari
                    // string in the else branch is set.
                    if (hostUrl.toLowerCase().contains("vimeo") || hostUrl.toLowerCase().contains("twitter")) {
                        browser_wv.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 8.0.0; Nexus 5X Build/OPR4.170623.006) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.87 Mobile Safari/537.36");
                    }
                    else if (hostUrl.toLowerCase().contains("youtube") || hostUrl.toLowerCase().contains("facebook")){
                        // http.agent holds the runtime's default HTTP user agent for this device.
                        browser_wv.getSettings().setUserAgentString(System.getProperty("http.agent"));
                    }
                    else {
                        browser_wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Mobile/15E148 Safari/604.1");
                    }
                }else {
                    browser_wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0.3 Mobile/15E148 Safari/604.1");

                }

                // mutate() gives this bar its own drawable state, so the accent tint does not
                // spread to other views that share the same drawable.
                Drawable drawable = progressBar.getProgressDrawable().mutate();
                drawable.setColorFilter(context.getResources().getColor(R.color.colorAccent, null),
                        PorterDuff.Mode.SRC_IN);
                progressBar.setProgressDrawable(drawable);
                // Starts the bar at 0 and visible before any page loads.
                setWebLoadingProgress(0);



                alertDialog = dialogBuilder.create();
                alertDialog.show();



                // Created on the main thread inside the posted job, so its runnables also run
                // there, where dismissing the dialog is allowed.
                handler = new Handler();

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pending check is removed first so it cannot fire after the dialog
                        // closes and post the restart event.
                        handler.removeCallbacks(checkInstaAuth);
                        alertDialog.dismiss();
                    }
                });

                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.removeCallbacks(checkInstaAuth);
                        alertDialog.dismiss();
                    }
                });

                // polls the cookies until the login session appears
                checkInstaAuth = new Runnable() {
                    @Override
                    public void run() {
                        String cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");

                        // Example: before login the cookie string is null or lacks ds_user_id, so
                        // the check reschedules itself. Once a cookie string contains that name,
                        // the success branch runs.
                        if (cookies != null && cookies.contains("ds_user_id")) {
                            SettingsDAO.setNeedOpenInstaGDPRInfo(context, false);
                            handler.removeCallbacks(checkInstaAuth);
                            //login succeeded
                            EventBus.getDefault().post(new OnRestartDownloadFromInstaUrlEvent());
                            alertDialog.dismiss();
                        } else {
                            // The loop ends only when the cookie is found or when close, back or
                            // dismiss removes the callback.
                            handler.postDelayed(checkInstaAuth, 500);
                        }
                    }
                };

                // Polling starts before loadUrl, so if the store already holds the cookie, the
                // first check 500 ms later finds it and closes the dialog.
                handler.postDelayed(checkInstaAuth, 500);
                browser_wv.loadUrl(hostUrl);

            }
        });
    }
    /**
     * checkInstaAuth and handler are assigned inside show's posted job, so both are null before
     * that job runs.
     */
    Runnable checkInstaAuth;
    Handler handler;


    /**
     * May be called from any thread. A null dialog is ignored and exceptions are only printed. The
     * polling runnable is removed as by the close button.
     */
    public void dismiss() {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                try {
                    if(handler != null)
                        handler.removeCallbacks(checkInstaAuth);
                    if(alertDialog != null)
                        alertDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Forwards each page-load progress value, from 0 to 100, to setWebLoadingProgress.
     */
    private class MyChrome extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            InstaAuthDialog.this.setWebLoadingProgress(progress);
        }
    }


    /**
     * Posted through AsyncJob, so it can be called from the WebView callback. Example: 40 makes a
     * GONE bar visible and sets it to 40. At 100 the bar is set, hidden, and the WebView is given
     * MATCH_PARENT LinearLayout params.
     */
    private void setWebLoadingProgress(int progress){
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                if(progress <100 && progressBar.getVisibility() == View.GONE){
                    progressBar.setVisibility(View.VISIBLE);
                }

                progressBar.setProgress(progress);

                if(progress >=100){
                    progressBar.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    browser_wv.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
