/*
 * Binds a confirm-order screen from four variables: an asset, vip info, an order and a pay method.
 * It fills the item image, name and prices, the two payment check boxes, a balance text and the
 * container's enabled state. Each setter stores its value, sets its own bit in dirtyFlags and
 * schedules a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. When vip info is present, its name, photo and price replace
 * the order's first item and total fee, and that price is compared with the user balance to enable
 * or disable the container.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.network.bean.OrderBean;
import cn.renneno.music.network.bean.VipInfoBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.aliyun.player.R;

import java.util.List;

public class ConfirmOrderBinding5 extends ConfirmOrderBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 19 of the bindings array, so mapBindings also stores views that
     * have an id but no binding expression; the constructor passes those slots to the parent
     * class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296762, 10);
        sViewsWithIds.put(2131297204, 11);
        sViewsWithIds.put(2131296345, 12);
        sViewsWithIds.put(2131296753, 13);
        sViewsWithIds.put(2131296702, 14);
        sViewsWithIds.put(2131296699, 15);
        sViewsWithIds.put(2131296755, 16);
        sViewsWithIds.put(2131296701, 17);
        sViewsWithIds.put(R.id.line3, 18);
        sViewsWithIds.put(2131296854, 19);
    }
    
    /**
     * Bit 0x1 is the pay method, 0x2 vip info, 0x4 the order, 0x8 the asset and 0x10 a full
     * refresh; higher bits are set only inside executeBindings. The field starts with every bit
     * set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout layoutRoot;
    private final TextView priceText;
    private final TextView timesText;
    private final TextView totalText;

    public ConfirmOrderBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 20 slots, indexes 0 to 19: slots 0 to 9 hold the tagged views of the layout and
        // slots 10 to 19 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConfirmOrderBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.alipayCheck.setTag(null);
        this.avatarImage.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.timesText = (android.widget.TextView) bindings[4];
        this.timesText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[9];
        this.totalText.setTag(null);
        this.container.setTag(null);
        this.wechatCheck.setTag(null);
        this.priceView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so each view gets a value even
        // before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so every view is rebound.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This lock pairs with the one in executeBindings, so a bit set by a setter on another
        // thread is seen either before or after a pass takes the flags, and is never lost.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAsset(MyAssetBean Asset) {
        // The field is written before the bit is set, so a pass that sees 0x8 reads the new asset;
        // only the balance text and the enabled state depend on it.
        this.asset = Asset;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setVipInfo(VipInfoBean VipInfo) {
        // Vip info affects almost every view, because it decides whether vip values or order
        // values are shown.
        this.vipInfo = VipInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setOrder(OrderBean Order) {
        // The order feeds the displayed name, photo and price when no vip info is set, and it also
        // feeds the balance check.
        this.order = Order;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPayMethod(ConfirmOrderViewModel.PayMethod PayMethod) {
        // Only the two check boxes depend on the pay method.
        this.payMethod = PayMethod;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock; bits that setters set during the
            // rest of this pass stay for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfirmOrderViewModel.PayMethod payMethod = this.payMethod;
        VipInfoBean vipInfo = this.vipInfo;
        OrderBean order = this.order;
        MyAssetBean asset = this.asset;
        boolean payByBalance;
        boolean payByWechat;
        // 0x11 means the pay method changed or a full refresh is due; with a null pay method
        // neither box is checked.
        if ((dirtyFlags & 0x11L) != 0) {
            payByBalance = payMethod == ConfirmOrderViewModel.PayMethod.ByBalance;
            payByWechat = payMethod == ConfirmOrderViewModel.PayMethod.ByWexin;
        } else {
            payByWechat = false;
            payByBalance = false;
        }
        boolean hasVipInfo;
        double userBalance;
        String userBalanceText;
        String vipInfoPurchaseDesc;
        boolean hasPurchaseDesc;
        int vipInfoExpireDay;
        // 0x1e covers vip info, the order, the asset or a full refresh, and any of these can
        // change the balance check.
        if ((dirtyFlags & 0x1eL) != 0) {
            hasVipInfo = vipInfo != null;
            // The higher bits record whether the vip values or the order values are shown
            if ((dirtyFlags & 0x16L) != 0) {
                if (hasVipInfo) {
                    // With vip info, mark the vip name (0x100), vip price text (0x1000) and vip
                    // photo (0x4000) to be read; without it, mark the item name (0x80), order
                    // total fee (0x800) and item photo (0x2000).
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (hasVipInfo) {
                    // 0x400 reads the vip price as a float for the balance check; 0x200 uses the
                    // order total fee instead.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // A null asset or a null balance unboxes to 0.0, so the balance check then passes only
            // for a price of zero or less.
            userBalance = ViewDataBinding.safeUnbox(asset != null ? asset.getUser_balance() : null);
            // Formats the balance to two decimals after a currency sign, so a balance of 30
            // becomes the sign followed by "30.00".
            userBalanceText = (dirtyFlags & 0x18L) != 0 ? "\u00a5" + String.format("%.2f", Double.valueOf(userBalance)) : null;
            long purchaseDescDirty = dirtyFlags & 0x12L;
            if (purchaseDescDirty != 0) {
                Integer expireDay;
                if (vipInfo != null) {
                    vipInfoPurchaseDesc = vipInfo.getPurchase_desc();
                    expireDay = vipInfo.getExpire_day();
                } else {
                    vipInfoPurchaseDesc = null;
                    expireDay = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so both fall back to the default
                // text below.
                boolean purchaseDescEmpty = TextUtils.isEmpty(vipInfoPurchaseDesc);
                // A missing expire day unboxes to 0.
                vipInfoExpireDay = ViewDataBinding.safeUnbox(expireDay);
                hasPurchaseDesc = !purchaseDescEmpty;
                if (purchaseDescDirty != 0) {
                    dirtyFlags |= hasPurchaseDesc ? 0x40L : 0x20L;
                }
            } else {
                vipInfoPurchaseDesc = null;
                vipInfoExpireDay = 0;
                hasPurchaseDesc = false;
            }
        } else {
            userBalanceText = null;
            vipInfoPurchaseDesc = null;
            hasVipInfo = false;
            vipInfoExpireDay = 0;
            userBalance = 0.0;
            hasPurchaseDesc = false;
        }
        long vipDescDirty = dirtyFlags & 0x12L;
        if (vipDescDirty != 0) {
            // With no vip info or an empty purchase description, the price text shows a fixed
            // default string.
            if (!hasPurchaseDesc) {
                vipInfoPurchaseDesc = "不限次数观看";
            }
        } else {
            vipInfoPurchaseDesc = null;
        }
        float orderTotalFee;
        String itemPhoto;
        String itemName;
        if ((dirtyFlags & 0x2a80L) != 0) {
            // The total fee is read only when 0x800 or 0x200 is set, which happens only when vip
            // info is absent; otherwise it stays 0.
            if ((dirtyFlags & 0xa00L) != 0 && order != null) {
                orderTotalFee = order.getTotal_fee();
            } else {
                orderTotalFee = 0f;
            }
            if ((dirtyFlags & 0x2080L) != 0) {
                List<OrderBean.ItemBean> orderItems;
                if (order != null) {
                    orderItems = order.getOrder_item();
                } else {
                    orderItems = null;
                }
                OrderBean.ItemBean firstItem;
                if (orderItems != null) {
                    // getFromList gives null for an index outside the list, so an order with no
                    // items leaves the name and photo null.
                    firstItem = ViewDataBinding.getFromList(orderItems, 0);
                } else {
                    firstItem = null;
                }
                itemName = (dirtyFlags & 0x80L) != 0 && firstItem != null ? firstItem.getItem_name() : null;
                itemPhoto = (dirtyFlags & 0x2000L) != 0 && firstItem != null ? firstItem.getItem_photo() : null;
            } else {
                itemPhoto = null;
                itemName = null;
            }
        } else {
            itemPhoto = null;
            orderTotalFee = 0f;
            itemName = null;
        }
        Object payPrice;
        Float vipInfoPrice;
        // 0x1400 means the vip price is needed for display (0x1000) or for the balance check
        // (0x400). The price text is held as an Object so it can share payPrice with the float
        // order fee.
        if ((dirtyFlags & 0x1400L) != 0) {
            String vipInfoPriceText;
            if (vipInfo != null) {
                vipInfoPriceText = vipInfo.getPrice();
                payPrice = vipInfoPriceText;
            } else {
                vipInfoPriceText = null;
                payPrice = null;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // Parses the vip price text, so "25.5" gives 25.5f.
                vipInfoPrice = Float.valueOf(vipInfoPriceText);
            } else {
                vipInfoPrice = null;
            }
        } else {
            payPrice = null;
            vipInfoPrice = null;
        }
        String vipInfoPhoto = (dirtyFlags & 0x4000L) != 0 && vipInfo != null ? vipInfo.getPhoto() : null;
        String vipInfoName = (dirtyFlags & 0x100L) != 0 && vipInfo != null ? vipInfo.getName() : null;
        long displayDirty = dirtyFlags & 0x16L;
        String payPriceLabel;
        if (displayDirty != 0) {
            // Vip values replace the order values whenever vip info is present.
            if (hasVipInfo) {
                itemName = vipInfoName;
            }
            if (!hasVipInfo) {
                payPrice = orderTotalFee;
            }
            if (hasVipInfo) {
                itemPhoto = vipInfoPhoto;
            }
            // Concatenation prints whichever Object payPrice holds: a vip price text "25" gives
            // the sign plus "25", and an order fee of 12.5f gives the sign plus "12.5".
            payPriceLabel = "\u00a5" + payPrice;
        } else {
            payPriceLabel = null;
            itemPhoto = null;
            itemName = null;
        }
        long enableDirty = dirtyFlags & 0x1eL;
        // The container is enabled only when the balance is at least the price. A balance of 30.0
        // against a vip price of 25.5 gives true; the same balance against an order fee of 40f
        // gives false.
        boolean balanceEnough = enableDirty != 0 ? userBalance >= ViewDataBinding.safeUnbox(Float.valueOf(hasVipInfo ? vipInfoPrice.floatValue() : orderTotalFee)) : false;
        if ((dirtyFlags & 0x11L) != 0) {
            this.alipayCheck.setChecked(payByBalance);
            this.wechatCheck.setChecked(payByWechat);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The formatted balance goes on alipayCheck, the same box that is checked for the
            // ByBalance pay method.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alipayCheck, userBalanceText);
        }
        if (displayDirty != 0) {
            // The same price label goes to totalText and priceView, and amountView gets the item
            // name or the vip name.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatarImage, itemPhoto, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, payPriceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, payPriceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemName);
        }
        if (vipDescDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, vipInfoPurchaseDesc);
            // timesText gets the expire day through setDateRange, which is 0 when there is no vip
            // info.
            cn.renneno.music.ui.base.BindingAdapters.setDateRange(this.timesText, vipInfoExpireDay);
        }
        if (enableDirty != 0) {
                this.container.setEnabled(balanceEnough);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids match the ones each setter passes to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException at the cast, and an unknown id returns false.
        boolean variableSet = true;
        if (3 == variableId) {
            setAsset((MyAssetBean) variable);
        }
        else if (17 == variableId) {
            setVipInfo((VipInfoBean) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are registered, so no field change ever needs handling.
        return false;

    }
}
