/*
 * Shows the drawings of one category in a list and lets the user filter them from a search field
 * in the options menu. onCreateView reads the category id from the arguments, loads that
 * category's drawings through JSONReader and hands them to a DrawingAdapter. Each change in the
 * search text is passed to that adapter's filter.
 */
package com.ZENSAVAN.faces.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.DrawingAdapter;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.utilities.JSONReader;

import java.util.ArrayList;

public class ImageDrawingsFragment extends Fragment {
    private Context mContext;
    private ListView drawingsListView;
    private Long categoryId;
    private ArrayList<Drawing> drawings = new ArrayList<Drawing>();
    private DrawingAdapter drawingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search listener built in onCreateOptionsMenu uses drawingAdapter, which is assigned
        // further down in this method.
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.fragment_image_drawings, container, false);
        mContext = getActivity();
        drawingsListView = view.findViewById(R.id.drawing_turorials_list);
        // Bundle.getLong returns 0 when the key is absent, so a missing argument loads the
        // category with id 0, or nothing if no category has that id.
        categoryId = getArguments().getLong("categoryId");

        drawings = JSONReader.getDrawings(categoryId,mContext);
        drawingAdapter = new DrawingAdapter(mContext,R.layout.drawing_turorial_item,drawings,categoryId);
        drawingsListView.setAdapter(drawingAdapter);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                drawingAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
