/*
 * Binds an album detail object onto a header layout. setDetail stores the detail and marks dirty
 * bit 1, invalidateAll marks bit 2, and each asks the data binding base class for a rebind. When
 * the rebind runs, executeBindings reads and clears the dirty bits under the object lock. If
 * either low bit was set, it reads the collect status and total count from the detail. A status of
 * 1 hides the title text and shows the subtitle text, any other status does the reverse, and the
 * count becomes the text of the unnamed text view.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailAlbumBean;

public class AlbumDetailBinding3 extends DetailAlbumItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the detail_header id to slot 4 of the array that mapBindings fills; slots 1 to 3 are
     * the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    /**
     * Bit 1 means the detail changed and bit 2 means a full rebind was requested; it is read and
     * written only inside synchronized (this).
     */
    private long mDirtyFlags;
    private final AppCompatTextView mTextView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_header, 4);
    }

    public AlbumDetailBinding3(DataBindingComponent bindingComponent, View view) {
        // 5 is the size of the binding array, so slots 0 to 4 must match the casts in the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private AlbumDetailBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // -1 sets every bit only until invalidateAll, at the end of the constructor, narrows the
        // flags to 2.
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTextView = (AppCompatTextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(view);
        // Schedules a first pass even if setDetail is never called, so the views get the
        // null-detail defaults.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id this binding accepts; any other id returns false so the
        // caller knows the value was not applied.
        if (17 == variableId) {
            setDetail((DetailAlbumBean.Detail) variable);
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
    public void setDetail(DetailAlbumBean.Detail detail) {
        this.detail = detail;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so the next pass still sees both
            // reasons.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String songCountText = null;
        DetailAlbumBean.Detail detail = this.detail;
        // Nonzero when the detail changed or invalidateAll ran; with neither bit set, no view is
        // touched.
        long detailFlags = 3 & dirtyFlags;
        int titleVisibility = 0;
        int subtitleVisibility;
        if (detailFlags != 0) {
            int detailStatus;
            int songCount;
            // A null detail reads as status 0 and count 0, so the title shows, the subtitle hides
            // and the text becomes 共0首.
            if (detail != null) {
                detailStatus = detail.getHas_collect();
                songCount = detail.getTotal_count();
            } else {
                detailStatus = 0;
                songCount = 0;
            }
            boolean detailStatusCollected = detailStatus == 1;
            // For a count of 12 this gives 共12 here and 共12首 once the suffix is added below.
            String countPrefix = "共" + songCount;
            if (detailFlags != 0) {
                if (detailStatusCollected) {
                    // These higher bits only record the chosen branch in the local copy; the final
                    // check masks with 3 and ignores them.
                    dirtyFlags = dirtyFlags | 8 | 32;
                } else {
                    dirtyFlags = dirtyFlags | 4 | 16;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE; status 1 gives title GONE and subtitle
            // VISIBLE.
            titleVisibility = detailStatusCollected ? 8 : 0;
            subtitleVisibility = detailStatusCollected ? 0 : 8;
            songCountText = countPrefix + "首";
        } else {
            subtitleVisibility = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.mTextView, songCountText);
        }
    }
}
