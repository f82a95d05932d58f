/*
 * Builds a list of downloadable YouTube formats on a background thread and reports it through a
 * YoutubePipedHandler. The constructor registers NPDownloader with the NewPipe extractor library;
 * both public methods depend on that when they ask NewPipe for the YouTube service. Each method
 * normalises a mobile URL, fetches the page, and turns the chosen video and audio streams into
 * DownloadDataModel entries with a quality label, display size, URL, extension and MIME type. It
 * then calls OnComplete with the title, thumbnail and list, or OnError. The two methods differ in
 * which streams they keep and in a few fallback values.
 */
package video.downloader.saver.story.helpers.youtube;

import com.arasthel.asyncjob.AsyncJob;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;
import org.schabi.newpipe.extractor.stream.VideoStream;

import video.downloader.saver.story.data.entity.youtube.DownloadDataModel;
import video.downloader.saver.story.data.enums.MediaTypeIdent;
import video.downloader.saver.story.helpers.HelpFuncs;
import video.downloader.saver.story.interfaces.youtube.YoutubePipedHandler;

public class YoutubeParser {

    /**
     * Downloader handed to NewPipe.init; it is kept here but read only through NewPipe's own
     * global registration.
     */
    private final NPDownloader downloader;

    /**
     * NewPipe.init sets process-wide state, so every new YoutubeParser re-registers its downloader
     * and the preferred localization before any lookup runs.
     */
    public YoutubeParser() {
        this.downloader = NPDownloader.init(null);
        NewPipe.init(downloader, NewPipe.getPreferredLocalization());
    }

    /**
     * Lists video-only streams in mp4 or 3gp, plus m4a audio streams whose bitrate gives at least
     * 1 kbps. The work runs inside AsyncJob.doInBackground, so the callback is invoked on that
     * background thread, not on the caller's thread.
     */
    public void getVideoDataNEW(String videoUrl, final YoutubePipedHandler callback) {
        final String url = videoUrl;
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                try {
                    StreamingService service = NewPipe.getService("YouTube");

                    StreamExtractor extractor = service.getStreamExtractor(url.replace("m.youtube","youtube"));
                    // The page must be fetched before any stream, name or thumbnail getter is
                    // called on the extractor.
                    extractor.fetchPage();


                    List<DownloadDataModel> items = new ArrayList<>();

                    if (extractor.getVideoOnlyStreams().size() > 0) {
                        //add download items
                        for ( VideoStream stream : extractor.getVideoOnlyStreams()) {
                            // Streams with no format, or with a suffix such as webm, are skipped,
                            // so only mp4 and 3gp entries reach the list.
                            if (stream.getFormat() != null && (stream.getFormat().getSuffix().equals("mp4") || stream.getFormat().getSuffix().equals("3gp"))) {
                                DownloadDataModel downloadDataModel = new DownloadDataModel();

                                downloadDataModel.setMediaType(MediaTypeIdent.VIDEO);
                                // Label example: format name "MPEG-4" and resolution "720p" give
                                // "MPEG-4 (720p)".
                                if (stream.getFormat() != null)
                                    downloadDataModel.setQualityName(stream.getFormat().getName() + " (" + stream.getResolution() + ")");
                                else
                                    downloadDataModel.setQualityName(stream.getResolution());

                                // A negative content length from the itag data is clamped to 0,
                                // which byteCountToDisplaySize renders as "0 bytes" and so
                                // triggers the probe below.
                                if (stream.getItagItem() != null) {
                                    downloadDataModel.setFileSize(FileUtils.byteCountToDisplaySize(
                                            stream.getItagItem().getContentLength() < 0 ? 0 : stream.getItagItem().getContentLength()
                                    ));
                                }

                                // The size is first reset to "No size"; it is replaced only when
                                // the connection reports a positive length.
                                if (downloadDataModel.getFileSize().contains("0 bytes")) {
                                    downloadDataModel.setFileSize("No size");
                                    try {
                                        URL myurl = new URL(stream.getContent());
                                        URLConnection connec = myurl.openConnection();
                                        connec.connect();
                                        // getContentLength returns -1 when the server sends no
                                        // usable length, which leaves "No size" in place.
                                        int length = connec.getContentLength();
                                        if (length > 0)
                                            downloadDataModel.setFileSize( FileUtils.byteCountToDisplaySize(length));
                                        IOUtils.close(connec);
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                downloadDataModel.setDownloadURL(stream.getContent());
                                downloadDataModel.setExtention(stream.getFormat() != null ? stream.getFormat().getSuffix() : "mp4");
                                downloadDataModel.setMimeType(stream.getFormat() != null ? stream.getFormat().getMimeType() : "video/mp4");

                                items.add(downloadDataModel);
                            }
                        }
                    }

                    if (extractor.getAudioStreams().size() > 0) {
                        //add download items
                        for (AudioStream stream : extractor.getAudioStreams()) {
                            // Only m4a audio is kept; other audio formats are ignored.
                            if (stream.getFormat() != null && stream.getFormat().getSuffix().equals("m4a")) {
                                DownloadDataModel downloadDataModel = new DownloadDataModel();

                                downloadDataModel.setMediaType(MediaTypeIdent.AUDIO);

                                // Bitrate is divided by 1000 with integer division, e.g. 128000
                                // gives 128 and the label "<format name> (128 kbps)" after passing
                                // through HelpFuncs.regexCommafy.
                                if (stream.getFormat() != null)
                                    downloadDataModel.setQualityName(stream.getFormat().getName()+" ("+HelpFuncs.regexCommafy(Integer.toString(stream.getBitrate()/1000))+" kbps)");
                                else
                                    downloadDataModel.setQualityName(HelpFuncs.regexCommafy(Integer.toString(stream.getBitrate()/1000))+" kbps");

                                // Stored separately so the check before adding can filter on it.
                                downloadDataModel.setAudioQualityKbps(stream.getBitrate()/1000);

                                if (stream.getItagItem() != null) {
                                    downloadDataModel.setFileSize(FileUtils.byteCountToDisplaySize(
                                            stream.getItagItem().getContentLength() < 0 ? 0 : stream.getItagItem().getContentLength()
                                    ));
                                }

                                if (downloadDataModel.getFileSize().contains("0 bytes")) {
                                    downloadDataModel.setFileSize("No size");
                                    try {
                                        URL myurl = new URL(stream.getContent());
                                        URLConnection connec = myurl.openConnection();
                                        connec.connect();
                                        int length = connec.getContentLength();
                                        if (length > 0)
                                            downloadDataModel.setFileSize( FileUtils.byteCountToDisplaySize(length));
                                        IOUtils.close(connec);
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                downloadDataModel.setDownloadURL(stream.getContent());
                                downloadDataModel.setExtention(stream.getFormat() != null ? stream.getFormat().getSuffix() : "m4a");
                                downloadDataModel.setMimeType(stream.getFormat() != null ? stream.getFormat().getMimeType() : "audio/mp4");

                                // A bitrate under 1000 divides down to 0 kbps, so such audio
                                // entries are dropped from this list.
                                if (downloadDataModel.getAudioQualityKbps() > 0)
                                    items.add(downloadDataModel);
                            }
                        }
                    }

                    // An empty list, for example when every stream was filtered out, is reported
                    // as an error rather than as a success with no items.
                    if (items.size() > 0)
                        callback.OnComplete(extractor.getName(), extractor.getThumbnailUrl(), items);
                    else
                        callback.OnError("no download info from this item");

                } catch (Exception e) {
                    // Any exception from lookup, fetching or the callbacks lands here; getMessage
                    // can be null, and that null is passed on as it is.
                    e.printStackTrace();
                    callback.OnError(e.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as getVideoDataNEW with different filters. All video streams with a non-null
     * format are kept, whatever their suffix. m4a audio entries are added without the kbps field
     * and without the zero-bitrate check, and the audio extension fallback is "mp3".
     */
    public void getVideoData(String videoUrl, final YoutubePipedHandler callback) {
        final String url = videoUrl;
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                try {
                    StreamingService service = NewPipe.getService("YouTube");

                    StreamExtractor extractor = service.getStreamExtractor(url.replace("m.youtube","youtube"));
                    extractor.fetchPage();


                    List<DownloadDataModel> items = new ArrayList<>();

                    // Uses getVideoStreams instead of getVideoOnlyStreams, so this list comes from
                    // a different set of streams than the NEW variant.
                    if (extractor.getVideoStreams().size() > 0) {
                        //add download items
                        for ( VideoStream stream : extractor.getVideoStreams()) {
                            // Only a null format excludes a stream here; there is no suffix check.
                            if (stream.getFormat() != null) {
                                DownloadDataModel downloadDataModel = new DownloadDataModel();

                                downloadDataModel.setMediaType(MediaTypeIdent.VIDEO);
                                if (stream.getFormat() != null)
                                    downloadDataModel.setQualityName(stream.getFormat().getName() + " (" + stream.getResolution() + ")");
                                else
                                    downloadDataModel.setQualityName(stream.getResolution());

                                if (stream.getItagItem() != null) {
                                    downloadDataModel.setFileSize(FileUtils.byteCountToDisplaySize(
                                            stream.getItagItem().getContentLength() < 0 ? 0 : stream.getItagItem().getContentLength()
                                    ));
                                }

                                if (downloadDataModel.getFileSize().contains("0 bytes")) {
                                    downloadDataModel.setFileSize("No size");
                                    try {
                                        URL myurl = new URL(stream.getContent());
                                        URLConnection connec = myurl.openConnection();
                                        connec.connect();
                                        int length = connec.getContentLength();
                                        if (length > 0)
                                            downloadDataModel.setFileSize( FileUtils.byteCountToDisplaySize(length));
                                        IOUtils.close(connec);
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                downloadDataModel.setDownloadURL(stream.getContent());
                                downloadDataModel.setExtention(stream.getFormat() != null ? stream.getFormat().getSuffix() : "mp4");
                                downloadDataModel.setMimeType(stream.getFormat() != null ? stream.getFormat().getMimeType() : "video/mp4");

                                items.add(downloadDataModel);
                            }
                        }
                    }

                    if (extractor.getAudioStreams().size() > 0) {
                        //add download items
                        for (AudioStream stream : extractor.getAudioStreams()) {
                            if (stream.getFormat() != null && stream.getFormat().getSuffix().equals("m4a")) {
                                DownloadDataModel downloadDataModel = new DownloadDataModel();

                                downloadDataModel.setMediaType(MediaTypeIdent.AUDIO);

                                if (stream.getFormat() != null)
                                    downloadDataModel.setQualityName(stream.getFormat().getName()+" ("+HelpFuncs.regexCommafy(Integer.toString(stream.getBitrate()/1000))+" kbps)");
                                else
                                    downloadDataModel.setQualityName(HelpFuncs.regexCommafy(Integer.toString(stream.getBitrate()/1000))+" kbps");


                                // The file size follows the same route as above: itag length
                                // clamped at 0, then a probe of the stream URL when the result is
                                // "0 bytes".
                                if (stream.getItagItem() != null) {
                                    downloadDataModel.setFileSize(FileUtils.byteCountToDisplaySize(
                                            stream.getItagItem().getContentLength() < 0 ? 0 : stream.getItagItem().getContentLength()
                                    ));
                                }

                                if (downloadDataModel.getFileSize().contains("0 bytes")) {
                                    downloadDataModel.setFileSize("No size");
                                    try {
                                        URL myurl = new URL(stream.getContent());
                                        URLConnection connec = myurl.openConnection();
                                        connec.connect();
                                        int length = connec.getContentLength();
                                        if (length > 0)
                                            downloadDataModel.setFileSize( FileUtils.byteCountToDisplaySize(length));
                                        IOUtils.close(connec);
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                downloadDataModel.setDownloadURL(stream.getContent());
                                downloadDataModel.setExtention(stream.getFormat() != null ? stream.getFormat().getSuffix() : "mp3");
                                downloadDataModel.setMimeType(stream.getFormat() != null ? stream.getFormat().getMimeType() : "audio/mp4");

                                // Added without a bitrate check, so a 0 kbps m4a stream still
                                // appears in this list.
                                items.add(downloadDataModel);
                            }
                        }
                    }

                    // An empty list is reported through OnError, the same as in getVideoDataNEW.
                    if (items.size() > 0)
                        callback.OnComplete(extractor.getName(), extractor.getThumbnailUrl(), items);
                    else
                        callback.OnError("no download info from this item");

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.OnError(e.getMessage());
                }
            }
        });
    }
}
