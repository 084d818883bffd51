/*
 * Holds one check-box text view for a customized-list item together with a nullable ChildBean and
 * a position. Both are set only through the abstract setters a subclass implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

public abstract class CustomizedItemBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView checkBox;
    // variables
    @Nullable
    protected Integer position;
    @Nullable
    protected CustomizedBean.ItemBean.ChildBean child;

    protected CustomizedItemBinding2(Object deps, View root, int localFieldId, TextView checkBox) {
        super(deps, root, localFieldId);
        this.checkBox = checkBox;
    }

    public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);

    /**
     * Takes a boxed Integer, so null is an allowed position alongside a null child.
     */
    public abstract void setPosition(@Nullable Integer position);
}
