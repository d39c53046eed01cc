package unnamed;

import android.content.Context;

/** Stand-in for the ads service: nothing to set up. */
public class AdsManager {
    public static AdsManager getInstance() {
        return new AdsManager();
    }

    public void init(Context context) {
    }
}
