/*
 * Fills a contact screen from a ContactBean. An image url, a description and a second text come
 * from the nested qun info, and a fixed drawable goes into a separate image view. setContact sets
 * dirty bit 1 and invalidateAll sets bit 2. executeBindings redoes the url and text bindings for
 * either bit, but sets the fixed drawable only on a full rebind. Eight more views are located by
 * id and handed to the superclass without bound values.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ContactBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class ContactBindingImpl extends ContactBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps layout ids to binding slots 5 through 12, so those views are found by id rather
        // than by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_bar, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.action_button, 7);
        viewsWithIds.put(R.id.card_layout, 8);
        viewsWithIds.put(R.id.card_container, 9);
        viewsWithIds.put(R.id.zfb_pay, 10);
        viewsWithIds.put(R.id.weixin_pay, 11);
        viewsWithIds.put(R.id.pat, 12);
    }

    // Bit 1: contact changed; bit 2: full rebind.
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView imageView;

    public ContactBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are thirteen slots: 0 is the root, 1 to 4 are tagged views, and 5 to 12 come from
        // the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private ContactBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[9], (android.widget.TextView) bindings[8], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatButton) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (androidx.appcompat.widget.AppCompatButton) bindings[7], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[6], (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.icon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Slot 1 is held here. It receives the fixed drawable in executeBindings.
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.name.setTag((Object) null);
        this.phone.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; other ids return false.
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
        return false;
    }

    @Override
    public void setContact(@Nullable ContactBean contact) {
        this.mContact = contact;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String desc;
        String codeAddress;
        String wx;
        synchronized (this) {
            // Snapshotting and clearing together means a contact set during the bind leaves a bit
            // behind and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactBean contactBean = this.mContact;
        if ((dirtyFlags & 3) != 0) {
            // Each level of the nesting may be null. A missing contact, list or qun leaves all
            // three strings null.
            ContactBean.ContentBean contentBean = contactBean != null ? contactBean.getList() : null;
            ContactBean.ContentBean.InfoBean qun = contentBean != null ? contentBean.getQun() : null;
            if (qun != null) {
                desc = qun.getDesc();
                codeAddress = qun.getCode_address();
                wx = qun.getWx();
            } else {
                wx = null;
                desc = null;
                codeAddress = null;
            }
        } else {
            wx = null;
            desc = null;
            codeAddress = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The code address becomes the icon's image url, desc goes into the name view and wx
            // into the phone view. For example, a qun with all three set fills all three views,
            // while a missing qun clears them.
            BindingAdapters.setImageUrl(this.icon, codeAddress, null, null, null);
            TextViewBindingAdapter.setText(this.name, desc);
            TextViewBindingAdapter.setText(this.phone, wx);
        }
        // Only bit 2 reaches this branch, so setContact alone never reapplies the drawable. It is
        // set at construction through invalidateAll and again on each later invalidateAll.
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.setImageDrawableWithLevel(this.imageView, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.v_hats), null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending contact bit; bit 2 still passes mask 3, so everything is
            // rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
