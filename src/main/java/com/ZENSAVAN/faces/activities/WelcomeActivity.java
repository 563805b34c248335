/*
 * Shows a three-dot onboarding pager and then opens the drawings screen. onCreate puts a
 * WelcomeSlideAdapter into the ViewPager, draws the dots for page 0 and registers
 * onPageChangeListener. On each page change that listener redraws the dots, records mCurrentPage
 * and relabels the buttons. Next and back move the pager one page from mCurrentPage. Next, once it
 * reads FINISH, or skip at any time, starts DrawingsActivity with a fixed Category under
 * CATEGORY_EXTRA.
 */
package com.ZENSAVAN.faces.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.WelcomeSlideAdapter;
import com.ZENSAVAN.faces.models.Category;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Intent key for the Category handed to DrawingsActivity; it holds the same value as
     * CategoryAdapter.CATEGORY_EXTRA.
     */
    public static final String CATEGORY_EXTRA = "category";
    private ViewPager viewPager;
    private LinearLayout linearLayout;
    private WelcomeSlideAdapter welcomeSlideAdapter;
    private TextView[] mDots;
    private Button nextButton, backButton, skipButton;
    /**
     * Index of the selected page, set only in onPageSelected; its default of 0 matches the first
     * page before any change event fires.
     */
    int mCurrentPage;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);


        context = this;
        viewPager = findViewById(R.id.welccome_view_pager);
        linearLayout = findViewById(R.id.welccome_linear_layout);

        welcomeSlideAdapter = new WelcomeSlideAdapter(this);
        viewPager.setAdapter(welcomeSlideAdapter);
        // The dots for page 0 are drawn here because the listener added next fires only on later
        // page changes.
        addDotsIndicator(0);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        nextButton = findViewById(R.id.next_slide_btn);
        backButton = findViewById(R.id.prev_slide_btn);
        skipButton = findViewById(R.id.skip_slide_btn);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onPageSelected sets the FINISH label only when page mDots.length - 1, that is
                // page 2, is selected, so this branch runs only on the last slide.
                if (nextButton.getText().equals("FINISH")){
                    Intent intent = new Intent(WelcomeActivity.this.context, DrawingsActivity.class);
                    // This and the skip button both pass a Category with id 1 and the app name as
                    // its title, so from here the drawings screen always opens on that one
                    // category.
                    intent.putExtra(CATEGORY_EXTRA, new Category(1L, getString(R.string.app_name), "anime_logo.png"));
                    context.startActivity(intent);
                }

                viewPager.setCurrentItem(mCurrentPage + 1);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(mCurrentPage - 1);
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this.context, DrawingsActivity.class);
                intent.putExtra(CATEGORY_EXTRA, new Category(1L, getString(R.string.app_name), "anime_logo.png"));
                context.startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the dot row from scratch: it removes the old dots, adds three gray ones, then turns
     * the dot at position white. For example, position 1 gives gray, white, gray. position must be
     * 0 to 2 because it indexes the three-slot array.
     */
    public void addDotsIndicator(int position) {

        mDots = new TextView[3];
        linearLayout.removeAllViews();

        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(this);
            mDots[i].setText(Html.fromHtml("&#8226"));
            mDots[i].setTextSize(35);
            mDots[i].setTextColor(getResources().getColor(R.color.gray));

            linearLayout.addView(mDots[i]);
        }

        if (mDots.length > 0) {
            mDots[position].setTextColor(getResources().getColor(R.color.white));
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The button clicks step from mCurrentPage, so it is updated on every selection to
            // match the page shown.
            addDotsIndicator(position);

            mCurrentPage = position;

            if (position == 0) {
                nextButton.setEnabled(true);
                backButton.setEnabled(false);
                backButton.setVisibility(View.INVISIBLE);

                nextButton.setText("NEXT");
                backButton.setText("");
            } else if (position == mDots.length - 1) {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);

                nextButton.setText("FINISH");
                backButton.setText("BACK");

            } else {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);

                nextButton.setText("NEXT");
                backButton.setText("BACK");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
