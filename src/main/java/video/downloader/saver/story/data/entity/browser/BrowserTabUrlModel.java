package video.downloader.saver.story.data.entity.browser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * One page of a browser tab, stored with the tabs through Gson. As in BrowserHistoryUrlModel the
 * favicon is held as a Base64 PNG string; until one is set getFavicon returns null.
 */
public class BrowserTabUrlModel {
    /**
     * Gson keeps these defaults for keys the JSON lacks, because the class has a no-argument
     * constructor.
     */
    private String url = "";
    private String title = "";
    private String favicon = "";
    private boolean updatedAfterLoad = false;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bitmap getFavicon() {
        byte[] imageBytes = Base64.decode(favicon, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * A null favicon stores the 2x2 transparent placeholder, as BrowserHistoryUrlModel does.
     */
    public void setFavicon(Bitmap favicon) {
        Bitmap image = favicon != null ? favicon : Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG keeps transparency; for this lossless format the quality value 100 is ignored.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Base64.DEFAULT inserts line breaks; getFavicon decodes with the same flag.
        this.favicon = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public void setUpdatedAfterLoad(boolean updatedAfterLoad) {
        this.updatedAfterLoad = updatedAfterLoad;
    }
}
