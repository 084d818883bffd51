/*
 * Binds the order-confirmation screen's views to four string values and hides its container when
 * one of them is empty. Each setter stores its value, sets one dirty bit, notifies the property
 * change and requests a rebind. The rebind pass in executeBindings then writes only to the views
 * whose bits are set. Setter names do not match their targets: setTitle feeds container
 * visibility, setPrice feeds the "¥" price text, setSubtitle feeds payButton and setOrderNo feeds
 * priceLabel. invalidateAll marks every view for update, and the constructor calls it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.R;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityConfirmOrderBinding extends ConfirmOrderBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 5 through 11 of the binding array that mapBindings fills. Slots 0
        // to 4 hold views found through their binding tags. Two entries use literal resource ids
        // in place of R constants.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.wechat_pay, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.payLabel, 8);
        sViewsWithIds.put(2131296753, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(2131297188, 11);
    }

    /**
     * Dirty bits: 0x1 orderNo, 0x4 mTitle, 0x8 subtitle, 0x10 mPrice, 0x20 full rebind. The
     * starting value of -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;
    private final AppCompatTextView priceView;

    public ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one slot for each view index 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (View) bindings[9]
                , (View) bindings[5]
                , (AppCompatButton) bindings[4]
                , (RecyclerView) bindings[10]
                , (RoundedImageView) bindings[6]
                , (TextView) bindings[11]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find the tagged views, leaving their
        // tag field free once setup is done.
        this.container.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (AppCompatTextView) bindings[3];
        this.priceView.setTag(null);
        this.payButton.setTag(null);
        this.priceLabel.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first pass pushes every current value, including
        // nulls, into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x20, so this single bit makes all
            // four view updates run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(String priceText) {
        // Stored in mPrice under bit 0x10, which executeBindings uses only to decide whether the
        // container is shown.
        this.mPrice = priceText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setPayMethod(ConfirmOrderViewModel.PayMethod payMethod) {
    }
    @Override
    public void setPrice(String price) {
        // Stored in mTitle under bit 0x4. For example, setPrice("9.90") sets 0x4, which matches
        // mask 0x24, and priceView shows "¥9.90".
        this.mTitle = price;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes each known variable id to its setter and returns false for any other id, without
        // storing anything.
        boolean variableSet = true;
        if (31 == variableId) {
            setTitle((String) variable);
        }
        else if (47 == variableId) {
            setOrderNo((String) variable);
        }
        else if (48 == variableId) {
            setSubtitle((String) variable);
        }
        else if (59 == variableId) {
            setPrice((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. A setter running concurrently then either
        // lands in this snapshot or leaves its bit for the next pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderNo = this.mOrderNo;
        java.lang.String priceText = null;
        java.lang.String price = this.mTitle;
        java.lang.String subtitle = this.subtitle;
        java.lang.String priceStr = this.mPrice;
        int containerVisibility = 0;

        // Java string concatenation turns a null price into "¥null" rather than an empty string.
        if ((dirtyFlags & 0x24L) != 0) {


            // read "¥" + price
            priceText = "¥" + price;
        }
        // TextUtils.isEmpty is true for both null and "", so either value hides the container with
        // GONE. Any non-empty value keeps the starting visibility of 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {
            boolean isPriceStrEmpty = TextUtils.isEmpty(priceStr);
            if ((dirtyFlags & 0x30L) != 0) {
                if (isPriceStrEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // the container is hidden while priceStr is empty
            if (isPriceStrEmpty) {
                containerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }
        // payButton shows subtitle under bit 0x8, and priceLabel shows orderNo under bit 0x1, each
        // also refreshed by the full-rebind bit.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.payButton, subtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.priceLabel, orderNo);
        }
    }
}
