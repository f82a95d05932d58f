/* Stand-in for fetch2core's Func (the library is not served): only what the app calls. */
package com.tonyodev.fetch2core;

/**
 * Callback with a non-null result, delivered on the main thread.
 */
public interface Func<T> {
    void call(T result);
}
