/*
 * Backs a category list with title search and image thumbnails. categoriesFiltred keeps the full
 * list given to the constructor. categories holds whatever the last filter published, and
 * getCount, getItem, getView and the button listener all read it. Each row shows a title and an
 * asset image through the shared Universal Image Loader singleton, which the constructor
 * configures and then clears. The row's button opens DrawingsActivity with that row's Category.
 */
package com.ZENSAVAN.faces.adapters;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.activities.DrawingsActivity;
import com.ZENSAVAN.faces.models.Category;
import com.ZENSAVAN.faces.viewHolders.CategoryViewHolder;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<Category> implements Filterable {

    public static final String CATEGORY_EXTRA = "category";

    /**
     * Played on a tapped view button; it fades the button from full to 80% opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    private ArrayList<Category> categories;
    private int resource;
    private Context mContext;
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private final int defaultImage;
    /**
     * The full, unfiltered list. Every search runs against it, so widening or clearing a query
     * brings back rows that a narrower query hid.
     */
    private ArrayList<Category> categoriesFiltred;
    private CategoryCustomFilter categoryCustomFilter;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a layout to use when instantiating views.
     * @param objects  The objects to represent in the ListView.
     */
    public CategoryAdapter(@NonNull Context context, int resource, @NonNull List<Category> objects) {
        super(context, resource, objects);
        mContext = context;
        this.resource = resource;
        // Both fields start as the same list object. The cast needs the caller to pass an
        // ArrayList, or it throws ClassCastException.
        this.categoriesFiltred = this.categories = (ArrayList<Category>) objects;

        categoryCustomFilter = new CategoryCustomFilter();
        // Initialising must come before the cache clears below, because Universal Image Loader
        // throws IllegalStateException on an uninitialised instance. As a result, each new adapter
        // empties both the memory and the disk cache.
        setupImageLoader();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        imageLoader = ImageLoader.getInstance();
        // Resource id of the fallback drawable, looked up by name; getIdentifier returns 0 if no
        // such resource exists.
        defaultImage = mContext.getResources().getIdentifier("@drawable/category_image_failed", null, mContext.getPackageName());
        // The fallback is shown while loading, on failure and for an empty URI. Resetting the view
        // first keeps a recycled row from briefly showing the previous row's image.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true).showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage).showImageOnLoading(defaultImage).build();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Nullable
    @Override
    public Category getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Looks the item up again in the same list, so the id equals position unless an equal
        // entry occurs earlier.
        return categories.indexOf(getItem(position));
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // This fresh holder is used only for a newly inflated row; a recycled convertView brings
        // its own holder through its tag.
        CategoryViewHolder holder = new CategoryViewHolder();

        if (convertView == null) {

            //create a View
            convertView = LayoutInflater.from(mContext).inflate(resource, null);

            //associate the references and view
            holder.imageView = convertView.findViewById(R.id.category_image);
            holder.titleTextView = convertView.findViewById(R.id.category_title);
            holder.viewButton = convertView.findViewById(R.id.category_view_btn);
            // Every row shares one listener, which tells rows apart by the position stored in the
            // button's tag.
            holder.viewButton.setOnClickListener(categoryViewButtonListener);

            convertView.setTag(holder);

        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        //completeaza holderul

        holder.titleTextView.setText(categories.get(position).getTitle());
        // Rewritten on every bind because a recycled view may now show a different position.
        holder.viewButton.setTag(position);
        imageLoader.displayImage("assets://" + categories.get(position).getId() + "/" + categories.get(position).getImgUrl(), holder.imageView, options);

        //returnare convertView
        return convertView;

    }

    private View.OnClickListener categoryViewButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            v.startAnimation(buttonClick);

            int posicion = (int) v.getTag();

            // Indexes categories, the filtered list, so under a search the tapped row's own
            // category opens.
            Category category = categories.get(posicion);

            Intent intent = new Intent(mContext, DrawingsActivity.class);
            intent.putExtra(CATEGORY_EXTRA, category);
            mContext.startActivity(intent);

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
                mContext)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();

        ImageLoader.getInstance().init(config);
        // END - UNIVERSAL IMAGE LOADER SETUP
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return categoryCustomFilter;
    }

    class CategoryCustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query publishes the full list object itself rather than a copy.
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                String filterPattern = constraint.toString().toUpperCase();
                //STORE OUR FILTERED CATEGORIES
                ArrayList<Category> filteredCategories = new ArrayList<>();
                for (int i = 0; i < categoriesFiltred.size(); i++) {
                    // Both sides are upper-cased, so matching is a case-insensitive substring
                    // test: query ni matches title Anime because ANIME contains NI.
                    if (categoriesFiltred.get(i).getTitle().toUpperCase().contains(filterPattern)) {
                        // Matches are new Category objects built from id, title and image name,
                        // not the source entries.
                        Category category = new Category(categoriesFiltred.get(i).getId(), categoriesFiltred.get(i).getTitle(), categoriesFiltred.get(i).getImgUrl());
                        filteredCategories.add(category);
                    }
                }
                filterResults.count = filteredCategories.size();
                filterResults.values = filteredCategories;
            } else {
                filterResults.count = categoriesFiltred.size();
                filterResults.values = categoriesFiltred;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // From here on getCount, getItem, getView and the button listener all work on the
            // published list.
            categories = (ArrayList<Category>) results.values;
            notifyDataSetChanged();
        }
    }
}
