/*
 * Fills a coupon card from the coupon held in the inherited field: title, discount type, discount
 * amount, expiry date in several texts, and a state icon. No setter in this class sets bit 0x1.
 * invalidateAll sets 0x2, and because the constructor calls it, the first pass runs the whole
 * block. executeBindings reads the coupon once under the mask 0x3 and derives the strings and the
 * drawable. It then writes all eight bound views together, so a null coupon sends nulls to every
 * text instead of leaving earlier values.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class CouponItemBindingImpl extends CouponBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without bound expressions are found by id and placed in slots 9 to 14; bound views
        // take slots 1 to 8 from their tags.
        sViewsWithIds.put(R.id.btn, 9);
        sViewsWithIds.put(R.id.bg_top, 10);
        sViewsWithIds.put(R.id.bg_center, 11);
        sViewsWithIds.put(R.id.bg_center_brim, 12);
        sViewsWithIds.put(R.id.bg_bottom, 13);
        sViewsWithIds.put(R.id.bg_bottom_brim, 14);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView validUntilText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView expiryText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView usableDaysText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView stateImage;

    private long mDirtyFlags = -1L;

    public CouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: slot 0 is the root, 1 to 8 are bound views, and 9 to 14 are the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the background pieces, the button and the three texts it
        // exposes; the other bound views are kept in this class's private fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.validUntilText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.validUntilText.setTag(null);
        this.expiryText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.expiryText.setTag(null);
        this.usableDaysText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.usableDaysText.setTag(null);
        this.stateImage = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.stateImage.setTag(null);
        // nameText, priceText and dateText are fields of the base class but are bound here, so
        // their tags are cleared as well.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 it makes up the 0x3 mask tested
                // in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and stores nothing; executeBindings takes the coupon from the
        // inherited field.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one coupon even if the field
        // changes meanwhile.
        cn.renneno.music.network.bean.CouponBean coupon = this.coupon;
        java.lang.String couponName = null;
        java.lang.String couponPrice = null;
        java.lang.String couponExpireTime = null;
        java.lang.String couponTitle = null;
        int couponStatus = 0;
        java.lang.String validUntilString = null;
        java.lang.String usableString = null;
        Drawable stateDrawable = null;
        boolean isStatusFour = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null coupon every string stays null and the status stays 0.
                if (coupon != null) {
                    couponName = coupon.getDiscount_type();
                    couponPrice = coupon.getDiscount();
                    couponExpireTime = coupon.getExpire_time();
                    couponStatus = coupon.getState();
                    couponTitle = coupon.getTitle();
                }

                // The expiry time is formatted once here for the two prefixed strings; dateText
                // formats the raw time again at the write step.
                java.lang.String expireDate = cn.renneno.music.utils.FormatUtil.INSTANCE.toDateString(couponExpireTime);

                    // The status picks the icon: 4 selects the first drawable resource, and any
                    // other value, including 0 for a null coupon, selects the second.
                    isStatusFour = couponStatus == 4;

                    if((dirtyFlags & 0x3L) != 0) {
                        if(isStatusFour) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }

                // If toDateString returns null, string concatenation appends the literal text null
                // after the prefix.
                validUntilString = "\u6709\u6548\u671f\u81f3\uff1a" + expireDate;
                usableString = "\u6ee168\u53ef\u7528\uff1a" + expireDate;
                // The drawable is loaded with the icon view's own context, so theme attributes
                // resolve against that view.
                stateDrawable = AppCompatResources.getDrawable(stateImage.getContext(), isStatusFour ? 2131231061 : 2131231072);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, couponTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validUntilText, validUntilString);
            // validUntilText and expiryText receive the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, validUntilString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usableDaysText, usableString);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.stateImage, stateDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, couponName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, couponPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, cn.renneno.music.utils.FormatUtil.INSTANCE.toDateString(couponExpireTime));
        }
    }
}
