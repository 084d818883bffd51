/*
 * Binds one SongRecord into a LinearLayout item under CardItemBinding, writing only the caption
 * text. setCardItem stores the record, sets its dirty bit, notifies property 17 and requests a
 * rebind. executeBindings reads isSelected first and calls getTitle only on the selected branch,
 * then picks the caption from those two reads. The image view in slot 2 is handed to the parent
 * and never written here.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.db.media.SongRecord;

/**
 * Shows a SongRecord's title only while the record is selected. Bit 1 is cardItem and bit 2
 * a full rebind. Bits 8 and 4 mark a selected or unselected item for this pass only.
 */
public class ImageTextItemBinding extends CardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view in slot 2 is found by id; the root in slot 0 and the caption in slot
        // 1 are found through layout tags, which the constructor clears.
        sViewsWithIds.put(2131296526, 2);
    }

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 2 and 1 are passed in the parent constructor's parameter order, because each is
        // cast to that parameter's type.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.caption.setTag(null);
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
            // Setting bit 2 makes the first pass match mask 3 and write the caption even before
            // any record is set, leaving it as "".
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id setCardItem notifies; any other id returns false, and a value for 17 that
        // is not a SongRecord fails the cast.
        if (17 == variableId) {
            setCardItem((SongRecord) variable);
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
    public void setCardItem(@Nullable SongRecord CardItem) {
        this.mCardItem = CardItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter called during this pass
            // schedule a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        SongRecord CardItem = mCardItem;
        boolean CardItemSelected = false;
        String captionText = null;
        String CardItemTitle = null;

        if ((dirtyFlags & 3) != 0) {


            // A null record leaves selected false, which routes to the unselected branch.
            if (CardItem != null) {
                // read cardItem.selected
                CardItemSelected = CardItem.isSelected();
            }
            // This branch bit decides whether the title is read below: 8 for selected, 4 for
            // not.
            if ((dirtyFlags & 3) != 0) {
                if (CardItemSelected) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        // getTitle is called only for a selected item.
        if ((dirtyFlags & 8) != 0) {


            if (CardItem != null) {
                // read cardItem.title
                CardItemTitle = CardItem.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {

            String selectedTitle = null;

            // A selected item shows its title, which may be null. An unselected or null
            // item shows "".
            if (CardItemSelected) {
                selectedTitle = CardItemTitle;
            } else {
                selectedTitle = "";
            }

            captionText = selectedTitle;
        }
        if ((dirtyFlags & 3) != 0) {

            // No observable fields are registered and onFieldChange returns false, so a change to
            // isSelected or the title on the same record shows only after setCardItem or
            // invalidateAll runs again.
            TextViewBindingAdapter.setText(this.caption, captionText);
        }
    }
}
