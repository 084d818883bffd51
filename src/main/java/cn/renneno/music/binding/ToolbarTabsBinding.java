/*
 * Binds an integer position to a toolbar with six tab text views, enabling only the tab whose
 * zero-based index equals the position. The toolbar's other views are mapped by id into slots 7 to
 * 14 and exposed through the base class. setPosition stores the value and sets bit 0x1.
 * executeBindings copies and clears the flags under the instance lock before it recomputes all six
 * enabled states.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class ToolbarTabsBinding extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids have no binding expressions and are mapped by id. Slots 1 to 6 are the tagged
        // tabs and slot 0 is the root.
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.action_bar_title, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.rightIcon, 11);
        sViewsWithIds.put(R.id.rightText, 12);
        sViewsWithIds.put(R.id.center_container, 13);
        sViewsWithIds.put(R.id.left_container, 14);
    }

    private final ConstraintLayout rootLayout;
    /**
     * The six tabs are held here because the base class does not expose them: tabOne is slot 1,
     * and so on up to tabSix at slot 6.
     */
    private final AppCompatTextView tabOne;
    private final AppCompatTextView tabTwo;
    private final AppCompatTextView tabThree;
    private final AppCompatTextView tabFour;
    private final AppCompatTextView tabFive;
    private final AppCompatTextView tabSix;
    // 0x1L: position, 0x2L: invalidate all
    private long mDirtyFlags = -1L;
    public ToolbarTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root, six tabs and eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ToolbarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabOne = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tabOne.setTag(null);
        this.tabTwo = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tabTwo.setTag(null);
        this.tabThree = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tabThree.setTag(null);
        this.tabFour = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tabFour.setTag(null);
        this.tabFive = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.tabFive.setTag(null);
        this.tabSix = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.tabSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPosition(int Position) {
        // The int is stored before the flag is raised, so the scheduled pass reads the new
        // position.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Reports variable id 16, the same id that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            // The value must be a non-null Integer because it is unboxed to call setPosition. Any
            // other id returns false.
            setPosition((Integer) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a position set during binding
            // triggers another pass.
            mDirtyFlags = 0;
        }
        // position is read once into a local, so all six comparisons see the same value.
        int position = this.position;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab0 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab3 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab2 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab5 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab4 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxPositionTab1 = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // Each tab is enabled only at its own position, so one tab at most is enabled. For
            // example, position 5 enables tab six only, and a negative position disables all six.
            androidDatabindingViewDataBindingSafeUnboxPositionTab3 = position == 3;
            androidDatabindingViewDataBindingSafeUnboxPositionTab5 = position == 5;
            androidDatabindingViewDataBindingSafeUnboxPositionTab2 = position == 2;
            androidDatabindingViewDataBindingSafeUnboxPositionTab4 = position == 4;
            androidDatabindingViewDataBindingSafeUnboxPositionTab1 = position == 1;
            androidDatabindingViewDataBindingSafeUnboxPositionTab0 = position == 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each tab gets its own precomputed flag, so the order of these calls does not matter.
            // tabFour pairs with position 3 because the tab names count from one and positions
            // count from zero.
            this.tabFour.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab3);
            this.tabOne.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab0);
            this.tabSix.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab5);
            this.tabThree.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab2);
            this.tabTwo.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab1);
            this.tabFive.setEnabled(androidDatabindingViewDataBindingSafeUnboxPositionTab4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2, which the 0x3 mask in executeBindings covers, so the next pass
            // recomputes every tab from the current position.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
