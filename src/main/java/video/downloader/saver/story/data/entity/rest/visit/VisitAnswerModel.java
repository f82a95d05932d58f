/*
 * Carries the answer to a visit request: device and device hash strings, a code, an invite count,
 * a vip flag, a nested update model, a long run of integer settings, a package name, several
 * version numbers, and the reg and country strings. Every accessor just reads or writes one field,
 * so the class stores what it is given and checks nothing. Gson handles its JSON form, as the
 * @SerializedName on the package field shows.
 */
package video.downloader.saver.story.data.entity.rest.visit;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class VisitAnswerModel {
    // Only device and device_hash have initializers and start as empty strings. code, reg,
    // country, mypackage and update start null.
    private String device = "";
    private String code;
    // Primitive, so an unset value reads as 0 and looks the same as an explicit 0. The same holds
    // for every int field below.
    private int num_of_invited;
    private boolean vip;
    // Null until set, so check it before reading anything from it.
    private VisitUpdateModel update;
    // Nothing in this class limits the range of these settings or treats them as flags, so zero,
    // negative and large values all pass through unchanged.
    private int rate_show;
    private int show_popup;
    private int rate_dialog;
    private int rate_days;
    private int show_admob;
    // If Gson finds no key for an int setting, the field keeps its default of 0.
    private int show_admob_delay;
    private int show_info;
    private int show_search_push;
    private int show_video_push;
    private int test_code;
    // Without @SerializedName, Gson's default naming looks each field up by its Java name.
    // Renaming this or any other unannotated field therefore changes the JSON key it reads.
    private int admob_timelimit_minut;
    private int admob_video_open_min;
    private int function_setup;
    private int repair;
    private int need_update;
    private int need_extra_update;
    private int rating_popup_ads_options;
    private int ads_listener_on_close;
    private int ads_listener_on_open;
    private int use_us_ag;
    private int subs_main_page_logout;
    private int send_logout_acra_message;
    private int use_glide;
    private int send_main_page_data;
    // package is a reserved word in Java, so the field is called mypackage and @SerializedName
    // maps it to and from the JSON key package.
    @SerializedName("package") private String mypackage;
    private int visitor;
    // version_open, version_files and release_version are stored as given; nothing here compares
    // them or checks their order.
    private int version_open;
    private int version_files;
    private int release_version;
    // Null until set, like country.
    private String reg;
    // Starts as an empty string, so getDevice_hash returns "" rather than null when never set.
    private String device_hash = "";
    private String country;

    public String getDevice() {
        return device;
    }

    // Stores the string as given, and null replaces the empty default.
    public void setDevice(String device) {
        this.device = device;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNum_of_invited() {
        return num_of_invited;
    }

    // Negative counts are not checked.
    public void setNum_of_invited(int num_of_invited) {
        this.num_of_invited = num_of_invited;
    }

    // Named isVip rather than getVip, following the JavaBeans rule for boolean properties.
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    // Returns the stored object itself, so changes made through it show in this answer.
    public VisitUpdateModel getUpdate() {
        return update;
    }

    // Accepts null, which puts the field back to its unset state.
    public void setUpdate(VisitUpdateModel update) {
        this.update = update;
    }

    public int getRate_show() {
        return rate_show;
    }

    public void setRate_show(int rate_show) {
        this.rate_show = rate_show;
    }

    public int getShow_popup() {
        return show_popup;
    }

    public void setShow_popup(int show_popup) {
        this.show_popup = show_popup;
    }

    public int getRate_dialog() {
        return rate_dialog;
    }

    public void setRate_dialog(int rate_dialog) {
        this.rate_dialog = rate_dialog;
    }

    public int getRate_days() {
        return rate_days;
    }

    public void setRate_days(int rate_days) {
        this.rate_days = rate_days;
    }

    public int getShow_admob() {
        return show_admob;
    }

    public void setShow_admob(int show_admob) {
        this.show_admob = show_admob;
    }

    public int getShow_admob_delay() {
        return show_admob_delay;
    }

    public void setShow_admob_delay(int show_admob_delay) {
        this.show_admob_delay = show_admob_delay;
    }

    public int getShow_info() {
        return show_info;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }

    public int getShow_search_push() {
        return show_search_push;
    }

    public void setShow_search_push(int show_search_push) {
        this.show_search_push = show_search_push;
    }

    public int getShow_video_push() {
        return show_video_push;
    }

    public void setShow_video_push(int show_video_push) {
        this.show_video_push = show_video_push;
    }

    public int getTest_code() {
        return test_code;
    }

    public void setTest_code(int test_code) {
        this.test_code = test_code;
    }

    public int getAdmob_timelimit_minut() {
        return admob_timelimit_minut;
    }

    public void setAdmob_timelimit_minut(int admob_timelimit_minut) {
        this.admob_timelimit_minut = admob_timelimit_minut;
    }

    public int getAdmob_video_open_min() {
        return admob_video_open_min;
    }

    public void setAdmob_video_open_min(int admob_video_open_min) {
        this.admob_video_open_min = admob_video_open_min;
    }

    public int getFunction_setup() {
        return function_setup;
    }

    public void setFunction_setup(int function_setup) {
        this.function_setup = function_setup;
    }

    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public int getNeed_update() {
        return need_update;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public int getNeed_extra_update() {
        return need_extra_update;
    }

    public void setNeed_extra_update(int need_extra_update) {
        this.need_extra_update = need_extra_update;
    }

    public int getRating_popup_ads_options() {
        return rating_popup_ads_options;
    }

    public void setRating_popup_ads_options(int rating_popup_ads_options) {
        this.rating_popup_ads_options = rating_popup_ads_options;
    }

    public int getAds_listener_on_close() {
        return ads_listener_on_close;
    }

    public void setAds_listener_on_close(int ads_listener_on_close) {
        this.ads_listener_on_close = ads_listener_on_close;
    }

    public int getAds_listener_on_open() {
        return ads_listener_on_open;
    }

    public void setAds_listener_on_open(int ads_listener_on_open) {
        this.ads_listener_on_open = ads_listener_on_open;
    }

    public int getUse_us_ag() {
        return use_us_ag;
    }

    public void setUse_us_ag(int use_us_ag) {
        this.use_us_ag = use_us_ag;
    }

    public int getSubs_main_page_logout() {
        return subs_main_page_logout;
    }

    public void setSubs_main_page_logout(int subs_main_page_logout) {
        this.subs_main_page_logout = subs_main_page_logout;
    }

    public int getSend_logout_acra_message() {
        return send_logout_acra_message;
    }

    public void setSend_logout_acra_message(int send_logout_acra_message) {
        this.send_logout_acra_message = send_logout_acra_message;
    }

    public int getUse_glide() {
        return use_glide;
    }

    public void setUse_glide(int use_glide) {
        this.use_glide = use_glide;
    }

    public int getSend_main_page_data() {
        return send_main_page_data;
    }

    public void setSend_main_page_data(int send_main_page_data) {
        this.send_main_page_data = send_main_page_data;
    }

    // Returns the value held under the JSON key package.
    public String getMypackage() {
        return mypackage;
    }

    public void setMypackage(String mypackage) {
        this.mypackage = mypackage;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public int getVersion_open() {
        return version_open;
    }

    public void setVersion_open(int version_open) {
        this.version_open = version_open;
    }

    public int getVersion_files() {
        return version_files;
    }

    public void setVersion_files(int version_files) {
        this.version_files = version_files;
    }

    public int getRelease_version() {
        return release_version;
    }

    public void setRelease_version(int release_version) {
        this.release_version = release_version;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getDevice_hash() {
        return device_hash;
    }

    // Accepts null, which replaces the empty-string default and makes getDevice_hash return null.
    public void setDevice_hash(String device_hash) {
        this.device_hash = device_hash;
    }

    public String getCountry() {
        return country;
    }

    // Stores the string as given, with no format check.
    public void setCountry(String country) {
        this.country = country;
    }
}
