/*
 * Declares the player screen's binding with a bottom app bar and a playback-progress slot.
 * PlayerBottomBarBindingImpl shows how setPlayerItem observes that item and forwards it to an
 * included layout.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.player.state.PlaybackProgress;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class PlayerBottomBarBinding extends ViewDataBinding {
    public final BottomAppBar bottomAppBar;
    protected PlaybackProgress mPlayerItem;

    /**
     * Only bottomAppBar is kept; the app bar, divider, images, list, toolbar and collapsing layout
     * passed here are not stored as fields.
     */
    protected PlayerBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, View moduleDivider, BottomAppBar bottomAppBar, AppCompatImageView introductionImage, RecyclerView recyclerView, AppCompatImageView selectImage, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAppBar = bottomAppBar;
    }

    public abstract void setPlayerItem(PlaybackProgress playerItem);



}
