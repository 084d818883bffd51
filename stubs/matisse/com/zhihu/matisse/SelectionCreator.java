// Stand-in for Matisse (SelectionCreator): the picker's settings, then the request for a result. The one-letter
// methods are the same settings under the names one caller uses.
package com.zhihu.matisse;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.k.a_2;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Intent intent = new Intent(Matisse.ACTION_CHOOSE);

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            types.add(type.toString());
        }
        intent.putStringArrayListExtra("mime_types", types);
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        intent.putExtra("show_single_media_type", single);
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        intent.putExtra("countable", countable);
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        intent.putExtra("max_selectable", max);
        return this;
    }

    public SelectionCreator spanCount(int count) {
        intent.putExtra("span_count", count);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        intent.putExtra("capture", enable);
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        // Only the authority is passed on; isPublic is dropped.
        intent.putExtra("capture_authority", strategy.authority);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        intent.putExtra("orientation", orientation);
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        intent.putExtra("thumbnail_scale", scale);
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean autoHide) {
        intent.putExtra("auto_hide_toolbar", autoHide);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra("theme", themeId);
        return this;
    }

    public SelectionCreator imageEngine(a_2 engine) {
        // The engine is dropped here, where Matisse keeps it to load images in its picker.
        return this;
    }

    /** Asks for the picker; its answer comes back to onActivityResult under requestCode (none without a picker). */
    public void forResult(int requestCode) {
        // Matisse starts its own picker activity. Here an implicit intent goes out, and with no
        // handler no result ever comes.
        try {
            if (matisse.fragment != null) {
                matisse.fragment.startActivityForResult(intent, requestCode);
            } else if (matisse.activity != null) {
                matisse.activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // no picker on this device: no result
        }
    }

    public SelectionCreator i(boolean single) { return showSingleMediaType(single); }

    public SelectionCreator d(boolean countable) { return countable(countable); }

    public SelectionCreator g(int max) { return maxSelectable(max); }

    public SelectionCreator j(int count) { return spanCount(count); }

    public SelectionCreator b(boolean enable) { return capture(enable); }

    public SelectionCreator k(int themeId) { return theme(themeId); }

    public SelectionCreator h(int orientation) { return restrictOrientation(orientation); }

    public SelectionCreator a(boolean autoHide) { return autoHideToolbarOnSingleTap(autoHide); }

    public void e(int requestCode) { forResult(requestCode); }
}
