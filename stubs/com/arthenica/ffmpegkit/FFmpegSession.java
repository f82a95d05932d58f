/* Stand-in for ffmpeg-kit's FFmpegSession (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One ffmpeg run. Output rows go to the log callback in the pieces ffmpeg prints them in (a row
 * is cut after ": " and before ", ", so "  Duration: " and its time arrive apart); rows with
 * "time=HH:MM:SS.cc" also go to the statistics callback. The complete callback runs at the end.
 */
public class FFmpegSession {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})");

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile Process process;
    private volatile boolean cancelled;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    /** Null when ffmpeg could not be started. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void run() {
        state = SessionState.RUNNING;
        List<String> command = new ArrayList<>();
        // Runs an ffmpeg program found on the PATH as a separate process, unlike ffmpeg-kit, which
        // runs its bundled native library inside the app.
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            if (cancelled) {
                process.destroy();
            }
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            for (String row; (row = reader.readLine()) != null; ) {
                for (String piece : row.split("(?<=: )|(?=, )")) {
                    if (!piece.isEmpty()) {
                        safely(() -> logCallback.apply(new Log(piece)));
                    }
                }
                // Statistics come from parsing printed rows here, while ffmpeg-kit receives them
                // from ffmpeg directly.
                Matcher m = TIME.matcher(row);
                if (m.find()) {
                    long time = ((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4)) * 10;
                    safely(() -> statisticsCallback.apply(new Statistics(time)));
                }
            }
            returnCode = new ReturnCode(process.waitFor());
        } catch (IOException | InterruptedException e) {
            // Also reached when cancel's destroy() closes the output under the reader.
        }
        if (cancelled) {
            returnCode = new ReturnCode(ReturnCode.CANCEL);
        }
        state = returnCode != null ? SessionState.COMPLETED : SessionState.FAILED;
        safely(() -> completeCallback.apply(this));
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    /** Like ffmpeg-kit, an exception thrown by a callback is printed and does not stop the session. */
    private static void safely(Runnable callback) {
        try {
            callback.run();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
