/*
 * Holds the image and title views of a customized-list child item and the nullable ChildBean it
 * shows, which a subclass receives through setChild.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedChildBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected CustomizedBean.ItemBean.ChildBean child;

    /**
     * Takes the library's deps, root and localFieldId first and the views after them in this fixed
     * positional order.
     */
    protected CustomizedChildBinding2(Object deps, View root, int localFieldId, View guideline, RoundedImageView imageView, TextView titleView) {
        super(deps, root, localFieldId);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);
}
