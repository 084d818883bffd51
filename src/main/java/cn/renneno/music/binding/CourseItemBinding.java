/*
 * Exposes the views of one selectable course item: title, subtitle and a check box. It holds the
 * bound item and leaves two setters to a subclass, one for the item and one for the set of
 * selected tags.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseCustomizedBean;

import java.util.Set;

public abstract class CourseItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final CheckedTextView selectBox;

    /**
     * The item last passed to setItem; getItem returns it, or null before the first call.
     */
    @Bindable
    protected CourseCustomizedBean.DataBean.SectionBean.ItemBean mItem;

    /**
     * title is taken from alertTitle and selectBox from check; the icon and barrier arguments are
     * not stored.
     */
    protected CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alertTitle, AppCompatImageView icon, TextView subtitle, Barrier barrier, CheckedTextView check) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = alertTitle;
        this.subtitle = subtitle;
        this.selectBox = check;
    }

    public abstract void setItem(@Nullable CourseCustomizedBean.DataBean.SectionBean.ItemBean item);

    @Nullable
    public CourseCustomizedBean.DataBean.SectionBean.ItemBean getItem() {
        return mItem;
    }

    /**
     * There is no field for the tags here, so any subclass must keep the set itself.
     */
    public abstract void setSelectedTags(@Nullable Set<String> tags);
}
