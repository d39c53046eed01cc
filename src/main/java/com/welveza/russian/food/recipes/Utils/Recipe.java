/*
 * Each recipe is read from the raw resource by loadAll and doubles as the Room row for a favorite,
 * keyed by its title.
 */
package com.welveza.russian.food.recipes.Utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.welveza.russian.food.recipes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** A line of res/raw/recipes.txt: title|category|text. */
@Entity
public class Recipe {
    @PrimaryKey
    @NonNull
    public String title = "";
    public String category;
    public String text;

    public static List<Recipe> loadAll(Context context) {
        List<Recipe> recipes = new ArrayList<>();
        Scanner lines = new Scanner(context.getResources().openRawResource(R.raw.recipes), "UTF-8");
        while (lines.hasNextLine()) {
            // The separator is escaped because split takes a regex. Extra fields are dropped
            // ("a|b|c|d" gives the text "c"). A line with fewer than three fields throws, such as
            // a blank line or one whose text is empty, since split discards trailing empty
            // strings.
            String[] fields = lines.nextLine().split("\\|");
            Recipe recipe = new Recipe();
            recipe.title = fields[0];
            recipe.category = fields[1];
            recipe.text = fields[2];
            recipes.add(recipe);
        }
        return recipes;
    }
}
