/* Stand-in for fetch2's Status (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

/**
 * State of a Download.
 */
public enum Status {
    QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED, DELETED
}
