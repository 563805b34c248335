/*
 * Pager adapter that shows one banner image per TshirtData entry and opens that entry's
 * destination link when tapped. instantiateItem builds an ImageView, has Picasso load the image
 * into it and adds it to the pager. The same view is returned as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.ZENSAVAN.faces.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.models.TshirtData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<TshirtData> tshirtDataArrayList;

    public ViewPagerAdapter(Context context, ArrayList<TshirtData> tshirtDataArrayList){
        this.context=context;
        this.tshirtDataArrayList=tshirtDataArrayList;
    }
    @Override
    public int getCount() {
        return tshirtDataArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position){
        ImageView imageView = new ImageView(context);
        // fit() waits until the view is measured, then scales the image to that size with
        // centerCrop.
        Picasso.get().load(tshirtDataArrayList.get(position).getImageurl()).fit().centerCrop().into(imageView);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
                // position is captured when the page is built, so the click reads the entry at
                // that index when the tap happens.
                openLink(tshirtDataArrayList.get(position).getDestinationurl());
            }
        });

        return imageView;
    }

    public void openLink(String destinationUrl) {
        // Implicit ACTION_VIEW intent, so any installed app that can view the URI handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl));
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
        // An identity check is enough, because instantiateItem returns the page view itself as the
        // key.
        return v == object;
    }
}
