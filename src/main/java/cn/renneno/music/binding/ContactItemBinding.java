/*
 * Binds one contact row to the screen. The view array from mapBindings is split between the
 * superclass fields and two local views. A ContactBean given through setContact or setVariable is
 * read null-safely in executeBindings: first its list, then that list's first order. The first
 * order's code address goes to the image adapter for the avatar, and its wx value becomes the
 * text. Setters and invalidateAll only mark bits in mDirtyFlags under the instance lock and
 * request a rebind; executeBindings takes and clears those bits in one locked step before it
 * touches any view.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ContactBean;

public class ContactItemBinding extends ContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slots 0 to 2 have no entry because
     * those views carry binding expressions and are found by their binding tags instead.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.contact_btn, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.share_btn, 7);
        sViewsWithIds.put(R.id.more_btn, 8);
        sViewsWithIds.put(R.id.user_asset1, 9);
        sViewsWithIds.put(R.id.user_asset2, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView avatarImage;

    public ContactItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 11 covers slot 0 for the root through slot 10 for user_asset2, the
        // highest index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings relied on. The same is done for the avatar and
        // for the text view that executeBindings writes.
        this.rootLayout.setTag(null);
        this.avatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.appCompatTextView6.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so both views are written once even if no contact is ever
        // assigned.
        invalidateAll();
    }

    /**
     * The field starts with every bit set, and the constructor's call here replaces it with 0x2.
     * That bit stands for a full refresh, and because executeBindings tests 0x3, either this bit
     * or the contact bit reapplies both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // 17 is the contact's variable id, the same id that setContact reports through
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value that
        // is not a ContactBean fails at the cast.
        if (17 == variableId) {
            setContact((ContactBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observed-field change triggers a rebind here.
        return false;
    }

    @Override
    public void setContact(@Nullable ContactBean Contact) {
        // Null is accepted; executeBindings then passes null for both the image address and the
        // text.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under one lock means a setter that runs during binding
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.ContactBean.ContentBean listContentBean = null;
        java.lang.String codeAddress = null;
        java.lang.String wx = null;
        cn.renneno.music.network.bean.ContactBean contact = this.mContact;
        cn.renneno.music.network.bean.ContactBean.ContentBean.InfoBean firstOrderInfoBean = null;

        // Example: a contact whose list is null gives a null first order, so codeAddress and wx
        // stay null and both views are still written with null.
        if ((dirtyFlags & 0x3L) != 0) {



                // read contact.list
                listContentBean = (contact) != (null) ? contact.getList() : null;
                // read list.firstOrder
                firstOrderInfoBean = (listContentBean) != (null) ? listContentBean.getFirst_order() : null;


                if((dirtyFlags & 0x3L) != 0) {
                    if(firstOrderInfoBean != null) {
                        // read firstOrder.codeAddress
                        codeAddress = firstOrderInfoBean.getCode_address();
                        // read firstOrder.wx
                        wx = firstOrderInfoBean.getWx();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is driven by the first order's code address, passed with the three
            // remaining adapter arguments as null.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatarImage, codeAddress, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView6, wx);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
}
