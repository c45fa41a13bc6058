/* Part of the AdMob stand-in (see AdView.java): a request for an ad. */
package com.google.ads;

public class AdRequest {
}
