/*
 * Keeps no state; the constructor ignores its activity.
 */
package unnamed;

import android.app.Activity;

public class DrawerHelper {
    public DrawerHelper(Activity activity) {
    }
}
