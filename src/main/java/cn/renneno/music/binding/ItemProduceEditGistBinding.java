/*
 * Concrete binding for a list row driven by a single ProduceEditGistViewModel.Item. setState
 * stores the item, sets dirty bit 1 and requests a rebind. The item is never registered for
 * notifications, so onFieldChange always returns false and a changed item shows only after
 * setState is called again. executeBindings derives every view property in one pass: play icon
 * visibility from getForecast, title from getName, and, when getId is 0 and progress is not 100,
 * an uploading state. That state swaps the status icon for the progress bar and picks a status
 * message. Intermediate decisions are recorded as extra bits on a local copy of the flags, which
 * later steps test.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemProduceEditGistBinding extends GistProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view id maps to slot 6 of the 7-slot array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final AppCompatImageView statusIcon;
    private final TextView statusText;
    /**
     * Bit 1 means a new item and bit 2 means invalidate all; higher bits are set only on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(2131296526, 6);
    }

    public ItemProduceEditGistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemProduceEditGistBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Local field count 0 matches setState never registering the item for change
        // notifications.
        super(bindingComponent, root, 0, (AppCompatImageView)views[6], (AppCompatImageView)views[3], (ProgressBar)views[1], (TextView)views[4]);
        this.playIcon.setTag(null);
        this.rootLayout = (ConstraintLayout)views[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (AppCompatImageView)views[2];
        this.statusIcon.setTag(null);
        this.statusText = (TextView)views[5];
        this.statusText.setTag(null);
        this.loadingBar.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setState(ProduceEditGistViewModel.Item item) {
        this.state = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProduceEditGistViewModel.Item item = this.state;
        // Mask 3 is set after setState or invalidateAll, so all view properties are recomputed
        // together.
        long itemDirty = dirtyFlags & 3L;
        Integer progress;
        int playIconVisibility;
        int progressValue;
        boolean typeZero;
        String title;
        if (itemDirty != 0L) {
            boolean playIconHidden;
            int type;
            if (item != null) {
                playIconHidden = item.getForecast();
                progress = item.getProgress();
                title = item.getName();
                type = item.getId();
            } else {
                playIconHidden = false;
                progress = null;
                title = null;
                type = 0;
            }
            dirtyFlags |= playIconHidden ? 32768L : 16384L;
            // GONE hides the play icon and also frees its layout space.
            playIconVisibility = playIconHidden ? View.GONE : View.VISIBLE;
            // safeUnbox turns a null progress into 0, so a missing progress later counts as
            // waiting.
            progressValue = ViewDataBinding.safeUnbox(progress);
            typeZero = type == 0;
            // Only an id of 0 sets bit 0x800, which is the one path that can reach the uploading
            // state.
            dirtyFlags |= typeZero ? 0x800L : 0x400L;
        } else {
            playIconVisibility = 0;
            progressValue = 0;
            title = null;
            typeZero = false;
            progress = null;
        }

        boolean uploading;
        if ((dirtyFlags & 0x800L) != 0L) {
            if (item != null) {
                progress = item.getProgress();
            }
            progressValue = ViewDataBinding.safeUnbox(progress);
            // Example: progress 40 makes uploading true, while progress 100 makes it false.
            uploading = progressValue != 100;
        } else {
            uploading = false;
        }

        long visibilityDirty = dirtyFlags & 3L;
        int statusIconVisibility;
        int progressVisibility;
        if (visibilityDirty != 0L) {
            // A non-zero id overrides the progress check, so such rows always show the status icon
            // and hide the bar.
            if (!typeZero) {
                uploading = false;
            }
            if (uploading) {
                // Bit 0x80, set only while uploading, is what lets the failure check below run.
                dirtyFlags = dirtyFlags | 8L | 0x20L | 0x80L;
            } else {
                dirtyFlags = dirtyFlags | 4L | 0x10L | 0x40L;
            }
            statusIconVisibility = uploading ? View.INVISIBLE : View.VISIBLE;
            // INVISIBLE rather than GONE keeps the space of both views, so the row does not shift
            // when they swap.
            progressVisibility = uploading ? View.VISIBLE : View.INVISIBLE;
        } else {
            uploading = false;
            progressVisibility = 0;
            statusIconVisibility = 0;
        }

        boolean failed;
        if ((dirtyFlags & 0x80L) != 0L) {
            // A status of -1 means failure; a null status unboxes to 0 and does not.
            failed = ViewDataBinding.safeUnbox(item != null ? item.getStatus() : null) == -1;
            dirtyFlags |= failed ? 0x2000L : 0x1000L;
        } else {
            failed = false;
        }

        boolean waiting;
        // Bit 0x1000 means uploading and not failed, the only case in which the waiting check
        // runs.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (item != null) {
                progress = item.getProgress();
            }
            progressValue = ViewDataBinding.safeUnbox(progress);
            // Example: progress 0 picks the waiting message, while progress 40 sets bit 0x100 so
            // the percentage formats as "40%".
            waiting = progressValue == 0;
            dirtyFlags |= waiting ? 0x200L : 0x100L;
        } else {
            waiting = false;
        }

        // While uploading: failure text, waiting text, or the percentage
        String statusMessage = (dirtyFlags & 0x100L) != 0L ? String.format("%d%%", progress) : null;
        // Later checks overwrite earlier ones, so failure wins over waiting, which wins over the
        // percentage. Where a check's bit is unset, the message is reset to null first.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (waiting) {
                statusMessage = "\u7b49\u5f85\u4e0a\u4f20";
            }
        } else {
            statusMessage = null;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            if (failed) {
                statusMessage = "\u4e0a\u4f20\u5931\u8d25";
            }
        } else {
            statusMessage = null;
        }

        long bindDirty = dirtyFlags & 3L;
        // Example: id 0 with progress 100 is not uploading, so the status text becomes empty, the
        // status icon shows and the bar is hidden.
        String shownStatus = bindDirty != 0L ? (uploading ? statusMessage : "") : null;
        if (bindDirty != 0L) {
            this.playIcon.setVisibility(playIconVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
            TextViewBindingAdapter.setText(this.statusText, shownStatus);
            // The bar still receives the unboxed progress when it is hidden.
            this.loadingBar.setProgress(progressValue);
            this.loadingBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted; other ids return false without touching the item.
        if (17 == variableId) {
            setState((ProduceEditGistViewModel.Item) variable);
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
}
