/*
 * Stand-in for the old AdMob SDK's banner view (an ad service, not rebuilt): a plain view that
 * takes the same calls and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    /** No ad is fetched: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
