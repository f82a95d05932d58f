/*
 * Sends HTTP requests through Ion with headers carrying the device ID, package, version, locale
 * and OS, and reports the outcome through IonCallback. Parameters are sent as body fields for POST
 * or as query parameters for GET and DELETE, and the response is read as a string with a 10-second
 * timeout. Both the request and the response are logged through LogHelper. Nothing is sent and no
 * callback fires when the context is null.
 */
package video.downloader.saver.story.helpers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IonHelper {

    /**
     * The method string is passed to Ion as given, so it must be uppercase to match a case below.
     * An unmatched method keeps methodType -1 and still sends the request, but without params.
     */
    public static void sendRequest(Context context, Class<?> senderClass, String method, String url, HashMap<String, String> params, final IonCallback ionCallback){
        if(context != null) {
            Builders.Any.B ionRequest =
                    Ion.with(context)
                            .load(method, url)
                            .addHeader("APP-DEVICE", HelpFuncs.getDeviceID())
                            .addHeader("APP-PACKAGE", "video.downloader.saver.story")
                            .addHeader("APP-VERSION", HelpFuncs.getThisAppVersionName())
                            .addHeader("APP-LOCALE", getCurrentLocale(context).toString())
                            .addHeader("X-app-os", "Android");
            int methodType = -1;
            switch (method) {
                case "POST":
                    methodType = 0;
                    break;
                case "GET":
                    methodType = 1;
                    break;
                case "DELETE":
                    methodType = 2;
                    break;
                case "PUT":
                    methodType = 3;
                    break;
            }

            switch (methodType) {
                case 0:
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            ionRequest.setBodyParameter(entry.getKey(), entry.getValue());
                        }
                    }
                    break;
                case 1: case 2:
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            ionRequest.addQuery(entry.getKey(), entry.getValue());
                        }
                    }
                    break;
                case 3:
                    break;
            }
            // Timeout is 10000 ms; once it expires, Ion completes with an exception, which leads
            // to onError.
            ionRequest.setTimeout(10000);
            ionRequest.asString()
                    .withResponse()
                    .setCallback(new FutureCallback<Response<String>>() {
                        @Override
                        public void onCompleted(Exception e, Response<String> result) {
                            try {
                                // Logging errors are swallowed so they never stop the callback
                                // from firing.
                                LogHelper.httpInfo(senderClass, "{REQUEST} \n" + result.getRequest().toString().replace("/*", "/**/").trim());
                            }catch (Exception ex) {}
                            // Set before either callback, so one that throws gets no onError after.
                            boolean answered = false;
                            try {
                                if (e == null) {
                                    LogHelper.httpInfo(senderClass, "{RESPONSE} \n" + result.getResult().trim());

                                    if (ionCallback != null) {
                                        answered = true;
                                        ionCallback.onSuccess(result.getResult());
                                    }

                                } else {
                                    // Each trace line is logged separately, under the same tag as
                                    // the message.
                                    LogHelper.httpError(senderClass, "{REQUEST_EXCEPTION_1} \n" + "Необработанная ошибка запроса на сервер №1!\n" +e.getMessage().trim(), e);
                                    try{
                                        LogHelper.httpError(senderClass, "{REQUEST_EXCEPTION_1} \n" + e.getMessage().trim(), e);
                                        for (StackTraceElement stackTrace : e.getStackTrace()) {
                                            LogHelper.httpError(senderClass, "{REQUEST_EXCEPTION_1} \n" + stackTrace.toString(), e);
                                        }
                                    } catch (Exception exI) {}
                                    if (ionCallback != null) {
                                        answered = true;
                                        ionCallback.onError();
                                    }
                                }
                            } catch (Exception ex) {
                                try{
                                    LogHelper.httpError(senderClass, "{REQUEST_EXCEPTION_2} \n" + ex.getMessage().trim(), e);
                                    for (StackTraceElement stackTrace : ex.getStackTrace()) {
                                        LogHelper.httpError(senderClass, "{REQUEST_EXCEPTION_2} \n" + stackTrace.toString(), e);
                                    }
                                } catch (Exception exI) {}
                                LogHelper.error(senderClass, "Ошибка запроса на сервер (END):\n" + ex.getMessage().trim(), ex);
                                if (ionCallback != null && !answered) {
                                    ionCallback.onError();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Unlike HelpFuncs.getDeviceName, the prefix check here is case-sensitive, and every word is
     * capitalized.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after each whitespace, so "maker one" becomes "Maker One". Null
     * or empty input is returned unchanged.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    public static Locale getCurrentLocale(Context context){
        // Uses the first entry of the configuration's locale list, which is the user's top
        // preference.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Exactly one of the two methods is called per request, and only when the context is non-null.
     */
    public interface IonCallback {
        void onSuccess(String result);

        void onError();
    }
}
