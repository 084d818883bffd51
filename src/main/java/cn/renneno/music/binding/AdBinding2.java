/*
 * Binds an ad bean to an image inside a card. setAd stores the bean and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. requestRebind then has the data binding framework run
 * executeBindings later. That pass takes and clears the bits under the lock, picks either the gray
 * or the normal image URL from the ad's advStatus, and passes it to BindingAdapters.setImageUrl.
 * Setters and the binding pass share the dirty field, so every access to it is synchronized.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.TodayBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class AdBinding2 extends AdBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the ad changed and 0x2 means a full rebind. Bits 0x4 and 0x8 are set only
     * inside executeBindings, to record which URL branch was taken.
     */
    private long dirtyFlags = -1L;
    // views
    private final androidx.cardview.widget.CardView cardView;
    private final androidx.appcompat.widget.AppCompatImageView adImage;

    public AdBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns an array of 2 views: index 0 is the card
        // and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.adImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.adImage.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind mark, so the first pass runs and loads an image even if
        // setAd is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full rebind covers every input and earlier
                // input bits add nothing.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after any
        // setter call until the next pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not use, so the caller can tell an unknown
        // variable from one that was set.
        if (17 == variableId) {
            setAd((TodayBean.AdBean) variable);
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
    public void setAd(TodayBean.AdBean Ad) {
        this.ad = Ad;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself, then schedules the view update.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step. A setter that runs during the
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TodayBean.AdBean ad = this.ad;
        boolean AdAdvStatus0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // read ViewDataBinding.safeUnbox(ad.advStatus) == 0
            if (ViewDataBinding.safeUnbox(ad != null ? ad.getAdvStatus() : null) == 0) {
                AdAdvStatus0 = true;
            }
            if(AdAdvStatus0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Example: advStatus 0 sets bit 0x8, so only the gray URL is read. advStatus 1 sets 0x4,
        // so only getAdvImage is read.
        java.lang.String adAdvImageGrayString1string1 = (dirtyFlags & 0x8L) != 0 && ad != null ? ad.getAdvImageGray() : null;
        java.lang.String adAdvImageJavaLangString = (dirtyFlags & 0x4L) != 0 && ad != null ? ad.getAdvImage() : null;
        java.lang.String imageUrl;
        if ((dirtyFlags & 0x3L) != 0) {
            imageUrl = AdAdvStatus0 ? adAdvImageGrayString1string1 : adAdvImageJavaLangString;
        }
        else {
            imageUrl = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when the ad changed or a full rebind is pending, so other rebinds do not
            // reload the image.
            BindingAdapters.setImageUrl(this.adImage, imageUrl, null, null, null);
        }
    }
}
