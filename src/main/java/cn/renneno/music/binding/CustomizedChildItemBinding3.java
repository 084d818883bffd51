/*
 * Binds a ChildBean and a list position into a ConstraintLayout row that extends
 * CustomizedContentBinding. setChild and setPosition each store their value, set a dirty bit,
 * notify their property id and request a rebind. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose inputs changed. Bit 1 is the child, bit 4 the
 * position and bit 8 a full rebind, so mask 9 selects the child views and mask 0xc the position
 * views. The child fills three text views and a click link on the root; the position fills a
 * numbered label and shows or hides the plain View in slot 5.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CustomizedContentBean.ItemBean.ChildBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class CustomizedChildItemBinding3 extends CustomizedContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView5;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the Guideline in slot 6 is looked up by id; slots 0 to 5 are found through layout
        // tags, which the constructor clears below.
        sViewsWithIds.put(2131296637, 6);
    }

    public CustomizedChildItemBinding3(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The slot count of 7 covers the root, five tagged views and the one id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CustomizedChildItemBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, since each is cast to that
        // parameter's type; reordering them breaks the casts or swaps the views.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (Guideline) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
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
            // Bit 8 alone matches both mask 9 and mask 0xc, so the first pass after construction
            // fills every view even before any setter runs.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id setChild notifies and 55 the one setPosition notifies; any other id returns
        // false so the caller knows this layout did not take the variable.
        if (17 == variableId) {
            // The cast throws ClassCastException if something other than a ChildBean is passed for
            // id 17, and likewise for Integer with id 55.
            setChild((ChildBean) variable);
        }
        else if (55 == variableId) {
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
    public void setChild(@Nullable ChildBean Child) {
        this.mChild = Child;
        synchronized (this) {
            // Bit 1 marks the child as changed; executeBindings tests it through mask 9.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 4 marks the position as changed; executeBindings tests it through mask 0xc.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer Count) {

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChildBean Child = mChild;
        String ChildAuthor = null;
        String ChildLearningUrl = null;
        int ChildLearningId = 0;
        String ChildLearningName = null;
        String ChildLearningNamePublishDt = null;
        Integer Position = mPosition;

        String countTextJavaLangStringJavaLangObject = null;
        int countTextJavaLangStringJavaLangObjectInt1 = 0;
        int positionViewGONEViewVISIBLE = 0;
        boolean positionInt2 = false;

        if ((dirtyFlags & 9) != 0) {


            if (Child != null) {
                // read child.learningId
                ChildLearningId = Child.getLearning_id();
            }


            if (Child != null) {
                // read child.author
                ChildAuthor = Child.getAuthor();
            }


            if (Child != null) {
                // read child.elasticNum
                ChildLearningNamePublishDt = Child.getElastic_num();
            }


            if (Child != null) {
                // read child.learningName
                ChildLearningName = Child.getLearning_name();
            }


            // read "renrevel://detail/single/" + child.learningId
            ChildLearningUrl = "renrevel://detail/single/" + ChildLearningId;
        }
        // A null position unboxes to 0, so the label reads "1." and the slot 5 view stays VISIBLE;
        // position 1 gives "2." and VISIBLE; position 2 gives "3." and GONE, as does every later
        // position.
        if ((dirtyFlags & 0xcL) != 0) {


            // read position + 1
            countTextJavaLangStringJavaLangObjectInt1 = ViewDataBinding.safeUnbox(Position) + 1;
            // read position >= 2
            positionInt2 = ViewDataBinding.safeUnbox(Position) >= 2;
            if ((dirtyFlags & 0xcL) != 0) {
                if (positionInt2) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }



            // read (position + 1) + "."
            countTextJavaLangStringJavaLangObject = countTextJavaLangStringJavaLangObjectInt1 + ".";




            // read position >= 2 ? View.GONE : View.VISIBLE
            positionViewGONEViewVISIBLE = positionInt2 ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 9) != 0) {

            TextViewBindingAdapter.setText(this.titleText, ChildAuthor);
            // The whole row becomes the click target for the detail link built from learningId.
            BindingAdapters.setClickEvent(this.mboundView0, ChildLearningUrl, null, null, null);
            // priceText is set twice, first as plain text and then through
            // BindingAdapters.setCountText with the same value, so whatever setCountText does is
            // applied last.
            TextViewBindingAdapter.setText(this.priceText, ChildLearningNamePublishDt);
            BindingAdapters.setCountText(this.priceText, ChildLearningNamePublishDt, null, null, null);
            TextViewBindingAdapter.setText(this.dateText, ChildLearningName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The slot 5 view and the count label are written only when the position or a full
            // rebind is pending, leaving them untouched when only the child changes.
            this.mboundView5.setVisibility(positionViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.countText, countTextJavaLangStringJavaLangObject);
        }
    }
}
