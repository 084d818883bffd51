/*
 * Binds a CouponBean to a coupon list item by copying five of its string fields into five text
 * views. A null or empty field is shown as an empty string. setCoupon and invalidateAll only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads the bean once and pushes the text. Bit 0x1 means a new coupon was
 * set and bit 0x2 means everything was invalidated. Either bit makes executeBindings refresh every
 * bound view, so no view is ever updated on its own.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CouponBean;

import com.aliyun.player.R;
import com.google.android.material.button.MaterialButton;

public class CouponItemBinding3 extends CouponItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; slots 6 to 11
     * are filled this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(cn.renneno.music.R.id.coupon_content, 6);
        sViewsWithIds.put(cn.renneno.music.R.id.coupon_title, 7);
        sViewsWithIds.put(cn.renneno.music.R.id.coupon_tail, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(cn.renneno.music.R.id.text, 10);
        sViewsWithIds.put(cn.renneno.music.R.id.btn_button, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    // bit 0: coupon changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public CouponItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 12 slots (indexes 0 to 11) from the view tree under root,
        // and the private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CouponItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the superclass in its parameter order, so the slot numbers do not
        // follow field order; slot 0 stays here as the root layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (MaterialButton) bindings[11]
            );
        // Clears the tags on the bound views once mapping has located them.
        this.descText.setTag(null);
        this.stateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.discountText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even if setCoupon is
        // never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag, including the initial -1L, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 0x1 is dropped, but bit 0x2 alone still passes every
            // 0x3 mask test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted and routed to setCoupon; any other id leaves state
        // untouched and returns false.
        if (17 == variableId) {
            setCoupon((cn.renneno.music.network.bean.CouponBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made inside the bean are not watched, so new data only shows after setCoupon or
        // invalidateAll.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setCoupon arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so all five views are filled from the same bean even if setCoupon
        // replaces it mid-pass.
        CouponBean coupon = this.coupon;
        boolean couponTitleIsEmpty = false;
        java.lang.String couponDescriptionText = null;
        java.lang.String couponTitle;
        java.lang.String couponDiscountType;
        java.lang.String couponDiscountDesc;
        java.lang.String couponDescription01;
        java.lang.String couponDescription;
        boolean couponDiscountTypeIsEmpty;
        boolean couponDiscountDescIsEmpty;
        boolean couponDescription01IsEmpty;
        boolean couponDescriptionIsEmpty;
        if ((dirtyFlags & 0x3L) != 0) {
            if(coupon != null) {
                // read coupon.getTitle()
                couponTitle = coupon.getTitle();
                // read coupon.getDiscount_type()
                couponDiscountType = coupon.getDiscount_type();
                // read coupon.getDiscount_desc()
                couponDiscountDesc = coupon.getDiscount_desc();
                // read coupon.getDescription01()
                couponDescription01 = coupon.getDescription01();
                // read coupon.getDescription()
                couponDescription = coupon.getDescription();
            }
            else {
                // With no bean every field is null, so each emptiness test below is true and every
                // view gets "".
                couponDescription = null;
                couponTitle = null;
                couponDiscountType = null;
                couponDiscountDesc = null;
                couponDescription01 = null;
            }

            // TextUtils.isEmpty is true for both null and a zero-length string.
            couponTitleIsEmpty = TextUtils.isEmpty(couponTitle);
            couponDiscountTypeIsEmpty = TextUtils.isEmpty(couponDiscountType);
            couponDiscountDescIsEmpty = TextUtils.isEmpty(couponDiscountDesc);
            couponDescription01IsEmpty = TextUtils.isEmpty(couponDescription01);
            couponDescriptionIsEmpty = TextUtils.isEmpty(couponDescription);
            // The higher bits record which branch of each emptiness test was taken; they live only
            // in the local copy and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(couponTitleIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponDiscountTypeIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponDiscountDescIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponDescription01IsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponDescriptionIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        else {
            couponDescription = null;
            couponTitle = null;
            couponDiscountType = null;
            couponDiscountDesc = null;
            couponDescription01 = null;
            couponDiscountTypeIsEmpty = false;
            couponDiscountDescIsEmpty = false;
            couponDescription01IsEmpty = false;
            couponDescriptionIsEmpty = false;
        }
        java.lang.String couponDiscountTypeText;
        java.lang.String couponDiscountDescText;
        java.lang.String couponDescription01Text;
        java.lang.String couponTitleText;
        if ((dirtyFlags & 0x3L) != 0) {
            // Empty values become "", so a null title sets "" rather than null, while a title
            // "Spring sale" passes through unchanged.
            couponDiscountTypeText = ((couponDiscountTypeIsEmpty) ? ("") : (couponDiscountType));
            couponDiscountDescText = ((couponDiscountDescIsEmpty) ? ("") : (couponDiscountDesc));
            couponDescription01Text = ((couponDescription01IsEmpty) ? ("") : (couponDescription01));
            couponDescriptionText = ((couponDescriptionIsEmpty) ? ("") : (couponDescription));
            couponTitleText = ((couponTitleIsEmpty) ? ("") : (couponTitle));
        }
        else {
            couponTitleText = null;
            couponDiscountTypeText = null;
            couponDiscountDescText = null;
            couponDescription01Text = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Field-to-view pairing is not by name: description goes to descText, description01 to
            // stateText, title to titleText, discount_desc to discountText and discount_type to
            // priceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, couponDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, couponDescription01Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, couponTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, couponDiscountDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, couponDiscountTypeText);
        }
    }

    @Override
    public void setCoupon (cn.renneno.music.network.bean.CouponBean Coupon) {
        // Stores the bean before setting bit 0x1, so the pass that the flag triggers reads the new
        // value.
        this.coupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with id 17, the same id setVariable accepts, then
        // schedules the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
