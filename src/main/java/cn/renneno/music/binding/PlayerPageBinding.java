/*
 * Declares the base binding for a player page layout. It exposes only one view, titleView, as a
 * public field, while subclasses pass the full set of views through the constructor.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.player.ui.PlayMusicWidget;

public abstract class PlayerPageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleView;

    protected PlayerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView textView, View view, PlayMusicWidget playMusicWidget,
                                RecyclerView recyclerView, TextView textView2, AppCompatTextView titleView,
                                SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout constraintLayout) {
        // The ViewDataBinding base first records the component, the root view and the local field
        // count, and then titleView, the one stored view, is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
