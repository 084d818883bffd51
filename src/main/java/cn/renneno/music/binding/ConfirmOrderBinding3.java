/*
 * Fills a payment confirmation dialog from two inputs, a pay method and a VIP info bean. Dirty bit
 * 0x1 stands for the pay method, 0x2 for the VIP info and 0x8 for a full invalidate.
 * executeBindings groups them as mask 0x9 for visibility and mask 0xa for texts, so each group is
 * redrawn only when its own input or everything changed. The price, button and name texts come
 * from the VIP bean, while the pay hint, the wechat icon and the price text are visible only for
 * the ByWexin method.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.view.View;

import cn.renneno.music.R;

public class ConfirmOrderBinding3 extends PayDialogBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression; each entry maps a resource id to its slot in
     * the bindings array, slots 7 through 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fixedOption, 7);
        sViewsWithIds.put(R.id.viewSwitcher, 8);
        sViewsWithIds.put(R.id.vipIcon, 9);
        sViewsWithIds.put(R.id.vipName, 10);
        sViewsWithIds.put(R.id.payOptionLayout, 11);
        sViewsWithIds.put(R.id.iconImage, 12);
        sViewsWithIds.put(R.id.paySwitcher, 13);
        sViewsWithIds.put(R.id.confirmDialog, 14);
        sViewsWithIds.put(R.id.discountText, 15);
    }
    private final android.widget.FrameLayout container;
    private final androidx.appcompat.widget.AppCompatTextView priceText3;
    private final androidx.appcompat.widget.AppCompatTextView payHint;
    private final androidx.appcompat.widget.AppCompatImageView wechatIcon;

    public ConfirmOrderBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Sixteen slots: the bound views at 0 to 6 plus the nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ConfirmOrderBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not in slot order, so each cast must
        // match the parent's field at that position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ViewSwitcher) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The container, second price text, pay hint and wechat icon are kept as fields of this
        // class because the parent constructor takes no slot for them.
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.priceText3 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.priceText3.setTag(null);
        this.payHint = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.payHint.setTag(null);
        this.wechatIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.wechatIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.priceText.setTag(null);
        this.payNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it sits above the two input bits so that both
                // masks 0x9 and 0xa include it.
                mDirtyFlags = 0x8L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals and used for the rest of the pass.
        cn.renneno.music.ui.pay.ConfirmOrderViewModel.PayMethod payMethod = this.mPayMethod;
        cn.renneno.music.network.bean.VipInfoBean vipInfo = this.mVipInfo;
        int payMethod2ByWexinViewVisibleViewGone = 0;
        java.lang.String vipInfoPrice = null;
        java.lang.String String2PriceRMB = null;
        java.lang.String vipInfoName = null;
        java.lang.String strprice = null;

        // A null pay method compares unequal to ByWexin, so the three dependent views end up GONE.
        if ((dirtyFlags & 0x9L) != 0) {


                // read payMethod == PayMethod.ByWexin
                payMethod2ByWexinViewVisibleViewGone = ((payMethod == cn.renneno.music.ui.pay.ConfirmOrderViewModel.PayMethod.ByWexin) ? ((int) View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x9L) != 0) {
                if(payMethod == cn.renneno.music.ui.pay.ConfirmOrderViewModel.PayMethod.ByWexin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
    }
        // Price example: a VIP price of "30" gives "¥30" for the price text and "立即支付30元" for the
        // confirm button; the button string is kept in the reused vipInfoPrice local.
        if ((dirtyFlags & 0xaL) != 0) {


                // With no bean the name text is set to null.
                if (vipInfo != null) {
                    // read vipInfo.price
                    vipInfoPrice = vipInfo.getPrice();
                    // read vipInfo.name
                    vipInfoName = vipInfo.getName();
                }

                // read String.valueOf(vipInfo.price)
                strprice = String.valueOf(vipInfoPrice);

                // read ("¥" + strprice)
                String2PriceRMB = ("¥" + strprice);
                // read ((("立即支付" + strprice) + "元"))
                vipInfoPrice = ((("立即支付" + strprice) + "元"));
    }
        // Texts are applied only when the VIP info changed or everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText3, String2PriceRMB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, vipInfoPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payNameText, vipInfoName);
        }
        // All three views share one visibility value, so they appear and disappear together.
        if ((dirtyFlags & 0x9L) != 0) {

            this.payHint.setVisibility(payMethod2ByWexinViewVisibleViewGone);
            this.wechatIcon.setVisibility(payMethod2ByWexinViewVisibleViewGone);
            this.priceText.setVisibility(payMethod2ByWexinViewVisibleViewGone);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
