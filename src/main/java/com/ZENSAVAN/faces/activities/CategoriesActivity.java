/*
 * Builds a screen from two lists that JSONReader reads: a pager of t-shirt images on top and a
 * list of categories below it. The category adapter is kept in a field so that the options menu
 * can later attach the search box to it, and each keystroke then narrows the list.
 */
package com.ZENSAVAN.faces.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.CategoryAdapter;
import com.ZENSAVAN.faces.adapters.ViewPagerAdapter;
import com.ZENSAVAN.faces.utilities.JSONReader;
import com.ZENSAVAN.faces.utilities.SearchMenu;

/**
 * Shows the t-shirt pager above the list of categories, with a search filter over the list.
 */
public class CategoriesActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read when the menu is built. Android creates the options menu after
     * onCreate, so the field is filled by then.
     */
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        ViewPager viewPager = findViewById(R.id.tshirts_view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, JSONReader.getTshirts(this)));

        // Rows are inflated from category_item, and the adapter's own Filter is what SearchMenu
        // drives.
        categoryAdapter = new CategoryAdapter(this, R.layout.category_item, JSONReader.getCategories(this));
        ((ListView) findViewById(R.id.categories_list)).setAdapter(categoryAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu, with its search item, be shown.
        SearchMenu.filter(menu, getMenuInflater(), categoryAdapter);
        return true;
    }
}
