/*
 * An abstract binding base for a player layout with a close icon, a PlayMusicWidget, a label, tabs
 * and a pager, which keeps the close icon as its one public field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.player.ui.PlayMusicWidget;

import com.google.android.material.tabs.TabLayout;

public abstract class PlayerTabsBinding extends ViewDataBinding {
  public final AppCompatImageView kfDetailCloseCollapsed;

  /**
   * The root view, the binding component and the local field count go straight to ViewDataBinding.
   */
  protected PlayerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView kfDetailCloseCollapsed, PlayMusicWidget menuPlayMusic,
      AppCompatTextView recordLabel, TabLayout tabLayout, ViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kfDetailCloseCollapsed = kfDetailCloseCollapsed;
  }
}
