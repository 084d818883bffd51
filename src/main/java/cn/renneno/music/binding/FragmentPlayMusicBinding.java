/*
 * Keeps only the title text view as a field. The PlayMusicWidget, the first text view, both
 * TabLayouts and the ViewPager are passed to the constructor but are not stored, so callers cannot
 * reach them through this binding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.player.ui.PlayMusicWidget;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPlayMusicBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;

    protected FragmentPlayMusicBinding(Object bindingComponent, View root, int localFieldCount, PlayMusicWidget playMusicWidget, AppCompatTextView firstText, AppCompatTextView titleView, TabLayout firstTabs, TabLayout secondTabs, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
