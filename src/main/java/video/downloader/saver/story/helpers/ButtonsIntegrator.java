package video.downloader.saver.story.helpers;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import video.downloader.saver.story.data.entity.facebook.DownloadFBMediaButtonModel;
import video.downloader.saver.story.data.entity.facebook.FBContainerModel;
import video.downloader.saver.story.data.entity.instagram.DownloadInstaMediaButtonModel;
import video.downloader.saver.story.data.entity.instagram.InstaPostModel;
import video.downloader.saver.story.interfaces.ui.webview.ButtonsIntegratingStateHandler;

/**
 * Finds the media in a page's rendered HTML (the hidden WebView's DOM) and reports it per post:
 * each {@code <article>} is one post, as mobile Facebook and Instagram wrap every post in one, and
 * a page without articles is one post. A video is a {@code <video>} with a web address in its src
 * or first {@code <source>} (blob: streams have none) and its poster; on Instagram an image is an
 * {@code <img>} with a srcset, at its last (widest) entry. Posts without media are left out, so an
 * empty list means the page shows no media yet and the callers poll again. The handler is called
 * on the calling thread.
 */
public class ButtonsIntegrator {

    /** Relative media addresses are resolved against url, the page's address. */
    public void integrateButtonsToFacebook(String html, String domain, String url, ButtonsIntegratingStateHandler handler) {
        List<FBContainerModel> containers = new ArrayList<>();
        for (Element post : posts(html, url)) {
            FBContainerModel container = new FBContainerModel();
            // Only videos count on Facebook; a post with images but no video is left out.
            for (Element video : post.select("video")) {
                DownloadFBMediaButtonModel button = new DownloadFBMediaButtonModel();
                button.setTargetURL(videoUrl(video));
                // absUrl gives "" when there is no poster, so a video without one still gets a
                // button.
                button.setVideoPosterUrl(video.absUrl("poster"));
                button.setMediaType(DownloadFBMediaButtonModel.FBMediaType.VIDEO);
                // videoUrl returns "" for blob: or missing sources, and such videos get no button.
                if (!button.getTargetURL().isEmpty())
                    container.getDownloadButtons().add(button);
            }
            if (!container.getDownloadButtons().isEmpty())
                containers.add(container);
        }
        // Called exactly once, also with an empty list; this method never calls OnError.
        handler.OnComplete_FB(containers);
    }

    public void integrateButtonsToInstagramWithAuth(String html, String domain, String url, ButtonsIntegratingStateHandler handler) {
        List<InstaPostModel> posts = new ArrayList<>();
        for (Element post : posts(html, url)) {
            InstaPostModel postModel = new InstaPostModel();
            // jsoup returns matches in document order, so videos and images keep the order they
            // have in the post.
            for (Element media : post.select("video, img[srcset]")) {
                DownloadInstaMediaButtonModel button = new DownloadInstaMediaButtonModel();
                if (media.tagName().equals("video")) {
                    button.setTargetURL(videoUrl(media));
                    button.setVideoPosterUrl(media.absUrl("poster"));
                    button.setMediaType(DownloadInstaMediaButtonModel.InstaMediaType.VIDEO);
                } else {
                    // srcset is "address width, address width, ..." from narrow to wide.
                    String[] sources = media.attr("srcset").trim().split("\\s*,\\s*");
                    // Example: "a.jpg 320w, b.jpg 640w, c.jpg 1080w" gives "c.jpg". Unlike src,
                    // this address is not resolved against url, so only absolute entries pass the
                    // check below.
                    button.setTargetURL(sources[sources.length - 1].split("\\s+")[0]);
                }
                // Both media kinds must start with "http", which admits http and https and rejects
                // blob:, data: and "".
                if (button.getTargetURL().startsWith("http"))
                    postModel.getDownloadButtons().add(button);
            }
            if (!postModel.getDownloadButtons().isEmpty())
                posts.add(postModel);
        }
        handler.OnComplete_Insta(posts);
    }

    private static Elements posts(String html, String url) {
        // Passing url as the base URI is what lets absUrl and "abs:src" resolve relative
        // addresses.
        Document document = Jsoup.parse(html, url);
        Elements articles = document.select("article");
        // Jsoup.parse always builds a body, so the fallback is one element standing for the whole
        // page.
        return articles.isEmpty() ? new Elements(document.body()) : articles;
    }

    /** The video's http(s) address, or "" when it has none. */
    private static String videoUrl(Element video) {
        // A src on the video itself wins. Otherwise the first <source> that has a src is used; ""
        // when there is none.
        String src = video.hasAttr("src") ? video.absUrl("src") : video.select("source[src]").attr("abs:src");
        return src.startsWith("http") ? src : "";
    }
}
