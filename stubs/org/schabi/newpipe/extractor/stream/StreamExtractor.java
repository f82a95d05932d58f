/* Stand-in for NewPipeExtractor's StreamExtractor (the library is not served): only what the app calls. */
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.Localization;

/**
 * Reads a YouTube watch page: the title, thumbnail and streams come from the page's
 * {@code ytInitialPlayerResponse} object. Formats that carry only a signatureCipher (no url) are
 * left out.
 */
public class StreamExtractor {

    private static final Pattern PLAYER_RESPONSE = Pattern.compile("ytInitialPlayerResponse\\s*=\\s*\\{");

    private final String url;
    private final Downloader downloader;
    private final Localization localization;
    private String name;
    private String thumbnailUrl;
    private final List<VideoStream> videoStreams = new ArrayList<>();
    private final List<VideoStream> videoOnlyStreams = new ArrayList<>();
    private final List<AudioStream> audioStreams = new ArrayList<>();

    public StreamExtractor(String url, Downloader downloader, Localization localization) {
        this.url = url;
        this.downloader = downloader;
        this.localization = localization;
    }

    /** Downloads the page and reads it; the getters return nothing before this. */
    public void fetchPage() throws IOException, ExtractionException {
        String page = downloader.execute(new Request("GET", url, Collections.singletonMap(
                "Accept-Language", Collections.singletonList(localization.getLocalizationCode())))).responseBody();
        Matcher matcher = PLAYER_RESPONSE.matcher(page);
        if (!matcher.find()) {
            throw new ExtractionException("Could not find the player response in " + url);
        }
        try {
            JSONObject player = (JSONObject) new JSONTokener(page.substring(matcher.end() - 1)).nextValue();
            JSONObject details = player.getJSONObject("videoDetails");
            name = details.getString("title");
            JSONArray thumbnails = details.getJSONObject("thumbnail").getJSONArray("thumbnails");
            int widest = -1;
            for (int i = 0; i < thumbnails.length(); i++) {
                if (thumbnails.getJSONObject(i).optInt("width") > widest) {
                    widest = thumbnails.getJSONObject(i).optInt("width");
                    thumbnailUrl = thumbnails.getJSONObject(i).getString("url");
                }
            }
            // Unplayable videos have no streamingData, and so no streams.
            JSONObject streamingData = player.optJSONObject("streamingData");
            for (JSONObject format : withUrl(streamingData, "formats")) {
                videoStreams.add(new VideoStream(format));
            }
            for (JSONObject format : withUrl(streamingData, "adaptiveFormats")) {
                if (format.optString("mimeType").startsWith("video/")) {
                    videoOnlyStreams.add(new VideoStream(format));
                } else {
                    audioStreams.add(new AudioStream(format));
                }
            }
        } catch (JSONException e) {
            throw new ExtractionException("Could not read the player response: " + e.getMessage());
        }
    }

    private static List<JSONObject> withUrl(JSONObject streamingData, String key) throws JSONException {
        List<JSONObject> formats = new ArrayList<>();
        JSONArray array = streamingData == null ? null : streamingData.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.getJSONObject(i).has("url")) {
                formats.add(array.getJSONObject(i));
            }
        }
        return formats;
    }

    /**
     * Before fetchPage, this stub gives null here and from getThumbnailUrl, and empty lists from
     * the stream getters. NewPipeExtractor's YouTube extractor instead throws
     * IllegalStateException when a getter is called before the page is fetched.
     */
    public String getName() {
        return name;
    }

    /** The widest thumbnail. */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** Streams with video and audio. */
    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }
}
