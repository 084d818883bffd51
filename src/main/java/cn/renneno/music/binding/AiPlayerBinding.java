/*
 * Abstract holder for a player layout's views: it exposes the play and close icons, a container
 * and a title to callers, keeps an AiPlayerState that a subclass binds through setState, and
 * builds itself through the inflate methods.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.aiplayer.AiPlayerState;

public abstract class AiPlayerBinding extends ViewDataBinding {

    public final ImageView playButton;

    public final ImageView closeButton;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    /**
     * Protected so the implementing subclass can keep the state it receives in setState.
     */
    protected AiPlayerState state;

    protected AiPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guide, ImageView action, ImageView close, ConstraintLayout containerLayout,
            TextView title, TextView subtitle, TextView subtitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = action;
        this.closeButton = close;
        this.containerLayout = containerLayout;
        this.titleText = title;
    }

    public abstract void setState(AiPlayerState state);

    public static AiPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static AiPlayerBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a view tree; the cast succeeds only if this layout id is bound to an AiPlayerBinding.
        return (AiPlayerBinding) ViewDataBinding.inflateInternal(inflater, 2131493248, null, false, component);
    }
}
