// Stand-in for Matisse (its image engine interface, under the name the code implements).
package com.zhihu.matisse.k;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    /** Loads an image. */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads an animated image. */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads a thumbnail. */
    void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads an animated thumbnail. */
    void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
