/*
 * Request section: a signature string with int timestamp and expires, session, lang, country and
 * currency strings, plus nested models for files, codecs, URLs, cookie, flags and A/B tests.
 */
package video.downloader.saver.story.data.entity.vimeo.config_models;

import java.util.ArrayList;

public class VCfgRequestModel {

    public int timestamp;
    public VCfgFileCodecsModel file_codecs;
    public VCfgUrlsModel urls;
    public String signature;
    public VCfgGcDebugModel gc_debug;
    /**
     * Stream data lives here: dash and hls each hold their CDN URLs and default CDN name.
     */
    public VCfgFilesModel files;
    public int expires;
    public VCfgCookieModel cookie;
    public VCfgSentryModel sentry;
    public String lang;
    public VCfgThumbPreviewModel thumb_preview;
    public VCfgFlagsModel flags;
    public String currency;
    public VCfgAbTestsModel ab_tests;
    public VCfgBuildModel build;
    public Object referrer;
    public VCfgClientModel client;
    public ArrayList<VCfgTextTrackModel> text_tracks;
    public String cookie_domain;
    public String session;
    public String country;
}
