package video.downloader.saver.story.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.helpers.LogHelper;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.ui.activity.settings.SettingsActivity;

/**
 * J20: LogHelper's log files, and sending them zipped from Settings. Ion's connection to the upload
 * host is made to the local server instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final AsyncHttpClient ion = Ion.getDefault(context).getHttpClient();
    /**
     * The folder the assertions expect LogHelper's files in: an app-private directory named after
     * the cache directory's own name.
     */
    private final File logDir = new ContextWrapper(context).getDir(context.getCacheDir().getName(), Context.MODE_PRIVATE);
    private final SimpleMiddleware toServer = new SimpleMiddleware() {
        @Override
        public Cancellable getSocket(GetSocketData data) {
            // Only requests to upload.example are redirected to the local server's port; returning
            // null leaves other hosts to the client's normal connection.
            return "upload.example".equals(data.request.getUri().getHost())
                    ? ion.getServer().connectSocket("127.0.0.1", server.getPort(), data.connectCallback) : null;
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port, which the middleware reads back through getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ion.insertMiddleware(toServer);
    }

    @After
    public void tearDown() throws IOException {
        // Ion's default client outlives the test, so the middleware must be removed or it would
        // keep redirecting in later tests.
        ion.getMiddleware().remove(toServer);
        server.shutdown();
    }

    @Test
    public void sendLogsInSettingsUploadsBothLogFilesZippedThenClearsThem() throws Exception {
        LogHelper.info(LogsTest.class, "download started");
        LogHelper.error(LogsTest.class, "download failed", new IOException("disk full"));
        LogHelper.httpInfo(LogsTest.class, "{REQUEST} GET /list");
        // One queued answer for the single upload.
        server.enqueue(new MockResponse().setBody("ok"));

        Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.sendLogs_item).performClick();
        TestUtils.waitFor("the upload", 10000, () -> server.getRequestCount() == 1);
        RecordedRequest upload = server.takeRequest();
        assertEquals("/send.php", upload.getPath());

        Map<String, String> zipped = new TreeMap<>();
        // The multipart boundary comes from the upload's Content-Type header.
        MultipartReader parts = new MultipartReader(upload.getBody(), MediaType.get(upload.getHeader("Content-Type")).parameter("boundary"));
        for (MultipartReader.Part part; (part = parts.nextPart()) != null; ) {
            // Only the form part named file carries the zip; other fields are skipped.
            if (part.headers().get("Content-Disposition").contains("name=\"file\"")) {
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(part.body().readByteArray()));
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    zipped.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        // The TreeMap sorts entry names, so this checks for exactly these two entries in a fixed
        // order.
        assertEquals("[httpLogs.java, logs.java]", zipped.keySet().toString());
        assertTrue(zipped.get("logs.java").contains("<info> FROM: <" + LogsTest.class.getName() + "> download started"));
        assertTrue(zipped.get("logs.java").contains("java.io.IOException: disk full"));
        assertTrue(zipped.get("httpLogs.java").contains("{REQUEST} GET /list"));

        TestUtils.waitFor("the sent toast", 10000, () -> context.getString(R.string.logs_sent).equals(ShadowToast.getTextOfLatestToast()));
        // Once the sent toast shows, the text log and the zip have been deleted.
        assertFalse(new File(logDir, "logs.java").exists());
        assertFalse(new File(logDir, "logs.zip").exists());
    }

    @Test
    public void aFullLogStartsOverAndWithoutBothFilesNothingIsSent() throws Exception {
        File logs = new File(logDir, "logs.java");
        try (RandomAccessFile full = new RandomAccessFile(logs, "rw")) {
            // Grows the log to 5001 × 1024 bytes, which the next write must treat as full: it
            // starts the file over instead of appending, leaving it under 1 KB.
            full.setLength(5001 * 1024);
        }
        LogHelper.warning(LogsTest.class, "after the cap");
        assertTrue(logs.length() < 1024);

        // httpLogs.java was never written.
        boolean[] failed = new boolean[1];
        // Called directly with only the main log present; the error callback must fire and nothing
        // may reach the server.
        LogHelper.sendLogsToServer(context, false, true, new OnSuccessOrErrorHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Object error) {
                failed[0] = true;
            }
        });
        // The message here is a literal string, not a resource.
        TestUtils.waitFor("the no-logs toast", 10000, () -> "no logs error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(failed[0]);
        assertEquals(0, server.getRequestCount());
    }
}
