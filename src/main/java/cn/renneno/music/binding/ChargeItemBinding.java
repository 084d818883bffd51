/*
 * Renders a recharge option from a charge bean as two checkable text views on a container whose
 * background follows the bean's checked flag. setCharge stores the bean and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings clears the bits under the lock, derives a
 * balance label, a price label and a background drawable, then applies them when either bit was
 * set. The two text views always receive the same checked state.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

public class ChargeItemBinding extends ChargeOptionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.appcompat.widget.LinearLayoutCompat container;

    public ChargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three views are mapped: the container at slot 0 and the two options at slots 2 and 1,
        // passed in the order the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit; the 0x3 mask in executeBindings covers both this and a
                // charge change.
                mDirtyFlags = 0x2L;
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
    public void setCharge(cn.renneno.music.network.bean.MyAssetBean.ChargeBean Charge) {
        this.mCharge = Charge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted; any other id returns false and leaves the current
        // charge untouched.
        if (17 == variableId) {
            setCharge((cn.renneno.music.network.bean.MyAssetBean.ChargeBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset in one locked step so a setCharge during binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.MyAssetBean.ChargeBean charge = this.mCharge;
        java.lang.String priceString = null;
        java.lang.Double price = null;
        boolean chargeChecked = false;
        java.lang.String balanceString = null;
        java.lang.String balanceOption = null;
        boolean chargeEmpty = false;
        java.lang.String priceStringCat = null;
        android.graphics.drawable.Drawable containerContextDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no bean, balance and price stay null and the checked flag stays false, so
                // the unchecked drawable and labels are used.
                if (charge != null) {
                    // read charge.balance
                    balanceString = charge.getBalance();
                    // read charge.money
                    price = charge.getMoney();
                    // read charge.checked
                    chargeChecked = charge.isChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(chargeChecked) {
                        // Records the chosen branch only in the local copy of the flags;
                        // mDirtyFlags is not affected.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(charge.balance)
                chargeEmpty = android.text.TextUtils.isEmpty(balanceString);
                // read FormatUtil.INSTANCE.formatNumber(charge.money)
                priceString = cn.renneno.music.utils.FormatUtil.INSTANCE.formatNumber(price);
                // the container background follows the checked state
                containerContextDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(container.getContext(), chargeChecked ? 2131231507 : 2131231506);
            if((dirtyFlags & 0x3L) != 0) {
                // Balance label example: a null or empty balance becomes "0零钱" and a balance of
                // "12" becomes "12零钱"; the price label is "¥" followed by whatever formatNumber
                // returns for the money value.
                if(chargeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(charge.balance) ? "0零钱" : charge.balance + "零钱"
                balanceOption = ((chargeEmpty) ? ("0零钱") : (balanceString + "零钱"));

                // read ("¥" + FormatUtil.INSTANCE.formatNumber(charge.money))
                priceStringCat = ("¥" + priceString);
    }
        // Views are touched only when the bean changed or everything was invalidated; a rebind
        // with neither bit leaves them as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, containerContextDrawable);
            // Both options take the same checked flag, so they always toggle together.
            this.firstOption.setChecked(chargeChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstOption, balanceOption);
            this.secondOption.setChecked(chargeChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondOption, priceStringCat);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
