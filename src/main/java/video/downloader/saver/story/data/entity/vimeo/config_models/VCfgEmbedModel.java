/*
 * Embed options of the player; most toggles are int flags rather than booleans, editor being the
 * exception, and settings nests further display switches.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgEmbedModel {
    public String texttrack;
    public String context;
    public int keyboard;
    public int loop;
    /**
     * api and quality are Object, so their JSON shape is not fixed by this model.
     */
    public Object api;
    public Object quality;
    public boolean editor;
    public int time;
    public String outro;
    public String color;
    public String player_id;
    public int dnt;
    public String app_id;
    public int on_site;
    public int log_plays;
    public int playsinline;
    public VCfgSettingsModel settings;
    public int autopause;
    public int autoplay;
    public int muted;
    public int transparent;
}
