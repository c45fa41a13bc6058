/* Part of the Facebook client stand-in (see b.java): an error the service reports. */
package com.b.a;

public class e extends RuntimeException {
    public e(String message) {
        super(message);
    }
}
