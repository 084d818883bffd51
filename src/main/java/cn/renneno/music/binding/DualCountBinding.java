/*
 * Binds a Boolean flag and an Integer count to three labels. The flag swaps one of two drawable
 * and color pairs between the first and third labels, and the count drives the middle label's text
 * and visibility. setFlag sets bit 0x1, setCount sets 0x2 and invalidateAll sets 0x4.
 * executeBindings handles the flag under mask 0x5 and the count under mask 0x6, so each input only
 * rewrites its own views. The dirty bits are copied and cleared under the object lock before any
 * view work.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class DualCountBinding extends ThreeLabelBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x4 are inputs. Bits from 0x8 up only record branch outcomes inside
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public DualCountBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, and 1 to 3 are the labels passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DualCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full rebind covers both inputs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than these two return false and leave the binding unchanged.
        if (12 == variableId) {
            setCount((Integer) variable);
        }
        else if (67 == variableId) {
            // A null flag is allowed here and later unboxes to false.
            setFlag((Boolean) variable);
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
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFlag(Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the same lock as the copy keeps a setter that runs mid-pass from
            // losing its bit.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean flag = this.flag;
        java.lang.Integer count = this.count;
        Drawable labelThreeBackground;
        int labelThreeColor;
        int labelOneColor;
        Drawable labelOneBackground;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null flag to false.
            boolean flagValue = ViewDataBinding.safeUnbox(flag);
            if(flagValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
            }
            Context context = labelThree.getContext();
            // Example: when the flag is true, labelThree gets the first drawable and color of each
            // pair and labelOne gets the second. When it is false the two swap, so exactly one of
            // them carries the first style at a time.
            labelThreeBackground = flagValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131230883) : androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131230882);
            boolean notFlag = !flagValue;
            labelThreeColor = flagValue ? getColorFromResource(labelThree, 2131099979) : getColorFromResource(labelThree, 2131099717);
            if ((dirtyFlags & 0x5L) != 0) {
                if(notFlag) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            // Mirrors the third label's choice with the condition inverted.
            labelOneColor = notFlag ? getColorFromResource(labelOne, 2131099979) : getColorFromResource(labelOne, 2131099717);
            labelOneBackground = notFlag ? androidx.appcompat.content.res.AppCompatResources.getDrawable(labelOne.getContext(), 2131230883) : androidx.appcompat.content.res.AppCompatResources.getDrawable(labelOne.getContext(), 2131230882);
        }
        else {
            // Defaults only; the 0x5 write block below checks the same mask and never applies
            // them.
            labelThreeColor = 0;
            labelOneBackground = null;
            labelOneColor = 0;
            labelThreeBackground = null;
        }

        java.lang.String countJavaLangString2string;
        int labelTwoVisibilityVISIBLEGONE0;
        if ((dirtyFlags & 0x6L) != 0) {
            // read "" + count
            countJavaLangString2string = "" + count;
            // Example: count 5 gives text "5" and VISIBLE. Count 0 or a negative count gives GONE,
            // and null unboxes to 0 and also hides the label.
            boolean countJavaLangString2string0 = ViewDataBinding.safeUnbox(count) > 0;
            if(countJavaLangString2string0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            labelTwoVisibilityVISIBLEGONE0 = countJavaLangString2string0 ? View.VISIBLE : View.GONE;
        }
        else {
            countJavaLangString2string = null;
            labelTwoVisibilityVISIBLEGONE0 = 0;
        }

        // The flag styling is written only when the flag changed or a full rebind is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.labelOne, labelOneBackground);
            this.labelOne.setTextColor(labelOneColor);
            ViewBindingAdapter.setBackground(this.labelThree, labelThreeBackground);
            this.labelThree.setTextColor(labelThreeColor);
        }
        // The text and visibility are written only when the count changed or a full rebind is
        // pending.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, countJavaLangString2string);
            this.labelTwo.setVisibility(labelTwoVisibilityVISIBLEGONE0);
        }
    }
}
