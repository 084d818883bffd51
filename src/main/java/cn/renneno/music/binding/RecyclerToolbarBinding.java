/*
 * Binding whose constructor receives a title text, more and clear texts, a divider, a list and a
 * toolbar but keeps none of them, forwarding only its first three arguments to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView appCompatTextView, TextView more, View divider, RecyclerView list, TextView clear, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
