/*
 * Displays a score's cover picture in a rounded image inside a frame. executeBindings reads the
 * score from the inherited field and takes its image address when the score is non-null. It passes
 * that address to the app's image-url adapter. invalidateAll sets 0x2, which passes the 0x3 mask,
 * so the first pass always runs.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScoreImageBindingImpl extends ScoreImageBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ScoreImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the frame and slot 1 the rounded image; both are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScoreImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Clearing the tag removes the marker that mapBindings used to find the image.
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value; the score is taken from the inherited field.
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
        // A local copy means one pass reads a single score even if the field changes.
        cn.renneno.music.network.bean.ScoreBean score = this.score;
        java.lang.String scoreImageAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null score, a null address is passed to the adapter.
                if (score != null) {
                    // read score.imageAddress
                    scoreImageAddress = score.getImageAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The three trailing adapter arguments are passed as null.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, scoreImageAddress, null, null, null
                    );
        }
    }
}
