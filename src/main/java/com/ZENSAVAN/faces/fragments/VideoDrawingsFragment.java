/*
 * Shows the videos of one category in a RecyclerView, but only while the device has a network
 * connection. The video list is read from JSONReader once in onCreateView. loadVideoDrawings then
 * either hides the reload button and attaches a new adapter for that list, or shows the button and
 * a toast. Tapping the button repeats the connectivity check with the same list, so nothing is
 * read again.
 */
package com.ZENSAVAN.faces.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ZENSAVAN.faces.R;
import com.ZENSAVAN.faces.adapters.VideoDrawingAdapterV2;
import com.ZENSAVAN.faces.models.VideoDrawing;
import com.ZENSAVAN.faces.utilities.JSONReader;

import java.util.ArrayList;

public class VideoDrawingsFragment extends Fragment {
    private Context mContext;
    private ListView videoDrawingsListView;
    private Long categoryId;
    private ArrayList<VideoDrawing> videoDrawings = new ArrayList<VideoDrawing>();
    RecyclerView recyclerView;
    Button reloadButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_video_drawings, container, false);
        mContext = getActivity();
        // getLong yields 0 if the argument is missing, so that case shows the videos of category
        // 0, if there is one.
        categoryId = getArguments().getLong("categoryId");
        recyclerView = view.findViewById(R.id.video_drawing_list);
        videoDrawings = JSONReader.getVideoDrawings(categoryId, mContext);
        reloadButton = view.findViewById(R.id.button_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideoDrawings();
            }
        });
        loadVideoDrawings();
        return view;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; both a null result and a
     * network that is not connected count as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * mContext, recyclerView and reloadButton must already be set, which onCreateView does before
     * its first call here.
     */
    private void loadVideoDrawings(){
        if(isOnline()) {
            reloadButton.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            VideoDrawingAdapterV2 videoDrawingAdapterV2 = new VideoDrawingAdapterV2(videoDrawings);
            recyclerView.setAdapter(videoDrawingAdapterV2);
        }else{
            reloadButton.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Please connect your phone to internet and try again!", Toast.LENGTH_LONG).show();
        }

    }
}
