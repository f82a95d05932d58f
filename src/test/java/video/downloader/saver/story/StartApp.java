package video.downloader.saver.story;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command (`mvn -q test -Pstart`). Robolectric creates App from the
 * manifest; this starts the launcher activity (with -Durl=link, as Android starts it for a link
 * shared to the app), follows the activities it starts, optionally taps a view (-Dtap=view id) and
 * follows again, then prints the activity reached and saves its screen to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = System.getProperty("url");
        // Without -Durl this is the launcher intent. With it, a text SEND to this package, as a
        // share from another app would be.
        Intent intent = url == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                        .setPackage(context.getPackageName());
        // The SEND intent names no activity, so the first one in the manifest that takes it is
        // used. None makes get(0) throw.
        if (intent.getComponent() == null) {
            intent.setClassName(context, context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        }
        Activity activity = follow(start(intent));

        String tap = System.getProperty("tap");
        if (tap != null) {
            // The id is looked up by its resource name. An unknown name gives id 0, no view is
            // found, and the click throws.
            activity.findViewById(context.getResources().getIdentifier(tap, "id", context.getPackageName())).performClick();
            activity = follow(activity);
        }

        // Runs what the screen posts for its first seconds, e.g. the tab for a shared link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the decor view must already be laid out. NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory, where target/ must already exist.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getName() + "; screen saved to " + file.getPath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts each activity the current one starts, as Android would, until none follows. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        // getNextStartedActivity takes each start once. The loop ends when the newest activity
        // starts none.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }
}
