/*
 * Room access to the stored favorites. insert ignores a recipe whose title, the primary key, is
 * already stored, so repeated taps keep one row.
 */
package com.welveza.russian.food.recipes.Utils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteDao {
    @Query("SELECT * FROM Recipe")
    List<Recipe> getAll();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Recipe recipe);
}
