package com.ZENSAVAN.faces.utilities;

import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Filterable;
import android.widget.SearchView;

import com.ZENSAVAN.faces.R;

/**
 * Adds the search item of search_menu to a screen's menu and filters the screen's list adapter on
 * every keystroke.
 */
public final class SearchMenu {

    /**
     * Call from onCreateOptionsMenu after the adapter exists. The listener keeps this adapter
     * reference for as long as the menu lives.
     */
    public static void filter(Menu menu, MenuInflater inflater, final Filterable adapter) {
        inflater.inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling. The list is
                // already filtered by then.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering completes later, after this returns. An empty text is passed on as
                // well, which brings back the full list.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
