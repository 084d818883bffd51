/*
 * Abstract data-binding base for a unit detail screen: it holds a UnitDetailBean in unitDetail for
 * the abstract setter to fill, and it exposes only four of the views its constructor receives.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UnitDetailBean;

public abstract class UnitDetailBinding2 extends ViewDataBinding
{
	public final TextView progressText;

	public final ProgressBar progressBar;

	public final TextView countText;

	public final TextView titleText;

	protected UnitDetailBean unitDetail;

	protected UnitDetailBinding2(Object bindingComponent, View root, int localFieldCount, View recyclerView, TextView count, TextView labelView, TextView rightText, ProgressBar progressbar, TextView textView, TextView textView2, Toolbar toolbar)
	{
		super(bindingComponent, root, localFieldCount);
		// The fields come from parameters with different names: titleText from textView2,
		// countText from rightText and progressText from textView.
		this.titleText = textView2;
		this.progressBar = progressbar;
		this.countText = rightText;
		this.progressText = textView;
	}

	public abstract void setUnitDetail(UnitDetailBean UnitDetail);
}
