/*
 * Declares the main tab screen's binding: a radio group of tabs, a toolbar and a view pager, with
 * no bound variables.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class MainTabsBinding extends ViewDataBinding {
    public final RadioGroup tabGroup;
    public final Toolbar toolbar;
    public final ViewPager viewPager;


    /**
     * The user-name text and the two radio buttons are accepted but not stored in fields;
     * arguments are matched by position.
     */
    protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvUserName, RadioGroup tabGroup, RadioButton radioButton, RadioButton radioButton2, Toolbar toolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabGroup = tabGroup;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }


}
