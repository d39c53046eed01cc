/*
 * Marks consent as answered with a null error, posted to the main thread; privacy options then
 * only show a notice dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.FormError;

/** Stand-in for the consent service (not rebuilt): no form is needed. */
public class ConsentManager {
    public interface Listener {
        void onResult(FormError error);
    }

    private static ConsentManager instance;
    private final Context context;
    private boolean answered;

    private ConsentManager(Context context) {
        this.context = context;
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public void requestConsentInfo(Activity activity, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            answered = true;
            listener.onResult(null);
        });
    }

    public boolean canRequestAds() {
        return answered;
    }

    public void showPrivacyOptions(Activity activity, Listener listener) {
        if (answered) {
            new AlertDialog.Builder(activity).setMessage("No consent form is needed here.").show();
        } else {
            listener.onResult(new FormError("Consent info is not available yet"));
        }
    }
}
