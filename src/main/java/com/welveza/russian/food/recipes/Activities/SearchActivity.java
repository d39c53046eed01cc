/*
 * Lists the recipes that match a search, and serves as the base screen for CategoryActivity.
 * onCreate sets up the toolbar and the recycler view, loads every recipe and passes them through
 * select, which subclasses override. A non-null result is shown with FavoriteAdapter, and the
 * empty-list notice appears only when that result is empty. A null result leaves the screen to the
 * subclass.
 */
package com.welveza.russian.food.recipes.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveza.russian.food.recipes.R;
import com.welveza.russian.food.recipes.Utils.Recipe;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import unnamed.FavoriteAdapter;

public class SearchActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // recyclerView must be assigned before select runs, because CategoryActivity's select
        // attaches its list to the recycler view's parent.
        List<Recipe> recipes = select(Recipe.loadAll(this));
        if (recipes != null) {
            recyclerView.setAdapter(new FavoriteAdapter(recipes, this));
            findViewById(R.id.NoQuotes).setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Recipes whose title, category or text holds the query, in any case. */
    List<Recipe> select(List<Recipe> recipes) {
        String query = getIntent().getStringExtra("recipeSearch");
        setTitle(query);
        // The fields are joined with newlines so a match cannot span two fields: a title ending in
        // "sour" with the category "cream" does not match "sour cream". Locale.ROOT keeps case
        // folding the same under every device locale.
        return recipes.stream().filter(recipe -> (recipe.title + "\n" + recipe.category + "\n" + recipe.text)
                .toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))).collect(Collectors.toList());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes this screen, returning to whatever opened it.
        finish();
        return true;
    }
}
