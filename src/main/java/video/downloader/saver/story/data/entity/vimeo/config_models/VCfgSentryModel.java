/*
 * Sentry settings: url string, enabled and debug_enabled booleans, int debug_intent.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgSentryModel {
    public String url;
    public boolean debug_enabled;
    public int debug_intent;
    public boolean enabled;
}
