package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the item_my_order layout: finds its views and keeps them; nothing in the layout is bound to an expression.
 */
public class OrderDetailBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.total_text, 5);
        sViewsWithIds.put(R.id.close_icon, 6);
        sViewsWithIds.put(R.id.pay_button, 7);
        sViewsWithIds.put(R.id.cancel_button, 8);
        sViewsWithIds.put(R.id.contact_button, 9);
        sViewsWithIds.put(R.id.refund_button, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final com.makeramen.roundedimageview.RoundedImageView productImage;
    public final android.widget.TextView statusText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView totalText;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    public final androidx.appcompat.widget.AppCompatButton payButton;
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton contactButton;
    public final androidx.appcompat.widget.AppCompatButton refundButton;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public OrderDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.statusText = (android.widget.TextView) bindings[2];
        this.dateText = (android.widget.TextView) bindings[3];
        this.priceText = (android.widget.TextView) bindings[4];
        this.totalText = (android.widget.TextView) bindings[5];
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.payButton = (androidx.appcompat.widget.AppCompatButton) bindings[7];
        this.cancelButton = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.contactButton = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.refundButton = (androidx.appcompat.widget.AppCompatButton) bindings[10];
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
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
