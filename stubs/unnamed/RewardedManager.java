package unnamed;

import android.content.Context;

/** Stand-in for the ads service: nothing to set up. */
public class RewardedManager {
    public static RewardedManager getInstance() {
        return new RewardedManager();
    }

    public void init(Context context) {
    }
}
