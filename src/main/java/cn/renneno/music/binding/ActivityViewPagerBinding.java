/*
 * Keeps a ViewPager2 and its LinePageIndicator as public fields and declares no data variables or
 * setters.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.renneno.music.ui.widget.pageindicator.LinePageIndicator;

public abstract class ActivityViewPagerBinding extends ViewDataBinding {
    public final LinePageIndicator indicator;
    public final ViewPager2 pager;

    /**
     * The pager comes before the indicator in the arguments, the reverse of the field order.
     */
    protected ActivityViewPagerBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 pager, LinePageIndicator indicator) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.indicator = indicator;
    }
}
