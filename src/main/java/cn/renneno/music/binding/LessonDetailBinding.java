/*
 * Abstract binding for a lesson detail layout, attached to an already inflated view through the
 * static bind methods, with a LessonDetailBean variable held in mLessonDetail. Of the four
 * TextViews the constructor receives, only titleView is kept, and subclasses implement
 * setLessonDetail.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.LessonDetailBean;

abstract public class LessonDetailBinding extends ViewDataBinding {

    // variables
    protected LessonDetailBean mLessonDetail;
    // views
    public final TextView titleView;

    protected LessonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView subtitleView
            , TextView contentView
            , TextView footerView
            , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subtitle, content and footer views are accepted and not stored.
        this.titleView = titleView;
    }

    //setters
    public abstract void setLessonDetail(@Nullable LessonDetailBean LessonDetail);

    @NonNull
    public static LessonDetailBinding bind(@NonNull View view) {
        // Delegates to the two-argument form with the app-wide default DataBindingComponent from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LessonDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view against the layout resource id; the cast holds only if that view
        // was inflated from the layout this type belongs to.
        return (LessonDetailBinding) ViewDataBinding.bind(component, view, 2131493316);
    }
}
