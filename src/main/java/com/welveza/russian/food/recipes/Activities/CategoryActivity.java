/*
 * Shows recipes by category by overriding the select hook of SearchActivity's screen. Opened with
 * a category extra, it takes that name as its title and keeps only recipes whose category equals
 * it exactly. Opened without one, it adds a list of the distinct categories next to the recycler
 * view. A tap on that list opens another CategoryActivity carrying the chosen name.
 */
package com.welveza.russian.food.recipes.Activities;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welveza.russian.food.recipes.Utils.Recipe;

import java.util.List;
import java.util.stream.Collectors;

public class CategoryActivity extends SearchActivity {
    @Override
    List<Recipe> select(List<Recipe> recipes) {
        String category = getIntent().getStringExtra("category");
        if (category != null) {
            setTitle(category);
            return recipes.stream().filter(recipe -> recipe.category.equals(category)).collect(Collectors.toList());
        }
        // distinct keeps the first-seen order of the recipe file.
        List<String> categories = recipes.stream().map(recipe -> recipe.category).distinct().collect(Collectors.toList());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, CategoryActivity.class).putExtra("category", categories.get(position))));
        ((ViewGroup) recyclerView.getParent()).addView(list);
        // Null makes SearchActivity.onCreate set no adapter and leave the empty-list notice alone,
        // since this list takes the screen's place.
        return null;
    }
}
