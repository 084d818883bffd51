/*
 * Abstract binding base for a layout pairing a ViewPager2 with a CirclePageIndicator; the
 * constructor forwards only component, root and field count, keeping neither view.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.renneno.music.ui.widget.pageindicator.CirclePageIndicator;

public abstract class CirclePagerBinding extends ViewDataBinding {
    protected CirclePagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 root, CirclePageIndicator indicator) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
