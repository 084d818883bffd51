/*
 * Abstract binding that exposes a title, a subtitle and a progress bar from a layout that also has
 * a list, a refresh layout and a toolbar. It takes a loading flag and a TodayBean.CurrentLevelBean
 * through abstract setters. Only the level has a field here, and the loading value is left to
 * subclasses.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.TodayBean;

public abstract class TodayLevelBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView subtitleText;
    /**
     * Null until setLevel is called or when null is passed.
     */
    protected TodayBean.CurrentLevelBean mLevel;

    /**
     * Ten view arguments are passed in, but only three become fields.
     */
    protected TodayLevelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backImage, TextView titleText, View divider
        , androidx.appcompat.widget.AppCompatImageView avatarImage, ProgressBar progressBar
        , TextView subtitleText, androidx.recyclerview.widget.RecyclerView listView
        , TextView countText, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
    }
    public abstract void setLoading(boolean loading);
    public abstract void setLevel(@Nullable TodayBean.CurrentLevelBean level);

}
