/*
 * Binds a single radio button to a seek option and a selected title. The button shows the option's
 * name and is checked when the option's key equals the title. setTitle and setOption each mark
 * their own bit in mDirtyFlags, and invalidateAll marks a third. executeBindings copies and clears
 * the flags under the lock. It then updates the checked state when any bit is set, and updates the
 * text only when the option or everything changed.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SeekOptionItemBinding extends SeekOptionBinding  {

    
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final  SparseIntArray sViewsWithIds = null;
    
    /**
     * Bit 0x1 is the title, 0x2 the option and 0x4 a full invalidation. The constructor's call to
     * invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public SeekOptionItemBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
         // Only one view is mapped: bindings[0] is the radio button, which is also the root.
         this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    private SeekOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[0]);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 goes to setTitle and id 17 goes to setOption. Any other id returns false.
        if (39 == variableId) {
            setTitle((String) variable);
        }
        else if (17 == variableId) {
            setOption((cn.renneno.music.network.bean.SeekOptionsBean.OptionBean) variable);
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
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            // Only bit 0x1 is set here, so a change of title alone updates the checked state but
            // leaves the button text untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setOption(@Nullable cn.renneno.music.network.bean.SeekOptionsBean.OptionBean option) {
        this.option = option;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread both the key comparison and the option name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        cn.renneno.music.network.bean.SeekOptionsBean.OptionBean option = this.option;
        java.lang.String optionName = null;
        boolean optionKeyEquals = false;

        // TextUtils.equals treats two nulls as equal, so a null option with a null title still
        // checks the button. Example: key "a" with title "a" checks it, and key "a" with title "b"
        // unchecks it.
        if ((dirtyFlags & 0x7L) != 0) {
                // read option.key == title
                if (android.text.TextUtils.equals(option != null ? option.getKey() : null, title)) {
                    optionKeyEquals = true;
                }
                // The name is read only when the option changed or everything was invalidated. On
                // a title-only pass optionName stays null, and the text update below is skipped.
                if ((dirtyFlags & 0x6L) != 0 && option != null) {
                    // read option.name
                    optionName = option.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, optionKeyEquals);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null option sets null text on the button.
            TextViewBindingAdapter.setText(this.radioButton, optionName);
        }
    }
}
