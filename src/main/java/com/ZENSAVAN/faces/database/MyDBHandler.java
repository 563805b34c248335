/*
 * Keeps favorite drawings in a SQLite table so they survive restarts. Rows are keyed by the pair
 * of drawing id and category id, so one drawing may be a favorite in several categories.
 * addDrawing and deleteDrawing each open the database, write one change and close it.
 * getFavoriteDrawings rebuilds Drawing objects from every row, marks them favorite and attaches a
 * Category holding only its id.
 */
package com.ZENSAVAN.faces.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ZENSAVAN.faces.models.Category;
import com.ZENSAVAN.faces.models.Drawing;

import java.util.ArrayList;

public class MyDBHandler extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "drawings";
    private static final String TABLE_FAVORITES = "favorites";
    private static final String DRAWING_COLUMN = "id_drawing";
    private static final String CATEGORY_COLUMN = "id_category";
    private static final String TITLE_COLUMN = "title";
    private static final String IMAGE_URL_COLUMN = "img_url";
    private static final String LEVEL_COLUMN = "level";
    private static final String NUMBER_STEPS_COLUMN = "number_steps";
    private static final String TAG = "MyDBHandler";

    /**
     * The name and version arguments are ignored; DB_NAME and DB_VERSION go to SQLiteOpenHelper
     * instead, so every instance opens the same database file.
     */
    public MyDBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String execLine = "CREATE TABLE "+ TABLE_FAVORITES
                +"("+DRAWING_COLUMN+" INTEGER, " +
                CATEGORY_COLUMN + " INTEGER," +
                TITLE_COLUMN + " TEXT," +
                IMAGE_URL_COLUMN + " TEXT," +
                LEVEL_COLUMN + " TEXT," +
                NUMBER_STEPS_COLUMN + " INTEGER," +
                "PRIMARY KEY ("+DRAWING_COLUMN+", "+CATEGORY_COLUMN+")"+
                ")";
        db.execSQL(execLine);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION drops the favorites table and recreates it empty, so every stored
        // favorite is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_FAVORITES);
        onCreate(db);
    }


    public void addDrawing(Drawing drawing, Long categoryId){
        ContentValues values = new ContentValues();

        values.put(DRAWING_COLUMN, drawing.getId());
        values.put(CATEGORY_COLUMN, categoryId);
        values.put(IMAGE_URL_COLUMN, drawing.getImgUrl());
        values.put(TITLE_COLUMN, drawing.getTitle());
        values.put(LEVEL_COLUMN, drawing.getLevel());
        values.put(NUMBER_STEPS_COLUMN, drawing.getNumberSteps());

        SQLiteDatabase db = this.getReadableDatabase();
        // With the composite key, inserting a pair already stored fails inside insert, which
        // returns -1 rather than throwing, so a repeated add keeps the original row.
        db.insert(TABLE_FAVORITES, null, values);
        db.close();
    }

    public void deleteDrawing(Drawing drawing, Long categoryId){
        // Removes only the row matching both ids; deleting a pair that is not stored changes
        // nothing.
        String queryString = "DELETE FROM " + TABLE_FAVORITES +" WHERE " +DRAWING_COLUMN+ "=" +drawing.getId() + " and " +
                CATEGORY_COLUMN + "=" + categoryId + " ;";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(queryString);
        db.close();
    }

    public ArrayList<Drawing> getFavoriteDrawings(){
        ArrayList<Drawing> result = new ArrayList<Drawing>();
        SQLiteDatabase db = this.getReadableDatabase();
        String queryString = "SELECT * FROM " + TABLE_FAVORITES + " WHERE 1";

        Cursor c= db.rawQuery(queryString,null);
        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        c.moveToFirst();
        while(c.isAfterLast() == false){
            // Ids are read as int and widened to long below, so a stored 42 becomes 42L in the
            // Drawing and its Category.
            int drawingId = c.getInt(c.getColumnIndex(DRAWING_COLUMN));
            int categoryId = c.getInt(c.getColumnIndex(CATEGORY_COLUMN));
            String title = c.getString(c.getColumnIndex(TITLE_COLUMN));
            String level = c.getString(c.getColumnIndex(LEVEL_COLUMN));
            String imgUrl = c.getString(c.getColumnIndex(IMAGE_URL_COLUMN));
            int numberSteps = c.getInt(c.getColumnIndex(NUMBER_STEPS_COLUMN));

            Drawing drawing = new Drawing(
                    (long) drawingId,
                    title,
                    numberSteps,
                    level,
                    imgUrl,
                    true
            );

            Category category = new Category();
            category.setId((long)categoryId);
            drawing.setCategory(category);
            drawing.setFavorite(true);
            result.add(drawing);
            c.moveToNext();
        }
        c.close();
        return result;
    }
}
