/*
 * Renders one pay option. mapBindings finds the root plus the check box, icon and price views by
 * id, and the three go to ItemPayOptionBinding. setItem stores the ConfirmOrderScoreItem in
 * payItem, ORs bit 0x2 and requests a rebind. executeBindings clears the flags, then sets the
 * check state, the check box's title and the price text from that one item; the icon is never
 * touched here.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_confirm_order_score layout: one pay option row, checked and titled from its item; the balance shows beside it.
 */
public class PayBalanceItemBinding extends ItemPayOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.icon_image, 2);
        sViewsWithIds.put(R.id.price_text, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public PayBalanceItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PayBalanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the icon first, then the check box and the price text, so indices 2, 1
        // and 3 are passed in that order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public void setItem(@Nullable cn.renneno.music.ui.pay.ConfirmOrderScoreItem item) {
        this.payItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Reads payItem once so all three views come from the same item.
        cn.renneno.music.ui.pay.ConfirmOrderScoreItem item = payItem;
        // Only the balance row carries money; the other rows leave the price text empty.
        checkBox.setChecked(item != null && item.getCheck());
        // A null item gives an unchecked box and clears both texts; getCheck() must be true for
        // the box to be checked.
        checkBox.setText(item == null ? null : item.getTitle());
        // The money goes through FormatUtil.formatNumber before display; a null item or null money
        // clears the price.
        priceText.setText(item == null || item.getMoney() == null ? null : cn.renneno.music.utils.FormatUtil.INSTANCE.formatNumber(item.getMoney()));
    }
}
