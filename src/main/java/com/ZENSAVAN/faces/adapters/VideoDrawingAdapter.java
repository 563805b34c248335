/*
 * Shows each video drawing as a WebView row in a list. The value returned by getUrl is loaded into
 * the WebView as HTML markup and is not navigated to as an address, so it must hold page content
 * such as an embed tag.
 */
package com.ZENSAVAN.faces.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.models.VideoDrawing;
import com.ZENSAVAN.faces.viewHolders.VideoDrawingHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoDrawingAdapter extends ArrayAdapter<VideoDrawing> {

    private Context mContext;
    private ArrayList<VideoDrawing> videoDrawings;
    private int resource;

    public VideoDrawingAdapter(@NonNull Context context, int resource, @NonNull List<VideoDrawing> urlList) {
        super(context, resource, urlList);

        this.mContext = context;
        this.resource = resource;
        // The caller's list must be an ArrayList, because it is cast here. The adapter reads it
        // directly rather than through ArrayAdapter.
        this.videoDrawings =  (ArrayList<VideoDrawing>) urlList;
    }

    @Override
    public int getCount() {
        return videoDrawings.size();
    }

    @Nullable
    @Override
    public VideoDrawing getItem(int position) {
        return videoDrawings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The first index of an equal entry, which is the position when entries are distinct.
        return videoDrawings.indexOf(getItem(position));
    }

    @NonNull
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        VideoDrawingHolder holder = new VideoDrawingHolder();

        // WebView setup runs once per inflated row. Recycled rows keep their settings and only get
        // new content.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(resource, null);

            holder.webView = convertView.findViewById(R.id.video_drawing_item);
            // A WebViewClient keeps link navigation inside the WebView instead of handing it to a
            // browser app.
            holder.webView.setWebViewClient(new WebViewClient());
            holder.webView.getSettings().setJavaScriptEnabled(true);
            holder.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            convertView.setTag(holder);
        } else {
            holder = (VideoDrawingHolder) convertView.getTag();
        }

        // Runs on every bind, so a recycled row's content is replaced by the current item's
        // markup.
        holder.webView.loadData(videoDrawings.get(position).getUrl(), "text/html", "utf-8");

        return convertView;
    }
}
