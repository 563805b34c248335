/*
 * Pages through the step images of one drawing. Each page is an ImageView built on demand from the
 * asset categoryId/drawingId/ followed by the step's image name. The view is added to the
 * container and also returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.ZENSAVAN.faces.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ZENSAVAN.faces.models.DrawingStep;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class DrawingStepAdapter extends PagerAdapter {

    private Context context;
    private Long drawingId;
    private Long categoryId;
    private ArrayList<DrawingStep> drawingSteps;
    private int[] drawingStepsIds = new int[0];

    public DrawingStepAdapter(Context context, ArrayList<DrawingStep> drawingSteps, Long categoryId, Long drawingId) {
        this.context = context;
        this.drawingId = drawingId;
        this.categoryId = categoryId;
        this.drawingSteps = drawingSteps;

        for(DrawingStep drawingStep: this.drawingSteps){
        }

    }

    private static int[] addElement(int[] ids, int element) {
        int[] copyElements = Arrays.copyOf(ids, ids.length + 1);
        copyElements[copyElements.length - 1] = element;
        return copyElements;
    }

    @Override
    public int getCount() {
        return drawingSteps.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView img = new ImageView(context);
        // CENTER_CROP stays only if loading fails; an image that loads switches to FIT_CENTER.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        try{
            // For example, category 2, drawing 4 and image s1.png open 2/4/s1.png from the assets.
            InputStream inputStream = context.getAssets().open(this.categoryId + "/" + this.drawingId + "/" + this.drawingSteps.get(position).getImgUrl());

            img.setImageDrawable(Drawable.createFromStream(inputStream, null));
            inputStream.close();

            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } catch (IOException e){
            // A missing or unreadable asset only prints the trace; the empty view is still added,
            // so every position still gets a page.
            e.printStackTrace();
        }

        container.addView(img);

        return img;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((ImageView) object));
    }



}
