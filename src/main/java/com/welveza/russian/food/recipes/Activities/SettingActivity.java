/*
 * Lets the user pick the recipe text size, stored as textSize in the private settings preferences.
 * textSize reads that value for any screen and gives 16 when nothing was saved. A change is
 * written at once and raises Constant.needsRestart, so screens already drawn at the old size can
 * be rebuilt.
 */
package com.welveza.russian.food.recipes.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.welveza.russian.food.recipes.R;
import com.welveza.russian.food.recipes.Utils.Constant;

public class SettingActivity extends AppCompatActivity {

    public static int textSize(Context context) {
        return context.getSharedPreferences("settings", MODE_PRIVATE).getInt("textSize", 16);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NumberPicker textSize = findViewById(R.id.text_size);
        textSize.setMinValue(12);
        textSize.setMaxValue(30);
        // The range must be set first, because NumberPicker clamps a value to its current bounds,
        // which start at zero.
        textSize.setValue(textSize(this));
        textSize.setOnValueChangedListener((picker, oldValue, newValue) -> {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            getSharedPreferences("settings", MODE_PRIVATE).edit().putInt("textSize", newValue).apply();
            Constant.needsRestart = true;
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
