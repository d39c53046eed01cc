package com.google.android.gms.ads;

/** Stand-in for the ads service's ad request, which carries nothing here. */
public class AdRequest {
}
