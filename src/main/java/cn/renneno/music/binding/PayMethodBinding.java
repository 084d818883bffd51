/*
 * Binds a MyAssetBean, a float amount and a ConfirmOrderViewModel.PayMethod into a pair of
 * checkable payment options under AssetItemBinding. executeBindings takes and clears the dirty
 * bits, then recomputes only the parts whose inputs changed: the wallet balance label, whether the
 * wallet container is enabled, and which option is checked. From the masks, the label follows bit
 * 1, the enabled state bits 1 and 2, and the checked state bit 4. Each part also follows bit 8,
 * which invalidateAll sets, so a full rebind refreshes all three.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.aliyun.player.R;

public class PayMethodBinding extends AssetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the view in slot 4 is found by id; the root, both options and the container come
        // from layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.line3, 4);
    }

    public PayMethodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 is the root, three tagged views and the one id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PayMethodBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, since each is cast to that
        // parameter's type; walletOption, container and cardOption are then reached through the
        // parent's fields.
        super(bindingComponent, root, 0
                , (AppCompatCheckedTextView) bindings[3]
                , (View) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (AppCompatCheckedTextView) bindings[1]
        );
        this.walletOption.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.cardOption.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches masks 0x9, 0xb and 0xc, so the first pass after construction
            // fills every view.
            mDirtyFlags = 8;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a change made during this pass
            // sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // The three inputs are read once into locals, and only those locals are used for the rest
        // of the pass.
        MyAssetBean Asset = mAsset;
        float Amount = mAmount;
        Double AssetUserBalance = null;
        boolean PayMethodPayMethodValueByBalance = false;
        boolean BalanceEnable = false;
        boolean PayMethodPayMethodValueByWexin = false;
        String walletOptionJavaLangStringJavaLangObjectDoubleStringFormat = null;
        ConfirmOrderViewModel.PayMethod payMethod = mPayMethod;

        // A null asset or a null balance unboxes to 0.0, so the label reads "¥0.00" and the
        // container is enabled only for an amount of 0 or less.
        if ((dirtyFlags & 0xbL) != 0) {


            if (Asset != null) {
                // read asset.userBalance
                AssetUserBalance = Asset.getUser_balance();
            }

            // read ViewDataBinding.safeUnbox(amount)
            float AmountFloatBodyJavaLangSafeUnboxFloat = ViewDataBinding.safeUnbox(Amount);
            // read ViewDataBinding.safeUnbox(asset.userBalance)
            double AssetUserBalanceDoubleBodyJavaLangSafeUnboxDouble = ViewDataBinding.safeUnbox(AssetUserBalance);
            // The label is formatted only on bits 1 or 8, so an amount change alone skips it.
            // Example: balance 12.5 gives "¥12.50"; against amount 10 the container is enabled,
            // against amount 15 it is disabled.
            if ((dirtyFlags & 0x9L) != 0) {
                // read '¥' + String.format("%.2f", ViewDataBinding.safeUnbox(asset.userBalance))
                walletOptionJavaLangStringJavaLangObjectDoubleStringFormat = "¥" + String.format("%.2f", Double.valueOf(AssetUserBalanceDoubleBodyJavaLangSafeUnboxDouble));
            }
            // read (ViewDataBinding.safeUnbox(asset.userBalance)) >= (ViewDataBinding.safeUnbox(amount))
            BalanceEnable = (AssetUserBalanceDoubleBodyJavaLangSafeUnboxDouble) >= (AmountFloatBodyJavaLangSafeUnboxFloat);
        }
        // A null payMethod matches neither constant, so both options end up unchecked.
        if ((dirtyFlags & 0xcL) != 0) {


            // read payMethod == PayMethod.ByBalance
            PayMethodPayMethodValueByBalance = payMethod == ConfirmOrderViewModel.PayMethod.ByBalance;


            // read payMethod == PayMethod.ByWexin
            PayMethodPayMethodValueByWexin = payMethod == ConfirmOrderViewModel.PayMethod.ByWexin;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both options are written together, so at most one is checked, and exactly one only
            // when payMethod is ByBalance or ByWexin.
            this.walletOption.setChecked(PayMethodPayMethodValueByBalance);
            this.cardOption.setChecked(PayMethodPayMethodValueByWexin);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Skipped when only the amount or payMethod changed, because the label depends on the
            // asset alone.
            TextViewBindingAdapter.setText(this.walletOption, walletOptionJavaLangStringJavaLangObjectDoubleStringFormat);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Disabling the container leaves the checked state alone; the checked state is driven
            // only by payMethod above.
            this.container.setEnabled(BalanceEnable);
        }
    }
}
