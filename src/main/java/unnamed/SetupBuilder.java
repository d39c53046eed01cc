/*
 * The settings live in static fields, so every instance and prepare share the last values set.
 * build counts a launch under ReviewHelper's "setup" keys. prepare shows the prompt once the days
 * and launches are reached, and does nothing while enabled is false, its default.
 */
package unnamed;

import android.content.Context;

import com.welveza.russian.food.recipes.Activities.MainActivity;

/** Asks for a rating after first days and second launches, unless disabled. */
public class SetupBuilder {
    private static int first;
    private static int second;
    private static boolean enabled;
    private final Context context;

    private SetupBuilder(Context context) {
        this.context = context;
    }

    public static SetupBuilder create(Context context) {
        return new SetupBuilder(context);
    }

    public SetupBuilder setFirst(int days) {
        first = days;
        return this;
    }

    public SetupBuilder setSecond(int launches) {
        second = launches;
        return this;
    }

    public SetupBuilder setEnabled(boolean enabled) {
        SetupBuilder.enabled = enabled;
        return this;
    }

    public void build() {
        ReviewHelper.countLaunch(context, "setup");
    }

    public static void prepare(MainActivity activity) {
        if (enabled) {
            ReviewHelper.showIfDue(activity, "setup", first, second);
        }
    }
}
