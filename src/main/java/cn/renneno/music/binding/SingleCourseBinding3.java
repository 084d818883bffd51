/*
 * Binds a single course card that holds cover and avatar images, a tag image, title and price text
 * and a linear layout, plus a nullable SingleCourseBean. bind attaches to an inflated view with
 * the default or a given component. A subclass receives the course through setCourse.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SingleCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SingleCourseBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final AppCompatImageView singleTagImage;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected SingleCourseBean course;

    /**
     * The arguments named cover and avatar go into coverImage and avatarImage. Both are
     * RoundedImageView, so swapping them compiles but swaps the images.
     */
    protected SingleCourseBinding3(Object deps, View root, int localFieldId, RoundedImageView cover, LinearLayout linearLayout, RoundedImageView avatar, AppCompatImageView singleTagImage, TextView titleView, TextView priceView) {
        super(deps, root, localFieldId);
        this.coverImage = cover;
        this.linearLayout = linearLayout;
        this.avatarImage = avatar;
        this.singleTagImage = singleTagImage;
        this.titleView = titleView;
        this.priceView = priceView;
    }

    @NonNull
    public static SingleCourseBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleCourseBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a different binding type for
        // this view.
        return (SingleCourseBinding3) ViewDataBinding.bind(component, view, 2131493072);
    }

    public abstract void setCourse(@Nullable SingleCourseBean course);
}
