/*
 * Abstract binding for a dialog layout with a primary and a secondary MaterialButton and title and
 * subtitle text views, created through the static inflate methods. The constructor takes nine
 * views but keeps only four of them as public fields; the scroll view, the three other text views
 * and the spacer are accepted and not stored.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

abstract public class DialogButtonsBinding extends ViewDataBinding {

    // fields
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    // methods

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton primaryButton
            , NestedScrollView scrollView
            , AppCompatTextView bodyText
            , AppCompatTextView messageText
            , View spacer1
            , MaterialButton secondaryButton
            , AppCompatTextView subtitleView
            , AppCompatTextView titleView
            , AppCompatTextView footerText
    ) {
        // Only the views stored below are reachable from callers; the others passed in are dropped
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the app-wide default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout resource by id with no parent and attachToParent false, so the
        // caller must add the returned root view itself; the cast holds only because that resource
        // is bound to this type.
        return (DialogButtonsBinding)
                ViewDataBinding.inflateInternal(inflater, 2131493014, null
                        , false, component);
    }

}
