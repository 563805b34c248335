/*
 * Plain holder keeping a category item's title text, image and view button together.
 */
package com.ZENSAVAN.faces.viewHolders;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {


    public TextView titleTextView;

    public ImageView imageView;

    public Button viewButton;


}
