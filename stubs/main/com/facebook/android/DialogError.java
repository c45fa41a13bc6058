/* Part of the Facebook client stand-in (see Facebook.java): an error of the login dialog. */
package com.facebook.android;

public class DialogError extends Exception {
    public DialogError(String message) {
        super(message);
    }
}
