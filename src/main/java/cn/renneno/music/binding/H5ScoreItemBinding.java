/*
 * Fills a score row with a photo, an author and a name taken from an H5ScoreItem. setScore, or
 * setVariable with id 17, stores the item, marks bit 1 and requests a rebind. executeBindings
 * snapshots and clears the flags. When bit 1 or the invalidateAll bit 2 is set, it loads the photo
 * URL through BindingAdapters.setImageUrl and writes the author and name to two text views. A null
 * item passes null to all three.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.H5ScoreItem;
import cn.renneno.music.ui.base.BindingAdapters;

public class H5ScoreItemBinding extends ScoreItemBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The adourText view is located by its id rather than by a binding tag, and it lands in
        // slot 4.
        sViewsWithIds.put(R.id.adourText, 4);
    }

    private final ConstraintLayout rootLayout;
    private final TextView scoreView;
    private long mDirtyFlags = -1L;

    public H5ScoreItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: indices 0 to 3 are tagged views and index 4 is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private H5ScoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        // Clears the tag that mapBindings used to find each tagged view.
        this.rootLayout.setTag(null);
        this.scoreView = ((TextView) bindings[3]);
        this.scoreView.setTag(null);
        this.iconImage.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        H5ScoreItem score = this.mScore;
        // photo is assigned on every branch, and it stays null unless an item is bound and bit 1
        // or 2 is set.
        final String photo;
        String author = null;
        String name = null;
        long lastBit = dirtyFlags & 3;
        if (lastBit != 0L) {
            if (score != null) {
                author = score.getAuthor();
                name = score.getName();
                photo = score.getPhoto();
            } else {
                photo = null;
            }
        } else {
            photo = null;
        }
        // For example, after invalidateAll the flags are 2, and 2 & 3 = 2. So the image and both
        // texts are rewritten even when no score was set, which clears them.
        if (lastBit != 0) {
            BindingAdapters.setImageUrl(this.iconImage, photo, null, null, null);
            TextViewBindingAdapter.setText(this.scoreView, author);
            TextViewBindingAdapter.setText(this.scoreText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 maps to the score; any other id returns false.
        if (17 == variableId) {
            setScore((H5ScoreItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public void setScore(H5ScoreItem score) {
        this.mScore = score;
        // The bit is ORed under the lock that executeBindings reads and clears through.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
