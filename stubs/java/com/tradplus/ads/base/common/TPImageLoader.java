/*
 * Stand-in for TradPlus's image loader: sets an image from a local URI; it fetches nothing.
 */
package com.tradplus.ads.base.common;

import android.net.Uri;
import android.widget.ImageView;

public class TPImageLoader {
    private static final TPImageLoader instance = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return instance;
    }

    public void loadImage(ImageView imageView, String url) {
        imageView.setImageURI(Uri.parse(url));
    }
}
