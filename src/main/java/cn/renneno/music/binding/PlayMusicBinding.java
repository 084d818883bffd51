/*
 * Exposes the title text view of a music player screen as its only field, with no data variables
 * or setters.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.player.ui.PlayMusicWidget;

import com.google.android.material.tabs.TabLayout;

public abstract class PlayMusicBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView title;

    /**
     * The title is the third view argument, after bottomLeftButton and back.
     */
    protected PlayMusicBinding(Object deps, View root, int localFieldId, AppCompatTextView bottomLeftButton, AppCompatImageView back, AppCompatTextView title, PlayMusicWidget playMusic, AppCompatTextView bottomRightButton, TabLayout tabs, ViewPager viewPager) {
        super(deps, root, localFieldId);
        this.title = title;
    }
}
