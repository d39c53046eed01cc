/*
 * Static helpers for sharing the app and for sizing and timing banner ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AdHelper {
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static AdSize getAdSize(Activity activity, WindowManager windowManager, FrameLayout container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width converts the container's pixels to dp: 1080 px at density 3 gives 360. The
        // height is fixed at 50 dp, and a container not yet laid out gives a width of 0.
        return new AdSize((int) (container.getWidth() / metrics.density), 50);
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The runnable runs on the main thread whichever thread posts it.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
