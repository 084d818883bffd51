/*
 * Keeps the app bar, back image, list, title and toolbar views of a ranking list layout as public
 * fields, and holds one RankListBean in a protected field that the abstract setRankList is left to
 * a subclass to fill.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.RankListBean;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityRankListBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores it; the setter that feeds it is named setRankList, not
     * setRankInfo.
     */
    protected RankListBean rankInfo;
    public final AppBarLayout appBar;
    public final AppCompatImageView backImage;
    public final RecyclerView listView;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * dividerView is accepted but not kept as a field.
     */
    protected ActivityRankListBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, AppCompatImageView backImage, View dividerView, RecyclerView listView, TextView titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backImage = backImage;
        this.listView = listView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setRankList(RankListBean rankList);
}
