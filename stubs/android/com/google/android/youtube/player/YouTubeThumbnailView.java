/*
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailView, which is not served:
 * a plain ImageView that layouts can hold and Picasso can fill.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The YouTube library's class has an initialize method that loads thumbnails; this stub has none,
 * so it shows only what is set on it.
 */
public class YouTubeThumbnailView extends ImageView {

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
