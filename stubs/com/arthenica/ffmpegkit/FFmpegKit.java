/* Stand-in for ffmpeg-kit's FFmpegKit (the library is not served): only what the app calls. */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the system ffmpeg binary on a background thread, one session per call.
 */
public class FFmpegKit {

    /**
     * Unbounded here, while ffmpeg-kit runs async sessions on a pool limited to ten by default.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<Long, FFmpegSession> RUNNING = new ConcurrentHashMap<>();

    /** Splits the command on spaces; single or double quotes group an argument and are removed. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote == 0 && c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else if (quote == 0 && (c == '"' || c == '\'')) {
                quote = c;
                inArgument = true;
            } else if (c == quote) {
                quote = 0;
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return executeWithArgumentsAsync(arguments.toArray(new String[0]), completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        RUNNING.put(session.getSessionId(), session);
        EXECUTOR.execute(() -> {
            session.run();
            RUNNING.remove(session.getSessionId());
        });
        return session;
    }

    /** Stops the session's process; its return code then reads as cancelled. */
    public static void cancel(long sessionId) {
        FFmpegSession session = RUNNING.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
