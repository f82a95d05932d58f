/* Stand-in for the User Messaging Platform's FormError (the library is not served): only what the app calls. */
package com.google.android.ump;

/** Why consent could not be gathered; the stand-in never fails, so none is ever made. */
public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
