/*
 * Each prompt keeps three values in the private "rate" preferences under its own name: a launch
 * count, the time of the first counted launch, and whether the prompt was shown. countLaunch
 * updates the first two, and showIfDue reads all three before opening a one-time dialog that leads
 * to MainActivity.rateApp. The instance API counts a launch and checks at once, with no day limit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.welveza.russian.food.recipes.Activities.MainActivity;
import com.welveza.russian.food.recipes.R;

/** Asks for a rating after threshold launches. */
public class ReviewHelper {
    private final MainActivity activity;
    private int threshold;

    private ReviewHelper(MainActivity activity) {
        this.activity = activity;
    }

    public static ReviewHelper getInstance(MainActivity activity) {
        return new ReviewHelper(activity);
    }

    public ReviewHelper setThreshold(int launches) {
        threshold = launches;
        return this;
    }

    public void show() {
        countLaunch(activity, "review");
        showIfDue(activity, "review", 0, threshold);
    }

    static void countLaunch(Context context, String name) {
        SharedPreferences preferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
        preferences.edit().putInt(name + "Launches", preferences.getInt(name + "Launches", 0) + 1)
                .putLong(name + "First", preferences.getLong(name + "First", System.currentTimeMillis())).apply();
    }

    static void showIfDue(MainActivity activity, String name, int days, int launches) {
        SharedPreferences preferences = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
        long first = preferences.getLong(name + "First", 0);
        if (preferences.getBoolean(name + "Shown", false) || preferences.getInt(name + "Launches", 0) < launches
                || System.currentTimeMillis() - first < days * 86_400_000L) {
            return;
        }
        // The prompt is marked shown before the dialog opens, so dismissing it still stops further
        // prompts.
        preferences.edit().putBoolean(name + "Shown", true).apply();
        new AlertDialog.Builder(activity).setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (dialog, which) -> activity.rateApp()).show();
    }
}
