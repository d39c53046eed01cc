/*
 * Process-wide flags; SettingActivity raises needsRestart when the text size changes.
 */
package com.welveza.russian.food.recipes.Utils;

public class Constant {
    public static boolean needsRestart;
    public static boolean restarting;
}
