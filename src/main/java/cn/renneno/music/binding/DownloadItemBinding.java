/*
 * Binds one download row. A CachedFile's title, a progress value, a title string and a numeric
 * download status drive the name, the progress bar, a status text area and a result label. Four
 * setters each set their own dirty bit under the lock and request a rebind. executeBindings
 * consumes those bits and derives the label's visibility, text, colour and icon from the status
 * code with FileDownloadStatus. The status is held in the field setCount writes, and the progress
 * in the one setPosition writes.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadItemBinding extends RecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the icon has an id but no binding; it is placed in slot 6 of 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 6);
    }
    /**
     * Views held only by this class; the label and icon come from the superclass.
     */
    private final LinearLayout container;
    private final android.widget.TextView nameText;
    private final LinearLayout statusLayout;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView statusText;

    /**
     * Bits: 0x1 position, 0x2 record, 0x4 title, 0x8 count (status), 0x10 everything.
     */
    private long mDirtyFlags = -1L;
    public DownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon from slot 6 and the label from slot 5 go to the superclass, in the order its
        // constructor takes them.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[2];
        this.statusLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 61 and 74 unbox an Integer, so a null value for them throws. Ids not listed return
        // false.
        if (17 == variableId) {
            setRecord((cn.renneno.music.db.download.CachedFile) variable);
        }
        else if (61 == variableId) {
            setPosition((Integer) variable);
        }
        else if (62 == variableId) {
            setTitle((String) variable);
        }
        else if (74 == variableId) {
            setCount((Integer) variable);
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
    public void setRecord(cn.renneno.music.db.download.CachedFile record) {
        this.mRecord = record;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPosition is used as the progress value and mCount as the download status code.
        int progress = this.mPosition;
        cn.renneno.music.db.download.CachedFile record = this.mRecord;
        java.lang.String title = this.mTitle;
        int status = this.mCount;
        // The record title is read only when the record changed or a full rebind was asked. A null
        // record gives null text.
        java.lang.String cachedFileTitle = (dirtyFlags & 0x12L) != 0 && record != null ? record.getTitle() : null;
        boolean statusIsPending = false;
        java.lang.String labelText = null;
        int labelTextColor = 0;
        Drawable labelDrawable = null;
        int statusLayoutVisibility = 0;
        int labelVisibility = 0;
    
        // Runs when the title, the status or everything changed (0x1c). The pending test is needed
        // here because it decides what the status text shows.
        if ((dirtyFlags & 0x1cL) != 0) {
    
                // Status 1 is the only value treated as pending.
                statusIsPending = (status) == (1);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(statusIsPending) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            // Runs only when the status or everything changed (0x18), since the label and the
            // status area depend on the status alone.
            if ((dirtyFlags & 0x18L) != 0) {
    
                boolean showProgress = FileDownloadStatus.isIng(status);
                boolean showLabel = FileDownloadStatus.isOver(status);
                boolean statusIsPaused = (status) == (-2);
                boolean statusIsError = (status) == (-1);
                if(showProgress) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(showLabel) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(statusIsPaused) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(statusIsError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The status area holding the progress bar is VISIBLE while isIng is true and GONE
                // otherwise. The label is VISIBLE when isOver is true and GONE otherwise.
                statusLayoutVisibility = showProgress ? 0 : 8;
                labelVisibility = showLabel ? 0 : 8;
                // Status -2 selects the first string and colour resource, and any other status the
                // second. Only status -1 adds a start drawable; every other value clears it. For
                // example, -2 gives the first pair and no icon.
                labelText = this.label.getResources().getString(statusIsPaused ? 2131886191 : 2131886187);
                labelTextColor = getColorFromResource(this.label, statusIsPaused ? 2131099685 : 2131099923);
                labelDrawable = statusIsError ? AppCompatResources.getDrawable(this.label.getContext(), 2131231157) : null;
            }
        }
        // When the status is 1, the given title is replaced by a fixed string resource. For
        // example, setTitle("x") with setCount(1) shows that resource string, while setCount(3)
        // shows "x".
        if ((dirtyFlags & 0x1cL) != 0) {
                if (statusIsPending) {
                    title = this.statusText.getResources().getString(2131886192);
                }
        }
        else {
                // This null is never written, because the status text update below is skipped
                // under the same condition.
                title = null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, cachedFileTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.statusLayout.setVisibility(statusLayoutVisibility);
            TextViewBindingAdapter.setDrawableStart(this.label, labelDrawable);
            TextViewBindingAdapter.setText(this.label, labelText);
            this.label.setTextColor(labelTextColor);
            this.label.setVisibility(labelVisibility);
        }
        // Only a position change or a full rebind touches the progress bar, so setPosition alone
        // leads to a single setProgress call.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, title);
        }
    }
}
