package video.downloader.saver.story.downloads;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.downloader.saver.story.App;
import video.downloader.saver.story.R;
import video.downloader.saver.story.TestUtils;
import video.downloader.saver.story.data.database.SettingsDAO;
import video.downloader.saver.story.data.entity.common.DownloadModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.interfaces.OnSuccessOrErrorHandler;
import video.downloader.saver.story.ui.activity.main.MainActivity;

/**
 * What the download tests share: media that ffmpeg makes, served from 127.0.0.1 (files named
 * slow* at 32 KB a second, so a transfer can be watched and paused), and the app's main screen.
 */
final class Downloads extends ExternalResource {
    final Application app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();
    File media;
    ActivityController<MainActivity> main;

    /** Serves the test's media from a fresh folder, then starts the main screen. */
    @Override
    protected void before() throws Throwable {
        // A fresh folder per test, so a name reused by another test never serves that test's
        // bytes.
        media = Files.createTempDirectory("media").toFile();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The path minus its leading slash names a file in the media folder, e.g.
                // "/slow-clip.mp4" maps to media/slow-clip.mp4. HLS segments fetched by relative
                // name resolve the same way.
                File file = new File(media, request.getRequestUrl().encodedPath().substring(1));
                try {
                    // A missing file gives 404, which is what the failing-address test relies on.
                    if (!file.isFile()) return new MockResponse().setResponseCode(404);
                    MockResponse response = new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
                    // 8192 bytes every 250 ms is 32 KB a second. A 6-second clip at about 25 KB a
                    // second (about 150 KB) therefore takes roughly 5 seconds to arrive.
                    return file.getName().startsWith("slow") ? response.throttleBody(8192, 250, TimeUnit.MILLISECONDS) : response;
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        // Port 0 takes any free port. Addresses are built from server.url, so the chosen port is
        // always the one used.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The app reports each download's host and posts its logs on errors.
        TestUtils.routeIon(app, "api.example", server);
        TestUtils.routeIon(app, "upload.example", server);
        start();
    }

    /**
     * Starts the main screen with the hello screen passed and storage granted. Subscribers that
     * earlier tests' activities left on EventBus's default instance are dropped first.
     */
    MainActivity start() throws ReflectiveOperationException {
        TestUtils.freshEventBus();
        SettingsDAO.setHelloShowed(app, true);
        // Storage is granted up front so downloads can write without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() carries the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @Override
    protected void after() {
        // main is null when before() failed ahead of start().
        if (main != null) main.pause().stop().destroy();
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes the file with ffmpeg from the given options and returns its address. */
    String serve(String name, String... options) throws Exception {
        // -y overwrites an existing file and "-v error" keeps ffmpeg quiet except for errors. The
        // output path goes last because ffmpeg treats the final argument as the output.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(options));
        command.add(new File(media, name).getPath());
        // inheritIO puts ffmpeg's errors in the test output. A non-zero exit stops the test before
        // anything is served.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0)
            throw new AssertionError("ffmpeg could not make " + name);
        return server.url("/" + name).toString();
    }

    /** A video with a sound track; seconds long at 320x240 (about 25 KB a second). */
    String serveVideo(String name, int seconds) throws Exception {
        // -shortest ends the file with the shorter input, so video and sound both last the given
        // seconds.
        return serve(name, "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=25",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest");
    }

    /** An HLS playlist with one-second segments (name its segments too). */
    String serveStream(String name, int seconds) throws Exception {
        // -hls_list_size 0 keeps every segment in the playlist. With one-second segments, a
        // 4-second stream lists about four.
        return serve(name, "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=64x64:rate=10", "-pix_fmt", "yuv420p",
                "-f", "hls", "-hls_time", "1", "-hls_list_size", "0");
    }

    /** The record the app's download buttons build for a video. */
    static DownloadModel video(String title, String url) {
        // The title is appended directly to the download path, so that path must end with a
        // separator.
        DownloadModel model = new DownloadModel(title, url, SettingsDAO.getDownloadPath() + title + ".mp4");
        model.setMediaType(MediaTypeIdent.VIDEO);
        model.setMimeType("");
        return model;
    }

    /** Opens the page (R.id.navigation_progress or navigation_complete) and returns its list. */
    RecyclerView page(int navigationId, Class<? extends Fragment> fragment) {
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(navigationId);
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(page)) return page.getView().findViewById(R.id.itemsList_rv);
        }
        throw new AssertionError("no page " + fragment.getSimpleName());
    }

    static View row(RecyclerView list, int position) {
        // Rows are laid out after the adapter changes, so the holder is waited for instead of read
        // at once.
        TestUtils.waitFor("row " + position, 10000, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the media scan the app asks for once a download's file is final. */
    void waitForScan(File file) {
        TestUtils.waitFor("the media scan of " + file.getName(), 30000, () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> Uri.fromFile(file).equals(intent.getData())));
    }

    /** Fetch's state of a download as App.isDownloadingNow reports it ("PAUSED", ...). */
    static String status(int downloadId) {
        // A one-element array lets the anonymous handler hand its result back.
        String[] status = {null};
        App.isDownloadingNow(downloadId, new OnSuccessOrErrorHandler() {
            @Override
            public void onSuccess(Object result) {
                status[0] = (String) result;
            }

            @Override
            public void onError(Object result) {
                // An error still yields a value, so the wait below ends instead of timing out.
                status[0] = "UNKNOWN";
            }
        });
        // The answer arrives through the callback, not synchronously.
        TestUtils.waitFor("the status of " + downloadId, 5000, () -> status[0] != null);
        return status[0];
    }
}
