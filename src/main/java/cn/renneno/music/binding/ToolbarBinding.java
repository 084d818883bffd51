/*
 * Holds a toolbar screen's container layout, divider, submit button, title and toolbar, plus an
 * int position. getPosition reads the position, and setPosition is left to a subclass.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final Toolbar toolbar;
    // variables
    protected int position;

    /**
     * Views are matched by position, and containerLayout is the third view argument, after
     * leadText and editText.
     */
    protected ToolbarBinding(Object deps, View root, int localFieldId, AppCompatTextView leadText, AppCompatEditText editText, LinearLayout containerLayout, View divider, AppCompatButton submitButton, AppCompatTextView titleView, TextView trailingView, Toolbar toolbar) {
        super(deps, root, localFieldId);
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * Returns 0 until a subclass assigns position.
     */
    public int getPosition() {
        return position;
    }

    public abstract void setPosition(int position);
}
