/*
 * Shows one coupon option in a pay list. setPayOption stores a wrapper bean and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings reads the inner coupon bean to fill four
 * text views, hides the background view on the last item and fades coupons whose state is not
 * zero. Every view update waits for one of the two bits. Null or empty coupon strings reach the
 * views as empty text.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class CouponItemBinding4 extends PayOptionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the option view is mapped by id without a bound expression; it sits at slot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionView, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CouponItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Seven slots: the root at 0, the bound views at 1 to 5 and the id-only option view at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the parent's order, not slot order: background 5, option 6, then the
        // texts at 2, 1, 4 and 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.backgroundView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountView.setTag(null);
        this.discountView.setTag(null);
        this.hintView.setTag(null);
        this.noteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit; the 0x3 mask in executeBindings covers it together with an
                // option change.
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
    public void setPayOption(cn.renneno.music.ui.pay.ConfirmOrderSvipCouponBean PayOption) {
        this.mPayOption = PayOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted; any other id returns false.
        if (17 == variableId) {
            setPayOption((cn.renneno.music.ui.pay.ConfirmOrderSvipCouponBean) variable);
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
            // Flags are read and cleared in one locked step so a change during binding survives to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.ui.pay.ConfirmOrderSvipCouponBean payOption = this.mPayOption;
        java.lang.String discountType = null;
        java.lang.String discountDesc = null;
        java.lang.String description01 = null;
        java.lang.String expireText = null;
        boolean discountTypeEmpty = false;
        boolean discountDescEmpty = false;
        boolean description01Empty = false;
        int backgroundViewVisibility = 0;
        float rootLayoutAlpha = 0f;

        // The intermediate values are scoped to this block because only the derived texts,
        // visibility and alpha are needed afterwards.
        if ((dirtyFlags & 0x3L) != 0) {
                cn.renneno.music.network.bean.CouponBean countBean = null;
                boolean payOptionLastItem = false;
                int couponState = 0;
                java.lang.String expireTime = null;

                // A null option leaves countBean null and lastItem false, so the background stays
                // visible.
                if (payOption != null) {
                    // read payOption.countBean
                    countBean = payOption.getCountBean();
                    // read payOption.lastItem
                    payOptionLastItem = payOption.isLastItem();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(payOptionLastItem) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // With no coupon bean all strings stay null and the state stays 0, so the item is
                // drawn fully opaque with empty texts.
                if (countBean != null) {
                    // read countBean.state
                    couponState = countBean.getState();
                    // read countBean.discountType
                    discountType = countBean.getDiscount_type();
                    // read countBean.discountDesc
                    discountDesc = countBean.getDiscount_desc();
                    // read countBean.expireTime
                    expireTime = countBean.getExpire_time();
                    // read countBean.description01
                    description01 = countBean.getDescription01();
                }

                // the last item hides its background view
                backgroundViewVisibility = ((payOptionLastItem) ? ((int) View.GONE) : (View.VISIBLE));
                // couponState is already an int, so safeUnbox returns it unchanged.
                int couponStateValue = ViewDataBinding.safeUnbox(couponState);
                // isEmpty is true for null as well as for a zero-length string.
                discountTypeEmpty = android.text.TextUtils.isEmpty(discountType);
                discountDescEmpty = android.text.TextUtils.isEmpty(discountDesc);
                // read ("有效期至：" + countBean.expireTime)
                expireText = ("有效期至：" + expireTime);
                description01Empty = android.text.TextUtils.isEmpty(description01);
            // These branch bits are recorded only in the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(discountTypeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(discountDescEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(description01Empty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Any non-zero state counts as inactive: state 1 gives alpha 0.2, state 0 gives
                // alpha 1.
                boolean couponInactive = couponStateValue != 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(couponInactive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // coupons with a non-zero state are shown faded
                rootLayoutAlpha = ((couponInactive)) ?(0.2f):(1f);
    }
        java.lang.String noteText = null;
        java.lang.String amountText = null;
        java.lang.String discountText = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // Each text falls back to "" when its source is null or empty, so the adapter
                // always receives a non-null string.
                noteText = ((discountTypeEmpty) ? ("") : (discountType));
                amountText = ((description01Empty) ? ("") : (description01));
                discountText = ((discountDescEmpty) ? ("") : (discountDesc));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The last item in the list gets GONE for its background view; every other item gets
            // VISIBLE.
            this.backgroundView.setVisibility(backgroundViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountView, discountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, expireText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, noteText);
            // View.setAlpha exists from API level 11, so the alpha is applied only when the
            // running SDK level is at least 11.
            if(getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootLayoutAlpha);
            }
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
