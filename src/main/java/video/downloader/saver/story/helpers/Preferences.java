/*
 * Wraps the default SharedPreferences of the given context in typed getters and setters, choosing
 * the storage method from the runtime type of the value passed in. isFirstRun adds a one-shot flag
 * that reports true only until it has been read once.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private static final String PREFERENCE_FIRST_RUN = "isFirstRun";

    /**
     * The type of defaultValue selects the getter: getValue(ctx, "k", 5) calls getInt. A null
     * default, or an unsupported type such as Double, returns null without reading anything.
     */
    public static <T> T getValue(Context context, String key, T defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        }

        return null;
    }

    /**
     * A null value or one of an unsupported type writes nothing, yet apply still runs; apply saves
     * to disk asynchronously.
     */
    public static <T> void setValue(Context context, String key, T value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }

        editor.apply();
    }

    public static void remove(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    /**
     * The first call ever returns true and stores false, so every later call returns false, even
     * within the same launch; callers needing the answer twice must keep the first result.
     */
    public static boolean isFirstRun(Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);

        boolean isFirstRun = shared.getBoolean(PREFERENCE_FIRST_RUN, true);
        if (isFirstRun) {
            shared.edit().putBoolean(PREFERENCE_FIRST_RUN, false).apply();
        }

        return isFirstRun;
    }

}
