/*
 * Holds a drawing item's title, image, level, step count, favorite icon and view button;
 * setIconFavoriteListner attaches a click handler that sets the favorite icon to the
 * ic_favorite_24dp image.
 */
package com.ZENSAVAN.faces.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZENSAVAN.faces.R;

public class DrawingViewHolder {


    public TextView titleTextView;

    public ImageView imageView;

    public TextView levelTextView;

    public ImageView iconFavorite;

    public ImageView viewButton;

    public TextView numberStapesTextView;

    /**
     * Call only after iconFavorite is assigned; otherwise this throws NullPointerException.
     */
    public  void setIconFavoriteListner (){iconFavorite.setOnClickListener(myFavoriteClickListner);

    }


    private View.OnClickListener myFavoriteClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int n = (int) v.getTag();
            iconFavorite.setImageResource(R.drawable.ic_favorite_24dp);

        }

    };




}
