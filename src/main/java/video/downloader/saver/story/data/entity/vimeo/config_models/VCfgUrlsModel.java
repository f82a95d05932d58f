/*
 * Every field is a plain string URL or path; scripts, stylesheets, telemetry, proxy and the
 * fresnel manifest, chunk and mimir inputs endpoints share this one flat model.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

public class VCfgUrlsModel {
    public String js_module;
    public String barebone_js;
    public String ambisonics_js;
    public String chromeless_js;
    public String mux_url;
    public String three_js;
    public String player_telemetry_url;
    public String css;
    public String proxy;
    public String js;
    public String vuid_js;
    public String fresnel_manifest_url;
    public String fresnel_chunk_url;
    public String chromeless_css;
    public String js_base;
    public String js_vendor_module;
    public String test_imp;
    public String fresnel;
    public String fresnel_mimir_inputs_url;
}
