/* Stand-in for fetch2's Download (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * A queued request and its state. Fetch hands out copies, so a Download never changes after a
 * caller gets it.
 */
public class Download implements Cloneable, Serializable {
    final int id;
    final String url;
    final String file;
    final int group;
    final String tag;
    Status status = Status.QUEUED;
    long downloaded;
    /** Size in bytes, -1 while unknown. */
    long total = -1;

    Download(Request request) {
        id = request.getId();
        url = request.url;
        file = request.file;
        group = request.groupId;
        tag = request.tag;
    }

    Download copy() {
        try {
            return (Download) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Uri getFileUri() {
        return Uri.fromFile(new File(file));
    }

    /**
     * 0 when the request had no group.
     */
    public int getGroup() {
        return group;
    }

    public String getTag() {
        return tag;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Percent done (0..100), or -1 while the size is unknown.
     */
    public int getProgress() {
        // A total of 0 gives 100 here, while fetch2 gives -1 for any total below 1.
        return total < 0 ? -1 : total == 0 ? 100 : (int) (downloaded * 100 / total);
    }
}
