/*
 * Filters video drawings by category: the one-argument overload walks the list from the
 * no-argument overload and keeps entries whose category id equals the given one.
 */
package com.ZENSAVAN.faces.database;

import com.ZENSAVAN.faces.models.VideoDrawing;

import java.util.ArrayList;

public class DrawingData {

    /**
     * Returns a new, empty list on each call.
     */
    public static ArrayList<VideoDrawing> getVideoDrawings() {
        return new ArrayList<VideoDrawing>();
    }

    public static ArrayList<VideoDrawing> getVideoDrawings(Long idCategory) {
        ArrayList<VideoDrawing> videoDrawings = getVideoDrawings();
        ArrayList<VideoDrawing> videoDrawingResult = new ArrayList<VideoDrawing>();

        for(VideoDrawing drawing : videoDrawings){
            // equals is called on idCategory, so a null argument throws NullPointerException once
            // there is an entry to compare.
            if(idCategory.equals(drawing.getCategory().getId())){
                videoDrawingResult.add(drawing);
            }
        }
        return videoDrawingResult;
    }
}
