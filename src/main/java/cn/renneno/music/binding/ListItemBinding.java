/*
 * Inflates a list row layout through data binding and exposes only its title text view; the
 * constructor receives many other views but keeps none of them.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding
{
	public final TextView titleView;

	protected ListItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView titleView, ConstraintLayout contentLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, View arrowView, AppCompatImageView iconView, TextView extraText)
	{
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
	}

	public static ListItemBinding inflate(LayoutInflater inflater)
	{
		// Takes the default binding component from DataBindingUtil and passes it to the
		// two-argument overload.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ListItemBinding inflate(LayoutInflater inflater, Object component)
	{
		// Inflates the fixed layout resource with no parent and without attaching it, then casts
		// the result, so that layout must map to this binding class or the cast fails.
		return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, 2131493019, null, false, component);
	}
}
