/*
 * Static helpers used across the app: device identity and naming, current date and time as
 * formatted strings or Unix seconds, download ETA and speed text, JSON helpers built on Gson and
 * org.json, a Realm instance factory, URL and extension parsing, toasts and snackbars, keyboard
 * hiding and video thumbnails. The methods are independent of each other except that
 * findJsonElementByKey and isElementExistInJson share the static jsonSearchResultList, and
 * getDeviceID hashes whatever getDeviceSerialNumber returns.
 */
package video.downloader.saver.story.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.arasthel.asyncjob.AsyncJob;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.downloader.saver.story.R;
import video.downloader.saver.story.data.database.RealmMigrations;

public class HelpFuncs {



    /**
     * Hex-encodes the MD5 of the serial string, so the ID is always 32 lowercase hex characters
     * for the same serial.
     */
    public static String getDeviceID() {
        return new String(Hex.encodeHex(DigestUtils.md5(getDeviceSerialNumber())));
    }

    /**
     * Reads hidden system properties through reflection, trying four keys in order and falling
     * back to Build.FINGERPRINT. It returns null if every source is empty or if the reflection
     * throws.
     */
    public static String getDeviceSerialNumber() {
        String sn = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            // The receiver passed to invoke is ignored because SystemProperties.get is static.
            String value = (String) method.invoke(clazz, "gsm.sn1");
            if (value.equals(""))
                value = (String) method.invoke(clazz, "ril.serialnumber");
            if (value.equals(""))
                value = (String) method.invoke(clazz, "ro.serialno");
            if (value.equals(""))
                value = (String) method.invoke(clazz, "sys.serialnumber");
            if (value.equals(""))
                value = Build.FINGERPRINT;
            if (!value.equals(""))
                sn = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sn;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check ignores case, so a model already starting with the manufacturer is not
        // doubled. For example, "maker" with "Maker One" gives "Maker One", while "maker" with
        // "X1" gives "Maker X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is uppercased, and null or empty input gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // For SDK 33 with release "13" this gives "Android SDK - 33 (v.13)".
        return "Android SDK - " + sdkVersion + " (v." + release +")";
    }

    public static String getTodayDateWithStringMonth(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(newDate);
    }

    public static String getTodayDateNormalConcat(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(newDate);
    }

    public static String getTodayDate(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(newDate);
    }

    public static String getCurrentTimeConcat(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HHmmss", Locale.getDefault()).format(newDate);
    }

    /**
     * The pattern letter SSSS is milliseconds padded to four digits, so 45 ms appears as "0045".
     */
    public static String getCurrentTimeConcatWithMicro(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HHmmssSSSS", Locale.getDefault()).format(newDate);
    }

    public static String getCurrentTimeWithMillisConcat(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(newDate);
    }

    public static String getCurrentTime(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(newDate);
    }

    public static String getCurrentTimeWithMillis(){
        Date newDate = Calendar.getInstance().getTime();
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(newDate);
    }

    public static Long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    public static Long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The format and parse round trip drops seconds and milliseconds, so the result is the current
     * minute plus the given hours, in Unix seconds. A negative count moves back in time.
     */
    public static Long getTimestampWithAddHours(int countOfHours) throws ParseException {
        Long unix_timestamp = System.currentTimeMillis() / 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String date = sdf.format(new Date());
        Date d = sdf.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // Calendar.add handles any day, month or year rollover.
        cal.add(Calendar.HOUR, countOfHours);
        return (cal.getTimeInMillis() / 1000L);
    }

    /**
     * Works like getTimestampWithAddHours, except that minutes are added to the time truncated to
     * the minute.
     */
    public static Long getTimestampWithAddMinutes(int countOfMinutes) throws ParseException {
        Long unix_timestamp = System.currentTimeMillis() / 1000L;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String date = sdf.format(new Date());
        Date d = sdf.parse(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.MINUTE, countOfMinutes);
        return (cal.getTimeInMillis() / 1000L);
    }

    /**
     * Integer division drops the remainder, so 125000 ms gives 2 minutes and 5 seconds.
     */
    public static String getHumanReadableTime(long millis) {
        long inSeconds = millis / 1000;
        long minutes = inSeconds / 60;
        long seconds = inSeconds % 60;
        return String.format("%dмин. %dсек.", minutes, seconds);

    }

    public static String getHumanReadableDateTimeFromMillis(long millis) {
        Date newDate = Calendar.getInstance().getTime();
        newDate.setTime(millis);
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(newDate);
    }

    /**
     * A negative ETA yields "", which callers can show as blank. The string resource is chosen by
     * the largest nonzero unit.
     */
    public static String getETAString(Context context, long etaInMilliSeconds) {
        if (etaInMilliSeconds < 0) {
            return "";
        }
        int seconds = (int) (etaInMilliSeconds / 1000);

        long hours;
        long minutes;
        // Worked example: 3725000 ms is 3725 s, which is 1 hour with 125 s left. That is 2 minutes
        // and 5 seconds, so the hours resource is used.
        hours = seconds / 3600;
        seconds = (int) (seconds - (hours * 3600));
        minutes = seconds / 60;
        seconds = (int) (seconds - (minutes * 60));

        if (hours > 0) {
            return context.getString(R.string.download_eta_hrs, hours, minutes, seconds);
        } else if (minutes > 0) {
            return context.getString(R.string.download_eta_min, minutes, seconds);
        } else {
            return context.getString(R.string.download_eta_sec, seconds);
        }
    }

    /**
     * Uses decimal units (1000, not 1024). For example, 1500000 bytes is 1500 KB, which is 1.5 MB,
     * so the MB resource gets "1.5". An input of 500 bytes falls through to the bytes resource.
     */
    public static String getDownloadSpeedString(Context context, long downloadSpeedInBytes) {
        if (downloadSpeedInBytes < 0) {
            return "";
        }
        double downloadSpeedInKB = downloadSpeedInBytes / 1000d;
        double downloadSpeedInMB = downloadSpeedInKB / 1000d;
        DecimalFormat decimalFormat = new DecimalFormat(".##");
        if (downloadSpeedInMB >= 1) {
            return context.getString(R.string.download_speed_mb, decimalFormat.format(downloadSpeedInMB));
        } else if (downloadSpeedInKB >= 1) {
            return context.getString(R.string.download_speed_kb, decimalFormat.format(downloadSpeedInKB));
        } else {
            return context.getString(R.string.download_speed_bytes, downloadSpeedInBytes);
        }
    }

    /**
     * Returns a new Gson on each call; serializeNulls makes null fields appear as JSON null rather
     * than being left out.
     */
    public static Gson Gson(){
        return new GsonBuilder()
                .serializeNulls()
                .create();
    }

    /**
     * Holds the results of the latest search. findJsonElementByKey replaces it before each search,
     * and any later search through isElementExistInJson appends to the same list.
     */
    static List<JsonElement> jsonSearchResultList = new ArrayList<JsonElement>();

    /**
     * Returns every value stored under the key needle, at any depth, in document order.
     */
    public static List<JsonElement> findJsonElementByKey(String needle, JsonElement jsonElement) {
        jsonSearchResultList = new ArrayList<JsonElement>();
        isElementExistInJson(needle, jsonElement);
        return jsonSearchResultList;
    }

    /**
     * Walks arrays and objects depth first. A matching key's value is recorded and then searched
     * as well, so nested matches inside it are found too.
     */
    public static void isElementExistInJson(String needle, JsonElement jsonElement) {
        if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            for (JsonElement element : jsonArray) { // execute for all elements in an array
                isElementExistInJson(needle, element);
            }
        } else if (jsonElement.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entrySet = jsonElement.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) { // iterate through the set
                if (entry.getKey().equals(needle)) { // if needle matches the key of this object
                    jsonSearchResultList.add(entry.getValue());
                }

                isElementExistInJson(needle, entry.getValue()); // execute recursively for each element of an object
            }
        } else { // if current element is not an object or array
            // Primitives are compared by their JSON text, so needle "5" matches the number 5, but
            // a string value abc only matches the needle "\"abc\"", quotes included.
            if (jsonElement.toString().equals(needle)) { // if primitive element has been found
                jsonSearchResultList.add(jsonElement);
            }
        }
    }

    /**
     * Tries org.json object parsing first, then array parsing, and returns "object", "array" or
     * "unknown".
     */
    public static String getJsonElementType(String str){
        try {
            new JSONObject(str);
        } catch (JSONException ex) {
            try {
                new JSONArray(str);
            } catch (JSONException ex1) {
                return "unknown";
            }
            return "array";
        }
        return "object";
    }

    /**
     * Each call resets the default configuration to schema version 1 with RealmMigrations and
     * opens a new instance. Realm counts open instances, so each returned one should be closed by
     * its caller.
     */
    public static Realm Realm(){
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1L)
                .migration(new RealmMigrations())
                .build();
        Realm.setDefaultConfiguration(config);
        return Realm.getInstance(config);
    }

    public static String getFileExtFromUri(String uri){
        // The query is cut first so a dot inside it is not taken as the extension.
        if(uri.indexOf("?") > -1){
            uri = uri.substring(0, uri.indexOf("?"));
        }
        // Only the path's last segment can hold the extension, not the host or a folder.
        if(uri.indexOf("://") > -1){
            uri = uri.substring(uri.indexOf("://") + 3);
            uri = uri.indexOf("/") > -1 ? uri.substring(uri.indexOf("/")) : "";
        }
        if(uri.lastIndexOf(".") <= uri.lastIndexOf("/")){
            return null;
        }else{
            String ext = uri.substring(uri.lastIndexOf(".") + 1);
            // Percent-encoded characters after the extension are cut, so "mp4%20" gives "mp4".
            if(ext.indexOf("%") > -1){
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if(ext.indexOf("/") > -1){
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }

    /**
     * Hardcoded values are sent in request headers by IonHelper and are not read from the package
     * manager.
     */
    public static int getThisAppVersionCode(){
        return 47;
    }

    public static String getThisAppVersionName(){
        return "1.0.47";
    }

    /**
     * Posting through AsyncJob lets callers on background threads show a toast, which must be
     * created on the main thread.
     */
    public static void showLongToastInMainThread(Context context, String toastText) {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showShortToastInMainThread(Context context, String toastText) {
        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
            @Override
            public void doInUIThread() {
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without an action, only the message is shown. With one, the label defaults to a fixed
     * string, and a null listener is replaced by a no-op, so the button just dismisses the
     * snackbar.
     */
    public static void showShortSnackbar(View view, String message, boolean hasAction, String actionName, View.OnClickListener onClickListener){
        if(!hasAction) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            if (actionName == null) {
                actionName = "Закрыть";
            }
            if (onClickListener != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction(actionName, onClickListener).show();
            } else {
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction(actionName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }
    }

    /**
     * Identical to showShortSnackbar except that it uses LENGTH_LONG.
     */
    public static void showLongSnackbar(View view, String message, boolean hasAction, String actionName, View.OnClickListener onClickListener){
        if(!hasAction) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } else {
            if (actionName == null) {
                actionName = "Закрыть";
            }
            if (onClickListener != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionName, onClickListener).show();
            } else {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
            }
        }
    }

    /**
     * Inserts a space after each digit that is followed by a whole number of three-digit groups up
     * to the end of the integer part. For example, "1234567.89" becomes "1 234 567.89". The
     * fraction is kept only when there is exactly one dot.
     */
    public static String regexCommafy(String number) {
        String[] numberSplits = number.split("\\.");
        if (numberSplits.length == 2) {
            return numberSplits[0].replaceAll("(\\d)(?=(\\d{3})+$)", "$1 ") + "." + numberSplits[1];
        } else {
            return number.replaceAll("(\\d)(?=(\\d{3})+$)", "$1 ");
        }
    }

    /**
     * Groups the integer part with DecimalFormat, whose separator depends on the default locale. A
     * non-numeric integer part throws NumberFormatException.
     */
    @Deprecated
    private static String decimalFormatCommafy(String number) {
        String[] numberSplits = number.split("\\.");
        String rightOfComma = "";
        if (numberSplits.length == 2) {
            number = numberSplits[0];
            rightOfComma = "." + numberSplits[1];
        }
        Double amount = Double.parseDouble(number);
        DecimalFormat formatter = new DecimalFormat("###,###");
        return formatter.format(amount) + rightOfComma;
    }

    public static String getStringByLocale(Context context, int string_id, String locale) {
        // The configuration is copied, so the given context keeps its own locale; only the derived
        // context resolves the string in the requested one.
        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(new Locale(locale));
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources().getString(string_id);
    }

    /**
     * A null view, such as an activity with no focused view, does nothing.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view; a context that is not an activity has
     * none, and nothing changes.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard(context, ((Activity) context).getCurrentFocus());
        }
    }

    /**
     * Returns null when the source cannot be opened or read. The retriever is always released in
     * finally to free its native resources.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds, so this asks for a frame near 3 ms into the
            // video.
            bitmap = mediaMetadataRetriever.getFrameAtTime(3000);
        } catch (Exception e) {

        } finally {
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        }
        return bitmap;

    }

    /**
     * Empty or null text is not a URL. Text that fails the WEB_URL pattern is still accepted if
     * URLUtil sees an http or https scheme and java.net.URL parses it.
     */
    public static boolean checkIfTextIsURL(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            boolean result = Patterns.WEB_URL.matcher(target).matches();
            if (!result) {
                String urlStr = target + "";
                if (URLUtil.isNetworkUrl(urlStr)) {
                    try {
                        URL url = new URL(urlStr);
                        result = true;
                    } catch (Exception ex) {

                    }
                }
            }
            return result;
        }
    }

    /**
     * The package's launch intent is retargeted to ACTION_VIEW on the URI. If the package is
     * absent, or starting the activity throws, the link opens in the browser instead.
     */
    public static void openInstagramApp(Context context){
        Uri webLink = Uri.parse("https://instagram.com/");
        Uri myUri = Uri.parse("https://instagram.com/");
        try {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage("com.instagram.android");
            if (intent != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(myUri);
                context.startActivity(intent);
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, webLink));
            }
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, webLink));
        }
    }

    /**
     * guessFileName derives a file name from the link. FilenameUtils then returns the text after
     * its last dot, or an empty string if there is none.
     */
    public static String getExtentionFromUrl(String link){
        String fileName_correctVideoName = URLUtil.guessFileName(link, null, null);
        return FilenameUtils.getExtension(fileName_correctVideoName);
    }
}
