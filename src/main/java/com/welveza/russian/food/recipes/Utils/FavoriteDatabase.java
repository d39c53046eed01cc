/*
 * Room database holding only the Recipe table, at schema version 1, through which favoriteDao is
 * reached.
 */
package com.welveza.russian.food.recipes.Utils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Recipe.class}, version = 1, exportSchema = false)
public abstract class FavoriteDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();
}
