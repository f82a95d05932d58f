/*
 * Viewer state; logged_in, liked and watch_later are int flags, and both api token fields stay
 * untyped Object, which may hold null.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgUserModel {
    public int liked;
    public int watch_later;
    public int mod;
    public int id;
    public int private_mode_enabled;
    public int logged_in;
    public Object vimeo_api_client_token;
    public String account_type;
    public int owner;
    public int team_id;
    public Object vimeo_api_interaction_tokens;
    public int team_origin_user_id;
}
