/*
 * Binds two strings onto a header row. The field named subtitle is loaded as an image URL into the
 * icon view, and the field named title becomes the title text. Variable id 89 goes to setTitle,
 * which writes the subtitle field and sets dirty bit 1. Id 90 goes to setSubtitle, which writes
 * the title field and sets bit 2, and invalidateAll sets bit 4. executeBindings rebinds the icon
 * when bit 1 or 4 is set and the title text when bit 2 or 4 is set, so each setter refreshes only
 * its own view.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.base.BindingAdapters;

import com.aliyun.player.R;

public class HeaderItemBinding extends TitleBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id; slots 1 and 2 are the two views whose tags the constructor
        // clears.
        sViewsWithIds.put(cn.renneno.music.R.id.header_placeholder, 3);
        sViewsWithIds.put(cn.renneno.music.R.id.icon_arrow, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(cn.renneno.music.R.id.title_view, 6);
    }

    public HeaderItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private HeaderItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets the six views in its own parameter order, mixing id-mapped slots
        // with tagged slots 1 and 2.
        super(bindingComponent, view, 0, (View) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6]);
        // -1 holds only until invalidateAll at the end of the constructor sets it to 4.
        this.mDirtyFlags = -1;
        this.iconView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit above both variable bits, so masks 5 and 6 both contain it and a full
            // pass rebinds the icon and the title.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 89 and 90 are the two accepted ids; any other id returns false.
        if (89 == variableId) {
            setTitle((String) variable);
        }
        else if (90 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.subtitle = title;
        synchronized (this) {
            // Bit 1 pairs with mask 5 in executeBindings, so this setter triggers only the icon
            // update.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 2 pairs with mask 6 in executeBindings, so this setter triggers only the title
            // text update.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        // If only setSubtitle ran, the flags are 2: 6 & 2 is nonzero and 5 & 2 is zero, so only
        // the title text is rebound.
        long titleFlags = 6 & dirtyFlags;
        if ((5 & dirtyFlags) != 0) {
            // The icon loads the value held in the subtitle field.
            BindingAdapters.setImageUrl(this.iconView, subtitle, null, null, null);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
