/*
 * Binds a CachedFile to a list row: its title goes into one text view and its etag into another.
 * setItem stores the file, sets bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings copies and clears the bits under the lock and rewrites both texts
 * when either bit is set. A null item sets both texts to null.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class SongItemBinding extends ImageItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3, the item image, is found through its id; slots 1 and 2 are the text views kept
        // privately here.
        sViewsWithIds.put(R.id.item_image, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    // bit 0: item changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots (0 to 3) from the view tree under root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces the first pass so the row is filled before setItem is ever called.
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
            // Replaces pending bits with 0x2, which covers every update because executeBindings
            // checks the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 goes to setItem; any other id returns false without changing state.
        if (17 == variableId) {
            setItem((cn.renneno.music.db.download.CachedFile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The file's own fields are not observed; edits to it show only after setItem or
        // invalidateAll.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping under the lock means a setItem during this pass sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String cachedFileGetEtag = null;
        java.lang.String cachedFileGetTitle = null;
        // Read once so both texts come from the same CachedFile even if setItem replaces it
        // concurrently.
        cn.renneno.music.db.download.CachedFile cachedFile = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            if(cachedFile != null) {
                // read cachedFile.getEtag()
                cachedFileGetEtag = cachedFile.getEtag();
                // read cachedFile.getTitle()
                cachedFileGetTitle = cachedFile.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cachedFileGetTitle);
            // The etag, not a separate subtitle field, is what appears in the second line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, cachedFileGetEtag);
        }
    }

    @Override
    public void setItem (cn.renneno.music.db.download.CachedFile Item) {
        // Stores the item before flagging bit 0x1 so the triggered pass reads the new file.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 17, matching setVariable, then schedules the rebind through
        // the superclass.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
