/*
 * Pager adapter for three fixed welcome slides. Each page inflates the welcome_slide layout and
 * fills its image, title and description from three parallel arrays indexed by page position.
 * destroyItem removes the page view again.
 */
package com.ZENSAVAN.faces.adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZENSAVAN.faces.R;

public class WelcomeSlideAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;

    /**
     * Kept in step with slideTitles and slideDescriptions. Position i uses index i of all three
     * arrays, so adding a slide means adding to each one.
     */
    public int[] slideImages = {
            R.drawable.slide_image_1, R.drawable.slide_image_2, R.drawable.slide_image_3
    };

    public String[] slideTitles = {
            "Images", "Videos", "Levels"
    };

    public String[] slideDescriptions = {
            "Take step by step drawing lessons using images",
            "If you love learning from videos, here you can find drawing lessons by videos",
            "Whether you were beginner or advanced, there is drawing lessons for each level"
    };

    public WelcomeSlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so a shorter image or description array
        // would throw ArrayIndexOutOfBoundsException on the last pages.
        return slideTitles.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Fetched again for each page, and the field keeps only the latest.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because instantiateItem itself must add the page to the
        // container, which happens below.
        View view = layoutInflater.inflate(R.layout.welcome_slide, container, false);

        ImageView slideImageView = view.findViewById(R.id.slide_image);
        TextView slideTitle = view.findViewById(R.id.slide_title);
        TextView slideDescription = view.findViewById(R.id.slide_description);

        slideImageView.setImageResource(slideImages[position]);
        slideTitle.setText(slideTitles[position]);
        slideDescription.setText(slideDescriptions[position]);
        
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is its own key, so comparing references is enough.
        return view == object;
    }
}
