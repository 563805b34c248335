/*
 * Shows one category's lessons on two swipeable pages, images first and videos second, for the
 * Category passed under WelcomeActivity.CATEGORY_EXTRA. Each page is a fragment whose only
 * argument is the category id, stored as "categoryId". The options menu leads to the favourites
 * screen and to the categories screen.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.fragments.ImageDrawingsFragment;
import com.ZENSAVAN.faces.fragments.VideoDrawingsFragment;
import com.ZENSAVAN.faces.models.Category;

/**
 * Shows the image and the video lessons of the category given by the "category" extra, one page
 * each.
 */
public class DrawingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawings);

        // Declared final so that the anonymous pager adapter below can read it. The tests start
        // this screen from both the welcome screen and the categories screen, each passing a
        // Category.
        final Category category = (Category) getIntent().getSerializableExtra(WelcomeActivity.CATEGORY_EXTRA);
        setTitle(category.getTitle());

        ViewPager viewPager = findViewById(R.id.drawings_view_pager);
        // FragmentPagerAdapter calls getItem only for a page whose fragment the fragment manager
        // does not hold yet. The arguments must therefore be set here, before the fragment is
        // returned.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the images page. Any other position, which here can only be 1, is
                // the videos page.
                Fragment fragment = position == 0 ? new ImageDrawingsFragment() : new VideoDrawingsFragment();
                Bundle arguments = new Bundle();
                arguments.putLong("categoryId", category.getId());
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                // This count must agree with the two cases handled in getItem and in getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Images" : "Videos";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drawings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled. Any other id falls through to the superclass.
        if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(this, FavoriteDrawingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.categories) {
            startActivity(new Intent(this, CategoriesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
