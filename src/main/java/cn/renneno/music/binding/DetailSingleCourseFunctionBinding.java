/*
 * Binds one function entry of a single-course detail view model to a row. The row shows the
 * entry's icon, title and content, makes the whole row respond to clicks through its jump URL, and
 * hides an arrow-like image when that URL is empty. setViewModel and invalidateAll set bits in
 * mDirtyFlags (0x1 for a new view model, 0x2 for everything) and request a rebind. executeBindings
 * takes and clears the bits under the lock, then refreshes all five bindings together.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class DetailSingleCourseFunctionBinding extends ItemSingleCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.price_back_img, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final TextView priceText;
    private final TextView titleText;
    // bit 0: view model changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public DetailSingleCourseFunctionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots (0 to 5); slot 5 is found through the price_back_img id, the
        // rest through tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DetailSingleCourseFunctionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 4, 1 and 5; slots 2 and 3 become the private text views here
        // and slot 0 is the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the row is filled before any view model is set.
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
            // Replaces any pending bits with 0x2, which alone satisfies the 0x3 mask used in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 goes to setViewModel; any other id returns false and changes nothing.
        if (17 == variableId) {
            setViewModel((cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel.FunctionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the view model is observed; only setViewModel or invalidateAll refresh
        // the row.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping under the lock keeps a concurrent setViewModel from being lost; its bit
            // triggers a further pass.
            mDirtyFlags = 0;
        }
        int viewModelBoolean0Int4 = 0;
        java.lang.String viewModelGetImageUrl = null;
        java.lang.String viewModelGetContent = null;
        java.lang.String viewModelGetJumpUrl = null;
        java.lang.String viewModelGetTitle = null;
        boolean viewModelGetJumpUrlIsEmpty = false;
        cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel.FunctionItem viewModel1 = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.getFunction()
            cn.renneno.music.network.bean.DetailSingleCourseBean.Detail.FunctionBean.FunctionItemBean viewModelGetFunction = null;
            // Either a null view model or a null function leaves all four strings null, so the row
            // gets null text and no image URL.
            if (viewModel1 != null) {
                viewModelGetFunction = viewModel1.getFunction();
            }
            if (viewModelGetFunction != null) {
                // read viewModel.getFunction().getJumpUrl()
                viewModelGetJumpUrl = viewModelGetFunction.getJump_url();
                // read viewModel.getFunction().getImageUrl()
                viewModelGetImageUrl = viewModelGetFunction.getIcon();
                // read viewModel.getFunction().getTitle()
                viewModelGetTitle = viewModelGetFunction.getTitle();
                // read viewModel.getFunction().getContent()
                viewModelGetContent = viewModelGetFunction.getContent();
            }


            // read TextUtils.isEmpty(viewModel.getFunction().getJumpUrl())
            viewModelGetJumpUrlIsEmpty = android.text.TextUtils.isEmpty(viewModelGetJumpUrl);
            // Bits 0x4 and 0x8 only record which branch was taken in the local copy; they never
            // reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetJumpUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read TextUtils.isEmpty(viewModel.getFunction().getJumpUrl()) ? 4 : 0
            viewModelBoolean0Int4 = ((viewModelGetJumpUrlIsEmpty) ? (4) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backImage.setVisibility(viewModelBoolean0Int4);
            // The icon URL is loaded into shareImage, and the jump URL is handed to setClickEvent
            // on the root, so the click target and the arrow's visibility come from the same
            // value.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.shareImage, viewModelGetImageUrl, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.rootLayout, viewModelGetJumpUrl, null, null, null);
            // Title and content go to priceText and titleText respectively; the view names do not
            // match the data.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetContent);
        }
    }

    @Override
    public void setViewModel (cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel.FunctionItem ViewModel) {
        // Stores the view model before flagging bit 0x1 so the scheduled pass reads the new item.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 17, the id accepted by setVariable, before scheduling the
        // rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
