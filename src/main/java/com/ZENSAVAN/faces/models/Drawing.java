/*
 * Holds one lesson: its id, title, step count, level, image address and whether it is a favourite.
 * It is Serializable so that DrawingStepsActivity can receive it as an intent extra. The
 * constructor does not set its Category, which stays null until setCategory is called. The
 * favourite flag can change after construction.
 */
package com.ZENSAVAN.faces.models;

import java.io.Serializable;

public class Drawing implements Serializable {

    private Long id;
    private String title;
    private int numberSteps;
    private String level;
    private String imgUrl;
    private boolean favorite;
    private Category category;

    public Drawing(Long id, String title, int numberSteps, String level, String imgUrl, boolean favorite) {
        this.id = id;
        this.title = title;
        this.numberSteps = numberSteps;
        this.level = level;
        this.imgUrl = imgUrl;
        this.favorite = favorite;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getNumberSteps() {
        return numberSteps;
    }

    public String getLevel() {
        return level;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
