package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent service (not rebuilt): it answers later, needing no form. */
public class ConsentManager {
    public interface Listener {
        void onResult(h10 error);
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
            new AlertDialog.Builder(activity).setMessage("Privacy options: ads here need no consent form.").show();
        } else {
            listener.onResult(new h10(1, "Consent info is not available yet"));
        }
    }
}
