/*
 * Holds one browser history entry: URL, title and a favicon kept as a Base64-encoded PNG string,
 * which getFavicon decodes back into a Bitmap on each call.
 */
package video.downloader.saver.story.data.entity.browser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BrowserHistoryUrlModel {
    private String favicon = "";
    private String url = "";
    private String title = "";

    public BrowserHistoryUrlModel(String url) {
        // A blank 2×2 bitmap is encoded so the favicon string is never empty and decoding always
        // has input; setFavicon does the same for null.
        this.favicon = toBase64(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        this.url = url;
    }

    public Bitmap getFavicon() {
        return fromBase64();
    }

    public void setFavicon(Bitmap favicon) {
        if (favicon != null) {
            this.favicon = toBase64(favicon);
        } else {
            this.favicon = toBase64(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Bitmap fromBase64() {
        // Drops everything up to the first comma, as in a data-URI prefix; with no comma indexOf
        // gives -1, so the whole string is decoded.
        String imgstr = favicon.substring(favicon.indexOf(",") + 1);
        byte[] imagebytes = Base64.decode(imgstr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imagebytes, 0, imagebytes.length);
    }

    private String toBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
