/*
 * Stand-in for the ad service's banner view: no ad service can be had here, so the banner is an
 * empty view of the ad size's height, and a loaded request is only logged.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setMinimumHeight((int) (adSize.height * activity.getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd");
    }
}
