/*
 * RecyclerView adapter that shows each video drawing in a WebView by wrapping its URL in a
 * full-size iframe. onCreateViewHolder inflates the row, and the holder's constructor enables
 * JavaScript once. onBindViewHolder then builds and loads the iframe markup for the bound
 * position.
 */
package com.ZENSAVAN.faces.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.models.VideoDrawing;

import java.util.ArrayList;

public class VideoDrawingAdapterV2 extends RecyclerView.Adapter<VideoDrawingAdapterV2.VideoDrawingHolderV2> {
    private ArrayList<VideoDrawing> videoDrawings;

    public VideoDrawingAdapterV2() {

    }

    public VideoDrawingAdapterV2(ArrayList<VideoDrawing> videoDrawings) {
        // The list is kept by reference, so later changes by the caller appear once the adapter is
        // notified.
        this.videoDrawings = videoDrawings;
    }

    @NonNull
    @Override
    public VideoDrawingHolderV2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_drawing_item, viewGroup, false);

        return new VideoDrawingHolderV2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoDrawingHolderV2 videoDrawingHolderV2, int i) {
        String html;

        // escape the url so it cannot break out of the src attribute
        html = "<iframe width=\"100%\" height=\"100%\" src=\"" + TextUtils.htmlEncode(String.valueOf(videoDrawings.get(i).getUrl())) + "\" " +
                "frameborder=\"0\" allowfullscreen></iframe>";

        videoDrawingHolderV2.videoWeb.loadData(html, "text/html", "utf-8");
    }

    @Override
    public int getItemCount() {
        return videoDrawings.size();
    }

    public class VideoDrawingHolderV2 extends RecyclerView.ViewHolder {

        WebView videoWeb;

        public VideoDrawingHolderV2(View itemView) {
            super(itemView);

            // Setup runs once per holder, so rebinding only replaces the loaded markup.
            videoWeb = itemView.findViewById(R.id.video_drawing_item);
            videoWeb.getSettings().setJavaScriptEnabled(true);
            videoWeb.setWebChromeClient(new WebChromeClient() {
            });
        }
    }
}
