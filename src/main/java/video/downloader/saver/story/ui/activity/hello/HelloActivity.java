/*
 * Shows a one-time welcome screen with a clickable agreement text and a next button. Pressing next
 * stores a flag through SettingsDAO, opens MainActivity and closes this screen, so pressing back
 * does not lead here again. The views are bound in onCreate and unbound in onDestroy.
 */
package video.downloader.saver.story.ui.activity.hello;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import video.downloader.saver.story.R;
import video.downloader.saver.story.base.dagger.component.PresenterComponent;
import video.downloader.saver.story.base.mvp.BaseActivity;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.ui.activity.main.MainActivity;

public class HelloActivity extends BaseActivity {

    @BindView(R.id.helloImg)
    protected ImageView helloImg;
    @BindView(R.id.next_btn)
    protected TextView next_btn;
    @BindView(R.id.agree_tv)
    protected TextView agree_tv;
    protected Unbinder mUnbinder;

    /**
     * Kept so the click listener below can reach the activity, since inside the anonymous class
     * this refers to the listener.
     */
    private Context context;

    @Override
    protected void injectDependency(PresenterComponent presenterComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);
        context = this;
        // Fills the @BindView fields from the mainLL subtree, so it must run after setContentView
        // or the views cannot be found.
        mUnbinder = ButterKnife.bind(this, findViewById(R.id.mainLL));

        // Without a movement method, link spans in this text do not respond to taps.
        agree_tv.setMovementMethod(LinkMovementMethod.getInstance());

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SettingsDAO.setHelloShowed(context , true);

                Intent intent = new Intent(context , MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentPoped(int topFragmentId) {

    }
}
