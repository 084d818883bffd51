/*
 * Binds one row of a unit list. Three setters store unitStatus (bit 0x1), unit (bit 0x2) and
 * unitIndex (bit 0x4), and invalidateAll sets bit 0x8. executeBindings turns the pending bits into
 * an icon image, an icon background, an icon scale and two name texts. Comparing unitIndex with
 * unitStatus splits rows into completed, current and other rows. The unit's state and lessonType
 * then choose among the drawables, and each output is applied only when the bits it depends on are
 * set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UnitDetailBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class UnitItemBinding extends UnitDetailBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private final ConstraintLayout mboundView0;

	private long mDirtyFlags;

	public UnitItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private UnitItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (AppCompatImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[3]);
		this.mDirtyFlags = -1L;
		this.icon.setTag(null);
		this.mboundView0 = (ConstraintLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.nameText.setTag(null);
		this.secondNameText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 16 and 57 are cast to Integer and unboxed into the int setters, so a null value
		// throws NullPointerException.
		if (16 == variableId) {
			setUnitIndex((Integer) variable);
		}
		else if (17 == variableId) {
			setUnit((UnitDetailBean.UnitBean) variable);
		}
		else if (57 == variableId) {
			setUnitStatus((Integer) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int index, Object field, int fieldId)
	{
		return false;
	}

	@Override
	public void setUnitIndex(int UnitIndex)
	{
		this.unitIndex = UnitIndex;
		synchronized (this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	public void setUnit(UnitDetailBean.UnitBean Unit)
	{
		this.unit = Unit;
		synchronized (this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public void setUnitStatus(int UnitStatus)
	{
		this.unitStatus = UnitStatus;
		synchronized (this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int unitStatus = this.unitStatus;
		UnitDetailBean.UnitBean unit = this.unit;
		int unitIndex = this.unitIndex;
		// Mask 0xf covers all three variables and a full rebind, so the index comparison reruns
		// after any change.
		long indexDirtyFlags = dirtyFlags & 0xfL;
		boolean freeUnit = true;
		boolean completed;
		boolean current;
		float scale;
		if (indexDirtyFlags != 0)
		{
			// With unitStatus 3, indexes 0 to 2 are completed, index 3 is current, and indexes
			// from 4 up are neither.
			completed = unitIndex < unitStatus;
			current = unitIndex == unitStatus;
			if (indexDirtyFlags != 0)
			{
				if (completed)
				{
					// Bits from 0x10 upward record branch results. Three of them are read again to
					// choose drawables: 0x10 (not current), 0x100 (not completed) and 0x400 (not
					// current and state not 2).
					dirtyFlags |= 0x200L;
				}
				else
				{
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0xfL) != 0)
			{
				if (current)
				{
					dirtyFlags |= 0x20L;
				}
				else
				{
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0xdL) != 0)
			{
				dirtyFlags |= current ? 0x80L : 0x40L;
			}
			// The current row gets scale 1.0 and other rows 0.77. When only the unit changed, the
			// value is 0.0, but it is not applied because applying needs mask 0xd.
			scale = (dirtyFlags & 0xdL) != 0 ? current ? 1.0f : 0.77f : 0.0f;
		}
		else
		{
			current = false;
			scale = 0.0f;
			completed = false;
		}
		String secondName;
		String name;
		// The names are read only for a unit change or a full rebind; a null unit clears both
		// texts.
		if ((dirtyFlags & 0xaL) != 0 && unit != null)
		{
			secondName = unit.getSecondName();
			name = unit.getName();
		}
		else
		{
			secondName = null;
			name = null;
		}
		boolean statusFlag;
		int free;
		Drawable iconDrawable;
		if ((dirtyFlags & 0x110L) != 0)
		{
			long statusDirtyFlags = dirtyFlags & 0x10L;
			if (statusDirtyFlags != 0)
			{
				// A null unit counts as state 0, so it never matches state 2.
				statusFlag = (unit != null ? unit.getState() : 0) == 2;
				if (statusDirtyFlags != 0)
				{
					if (statusFlag)
					{
						dirtyFlags |= 0x800L;
					}
					else
					{
						dirtyFlags |= 0x400L;
					}
				}
			}
			else
			{
				statusFlag = false;
			}
			if ((dirtyFlags & 0x100L) != 0)
			{
				if (unit != null)
				{
					// For rows that are not completed, a lessonType of 1 picks one icon and any
					// other value picks a second; a null unit counts as 0.
					free = unit.getLessonType();
				}
				else
				{
					free = 0;
				}
				boolean freeIcon = free == 1;
				if ((dirtyFlags & 0x400L) != 0)
				{
					if (freeIcon)
					{
						dirtyFlags |= 0x2000L;
					}
					else
					{
						dirtyFlags |= 0x1000L;
					}
				}
				if ((dirtyFlags & 0x100L) != 0)
				{
					if (freeIcon)
					{
						dirtyFlags |= 0x8000L;
					}
					else
					{
						dirtyFlags |= 0x4000L;
					}
				}
				iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), freeIcon ? 2131231373 : 2131231372);
			}
			else
			{
				iconDrawable = null;
				free = 0;
			}
		}
		else
		{
			iconDrawable = null;
			statusFlag = false;
			free = 0;
		}
		if ((dirtyFlags & 0xfL) != 0)
		{
			if (completed)
			{
				// A completed row gets a third icon, which replaces the lessonType choice.
				iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), 2131231371);
			}
		}
		else
		{
			iconDrawable = null;
		}
		long lockDirtyFlags = dirtyFlags & 0x400L;
		Drawable backgroundDrawable;
		if (lockDirtyFlags != 0)
		{
			// freeUnit starts true and is cleared unless lessonType is 1. It picks between two
			// backgrounds, but only for rows that are neither current nor in state 2.
			if ((unit != null ? unit.getLessonType() : free) != 1)
			{
				freeUnit = false;
			}
			if (lockDirtyFlags != 0)
			{
				if (freeUnit)
				{
					dirtyFlags |= 0x2000L;
				}
				else
				{
					dirtyFlags |= 0x1000L;
				}
			}
			if ((dirtyFlags & 0x100L) != 0)
			{
				if (freeUnit)
				{
					dirtyFlags |= 0x8000L;
				}
				else
				{
					dirtyFlags |= 0x4000L;
				}
			}
			Context context;
			int backgroundId;
			if (freeUnit)
			{
				context = this.icon.getContext();
				backgroundId = 2131230898;
			}
			else
			{
				context = this.icon.getContext();
				backgroundId = 2131230897;
			}
			backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundId);
		}
		else
		{
			backgroundDrawable = null;
		}
		if ((0x10L & dirtyFlags) != 0)
		{
			if (statusFlag)
			{
				// A row that is not current but is in state 2 gets its own background, which
				// replaces the lessonType choice.
				backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), 2131230896);
			}
		}
		else
		{
			backgroundDrawable = null;
		}
		long bindDirtyFlags = 0xfL & dirtyFlags;
		// The current row gets another background regardless of state. The precedence is current,
		// then state 2, then lessonType; for example, index 2 with status 2 and state 2 shows the
		// current background.
		Drawable currentBackground = bindDirtyFlags != 0 ? current ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), 2131230895) : backgroundDrawable : null;
		if (bindDirtyFlags != 0)
		{
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, currentBackground);
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
		}
		if ((0xdL & dirtyFlags) != 0)
		{
			// Scale follows only status, index or full-rebind changes (mask 0xd), not unit
			// changes.
			BindingAdapters.setImageScale(this.icon, scale);
		}
		if ((dirtyFlags & 0xaL) != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondNameText, secondName);
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// This replaces pending bits with 0x8, which lies inside masks 0xf, 0xd and 0xa, so
			// every output is rebound.
			mDirtyFlags = 0x8L;
		}
		super.requestRebind();
	}

}
