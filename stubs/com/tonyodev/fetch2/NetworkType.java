/* Stand-in for fetch2's NetworkType (the library is not served): only what the app calls. */
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
