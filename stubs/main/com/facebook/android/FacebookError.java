/* Part of the Facebook client stand-in (see Facebook.java): an error the service reports. */
package com.facebook.android;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
