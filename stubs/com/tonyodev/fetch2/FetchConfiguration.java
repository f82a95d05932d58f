/* Stand-in for fetch2's FetchConfiguration (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

/**
 * Settings of a Fetch instance: the context whose files dir keeps the downloads, how many
 * transfers run at once and the HTTP downloader (required).
 */
public class FetchConfiguration {
    final Context context;
    final int concurrentLimit;
    final Downloader downloader;

    private FetchConfiguration(Context context, int concurrentLimit, Downloader downloader) {
        this.context = context;
        this.concurrentLimit = concurrentLimit;
        this.downloader = downloader;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private Downloader downloader;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        /**
         * Accepted; the network is not watched, so a failed transfer stays failed.
         */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        /**
         * Accepted; files grow as bytes arrive and are never preallocated.
         */
        public Builder preAllocateFileOnCreation(boolean preAllocate) {
            return this;
        }

        /**
         * Accepted; queued requests always start as soon as a transfer slot is free.
         */
        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context, concurrentLimit, downloader);
        }
    }
}
