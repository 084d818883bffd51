/*
 * Concrete binding for a CardView layout with a title TextView, a RecyclerView and one more View,
 * which it passes up to RecyclerFooterBinding. It binds no variables and watches no observable
 * fields. invalidateAll sets a single dirty bit and executeBindings only clears it, so a rebind
 * never writes to any view.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.R;

public class CardListBinding extends RecyclerFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Maps the three child view ids to slots 1 to 3 of the bindings array; slot 0 is always
        // the root, so it needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131296979, 2);
        sViewsWithIds.put(2131296461, 3);
    }

    public CardListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 is the root plus the three ids above; it must grow if a view is
        // added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go up in the order of the parent constructor's parameters, not slot order, because
        // each slot is cast to that parameter's type and a swap would fail the cast.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the tag that mapBindings read from the root, once the view is held in a field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from that view return this instance.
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
            // Bit 1 is the only flag here; executeBindings clears it without touching any view.
            mDirtyFlags = 1;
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
        // The flags are cleared under the same lock the other methods use, so hasPendingBindings
        // reports false once this returns.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
