/*
 * Abstract binding for a screen layout built around a RiseNumberTextView, an action MaterialButton
 * and a ConstraintLayout container. The constructor receives eleven views, including a toolbar, a
 * swipe refresh layout and a RecyclerView, but stores only these three as public fields. No
 * variables or setters are declared.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.ui.widget.risenumber.RiseNumberTextView;

import com.google.android.material.button.MaterialButton;

abstract public class RiseNumberButtonBinding extends ViewDataBinding {

    // fields
    public final RiseNumberTextView riseNumberView;
    public final MaterialButton actionButton;
    public final ConstraintLayout container;

    protected RiseNumberButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconView
            , RiseNumberTextView riseNumberView
            , MaterialButton actionButton
            , TextView titleView
            , TextView subtitleView
            , View separator
            , RecyclerView recyclerView
            , TextView emptyText
            , ConstraintLayout container
            , SwipeRefreshLayout swipeRefresh
            , Toolbar toolbar
    ) {
        // Only riseNumberView, actionButton and container are kept; the other eight views passed
        // in are not reachable through this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.riseNumberView = riseNumberView;
        this.actionButton = actionButton;
        this.container = container;
    }

}
