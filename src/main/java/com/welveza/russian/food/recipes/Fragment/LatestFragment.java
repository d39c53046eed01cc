/*
 * Supplies a view that is just a RecyclerView listing every recipe from the raw file in file
 * order, through FavoriteAdapter. Taps there store favorites and the text uses the saved size. No
 * layout is inflated and the container is not used.
 */
package com.welveza.russian.food.recipes.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welveza.russian.food.recipes.Utils.Recipe;

import unnamed.FavoriteAdapter;

public class LatestFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FavoriteAdapter(Recipe.loadAll(getContext()), getContext()));
        return recyclerView;
    }
}
