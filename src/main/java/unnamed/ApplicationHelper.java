/*
 * Keeps one static Config. setup counts a launch under ReviewHelper's "application" keys, and
 * start shows the prompt once both the day limit and the launch limit are met. init must run
 * before start, which reads config without a check.
 */
package unnamed;

import android.content.Context;

import com.welveza.russian.food.recipes.Activities.MainActivity;

/** Asks for a rating after Config's days and launches. */
public class ApplicationHelper {
    private static Config config;

    public static class Config {
        final int days;
        final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    public static void init(Config config) {
        ApplicationHelper.config = config;
    }

    public static void setup(Context context) {
        ReviewHelper.countLaunch(context, "application");
    }

    public static void start(MainActivity activity) {
        ReviewHelper.showIfDue(activity, "application", config.days, config.launches);
    }
}
