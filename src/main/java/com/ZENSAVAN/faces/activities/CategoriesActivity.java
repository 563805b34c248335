package com.ZENSAVAN.faces.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.CategoryAdapter;
import com.ZENSAVAN.faces.adapters.ViewPagerAdapter;
import com.ZENSAVAN.faces.utilities.JSONReader;

/**
 * Shows the t-shirt pager above the list of categories, with a search filter over the list.
 */
public class CategoriesActivity extends AppCompatActivity {
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        ViewPager viewPager = findViewById(R.id.tshirts_view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, JSONReader.getTshirts(this)));

        categoryAdapter = new CategoryAdapter(this, R.layout.category_item, JSONReader.getCategories(this));
        ((ListView) findViewById(R.id.categories_list)).setAdapter(categoryAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                categoryAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }
}
