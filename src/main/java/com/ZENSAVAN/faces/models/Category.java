/*
 * Holds a category's id, title and image address. It is Serializable so that a whole Category can
 * travel as an intent extra, which is how DrawingsActivity receives it.
 */
package com.ZENSAVAN.faces.models;

import java.io.Serializable;

public class Category implements Serializable {

    private Long id;
    private String title;
    private String imgUrl;

    public Category() {
    }

    public Category(Long id, String title, String imgUrl) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
