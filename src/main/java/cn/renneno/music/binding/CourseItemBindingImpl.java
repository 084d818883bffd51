/*
 * Binds one course item to a selectable card. The item's time, type name and name go into three
 * text views, and its status decides whether the time title or a checked box is visible. This
 * class uses bit 2 for the item and bit 4 for a full rebind, with mask 6 covering both. Flags are
 * shared under the instance lock between the setter, invalidateAll and executeBindings.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CourseCustomizedBean;

import com.umeng.cconfig.R;

import java.util.Set;

public class CourseItemBindingImpl extends CourseItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Two views come from the id map, at slots 5 and 6; the first id is given only as a
        // number.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296664, 5);
        viewsWithIds.put(R.id.right, 6);
    }

    private long dirtyFlags;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final TextView titleView;

    public CourseItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0, four tagged views at 1 to 4, and two id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CourseItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 5 is an image view and slot 6 a barrier, both found by id. The tagged slots hold
        // text views and the check box.
        super(bindingComponent, root, 0, (TextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (TextView) bindings[1], (Barrier) bindings[6], (CheckedTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.title.setTag((Object) null);
        this.subtitle.setTag((Object) null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag((Object) null);
        this.selectBox.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; other ids return false.
        if (17 == variableId) {
            setItem((CourseCustomizedBean.DataBean.SectionBean.ItemBean) variable);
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
    public void setItem(@Nullable CourseCustomizedBean.DataBean.SectionBean.ItemBean item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 2 marks the item, and the masks below test bits 2 and 4 together.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSelectedTags(@Nullable Set<String> selectedTags) {
        // Not used by this layout.
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String typeName;
        String name;
        boolean checked;
        int selectVisibility;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CourseCustomizedBean.DataBean.SectionBean.ItemBean itemBean = this.mItem;
        // time starts as null so that it stays null on the path where neither bit is set.
        String time = null;
        int titleVisibility = 0;
        if ((dirtyFlags & 6) != 0) {
            int status;
            if (itemBean != null) {
                status = itemBean.getStatus();
                time = itemBean.getTime();
                typeName = itemBean.getType_name();
                name = itemBean.getName();
            } else {
                name = null;
                time = null;
                typeName = null;
                // A null item counts as status 0, that is, unchecked.
                status = 0;
            }
            // For example, status 3 makes checked true: the box is visible (0) and checked, and
            // the title becomes invisible (4). Status 0 shows the title and hides the box with
            // INVISIBLE, which still keeps its space in the layout.
            checked = status != 0;
            boolean unchecked = status == 0;
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= checked ? 64 : 32;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= unchecked ? 16 : 8;
            }
            selectVisibility = checked ? 0 : 4;
            if (!unchecked) {
                titleVisibility = 4;
            }
        } else {
            name = null;
            typeName = null;
            selectVisibility = 0;
            checked = false;
        }
        // The title's visibility and text are both set here, and come from the same status test.
        if ((dirtyFlags & 6) != 0) {
            this.title.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.title, time);
            TextViewBindingAdapter.setText(this.subtitle, typeName);
            TextViewBindingAdapter.setText(this.titleView, name);
            this.selectBox.setVisibility(selectVisibility);
            // setChecked uses the same status test, so a hidden box is always unchecked.
            this.selectBox.setChecked(checked);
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
            // Bit 4 is the full-rebind bit in this class, matched by mask 6.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
