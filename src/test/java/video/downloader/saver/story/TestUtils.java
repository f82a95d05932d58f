package video.downloader.saver.story;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared waiting for tests: the app's background work posts its results to the main looper, which
 * Robolectric only runs when a test idles it.
 */
public final class TestUtils {

    private TestUtils() {
    }

    /**
     * Runs the main looper, with its clock moving as real time passes (so delayed posts come due),
     * until the condition holds; fails after timeoutMs.
     */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        // Wall clock, so the timeout counts real time, not the looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Advances the looper's clock 20 ms and runs what comes due. The sleep below gives
            // background threads real time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked before the timeout, so the condition is tried at least once even with a
            // timeout of 0.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs action and returns the dialog it opens (shown at once or posted to the main looper). */
    public static Dialog dialogOpenedBy(Runnable action) {
        // Compared by identity, so any new dialog counts, even when none was shown before.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor("a dialog", 5000, () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends Ion's requests for host to server instead, as plain HTTP on 127.0.0.1 (for the app's
     * fixed upload hosts), so a test never reaches the internet.
     */
    public static void routeIon(Context context, String host, MockWebServer server) {
        AsyncHttpClient client = Ion.getDefault(context).getHttpClient();
        client.insertMiddleware(new SimpleMiddleware() {
            @Override
            public Cancellable getSocket(GetSocketData data) {
                // Returning null leaves other hosts to the client's normal connection.
                if (!host.equals(data.request.getUri().getHost())) {
                    return null;
                }
                // A plain socket to the mock server's port on 127.0.0.1.
                return client.getServer().connectSocket("127.0.0.1", server.getPort(), data.connectCallback);
            }
        });
    }

    /** The files (name to text) of the zip posted as the multipart part "file" of request. */
    public static Map<String, String> postedZip(RecordedRequest request) throws IOException {
        // "multipart/form-data; boundary=abc" gives "abc".
        String boundary = request.getHeader("Content-Type").replaceFirst(".*boundary=", "");
        MultipartReader reader = new MultipartReader(request.getBody(), boundary);
        Map<String, String> files = new HashMap<>();
        for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
            // Only parts named "file" are read. Entries with the same name overwrite earlier ones.
            if (part.headers().get("Content-Disposition").contains("name=\"file\"")) {
                ZipInputStream zip = new ZipInputStream(part.body().inputStream());
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    // Reads the current entry to its end and decodes it in the platform's default
                    // charset.
                    files.put(entry.getName(), new String(zip.readAllBytes()));
                }
            }
        }
        return files;
    }

    /**
     * Taps the item of the popup menu shown last (appcompat's PopupMenu, which Robolectric does not
     * shadow): its list is the newest window's ListView.
     */
    public static void pickMenuItem(int itemId) {
        // Runs pending posts so the popup is shown before its window is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
        // The newest window is taken to be the popup.
        ListView list = findList(WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Idling afterwards runs the click handling the list posts.
                list.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /**
     * Drops the subscribers that activities of earlier tests left on EventBus's default instance,
     * which outlives a test (e.g. a stale TabFragment would add a second tab for each new-tab event).
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        // Depends on EventBus keeping its default bus in the private static field
        // "defaultInstance".
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The next getDefault builds a new bus. Subscribers on the old one no longer receive
        // events.
        bus.set(null, null);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // Depth first, so the first ListView in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
