package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads service's entry point: a (initialize) has nothing to start here. */
public class MobileAds {
    public static void a(Context context) {
    }
}
