/*
 * Abstract binding that exposes a title, a price and an action text view. It takes a
 * DetailSingleCourseViewModel.InfoItem through setItem, which subclasses implement and keep in
 * mItem for their bindings.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class SingleCourseBinding4 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    /**
     * Null until setItem is called or when null is passed.
     */
    protected DetailSingleCourseViewModel.InfoItem mItem;

    protected SingleCourseBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText, TextView priceText
        , androidx.appcompat.widget.AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.actionText = actionText;
    }
    public abstract void setItem(@Nullable DetailSingleCourseViewModel.InfoItem item);

}
