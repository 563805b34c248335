/*
 * Holds a video lesson's address, which only the constructor sets and getUrl returns.
 */
package com.ZENSAVAN.faces.models;

public class VideoDrawing {

    private String url;
    private Category category;

    public VideoDrawing(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Category getCategory() {
        return category;
    }
}
