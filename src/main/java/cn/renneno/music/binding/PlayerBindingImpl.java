/*
 * Reuses PlayerControlBinding2 for another layout variant by passing component and root to its
 * constructor, adding no views or bindings of its own.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the landscape variant of layout_score_scroll_bottom, which holds the same views as the
 * portrait one and binds them the same way.
 */
public class PlayerBindingImpl extends PlayerControlBinding2 {
    public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
