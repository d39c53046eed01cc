package com.google.android.gms.ads;

/** Stand-in for the ads service's ad request. */
public class AdRequest {
}
