/*
 * Exposes the views of a customized child shown with a nested list: card, cover, title and
 * RecyclerView. It also holds the bound child bean, whose setter a subclass implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizedChildListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CardView card;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final TextView title;

    /**
     * The child last set; it stays null until setChild runs.
     */
    @Bindable
    protected CustomizedBean.ItemBean.ChildBean mChild;

    /**
     * title is taken from the label argument; every other argument keeps its own name.
     */
    protected CustomizedChildListBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, RoundedImageView cover, RecyclerView list, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.card = card;
        this.cover = cover;
        this.title = label;
    }

    public abstract void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child);
}
