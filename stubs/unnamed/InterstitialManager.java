package unnamed;

import android.content.Context;

/** Stand-in for the ads service's interstitials: none can be had. */
public class InterstitialManager {
    public static InterstitialManager getInstance() {
        return new InterstitialManager();
    }

    public void init(Context context) {
    }

    public void showInterstitial(Runnable afterAd) {
        afterAd.run();
    }
}
