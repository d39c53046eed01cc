/*
 * Switches: ads are on by default, and two flags pick the rating store.
 */
package unnamed;

public class AppFlags {
    public static boolean adsEnabled = true;
    public static boolean samsungStore = false;
    public static boolean amazonStore = false;
}
