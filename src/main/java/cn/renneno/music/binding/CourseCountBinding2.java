/*
 * Shows a count taken from the position variable as text in the title view of a swipe-refresh
 * screen. Callers set the value through setVariable with id 80 or through setPosition; both record
 * bit 0x1 in mDirtyFlags and request a rebind. executeBindings then clears the flags and rewrites
 * the title only when bit 0x1 or 0x2 is set. invalidateAll, which the constructor calls, sets bit
 * 0x2, so the first pass always fills the title.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CourseCountBinding2 extends SwipeRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each layout view id to its slot in the bindings array. Slots 0 and 1 (root and
        // title) are not listed here, and the array has 10 slots, 0 through 9.
        sViewsWithIds.put(2131296762, 2);
        sViewsWithIds.put(2131297204, 3);
        sViewsWithIds.put(2131296345, 4);
        sViewsWithIds.put(2131297133, 5);
        sViewsWithIds.put(2131296979, 6);
        sViewsWithIds.put(2131296561, 7);
        sViewsWithIds.put(2131296988, 8);
        sViewsWithIds.put(2131296484, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    @Override
    public void setPosition(int position) {
        // The value is stored before the flag is raised, so the rebind requested below reads the
        // new position.
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = this.mDirtyFlags != 0L;
            return pending;
        }
    }

    public CourseCountBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CourseCountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (AppCompatTextView) bindings[4],
                (FrameLayout) bindings[9],
                (TextView) bindings[7],
                (View) bindings[2],
                (RecyclerView) bindings[6],
                (TextView) bindings[8],
                (SwipeRefreshLayout) bindings[5],
                (Toolbar) bindings[3],
                (TextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the tags of the root and title views after mapping; setRootTag then ties the root
        // view to this binding.
        this.mRoot.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (80 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long l_1;
        int count;
        String localComment;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setPosition call during the
            // bind sets a fresh bit and gets its own pass.
            l_1 = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        count = mPosition;
        localComment = null;
        // Mask 0x3 covers the setter bit and the invalidate bit. For example, setPosition(12)
        // leaves the flags at 0x1, and the title becomes the fixed text with 12 inserted.
        if ((l_1 & 0x3L) != 0L) {
            localComment = "共有" + count + "首单曲课程";
        }
        if ((l_1 & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.textTitle, localComment);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops earlier bits, but 0x2 alone still passes the
            // 0x3 test.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
