package video.downloader.saver.story.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.databinding.ActivitySplashBinding;
import video.downloader.saver.story.ui.activity.hello.HelloActivity;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * Launcher screen. Opens HelloActivity until the hello screen has been passed once, MainActivity
 * after that. Text shared to the app goes on as sharedLinkFromAnotherPlace, and a notification's
 * urlFromNotifiForOnlyLoad goes on as it came.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());

        Intent intent = getIntent();
        // Decided on every launch from the stored flag. Once the hello screen is marked shown, it
        // never opens again from here.
        Intent next = new Intent(this, SettingsDAO.isHelloShowed(this) ? MainActivity.class : HelloActivity.class);
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // Only the shared text is forwarded. The share intent's other extras are dropped.
            next.putExtra("sharedLinkFromAnotherPlace", intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        if (intent.hasExtra("urlFromNotifiForOnlyLoad")) {
            next.putExtra("urlFromNotifiForOnlyLoad", intent.getStringExtra("urlFromNotifiForOnlyLoad"));
        }
        startActivity(next);
        // Finished so that Back from the next screen does not return to the splash.
        finish();
    }
}
