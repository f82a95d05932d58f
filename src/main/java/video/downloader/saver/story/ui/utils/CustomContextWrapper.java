package video.downloader.saver.story.ui.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Switches the app's language. wrap also updates the given context's resources and the default
 * locale, so callers that ignore the returned wrapper still see the new language.
 */
public class CustomContextWrapper extends ContextWrapper {

    public CustomContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // The configuration is copied so the resources' own one is not changed before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        // The returned context carries the locale for callers that attach it as their base
        // context.
        return new CustomContextWrapper(context.createConfigurationContext(configuration));
    }
}
