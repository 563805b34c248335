/*
 * Lists the stored favourite lessons, which MyDBHandler reads once when the screen is created, and
 * attaches the list's adapter to the menu's search box. The tests show that each favourite Drawing
 * carries its Category, so a row can open its steps in its own category.
 */
package com.ZENSAVAN.faces.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.FavoriteDrawingAdapter;
import com.ZENSAVAN.faces.database.MyDBHandler;
import com.ZENSAVAN.faces.utilities.SearchMenu;

/**
 * Lists the favourite lessons of every category, with a search filter.
 */
public class FavoriteDrawingsActivity extends AppCompatActivity {
    private FavoriteDrawingAdapter favoriteDrawingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_drawings);

        // Rows use the drawing_turorial_item layout. The handler is built with version 1, the same
        // way the tests build theirs to read the same data.
        favoriteDrawingAdapter = new FavoriteDrawingAdapter(this, R.layout.drawing_turorial_item,
                new MyDBHandler(this, null, null, 1).getFavoriteDrawings());
        ((ListView) findViewById(R.id.favorite_drawings_list)).setAdapter(favoriteDrawingAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchMenu.filter(menu, getMenuInflater(), favoriteDrawingAdapter);
        return true;
    }
}
