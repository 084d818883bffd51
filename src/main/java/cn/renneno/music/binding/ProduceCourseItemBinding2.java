/*
 * Binds a course item onto a card: the name goes to the title view, the author to the level view
 * and the photo address to the cover image. The item's status sets the visibility of three views.
 * setItem stores the item and marks dirty bit 1, invalidateAll marks bit 2, and each requests a
 * rebind. executeBindings reads and clears the bits under the lock. When either bit was set, it
 * reads every field, using null and status 0 when no item is held. Status 1024 shows the teacher
 * view and hides the subtitle and duration views; any other status does the opposite.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ProduceCourseItemBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProduceCourseItemBinding2 extends ProduceCourseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only guitar_bg, slot 7, is found by id; slots 1 to 6 come from binding tags, and the
        // constructor clears those six tags plus the root's.
        sViewsWithIds.put(R.id.guitar_bg, 7);
    }

    public ProduceCourseItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ProduceCourseItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Seven views go to the superclass in its parameter order; slot 7 is passed second.
        super(bindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (RoundedImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        // -1 holds only until invalidateAll at the end of the constructor sets it to 2.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.coverImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.teacherView.setTag(null);
        this.levelView.setTag(null);
        setRootTag(view);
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
        // 17 is the only accepted id; any other id returns false without touching the item.
        if (17 == variableId) {
            setItem((ProduceCourseItemBean) variable);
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
    public void setItem(ProduceCourseItemBean item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so both reasons survive until the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        int itemFirstLessionVisibility;
        String itemTitle;
        String itemTeacher;
        String itemCover;
        int itemLastLessionVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProduceCourseItemBean item = this.item;
        long itemFlags = 3 & dirtyFlags;
        // All reads and decisions are skipped when neither low bit is set, and the final check
        // then applies nothing.
        if (itemFlags != 0) {
            if (item != null) {
                // This int first holds the raw status and is later overwritten with a visibility
                // value, so the two boolean checks below must run before that overwrite.
                itemFirstLessionVisibility = item.getStatus();
            } else {
                itemFirstLessionVisibility = 0;
            }
            if (item != null) {
                itemTitle = item.getName();
            } else {
                itemTitle = null;
            }
            if (item != null) {
                itemTeacher = item.getAuthor();
            } else {
                itemTeacher = null;
            }
            if (item != null) {
                itemCover = item.getPhoto_address();
            } else {
                itemCover = null;
            }
            // Exactly one of these two booleans is true, so within this branch the teacher view is
            // always shown opposite to the subtitle and duration pair.
            boolean itemFirstLesson = itemFirstLessionVisibility == 1024;
            boolean itemLastLesson = itemFirstLessionVisibility != 1024;
            if (itemFlags != 0) {
                // Bits 4 to 32 only record which branch ran in the local copy; the final test
                // masks with 3 and ignores them.
                if (itemFirstLesson) {
                    dirtyFlags2 = dirtyFlags | 8;
                } else {
                    dirtyFlags2 = dirtyFlags | 4;
                }
            } else {
                dirtyFlags2 = dirtyFlags;
            }
            dirtyFlags = dirtyFlags2;
            if ((dirtyFlags & 3) != 0) {
                if (itemLastLesson) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Status 1024 gives the teacher view 0 (VISIBLE) and the subtitle and duration views 8
            // (GONE); status 0, including a null item, gives the reverse.
            if (itemFirstLesson) {
                itemFirstLessionVisibility = 0;
            } else {
                itemFirstLessionVisibility = 8;
            }
            if (itemLastLesson) {
                itemLastLessionVisibility = 0;
            } else {
                itemLastLessionVisibility = 8;
            }
        } else {
            // These values are placeholders for the case with no low bits set; the final check
            // skips applying them.
            itemFirstLessionVisibility = 0;
            itemTitle = null;
            itemTeacher = null;
            itemCover = null;
            itemLastLessionVisibility = 0;
        }
        // All six updates are applied under one check because one item feeds them all: the teacher
        // view gets the status-based visibility, while the level view gets the author text.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.subtitleView.setVisibility(itemLastLessionVisibility);
            this.durationView.setVisibility(itemLastLessionVisibility);
            BindingAdapters.setImageUrl(this.coverImage, itemCover, null, null, null);
            this.teacherView.setVisibility(itemFirstLessionVisibility);
            TextViewBindingAdapter.setText(this.levelView, itemTeacher);
        }
    }
}
