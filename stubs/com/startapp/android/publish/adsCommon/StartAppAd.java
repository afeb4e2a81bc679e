/*
 * Plain stand-in for the StartApp ad SDK, which no registry here serves: it shows no ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
