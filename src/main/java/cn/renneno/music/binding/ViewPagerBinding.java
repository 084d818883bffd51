/*
 * Exposes a ViewPager2, its LinePageIndicator, and two plain views above and below as public
 * fields; it declares no bindable variables.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final cn.renneno.music.ui.widget.pageindicator.LinePageIndicator indicator;
    @NonNull
    public final android.view.View viewBottom;
    @NonNull
    public final android.view.View viewTop;
    /**
     * All four views are stored; viewTop and viewBottom share the View type, so passing them
     * swapped compiles without notice.
     */
    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View viewTop
        , android.view.View viewBottom
        , androidx.viewpager2.widget.ViewPager2 pager
        , cn.renneno.music.ui.widget.pageindicator.LinePageIndicator indicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.pager = pager;
        this.indicator = indicator;
    }
}
