/*
 * Declares the base binding for a layout with a toolbar, a title, a refresh layout and a list; its
 * constructor takes those views but passes only the component, root and field count upward.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ToolbarListBinding extends ViewDataBinding {

    protected ToolbarListBinding(Object component, View root, int fieldCount, View appBar, RecyclerView listView, TextView titleView, SwipeRefreshLayout progressBar, Toolbar toolbar) {
        super(component, root, fieldCount);
    }
}
