/*
 * Exposes back and share image views and holds one DetailSingleCourseViewModel.FunctionItem. How
 * that item affects the views is decided by a subclass through the abstract setViewModel. The text
 * view argument is received but not stored.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public abstract class ItemSingleCourseBinding extends ViewDataBinding {
    public final AppCompatImageView backImage;
    public final AppCompatImageView shareImage;
    protected DetailSingleCourseViewModel.FunctionItem viewModel;

    protected ItemSingleCourseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backImage, AppCompatImageView shareImage, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.shareImage = shareImage;
    }

    public abstract void setViewModel(DetailSingleCourseViewModel.FunctionItem viewModel);
}
