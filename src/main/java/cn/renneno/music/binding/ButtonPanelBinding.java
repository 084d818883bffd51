/*
 * Abstract data-binding base for a layout holding an icon and an action button. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding and keeps the
 * icon and the button as public final fields for subclasses and callers.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding{

    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatButton actionButton;

    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.TextView levelText
        , android.widget.TextView summaryText
        , android.widget.TextView descText
        , android.widget.TextView messageText
        , android.widget.TextView touristText
        , android.widget.TextView validityText
        , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
    }
}
