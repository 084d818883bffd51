/*
 * Binds a section header row to a child bean: its name, a "more" link text and a click event.
 * setChild stores the bean, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the bits and clears them. When either bit is set, it derives
 * the link, texts, event parameters and link visibility and writes them to the name and more-text
 * views together.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class ItemCustomizedBarBinding extends CustomizedChildItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView moreText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is found by id. Slots 1 and 2 come from binding tags, giving four slots
        // counting the root.
        sViewsWithIds.put(2131296403, 3);
    }

    public ItemCustomizedBarBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCustomizedBarBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreText = (AppCompatTextView) bindings[2];
        this.moreText.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x2, so the first pass binds even before
        // setChild is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CustomizedBean.ItemBean.ChildBean child = this.mChild;
        String link;
        String moreTitle;
        String name;
        String eventParams;
        int moreVisibility;
        // Mask 0x3 means setChild or full invalidation, and both bits feed the same single group
        // of writes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (child != null) {
                link = child.getJump_url();
                moreTitle = child.getJump_desc();
                name = child.getName();
            } else {
                name = null;
                link = null;
                moreTitle = null;
            }
            // A null or empty jump URL hides the more text with GONE (8), and any other URL makes
            // it VISIBLE (0). Bits 0x8 and 0x4 only mark the branch on the local copy.
            boolean linkEmpty = TextUtils.isEmpty(link);
            // The event parameters are built by string concatenation. For example, the name
            // "Piano" gives {"name":"Piano"}, while a null name or null bean puts the word null
            // inside the quotes.
            String paramsStart = "{\"name\":\"" + name;
            dirtyFlags |= linkEmpty ? 0x8L : 0x4L;
            moreVisibility = linkEmpty ? 8 : 0;
            eventParams = paramsStart + "\"}";
        } else {
            name = null;
            eventParams = null;
            link = null;
            moreTitle = null;
            moreVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, moreTitle);
            this.moreText.setVisibility(moreVisibility);
            // The more text gets the link, the fixed event name "onClickHomeMore" and these
            // parameters through the project's BindingAdapters.setClickEvent. This call runs even
            // when the link is empty.
            BindingAdapters.setClickEvent(this.moreText, link, null, "onClickHomeMore", eventParams);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
        }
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled. Other ids return false, and a wrong type throws
        // ClassCastException.
        if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so change reports are ignored.
        return false;
    }

    @Override
    public void setChild(@Nullable final CustomizedBean.ItemBean.ChildBean child) {
        this.mChild = child;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // requestRebind schedules the executeBindings pass that consumes bit 0x1.
        super.requestRebind();
    }

}
