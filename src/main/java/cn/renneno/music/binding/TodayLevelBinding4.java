/*
 * Declares the today-level screen's binding. It keeps the title text, progress bar and percent
 * text that display the level held in mCurrentLevel.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.network.bean.TodayBean;

public abstract class TodayLevelBinding4 extends ViewDataBinding {
    protected TodayBean.CurrentLevelBean mCurrentLevel;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView percentText;

    /**
     * Arguments are matched by position. The view passed as subtitleText is stored as percentText,
     * and the other seven views are accepted but not kept as fields.
     */
    protected TodayLevelBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView avatarImage, TextView titleText, View divider, AppCompatImageView introductionImage, ProgressBar progressBar, TextView subtitleText, RecyclerView recyclerView, TextView bottomText, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.percentText = subtitleText;
    }
}
