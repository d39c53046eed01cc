package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

/** Stand-in for com.miguelcatalan:materialsearchview (not served): a search box. */
public class MaterialSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setBackgroundColor(0xFFFFFFFF);
        addView(editText);
        setVisibility(GONE);
        // Here a submitted query always clears and closes the box, whatever onQueryTextSubmit
        // returns, and onQueryTextChange is never called. The real view closes only when the
        // listener returns false, and it reports each edit.
        editText.setOnEditorActionListener((view, actionId, event) -> {
            String query = editText.getText().toString();
            if (!query.trim().isEmpty()) {
                queryTextListener.onQueryTextSubmit(query);
                editText.setText("");
                setVisibility(GONE);
                searchViewListener.onSearchViewClosed();
            }
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            setVisibility(VISIBLE);
            searchViewListener.onSearchViewShown();
            return true;
        });
    }
}
