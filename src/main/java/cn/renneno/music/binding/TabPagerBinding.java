/*
 * Exposes the title text, the radio-button tab group, the toolbar and the ViewPager of a tabbed
 * pager layout.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final TextView tabTitle;

    @NonNull
    public final Toolbar tabLeftIcon;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The field names differ from the arguments they hold. tabTitle holds tab3 rather than the
     * tabTitle argument, tabGroup holds textView24, and tabLeftIcon holds the Toolbar passed as
     * title. Both radio buttons are not stored.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tabTitle, TextView tab3, RadioGroup textView24, RadioButton spineCount, RadioButton hardcoverMain, Toolbar title, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabTitle = tab3;
        this.tabGroup = textView24;
        this.tabLeftIcon = title;
        this.viewPager = viewPager;
    }
}
