/*
 * Binds a ConstraintLayout with two texts, a button and a second label, filling the first two
 * texts from the customer-service entry of a ContactBean. setContact stores the bean in the base
 * field, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then reads
 * contact.getList().getKefu() and writes its description and WeChat id into label and wxid.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.ContactBean;

/**
 * Binding of the activity_contact layout under ContactItemBinding2: finds its views and shows the contact's customer
 * service (kefu): its description in label and its WeChat id in wxid.
 */
public class ContactItemBinding3 extends ContactItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.wxid, 2);
        sViewsWithIds.put(R.id.ok, 3);
        // All four child views are found by id into slots 1 to 4, so mapBindings is asked for five
        // slots, with the root in slot 0.
        sViewsWithIds.put(R.id.label2, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView label;
    public final android.widget.TextView wxid;
    public final android.widget.Button ok;
    public final android.widget.TextView label2;
    // 0x1L: contact, 0x2L: invalidate all
    private long mDirtyFlags = -1L;

    public ContactItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.wxid = (android.widget.TextView) bindings[2];
        this.ok = (android.widget.Button) bindings[3];
        this.label2 = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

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
        return variableSet;
    }

    @Override
    public void setContact(@Nullable ContactBean Contact) {
        this.contact = Contact;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit from invalidateAll, so a full pass requested before
            // setContact is not lost.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any null along contact, getList() or getKefu() leaves kefu null; for example, a contact
        // whose list is null gives no kefu.
        ContactBean.ContentBean.InfoBean kefu = contact == null || contact.getList() == null ? null : contact.getList().getKefu();
        // The mask 0x3 covers both the contact bit and the invalidate bit. When kefu is null the
        // texts are not touched, so label and wxid keep whatever they showed before.
        if ((dirtyFlags & 0x3L) != 0 && kefu != null) {
            label.setText(kefu.getDesc());
            wxid.setText(kefu.getWx());
        }
    }
}
