/*
 * Abstract binding whose one exposed view is a checked tab; it declares three bound variables, a
 * keyword, a sort order and a CourseFilterViewModel, each with an abstract setter for a subclass
 * to implement and a protected field to hold the value.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.ui.list.CourseFilterViewModel;

public abstract class CourseFilterBinding extends ViewDataBinding {
    protected CourseFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView textView, LinearLayout linearLayout, AppCompatCheckedTextView selectedTab, View view, View view2, RecyclerView recyclerView, TextView textView2, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedTab = selectedTab;
    }

    public final androidx.appcompat.widget.AppCompatCheckedTextView selectedTab;

    public abstract void setKeyword(java.lang.String keyword);

    public abstract void setSortOrder(java.lang.String sortOrder);

    public abstract void setFilterViewModel(CourseFilterViewModel viewModel);

    protected java.lang.String mKeyword;
    protected java.lang.String mSortOrder;
    /**
     * Unlike its two neighbours this field has no m prefix, so a setFilterViewModel implementation
     * must write to filterViewModel.
     */
    protected CourseFilterViewModel filterViewModel;
}
