/*
 * One step of a lesson: an id that is only stored, and the image address that getImgUrl returns.
 */
package com.ZENSAVAN.faces.models;

public class DrawingStep {

    private Long id;
    private String imgUrl;

    public DrawingStep(Long id, String imgUrl) {
        this.id = id;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
