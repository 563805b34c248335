/*
 * Holder keeping a single WebView reference for an item.
 */
package com.ZENSAVAN.faces.viewHolders;

import android.webkit.WebView;

public class VideoDrawingHolder {

    public WebView webView;


}
