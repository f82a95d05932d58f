/*
 * Static accessors over Preferences key-value storage for app-wide settings: download behaviour,
 * ad and rate-prompt counters, the video player choice, language, first-run flags and a cached
 * JSON answer model. Each getter reads one key and passes its own default, and the matching setter
 * writes the same key, so both must spell the key identically. Methods without a Context parameter
 * use App.getContext(), while the visitor, hello, language, GDPR and open-method ones use the
 * caller's Context. Dates and the answer model are turned into strings before storing.
 */
package video.downloader.saver.story.data.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Nullable;

import video.downloader.saver.story.App;
import video.downloader.saver.story.data.entity.rest.visit.VisitAnswerModel;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.helpers.Preferences;
import video.downloader.saver.story.ui.utils.CustomContextWrapper;

public class SettingsDAO {
    //download
    public static boolean isDownloadOnlyUsingWifi() {
        return Preferences.getValue(App.getContext(), "isDownloadOnlyUsingWifi", false);
    }

    public static void setDownloadOnlyUsingWifi(boolean value) {
        Preferences.setValue(App.getContext(), "isDownloadOnlyUsingWifi", value);
    }

    public static boolean needSavingPasswords() {
        return Preferences.getValue(App.getContext(), "needSavingPasswords", true);
    }

    public static void setNeedSavingPasswords(boolean value) {
        Preferences.setValue(App.getContext(), "needSavingPasswords", value);
    }

    /**
     * needShowFirstAd, needShowGallery and needSetDefaultDownloadDir each pass true as the
     * default, so these flags read as true until their setter stores false.
     */
    public static boolean needShowFirstAd() {
        return Preferences.getValue(App.getContext(), "needShowFirstAd", true);
    }

    public static void setNeedShowFirstAd(boolean value) {
        Preferences.setValue(App.getContext(), "needShowFirstAd", value);
    }

    public static boolean needShowGallery() {
        return Preferences.getValue(App.getContext(), "needShowGallery", true);
    }

    public static void setNeedShowGallery(boolean value) {
        Preferences.setValue(App.getContext(), "needShowGallery", value);
    }

    public static boolean needSetDefaultDownloadDir() {
        return Preferences.getValue(App.getContext(), "needSetDefaultDownloadDir", true);
    }

    public static void setNeedSetDefaultDownloadDir(boolean value) {
        Preferences.setValue(App.getContext(), "needSetDefaultDownloadDir", value);
    }

    /**
     * Builds the public Downloads path with a trailing separator and creates that folder if
     * absent, then returns the stored "downloadPath" with this path as the default; the folder
     * check runs on every call, even when a custom path is stored.
     */
    public static String getDownloadPath() {
        String down = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
        File file = new File(down);
        // mkdir creates only the final directory, not missing parents.
        if (!file.exists()) {
            file.mkdir();
        }
        return Preferences.getValue(App.getContext(), "downloadPath", down);
    }

    @Deprecated
    public static String getFfmpegTempPath() {
        // Fixed subfolder of Downloads; unlike getDownloadPath it never consults the stored
        // download path.
        String tmp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "VideoDownloaderSaver" + File.separator;
        File file = new File(tmp);
        if (!file.exists()) {
            file.mkdir();
        }
        return tmp;
    }

    public static void setDownloadPath(String value) {
        Preferences.setValue(App.getContext(), "downloadPath", value);
    }

    public static void setVideoPlayer(boolean value) {
        // Saved as the text "true" or "false" rather than a boolean, so the unset state (empty
        // string) can be told apart from an explicit false.
        String v = value ? "true" : "false";
        Preferences.setValue(App.getContext(), "isBuiltInVideoPlayer", v);
    }

    public static boolean isBuiltInVideoPlayer() {
        // Only the exact string "true" yields true; an unset key reads as "" and so as false.
        return Preferences.getValue(App.getContext(), "isBuiltInVideoPlayer", "").equals("true");
    }

    public static String getBuiltInVideoPlayer() {//built-in or external player
        // Returns the raw text: "" when no choice was ever stored, otherwise "true" or "false".
        return Preferences.getValue(App.getContext(), "isBuiltInVideoPlayer", "");
    }

    /**
     * downloadsForRate, downloadsDelayForShowRewardAd and currentDownloadsForShowRewardAd all pass
     * 0 as the default.
     */
    public static int getDownloadsForRate() {
        return Preferences.getValue(App.getContext(), "downloadsForRate", 0);
    }

    public static void setDownloadsForRate(int value) {
        Preferences.setValue(App.getContext(), "downloadsForRate", value);
    }

    public static int getDownloadsDelayForShowRewardAd() {
        return Preferences.getValue(App.getContext(), "downloadsDelayForShowRewardAd", 0);
    }

    public static void setDownloadsDelayForShowRewardAd(int value) {
        Preferences.setValue(App.getContext(), "downloadsDelayForShowRewardAd", value);
    }

    public static int getCurrentDownloadsForShowRewardAd() {
        return Preferences.getValue(App.getContext(), "currentDownloadsForShowRewardAd", 0);
    }

    public static void setCurrentDownloadsForShowRewardAd(int value) {
        Preferences.setValue(App.getContext(), "currentDownloadsForShowRewardAd", value);
    }

    public static int getTotalDownloadsCountForRate() {
        // Passes 5 as the default; setTotalDownloadsCountsForRate writes this same key despite the
        // extra "s" in its name.
        return Preferences.getValue(App.getContext(), "totalDownloadsCountForRate", 5);
    }

    public static void setTotalDownloadsCountsForRate(int value) {
        Preferences.setValue(App.getContext(), "totalDownloadsCountForRate", value);
    }

    public static int getDaysForRepeatRate() {
        return Preferences.getValue(App.getContext(), "daysForRepeatRate", 0);
    }

    public static void setDaysForRepeatRate(int value) {
        Preferences.setValue(App.getContext(), "daysForRepeatRate", value);
    }

    public static int getNotifiShowPermission(){
        // The key "show_video_push" differs from the method name; 300 is passed as the default.
        return Preferences.getValue(App.getContext(), "show_video_push", 300);
    }

    public static void setNotifiShowPermission(int value){
        Preferences.setValue(App.getContext(), "show_video_push", value);
    }

    /**
     * Returns the stored day parsed with pattern dd.MM.yyyy, or null when nothing is stored, the
     * value is empty or parsing fails; the parsed Date is the start of that day in the default
     * time zone.
     */
    @Nullable
    public static Date getNextDayForRepeatRate(){
        Date result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String value = Preferences.getValue(App.getContext(), "nextDayForRepeatRate", "");
        if (value != null) {
            if (!value.isEmpty()) {
                try {
                    result = sdf.parse(value);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static void setNextDayForRepeatRate(Date value){
        // Only day, month and year are written, so the time of day in value is lost and a later
        // read returns the start of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String strDate = sdf.format(value);
        Preferences.setValue(App.getContext(), "nextDayForRepeatRate", strDate);
    }

    public static boolean needShowReviewWindowForGP(){
        return Preferences.getValue(App.getContext(), "showReviewWindowForGP", true);
    }

    public static void setNeedShowReviewWindowForGP(boolean value){
        Preferences.setValue(App.getContext(), "showReviewWindowForGP", value);
    }

    //visitor
    public static boolean getVisitor(Context context) {
        return Preferences.getValue(context, "visitor", false);
    }

    public static void setVisitor(Context context, boolean value) {
        Preferences.setValue(context, "visitor", value);
    }
    //Hello
    public static boolean isHelloShowed(Context context) {
        return Preferences.getValue(context, "isHelloShowed", false);
    }

    public static void setHelloShowed(Context context, boolean value) {
        Preferences.setValue(context, "isHelloShowed", value);
    }
    //languages
    public static int getLanguage(Context context) {//0-ru, 1-en
        return Preferences.getValue(context, "langIndex", 0);
    }

    /**
     * A stored index 0 to 11 maps to a fixed code, and any other value, including the -1 passed
     * here as the unset default, falls back to the system locale. getLanguage passes 0 instead, so
     * for an unset key it reports index 0 while this method follows the system locale.
     */
    public static String getSelectedLanguageLocalename(Context context){
        int languageIndex = Preferences.getValue(context, "langIndex", -1);
        switch (languageIndex){
            case 0:
                return "ru";
            case 1:
                return "en";
            case 2:
                return "es";
            case 3:
                return "es";
            case 4:
                return "hi";
            case 5:
                return "in";
            case 6:
                return "ms";
            case 7:
                return "pt";
            case 8:
                return "pt";
            case 9:
                return "th";
            case 10:
                return "tr";
            case 11:
                return "vi";
        }

        // Reads the first locale of the current configuration; a device set to French gives "fr",
        // which matches no supported code and becomes "en" below.
        String localeName = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        // contains makes this a substring match against each supported code.
        if (!localeName.contains("ru") &&
            !localeName.contains("en") &&
            !localeName.contains("es") &&
            !localeName.contains("hi") &&
            !localeName.contains("in") &&
            !localeName.contains("ms") &&
            !localeName.contains("pt") &&
            !localeName.contains("th") &&
            !localeName.contains("tr") &&
            !localeName.contains("vi")){
            localeName = "en";
        }

        return localeName;
    }

    public static void setLanguage(Context context, int value) {
        // The index is written before the locale is resolved so that getSelectedLanguageLocalename
        // reads the new value.
        Preferences.setValue(context, "langIndex", value);
        CustomContextWrapper.wrap(context, getSelectedLanguageLocalename(context));
    }

    public static void setNeedOpenInstaGDPRInfo(Context context, boolean value){
        Preferences.setValue(context, "needOpenInstaGDPRInfo", value);
    }

    public static boolean needOpenInstaGDPRInfo(Context context){
        return Preferences.getValue(context, "needOpenInstaGDPRInfo", true);
    }
//AppOpenMethodResult
    public static VisitAnswerModel getAppOpenMethodResult(Context context) {
        // Starts from a fresh VisitAnswerModel, so with nothing stored the caller gets an empty
        // model rather than null.
        VisitAnswerModel result = new VisitAnswerModel();
        String data = Preferences.getValue(context, "AppOpenMethodResult", "");
        if (data != null && !data.isEmpty()) {
            // Read back with the same Gson helper that setAppOpenMethodResult uses to write it;
            // malformed JSON makes Gson throw.
            result = HelpFuncs.Gson().fromJson(data, VisitAnswerModel.class);
        }
        return result;
    }

    public static void setAppOpenMethodResult(Context context, VisitAnswerModel value) {
        // A null value is ignored, leaving any earlier stored result in place.
        if (value != null){
            Preferences.setValue(context, "AppOpenMethodResult", HelpFuncs.Gson().toJson(value));
        }
    }
}
