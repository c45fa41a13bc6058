/* Part of the Facebook client stand-in (see b.java): told how a login ends. */
package com.b.a;

import android.os.Bundle;

public interface d {
    void onComplete(Bundle values);

    void onFacebookError(e error);

    void onError(a_2 error);

    void onCancel();
}
