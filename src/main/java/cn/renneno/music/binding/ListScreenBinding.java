/*
 * Abstract base for a list screen binding with two checkable tabs, a list layout and a title
 * string; a concrete subclass supplies setTitle. The constructor hands the root and the local
 * field count to ViewDataBinding. It keeps the two tabs and the list layout as public final fields
 * for callers.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView firstTab;
    public final ConstraintLayout listLayout;
    public final AppCompatCheckedTextView secondTab;
    protected String title;

    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView videoLeft, TextView subtitle,
                                AppCompatCheckedTextView firstTab, View divider, AppCompatCheckedTextView secondTab,
                                RecyclerView recyclerView, TextView noDataText, ConstraintLayout listLayout,
                                SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        // localFieldCount tells ViewDataBinding how many observable fields the concrete binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.listLayout = listLayout;
    }

    public abstract void setTitle(String title);
}
