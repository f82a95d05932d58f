/* Stand-in for fetch2core's Func2 (the library is not served): only what the app calls. */
package com.tonyodev.fetch2core;

/**
 * Callback whose result may be null, delivered on the main thread.
 */
public interface Func2<T> {
    void call(T result);
}
