/* Stand-in for fetch2core's DownloadBlock (the library is not served): only what the app calls. */
package com.tonyodev.fetch2core;

/**
 * One chunk of a parallel download. This stand-in transfers each file in one stream, so it never
 * hands out blocks; the type exists for the listener signatures.
 */
public interface DownloadBlock {
}
