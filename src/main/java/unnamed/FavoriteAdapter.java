/*
 * Shows each recipe as an item_recipe row with its title and text, and stores a tapped recipe as a
 * favorite. The list is held as given, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welveza.russian.food.recipes.Activities.MainActivity;
import com.welveza.russian.food.recipes.Activities.SettingActivity;
import com.welveza.russian.food.recipes.R;
import com.welveza.russian.food.recipes.Utils.Recipe;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Recipe> recipes;
    private final Context context;

    public FavoriteAdapter(List<Recipe> recipes, Context context) {
        this.recipes = recipes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. The views
        // are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Recipe recipe = recipes.get(position);
        TextView text = holder.itemView.findViewById(R.id.text);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(recipe.title);
        text.setText(recipe.text);
        // The size is read on every bind and taken as sp: 24 becomes 24 times the scaled density
        // in pixels.
        text.setTextSize(SettingActivity.textSize(context));
        // The listener captures this row's recipe, so a tap stores the item bound to the row even
        // after scrolling.
        holder.itemView.setOnClickListener(view -> {
            // The insert ignores a title already stored, yet the toast shows on every tap.
            MainActivity.database.favoriteDao().insert(recipe);
            Toast.makeText(context, R.string.favorite_added, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }
}
