/*
 * Reads the bundled contents.json asset and turns its sections into model lists: categories, the
 * drawings or videos of one category, and t-shirts. It also lists the step images of one drawing
 * from an asset folder. Each JSON method reads and parses the whole file again on every call and
 * returns a list that is never null. A JSONException is caught and printed, and the list built up
 * to that point is returned, so a malformed entry cuts the result short rather than failing the
 * caller.
 */
package com.ZENSAVAN.faces.utilities;

import android.content.Context;
import android.content.res.AssetManager;

import com.ZENSAVAN.faces.models.Category;
import com.ZENSAVAN.faces.models.Drawing;
import com.ZENSAVAN.faces.models.DrawingStep;
import com.ZENSAVAN.faces.models.TshirtData;
import com.ZENSAVAN.faces.models.VideoDrawing;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONReader {
    private static final String TAG = "JSONReader";
    /**
     * Reads the asset as UTF-8 with one read into a buffer sized by available(); on IOException it
     * prints the trace and returns null.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            // The file comes from the app's assets, so its content is fixed when the app is built.
            InputStream is = context.getAssets().open("contents.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static ArrayList<Category> getCategories(Context mContext){
        ArrayList<Category> result = new ArrayList<Category>();
        try {
            String jsonContent = loadJSONFromAsset(mContext);
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray m_jArry = jsonObject.getJSONArray("categories");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // Each category entry needs id, title and img_file; a missing key throws
                // JSONException and ends the loop, keeping the categories added before it.
                Long id = jo_inside.getLong("id");
                String title = jo_inside.getString("title");
                String imgUrl = jo_inside.getString("img_file");
                result.add(new Category(id, title, imgUrl));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<VideoDrawing> getVideoDrawings(Long categoryId, Context mContext) {
        ArrayList<VideoDrawing> result = new ArrayList<VideoDrawing>();
        try {
            String jsonContent = loadJSONFromAsset(mContext);
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray m_jArry = jsonObject.getJSONArray("categories");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Long id = jo_inside.getLong("id");
                // Only the first category whose id equals categoryId is read; the break below
                // skips any later entry with the same id, and no match gives an empty list.
                if(!id.equals(categoryId)) continue;
                JSONArray jsonArray = jo_inside.getJSONArray("videos");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jo_video = jsonArray.getJSONObject(j);
                    // The "url" field is the address that the video row embeds.
                    String videoUrl = jo_video.getString("url");
                    result.add(new VideoDrawing(videoUrl));
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<Drawing> getDrawings(Long categoryId, Context mContext){
        ArrayList<Drawing> result = new ArrayList<Drawing>();
        try {
            String jsonContent = loadJSONFromAsset(mContext);
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray m_jArry = jsonObject.getJSONArray("categories");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                Long id = jo_inside.getLong("id");
                // As in getVideoDrawings, only the first matching category is read and the break
                // ends the search.
                if(!id.equals(categoryId)) continue;
                JSONArray jsonArray = jo_inside.getJSONArray("drawings");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jo_drawing = jsonArray.getJSONObject(j);
                    Long drawingId = jo_drawing.getLong("id");
                    String drawingTitle = jo_drawing.getString("title");
                    int drawingNumberSteps = jo_drawing.getInt("number_steps");
                    String drawingLevel = jo_drawing.getString("level");
                    String drawingImgUrl = jo_drawing.getString("img_file");
                    // Every drawing built here has the favorite flag false; only the ones rebuilt
                    // by MyDBHandler.getFavoriteDrawings are created with true.
                    result.add(new Drawing(
                            drawingId,
                            drawingTitle,
                            drawingNumberSteps,
                            drawingLevel,
                            drawingImgUrl,
                            false
                    ));
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<DrawingStep> getDrawingSteps(Long drawingId, Long categoryId, Context mContext) {
        ArrayList<DrawingStep> result = new ArrayList<DrawingStep>();
        try {
            AssetManager mgr = mContext.getAssets();
            // Step images sit in an asset folder named categoryId/drawingId, for example 3/12 for
            // drawing 12 of category 3.
            String files[] = mgr.list(categoryId + "/" + drawingId);
            // Arrays.asList is backed by files, so sorting imagesList reorders files too; the loop
            // below uses files only for its length.
            List<String> imagesList = Arrays.asList(files);
            // order step images by the number in their file names
            Collections.sort(imagesList, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return extractInt(object1) - extractInt(object2);
                }

                int extractInt(String s) {
                    // Strips every non-digit: step10.png gives 10 and step2.png gives 2, so step2
                    // sorts before step10, where plain string order would put step10 first.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            for (int i = 0; i < files.length; i++) {
                // Step ids follow the sorted order from 0, so the image with the smallest number
                // becomes step 0.
                result.add(new DrawingStep((long) i, imagesList.get(i)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each t-shirt gives the address of its image and the address that a tap on it opens.
     */
    public static ArrayList<TshirtData> getTshirts(Context mContext) {
        ArrayList<TshirtData> result = new ArrayList<TshirtData>();
        try {
            String jsonContent = loadJSONFromAsset(mContext);
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray m_jArry = jsonObject.getJSONArray("tshirts");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                // Each entry needs image_url and destination_url; an entry missing either ends the
                // loop and keeps the t-shirts read before it.
                result.add(new TshirtData(jo_inside.getString("image_url"), jo_inside.getString("destination_url")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
