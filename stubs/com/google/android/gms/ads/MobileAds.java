package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads service's entry point. */
public class MobileAds {
    /**
     * Does nothing here, whereas the real MobileAds starts the ads SDK.
     */
    public static void initialize(Context context) {
    }
}
