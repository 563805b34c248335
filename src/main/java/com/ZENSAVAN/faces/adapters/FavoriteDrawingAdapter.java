/*
 * Shows favorite drawings in a list with a search filter, a favorite toggle and a button that
 * opens the drawing's steps. drawingsArrayList is what the list currently shows, and
 * filtredDrawingsArrayList is the source the filter searches. The two start as the same object and
 * differ only while a non-empty query is in effect. getView tags each row's buttons with the row
 * position, and both click listeners read that position back against whichever list is shown at
 * that moment. Images come from the app assets through the shared ImageLoader, which the
 * constructor configures and empties.
 */
package com.ZENSAVAN.faces.adapters;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.activities.DrawingStepsActivity;
import com.ZENSAVAN.faces.activities.FavoriteDrawingsActivity;
import com.ZENSAVAN.faces.database.MyDBHandler;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.viewHolders.DrawingViewHolder;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class FavoriteDrawingAdapter extends ArrayAdapter<Drawing> implements Filterable {
    /**
     * The list the adapter currently displays. publishResults replaces it, so getCount, getItem,
     * getView and both listeners follow the latest filter result.
     */
    private ArrayList<Drawing> drawingsArrayList;
    private static final String TAG = "FavoriteDrawingAdapter";
    private Context context;
    private int resource;
    public final static String CATEGORY_ID_EXTRA = "category_id";
    public final static String DRAWING_EXTRA = "drawing";
    /**
     * Source list for searches. It is the constructor's list object and keeps every entry while a
     * query narrows drawingsArrayList.
     */
    private ArrayList<Drawing> filtredDrawingsArrayList;
    private DrawingCustomFilter drawingCustomFilter;
    /**
     * Database handler that the favorite listener uses to add or delete the tapped drawing.
     */
    private MyDBHandler myDBHandler;
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private final int defaultImage;

    /**
     * Initialize Mutable variables.
     *
     * @param context           context of caller activity
     * @param resource          resource id of list item layout
     * @param drawingsArrayList lessons list
     */

    public FavoriteDrawingAdapter(@NonNull Context context, int resource, @NonNull ArrayList<Drawing> drawingsArrayList) {
        super(context, resource, drawingsArrayList);
        this.context = context;
        this.resource = resource;
        this.drawingsArrayList = drawingsArrayList;
        filtredDrawingsArrayList = this.drawingsArrayList;
        drawingCustomFilter = new DrawingCustomFilter();
        myDBHandler = new MyDBHandler(context, null, null, 1);

        //to refresh android cached images
        setupImageLoader();
        // Both caches of the shared loader are emptied each time an adapter is built, so images
        // cached earlier are loaded again from assets.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        imageLoader = ImageLoader.getInstance();

        // Looks up the drawable named icon by name, and getIdentifier gives 0 when no such
        // resource exists. It is the placeholder while loading, for an empty URI and on failure.
        defaultImage = this.context.getResources().getIdentifier("@drawable/icon", null, this.context.getPackageName());

        // These options are passed with every displayImage call in place of the defaults from
        // setupImageLoader. resetViewBeforeLoading clears a recycled row's old image before the
        // new one arrives.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .showImageOnLoading(defaultImage)
                .build();
    }

    @Override
    public int getCount() {
        // Counts the displayed list, not the list held by ArrayAdapter, so filtering changes the
        // row count.
        return drawingsArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the first index of an equal entry in the displayed list, so it equals position
        // when entries are distinct.
        return drawingsArrayList.indexOf(getItem(position));
    }

    @Nullable
    @Override
    public Drawing getItem(int position) {
        return drawingsArrayList.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        DrawingViewHolder holder = new DrawingViewHolder();

        // Views are looked up and listeners attached only when a row is first inflated. Recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, null);

            holder.titleTextView = convertView.findViewById(R.id.drawing_title);
            holder.levelTextView = convertView.findViewById(R.id.drawing_level);
            holder.numberStapesTextView = convertView.findViewById(R.id.drawing_number_stapes);
            holder.imageView = convertView.findViewById(R.id.drawing_image);
            holder.iconFavorite = convertView.findViewById(R.id.drawing_icon_favorite);
            // One listener instance serves every row and tells rows apart by the position tag set
            // on each bind.
            holder.iconFavorite.setOnClickListener(iconFavoriteListner);
            holder.viewButton = convertView.findViewById(R.id.drawing_view_btn);
            holder.viewButton.setOnClickListener(viewBtnListner);

            convertView.setTag(holder);
        } else {
            holder = (DrawingViewHolder) convertView.getTag();
        }

        holder.titleTextView.setText(drawingsArrayList.get(position).getTitle());
        holder.levelTextView.setText(drawingsArrayList.get(position).getLevel());
        holder.numberStapesTextView.setText(String.valueOf(drawingsArrayList.get(position).getNumberSteps()));

        // Every row shows the filled favorite icon, whatever the entry's flag.
        holder.iconFavorite.setImageResource(R.drawable.ic_favorite_24dp);
        // Rewritten on every bind, because a recycled row may now show another position.
        holder.iconFavorite.setTag(position);

        holder.viewButton.setTag(position);

        imageLoader.displayImage("assets://" + drawingsArrayList.get(position).getCategory().getId() + "/" + drawingsArrayList.get(position).getId() + "/" + drawingsArrayList.get(position).getImgUrl(), holder.imageView, options);

        return convertView;

    }

    /**
     * Sets process-wide ImageLoader defaults: disk and memory caching, exact scaling, a 300 ms
     * fade-in, a weakly referenced memory cache and a disk cache of 100 * 1024 * 1024 bytes.
     */
    private void setupImageLoader() {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        ImageLoaderConfiguration configuration =
                new ImageLoaderConfiguration.Builder(context)
                        .defaultDisplayImageOptions(options)
                        .memoryCache(new WeakMemoryCache())
                        .discCacheSize(100 * 1024 * 1024).build();

        ImageLoader.getInstance().init(configuration);
    }


    /**
     * Listener to add/delete lesson from favorite list in case of click in the icon's add/delete lesson.
     * Once clicked, the right Toast message will be appear to user.
     */
    private View.OnClickListener iconFavoriteListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String toastMessage;
            // The tag holds an index into drawingsArrayList as it was when the row was last bound.
            int position = (Integer) view.getTag();
            Drawing currentDrawing = drawingsArrayList.get(position);

            // Chooses by the current flag: a non-favorite is inserted and a favorite is deleted,
            // each under the drawing's category id.
            if (!currentDrawing.isFavorite()) {
                myDBHandler.addDrawing(currentDrawing, currentDrawing.getCategory().getId());
                toastMessage = "Lesson added to your favorite list!";
            } else {
                myDBHandler.deleteDrawing(currentDrawing, currentDrawing.getCategory().getId());
                toastMessage = "Lesson deleted from your favorite list!";
            }

            // The flag flips only after the database call, so it matches what was just stored.
            currentDrawing.setFavorite(!currentDrawing.isFavorite());

            // This is an exact class comparison, so a subclass or any other activity keeps the
            // entry visible with only its flag changed.
            if (context.getClass().equals(FavoriteDrawingsActivity.class)) {
                // This removes from the displayed list, and from the full list when a filter shows
                // a narrower one.
                drawingsArrayList.remove(drawingsArrayList.get(position));
                filtredDrawingsArrayList.remove(currentDrawing);
            }
            // Redraws the rows. After a removal the later rows move up one place and get new
            // position tags.
            notifyDataSetChanged();

            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Listener to move to the lesson steps activity
     */
    private View.OnClickListener viewBtnListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            Drawing currentDrawing = drawingsArrayList.get(position);

            Intent intent = new Intent(context, DrawingStepsActivity.class);
            intent.putExtra(DRAWING_EXTRA, currentDrawing);
            intent.putExtra(CATEGORY_ID_EXTRA, currentDrawing.getCategory().getId());

            context.startActivity(intent);
        }
    };


    /**
     * Handle search results.
     *
     * Search: title contains search text, ignoring the case.
     * Ex: "Giraffe" will match: "giraffe", "bouyGiraffe"
     */
    class DrawingCustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Runs on a Filter worker thread, and publishResults then runs on the UI thread.
            FilterResults filterResults = new FilterResults();
            ArrayList<Drawing> tempList = new ArrayList<>();

            // A null or empty query takes the else branch and shows every entry.
            if (charSequence != null && charSequence.length() > 0) {

                // Both the query and each title are uppercased, so matching ignores case. For
                // example, "dog" finds "Hot Dog".
                charSequence = charSequence.toString().toUpperCase();
                for (int i = 0, len = filtredDrawingsArrayList.size(); i < len; i++) {
                    if (filtredDrawingsArrayList.get(i).getTitle().toUpperCase().contains(charSequence)) {
                        // The source entry itself, with the category that getView and the
                        // listeners read.
                        tempList.add(filtredDrawingsArrayList.get(i));
                    }
                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                // The source list itself is returned, so afterwards both fields refer to one
                // object again. Removals in the favorite listener then act on that single list.
                filterResults.count = filtredDrawingsArrayList.size();
                filterResults.values = filtredDrawingsArrayList;
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Swaps the displayed list while ArrayAdapter's own list stays untouched.
            drawingsArrayList = (ArrayList<Drawing>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Always the filter instance made in the constructor.
        return drawingCustomFilter;
    }

}
