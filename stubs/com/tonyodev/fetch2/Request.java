/* Stand-in for fetch2's Request (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

import java.util.Objects;

/**
 * One file to download: url into the file path. The id follows from both, so it is known as soon
 * as the request is built and is the id of the Download it becomes.
 */
public class Request {
    final String url;
    final String file;
    int groupId;
    String tag;
    // Stored only: the queue runs in enqueue order on any network and a failure is final.
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;
    private int autoRetryMaxAttempts;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    public int getId() {
        return Objects.hash(url, file);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Copied into the Download at enqueue time.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }
}
