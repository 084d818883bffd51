// Stand-in for Matisse (the media picker): a picker is a device, so this one shows nothing of its own. It asks for a
// picker by intent (action ACTION_CHOOSE) and reads back only the paths that the answer hands it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String ACTION_CHOOSE = "com.zhihu.matisse.action.CHOOSE";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        // A null intent or a missing list gives an empty list here, where Matisse reads the extra
        // directly and throws on a null intent.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? Collections.<String>emptyList() : paths;
    }

    /** obtainPathResult, under the name one caller uses. */
    public static List<String> g(Intent data) {
        return obtainPathResult(data);
    }
}
