/*
 * Binds a unit detail screen to a UnitDetailBean: title, learning item text, percentage text and
 * progress bar, plus a fixed drawable on one image. setUnitDetail stores the bean, sets bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock, recomputes all four values when either bit is set, and reloads the drawable only
 * on 0x2.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.UnitDetailBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class UnitDetailBindingImpl extends UnitDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private final AppCompatImageView mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located only by id land in slots 6 to 9; slots 0 to 5 are the tagged views this
        // binding clears or writes to.
        sViewsWithIds.put(2131296410, 6);
        sViewsWithIds.put(2131297204, 7);
        sViewsWithIds.put(2131296729, 8);
        sViewsWithIds.put(2131296721, 9);
    }

    public UnitDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 through 9 used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UnitDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Toolbar) bindings[7]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressText.setTag(null);
        this.progressBar.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to exactly 0x2.
     */
    private long dirtyFlags = -1L;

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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is a full refresh: it selects the text branch and is the only bit that
            // reloads the drawable.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false so the caller knows the
        // variable belongs elsewhere.
        if (17 == variableId) {
            setUnitDetail((UnitDetailBean) variable);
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
    public void setUnitDetail(UnitDetailBean UnitDetail) {
        this.unitDetail = UnitDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once into a local keeps every value in one pass from the same bean
        // even if setUnitDetail runs meanwhile.
        UnitDetailBean unitDetail = this.unitDetail;
        String title1 = null;
        int type2 = 0;
        String title = null;
        String progressTextValue = null;

        // For a new bean only, dirtyFlags is 0x1, so dataFlags is 0x1 and progress1 is 0: the
        // texts update and the image is left alone.
        long dataFlags = dirtyFlags & 0x3L;
        // the background drawable is only bound on a full invalidation
        long progress1 = dirtyFlags & 0x2L;
        if (dataFlags != 0) {
            // Each getter is guarded so a null bean sets the texts to null and the progress to 0
            // instead of throwing.
            title1 = unitDetail!=null?unitDetail.getLearningItem():null;
            title = unitDetail!=null?unitDetail.getTitle():null;
            type2 = unitDetail!=null?unitDetail.getLearnedProgress():0;
            // Learned progress 40 gives a progress bar value of 40 and the text "40%".
            progressTextValue = unitDetail!=null?unitDetail.getLearnedProgress() + "%":null;
        }
        if (progress1 != 0) {
            // The drawable is loaded through AppCompatResources using the image view's own
            // context, with null as the third argument.
            BindingAdapters.setImageDrawableWithLevel(this.mboundView1, AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131230939), null);
        }
        if (dataFlags != 0) {
            TextViewBindingAdapter.setText(this.progressText, progressTextValue);
            this.progressBar.setProgress(type2);
            TextViewBindingAdapter.setText(this.countText, title1);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
