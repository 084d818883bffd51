/*
 * Abstract binding base for a pull-to-refresh list screen with header, footer and empty texts, a
 * divider, a recycler list, a swipe layout and a toolbar. Only the constraint layout passed in as
 * parent is kept, exposed as the root field; the other views are accepted but not stored.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  public final ConstraintLayout root;

  protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, TextView emptyText, View divider,
      RecyclerView contentList, TextView footerText, ConstraintLayout parent,
      SwipeRefreshLayout swipeLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = parent;
  }
}
