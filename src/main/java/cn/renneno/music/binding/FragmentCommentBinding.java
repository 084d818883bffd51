/*
 * Exposes an action button and a RecyclerView, and stores a title string in a protected field. The
 * abstract setTitle leaves it to a concrete subclass to decide how that title reaches the views.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCommentBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    protected String title;
    public final RecyclerView recyclerView;

    /**
     * dividerView and textView are received but not stored as fields.
     */
    protected FragmentCommentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, View dividerView, RecyclerView recyclerView, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String title);
}
