/*
 * Abstract binding for the dialog_become_music_person layout, holding an icon view, a title view,
 * and title and subtitle strings that subclasses set. The static bind methods attach a binding to
 * an already inflated view of that layout. They use the default binding component when none is
 * given.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class TitleBinding3 extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    protected String subtitle;
    protected String title;

    protected TitleBinding3(Object bindingComponent, View root, int localFieldCount, View line2, AppCompatImageView iconView2,
                            AppCompatImageView iconView, AppCompatTextView subtitleView2, AppCompatTextView titleView,
                            AppCompatTextView subtitleView) {
        // Only the icon and title views are kept as public fields.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public static TitleBinding3 bind(View view) {
        // DataBindingUtil's default component is used when the caller has none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding3 bind(View view, Object bindingComponent) {
        // The cast throws ClassCastException if the binding returned for dialog_become_music_person is not
        // a TitleBinding3.
        return (TitleBinding3) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_become_music_person);
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
