/*
 * Abstract binding for item_produce_choose_knowledge_chip that exposes its Chip and keeps a label
 * and a position. The setters are left to subclasses, and bind attaches the binding to an existing
 * view of that layout.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class ChipBinding2 extends ViewDataBinding {

	public final com.google.android.material.chip.Chip chip;
	protected String label;
	/**
	 * Defaults to 0 until a subclass assigns it, so getPosition returns 0 on a fresh binding.
	 */
	protected int position;

	protected ChipBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, com.google.android.material.chip.Chip  chip
	) {
		super( bindingComponent, root, localFieldCount);
		this.chip = chip;
	}
	public int getPosition() {
		return position;
	}
	public abstract void setLabel(java.lang.String label);
	public abstract void setPosition(int position);

	public static ChipBinding2 bind(android.view.View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ChipBinding2 bind(android.view.View root, Object bindingComponent) {
		// ViewDataBinding.bind resolves the binding for this layout id, and the cast assumes the
		// result is a ChipBinding2.
		return (ChipBinding2)ViewDataBinding.bind(bindingComponent, root, R.layout.item_produce_choose_knowledge_chip);
	}
}
