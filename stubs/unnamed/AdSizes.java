package unnamed;

import com.google.android.gms.ads.AdSize;

/** Stand-in for the ads service's fixed banner sizes. */
public class AdSizes {
    public static final AdSize BANNER = new AdSize(320, 50);
}
