/*
 * Lists the drawings of one category with title search, favourite toggling and asset thumbnails.
 * filtredDrawingsArrayList keeps the full list. drawingsArrayList holds the shown rows and is
 * replaced by publishResults; getView and both click listeners read only this shown list. getView
 * checks each row against the favourites stored through MyDBHandler, keyed by drawing and
 * categoryId, and the heart icon writes additions and deletions back to that store. The view
 * button opens DrawingStepsActivity with the drawing and category id. On the favourites screen, a
 * row that is un-favourited is dropped from both lists.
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
import android.widget.ImageView;
import android.widget.TextView;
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

public class DrawingAdapter extends ArrayAdapter<Drawing> implements Filterable {

    private static final String TAG = "DrawingAdapter";
    private Context context;
    private ArrayList<Drawing> drawingsArrayList;
    private int resource;
    /**
     * Full source list; every search runs against it.
     */
    private ArrayList<Drawing> filtredDrawingsArrayList;
    private DrawingAdapter.DrawingCustomFilter drawingCustomFilter;
    /**
     * Used both in the asset paths and as the category half of the favourite key.
     */
    private Long categoryId;
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private final int defaultImage;
    private MyDBHandler myDBHandler;

    public static final String DRAWING_EXTRA = "drawing";
    public static final String CATEGORY_ID_EXTRA = "category_id";

    /**
     * Constructor to initialize the context and the source of data
     * @param context - The context of the application
     * @param resource - The item view layout
     * @param objects - The source of data
     * @param categoryId - The category id
     */
    public DrawingAdapter(@NonNull Context context, int resource, @NonNull ArrayList<Drawing> objects, Long categoryId) {
        super(context, resource, objects);

        this.context = context;
        this.resource = resource;
        this.categoryId = categoryId;
        this.drawingsArrayList = objects;
        this.filtredDrawingsArrayList = this.drawingsArrayList;
        this.drawingCustomFilter = new DrawingAdapter.DrawingCustomFilter();
        // One handler per adapter, shared by getView and the favourite listener.
        myDBHandler = new MyDBHandler(context, null, null, 1);

        // Must run before the cache clears below, which Universal Image Loader refuses on an
        // uninitialised instance by throwing IllegalStateException.
        setupImageLoader();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        imageLoader = ImageLoader.getInstance();
        // Fallback image id found by name; getIdentifier gives 0 if the drawable is absent.
        defaultImage = this.context.getResources().getIdentifier("@drawable/icon", null,
                this.context.getPackageName());
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage).showImageOnLoading(defaultImage).build();
    }

    /**
     * Behavior of the method when requested the number of items src
     * @return - The size of the items
     */
    @Override
    public int getCount() {
        return this.drawingsArrayList.size();
    }

    /**
     * Get Element Id from a specatic position
     * @param position - Position of the item to aget id
     * @return - Item Id
     */
    @Override
    public long getItemId(int position) {
        // The id is the row's index in the shown list, which equals position unless an equal entry
        // sits earlier.
        return drawingsArrayList.indexOf(getItem(position));
    }

    /**
     * Get Item from a specific position
     * @param position - Position of the item
     * @return - Item from position
     */
    @Nullable
    @Override
    public Drawing getItem(int position) {
        return drawingsArrayList.get(position);
    }

    /**
     * Calling the method to return a specific item View
     * @param position - Position of the view
     * @param convertView - View of an item
     * @param parent - The parent view
     * @return - Required view
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Used only for a newly inflated row; a recycled view supplies its holder through its tag.
        DrawingViewHolder holder = new DrawingViewHolder();

        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(resource, null);

            holder.titleTextView = convertView.findViewById(R.id.drawing_title);
            holder.levelTextView = convertView.findViewById(R.id.drawing_level);
            holder.numberStapesTextView = convertView.findViewById(R.id.drawing_number_stapes);
            holder.imageView = convertView.findViewById(R.id.drawing_image);
            holder.iconFavorite = convertView.findViewById(R.id.drawing_icon_favorite);
            holder.iconFavorite.setOnClickListener(iconFavoriteListner);
            holder.viewButton = convertView.findViewById(R.id.drawing_view_btn);
            holder.viewButton.setOnClickListener(viewBtnListner);

            convertView.setTag(holder);

        } else {
            holder = (DrawingViewHolder) convertView.getTag();
        }

        holder.titleTextView.setText(drawingsArrayList.get(position).getTitle());
        holder.levelTextView.setText(drawingsArrayList.get(position).getLevel());
        // The step count is turned into a String so setText shows it as text instead of treating
        // the int as a resource id.
        holder.numberStapesTextView.setText(String.valueOf(drawingsArrayList.get(position).getNumberSteps()));

        // Reads every stored favourite each time a row binds and marks the row when both the
        // drawing id and the category id match. For example, a stored favourite for drawing 4 in
        // category 2 marks drawing 4 only while categoryId is 2. This loop only sets the flag to
        // true; it goes back to false only in the favourite listener.
        for(Drawing drawing: myDBHandler.getFavoriteDrawings()) {
            if(drawing.getId().equals(drawingsArrayList.get(position).getId()) &&
            drawing.getCategory().getId().equals(this.categoryId)){
                drawingsArrayList.get(position).setFavorite(true);
                break;
            }
        }

        holder.iconFavorite.setImageResource(drawingsArrayList.get(position).isFavorite() ?
                R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_border_24dp);

        // Both tags carry the position so the shared listeners know which row was tapped. They are
        // rewritten on each bind because recycled views move between positions.
        holder.iconFavorite.setTag(position);
        holder.viewButton.setTag(position);

        imageLoader.displayImage("assets://" + this.categoryId + "/"
                + drawingsArrayList.get(position).getId() + "/" + drawingsArrayList.get(position).getImgUrl(),
                holder.imageView, options);

        return convertView;

    }

    private View.OnClickListener viewBtnListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int posicion = (int) v.getTag();

            // Read from the shown list, so under a search the tapped drawing itself opens.
            Drawing drawing = drawingsArrayList.get(posicion);

            Intent intent = new Intent(context, DrawingStepsActivity.class);
            intent.putExtra(DRAWING_EXTRA, drawing);
            intent.putExtra(CATEGORY_ID_EXTRA, categoryId);
            context.startActivity(intent);

        }
    };

    private View.OnClickListener iconFavoriteListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int posicion = (int) v.getTag();

            Drawing drawing = drawingsArrayList.get(posicion);

            String text;

            // The old flag decides the store operation: a drawing not yet favourite is added, one
            // already favourite is deleted. Only afterwards is the flag flipped.
            if(!drawing.isFavorite()){

                myDBHandler.addDrawing(drawing, categoryId);
                text = "Lesson added to your favorite list!";

            } else {

                myDBHandler.deleteDrawing(drawing, categoryId);
                text = "Lesson deleted from your favorite list!";

            }

            drawing.setFavorite(!drawing.isFavorite());

            // An exact class comparison, so a subclass of FavoriteDrawingsActivity would keep the
            // row.
            if(context.getClass().equals(FavoriteDrawingsActivity.class)){
                // Removing the row, from the shown and the source list, while un-favouriting keeps
                // the favourites screen limited to favourites. The tags on other rows shift and
                // are refreshed by the notify below.
                drawingsArrayList.remove(drawingsArrayList.get(posicion));
                // With no search active, both fields refer to one list, so this second remove
                // finds nothing. Under a search, it drops the drawing from the full list as well.
                filtredDrawingsArrayList.remove(drawing);
            }

            // Redraws the list so the icon change or removal shows and every position tag is
            // rewritten.
            DrawingAdapter.this.notifyDataSetChanged();

            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

        }
    };

    private void setupImageLoader() {
        // UNIVERSAL IMAGE LOADER SETUP
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        // The disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes, memory entries are held
        // weakly, and images fade in over 300 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();

        ImageLoader.getInstance().init(config);
        // END - UNIVERSAL IMAGE LOADER SETUP
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return drawingCustomFilter;
    }

    class DrawingCustomFilter extends Filter {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // A null or empty query publishes the full list object itself.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both the query and each title makes the substring match
                // case-insensitive.
                String filterPattern = constraint.toString().toUpperCase();

                ArrayList<Drawing> filteredDrawings = new ArrayList<>();
                for (int i = 0; i < filtredDrawingsArrayList.size(); i++) {
                    if (filtredDrawingsArrayList.get(i).getTitle().toUpperCase().contains(filterPattern)) {
                        // The source entry itself, so a favourite toggled under a search stays
                        // toggled once the search is cleared.
                        filteredDrawings.add(filtredDrawingsArrayList.get(i));
                    }
                }
                filterResults.count = filteredDrawings.size();
                filterResults.values = filteredDrawings;
            } else {
                filterResults.count = filtredDrawingsArrayList.size();
                filterResults.values = filtredDrawingsArrayList;
            }
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // From here on getCount, getItem, getView and both listeners work on the published
            // list.
            drawingsArrayList = (ArrayList<Drawing>) results.values;
            notifyDataSetChanged();
        }
    }
}
