/*
 * Binds a checkout layout to four variables: a course info, an order, an asset record and a pay
 * method. Each setter stores its value in the inherited field, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and writes only the affected
 * views. When a course info is present it overrides the order's first item for name, photo and
 * price, and the balance compared with that price decides whether container is enabled. Setters
 * may be called in any order, because all view work waits for executeBindings.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CourseInfoBase;
import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.network.bean.OrderBean;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.aliyun.player.R;

import java.util.List;

public class ConfirmOrderBinding extends OrderConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots, 9 to 17, so mapBindings
     * can place them in the array the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296762, 9);
        sViewsWithIds.put(2131297204, 10);
        sViewsWithIds.put(2131296345, 11);
        sViewsWithIds.put(2131296753, 12);
        sViewsWithIds.put(2131296699, 13);
        sViewsWithIds.put(2131296755, 14);
        sViewsWithIds.put(2131296701, 15);
        sViewsWithIds.put(R.id.line3, 16);
        sViewsWithIds.put(2131296854, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 8 and 3 are kept here instead of being passed to the parent. priceText2 receives the
     * same total price text as priceText.
     */
    private final android.widget.TextView priceText2;
    private final android.widget.TextView purchaseDescText;

    public ConfirmOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills an 18-slot array from the view tree first, because the private constructor needs
        // those views before its super call can run.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ConfirmOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the parent in its parameter order. Slot 0 is the root layout,
        // which is kept locally as mboundView0.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[7]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                );
        // Clears the tag each bound view carried during mapping, so the tag does not stay on the
        // view afterwards.
        this.alipayCheck.setTag(null);
        this.container.setTag(null);
        this.courseImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.priceText2 = (android.widget.TextView) bindings[8];
        this.priceText2.setTag(null);
        this.purchaseDescText = (android.widget.TextView) bindings[3];
        this.purchaseDescText.setTag(null);
        this.totalText.setTag(null);
        this.wechatCheck.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then marks everything
        // dirty, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits 0x1 pay method, 0x2 course info, 0x4 order, 0x8 asset and 0x10 full refresh;
     * executeBindings adds higher bits to its local copy to choose value sources. After
     * construction every access to this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1;

    @Override
    public void setMyAsset(MyAssetBean myAsset) {
        // The value is stored before the bit is set, so a pass triggered by requestRebind reads
        // the new asset. Id 3 is the same one setVariable routes here.
        this.mMyAsset = myAsset;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCourseInfo(CourseInfoBase courseInfo) {
        this.mCourseInfo = courseInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setOrder(OrderBean order) {
        this.mOrder = order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPayMethod(ConfirmOrderViewModel.PayMethod payMethod) {
        this.mPayMethod = payMethod;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, 17, 49 or 51. A value of the wrong type for a
        // known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setMyAsset((MyAssetBean) variable);
        }
        else if (17 == variableId) {
            setCourseInfo((CourseInfoBase) variable);
        }
        else if (49 == variableId) {
            setOrder((OrderBean) variable);
        }
        else if (51 == variableId) {
            setPayMethod((ConfirmOrderViewModel.PayMethod) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change; new values arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmOrderViewModel.PayMethod payMethod = this.mPayMethod;
        CourseInfoBase courseInfo = this.mCourseInfo;
        OrderBean order = this.mOrder;
        MyAssetBean myAsset = this.mMyAsset;
        boolean payMethodByBalance;
        boolean payMethodByWexin;
        // 0x11 is the pay-method bit or the full-refresh bit. Without either, both checks stay
        // false and are not written.
        if ((dirtyFlags & 0x11L) != 0) {
            // read payMethod == ByBalance
            payMethodByBalance = payMethod == ConfirmOrderViewModel.PayMethod.ByBalance;
            // read payMethod == ByWexin
            payMethodByWexin = payMethod == ConfirmOrderViewModel.PayMethod.ByWexin;
        } else {
            payMethodByWexin = false;
            payMethodByBalance = false;
        }
        boolean courseInfoNotNull;
        double myAssetBalance;
        String balanceText;
        String purchaseDesc;
        boolean hasPurchaseDesc;
        // 0x1e covers course info, order, asset and full refresh, and all of these feed the price
        // and the balance test.
        if ((dirtyFlags & 0x1eL) != 0) {
            // read courseInfo != null
            courseInfoNotNull = courseInfo != null;
            // When the course or the order changed (0x16), this picks the name and photo source.
            // 0x100/0x400 read them from the course, and 0x80/0x200 read them from the order's
            // first item.
            if ((dirtyFlags & 0x16L) != 0) {
                if (courseInfoNotNull) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            // Picks the price source: 0x1000 for the course price, 0x800 for the order's
            // total_fee. This runs even when only the asset changed, so balanceEnough can still be
            // recomputed.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (courseInfoNotNull) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read myAsset != null ? myAsset.balance : null
            myAssetBalance = ViewDataBinding.safeUnbox(myAsset != null ? myAsset.getUser_balance() : null);
            // Example: a balance of 12.5 becomes the prefix character followed by 12.50, from the
            // %.2f format. This is built only when the asset bit or full refresh (0x18) is set.
            balanceText = (dirtyFlags & 0x18L) != 0 ? "\u00a5" + String.format("%.2f", Double.valueOf(myAssetBalance)) : null;
            long descFlags = dirtyFlags & 0x12L;
            if (descFlags != 0) {
                if (courseInfo != null) {
                    // read courseInfo.purchaseDesc
                    purchaseDesc = courseInfo.getPurchase_desc();
                } else {
                    purchaseDesc = null;
                }
                // TextUtils.isEmpty treats both null and the empty string as having no
                // description.
                hasPurchaseDesc = !TextUtils.isEmpty(purchaseDesc);
                if (descFlags != 0) {
                    dirtyFlags |= hasPurchaseDesc ? 0x40L : 0x20L;
                }
            } else {
                purchaseDesc = null;
                hasPurchaseDesc = false;
            }
        } else {
            balanceText = null;
            purchaseDesc = null;
            courseInfoNotNull = false;
            myAssetBalance = 0.0;
            hasPurchaseDesc = false;
        }
        long purchaseDescFlags = dirtyFlags & 0x12L;
        if (purchaseDescFlags != 0) {
            // fallback text when the course has no purchase description
            if (!hasPurchaseDesc) {
                purchaseDesc = "\u4e0d\u9650\u6b21\u6570\u89c2\u770b";
            }
        } else {
            // Without the course or full-refresh bit, purchaseDescText is not written, so the
            // value here is never shown.
            purchaseDesc = null;
        }
        float courseInfoPrice = 0.0F;
        float totalFee;
        String itemPhoto;
        String itemName;
        // 0xa80 means at least one order-sourced value (0x80, 0x200 or 0x800) was chosen above.
        if ((dirtyFlags & 0xa80L) != 0) {
            if ((dirtyFlags & 0x800L) != 0 && order != null) {
                // read order.totalFee
                totalFee = order.getTotal_fee();
            } else {
                totalFee = 0.0F;
            }
            if ((dirtyFlags & 0x280L) != 0) {
                // read order != null ? order.orderItem : null
                List<OrderBean.ItemBean> orderItemList = order != null ? order.getOrder_item() : null;
                // read orderItemList[0]
                OrderBean.ItemBean orderItemListItemBean = orderItemList != null ? ViewDataBinding.getFromList(orderItemList, 0) : null;
                itemName = (dirtyFlags & 0x80L) != 0 && orderItemListItemBean != null ? orderItemListItemBean.getItem_name() : null;
                itemPhoto = (dirtyFlags & 0x200L) != 0 && orderItemListItemBean != null ? orderItemListItemBean.getItem_photo() : null;
            } else {
                itemPhoto = null;
                itemName = null;
            }
        } else {
            itemPhoto = null;
            itemName = null;
            totalFee = 0.0F;
        }
        // The course values are read only when their routing bits chose the course, and those bits
        // are set only when courseInfo was non-null.
        String courseInfoPhotoAddress = (dirtyFlags & 0x400L) != 0 && courseInfo != null ? courseInfo.getPhoto_address() : null;
        if ((dirtyFlags & 0x1000L) != 0 && courseInfo != null) {
            courseInfoPrice = courseInfo.getPrice();
        }
        String courseInfoName = (dirtyFlags & 0x100L) != 0 && courseInfo != null ? courseInfo.getName() : null;
        // Name and photo are applied only when the course, the order or full refresh is flagged;
        // otherwise these locals are discarded.
        long courseFlags = dirtyFlags & 0x16L;
        if (courseFlags != 0) {
            // the course info takes precedence over the order item
            if (courseInfoNotNull) {
                itemName = courseInfoName;
            }
            if (courseInfoNotNull) {
                itemPhoto = courseInfoPhotoAddress;
            }
        } else {
            itemName = null;
            itemPhoto = null;
        }
        long priceFlags = dirtyFlags & 0x1eL;
        String totalPriceText;
        boolean balanceEnough;
        if (priceFlags != 0) {
            // Example: a course price of 30 replaces any order total. With no course, an order
            // total of 49.9 stays. String.valueOf prints 30 as 30.0, not 30.00.
            if (courseInfoNotNull) {
                totalFee = courseInfoPrice;
            }
            if (courseFlags != 0) {
                totalPriceText = "\u00a5" + String.valueOf(totalFee);
            } else {
                totalPriceText = null;
            }
            // paying by balance is only possible when the balance covers the price
            balanceEnough = myAssetBalance >= ViewDataBinding.safeUnbox(totalFee);
        } else {
            totalPriceText = null;
            balanceEnough = false;
        }
        // wechatCheck is checked for ByBalance and alipayCheck for ByWexin. A null pay method
        // leaves both unchecked.
        if ((dirtyFlags & 0x11L) != 0) {
            wechatCheck.setChecked(payMethodByBalance);
            alipayCheck.setChecked(payMethodByWexin);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // wechatCheck also receives the balance text, so its label shows the current balance.
            TextViewBindingAdapter.setText(wechatCheck, balanceText);
        }
        if (courseFlags != 0) {
            BindingAdapters.setImageUrl(this.courseImage, itemPhoto, null, null, null);
            TextViewBindingAdapter.setText(this.priceText2, totalPriceText);
            TextViewBindingAdapter.setText(this.priceText, totalPriceText);
            // totalText receives the item name, not a price.
            TextViewBindingAdapter.setText(this.totalText, itemName);
        }
        if (purchaseDescFlags != 0) {
            TextViewBindingAdapter.setText(this.purchaseDescText, purchaseDesc);
        }
        if (priceFlags != 0) {
            // Example: a balance of 40 against a price of 50 disables container. A missing asset
            // with a zero price gives 0 >= 0 and enables it.
            container.setEnabled(balanceEnough);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including an unconsumed full-refresh bit, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing into them. 0x10 is tested by every mask in
            // executeBindings (0x11, 0x1e, 0x16, 0x12, 0x18), so this one bit refreshes every
            // view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
