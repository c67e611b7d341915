/*
 * Shows the language choices as a RecyclerView grid and writes a tap straight into the
 * "language_option" preferences, which ShlokFragment also reads. selectedPosition tracks the
 * highlighted cell. It is seeded from the saved code when the adapter is built and updated on each
 * tap, and then the whole grid is rebound. Grid positions index CODES and NAMES directly, so names
 * and descriptions must list the languages in the same order.
 */
package app.core.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.telmefen.R;
import co.telmefen.activity.SelectionActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static android.content.Context.MODE_PRIVATE;

/**
 * Grid of languages on the selection screen; a tap saves the language and marks its cell.
 */
public class ThemeGridAdapter extends RecyclerView.Adapter<ThemeGridAdapter.ViewHolder> {

    // Codes and names by position, as SettingsActivity saves them
    public static final String[] CODES = {"en", "hi", "mr"};
    /**
     * Display names, saved next to the code under the key "language_option".
     */
    public static final String[] NAMES = {"English", "Hindi", "Marathi"};

    public SelectionActivity activity;
    public ArrayList<String> names;
    public ArrayList<String> descriptions;
    public int selectedPosition;

    public ThemeGridAdapter(SelectionActivity activity, ArrayList<String> names, ArrayList<String> descriptions) {
        this.activity = activity;
        this.names = names;
        this.descriptions = descriptions;
        // The saved language shows chosen when the grid opens; none (-1) if not saved yet
        String saved = activity.getSharedPreferences("language_option", MODE_PRIVATE).getString("myLanguage", "");
        // indexOf returns -1 for an empty or unknown code, so no cell matches. A saved "hi" gives
        // 1.
        selectedPosition = Arrays.asList(CODES).indexOf(saved);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameText.setText(names.get(position));
        holder.descriptionText.setText(descriptions.get(position));
        // Both the selected state and the background are set on every bind, because holders are
        // reused across positions.
        boolean chosen = position == selectedPosition;
        holder.itemView.setSelected(chosen);
        // Saffron for the chosen cell, light grey for the others
        holder.itemView.setBackgroundColor(chosen ? 0xFFFF9933 : 0xFFE0E0E0);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public TextView descriptionText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.language_name);
            descriptionText = itemView.findViewById(R.id.language_description);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position indexes CODES and NAMES, so the grid must not show more cells than
            // these three-entry arrays hold.
            int position = getAdapterPosition();
            // Save the language code and name
            SharedPreferences.Editor editor = activity.getSharedPreferences("language_option", MODE_PRIVATE).edit();
            editor.putString("myLanguage", CODES[position]);
            editor.putString("language_option", NAMES[position]);
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so a read right after sees the new code.
            editor.apply();
            selectedPosition = position;
            // Rebinding every cell clears the highlight from the previously chosen cell.
            notifyDataSetChanged();
        }
    }
}
