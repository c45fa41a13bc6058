/* Part of the Facebook client stand-in (see b.java): an error of the login dialog. */
package com.b.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
