/*
 * The data for one t-shirt page: the image to show and the address that tapping the page opens, as
 * CategoriesActivityTest checks.
 */
package com.ZENSAVAN.faces.models;

public class TshirtData {

    private String imageurl;
    private String destinationurl;

    public TshirtData(String imageurl, String destinationurl) {
        this.imageurl = imageurl;
        this.destinationurl = destinationurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getDestinationurl() {
        return destinationurl;
    }
}
