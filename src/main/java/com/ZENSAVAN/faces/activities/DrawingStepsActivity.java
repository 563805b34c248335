/*
 * Opens the steps of one lesson. It takes the Drawing and its category id from the intent, titles
 * the screen with the lesson, and gives a pager the step list that JSONReader returns for that
 * drawing id within that category.
 */
package com.ZENSAVAN.faces.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.DrawingAdapter;
import com.ZENSAVAN.faces.adapters.DrawingStepAdapter;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.utilities.JSONReader;

/**
 * Pages through the step images of the lesson given by the "drawing" and "category_id" extras.
 */
public class DrawingStepsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_steps);

        // Both keys come from DrawingAdapter. The drawing extra must be present, because its title
        // and id are read with no check. A missing category id falls back to 0.
        Drawing drawing = (Drawing) getIntent().getSerializableExtra(DrawingAdapter.DRAWING_EXTRA);
        Long categoryId = getIntent().getLongExtra(DrawingAdapter.CATEGORY_ID_EXTRA, 0);
        setTitle(drawing.getTitle());

        ViewPager viewPager = findViewById(R.id.drawing_steps_view_pager);
        viewPager.setAdapter(new DrawingStepAdapter(this,
                JSONReader.getDrawingSteps(drawing.getId(), categoryId, this), categoryId, drawing.getId()));
    }
}
