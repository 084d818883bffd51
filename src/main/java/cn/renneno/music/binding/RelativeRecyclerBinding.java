/*
 * Abstract data-binding base for a layout holding a recycler list; the constructor receives
 * several views but keeps only root1, exposed as rootLayout.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RelativeRecyclerBinding extends ViewDataBinding
{
	public final RelativeLayout rootLayout;

	protected RelativeRecyclerBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, View emptyView, RecyclerView recycler, TextView titleTextView, RelativeLayout root1)
	{
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = root1;
	}

}
