/*
 * Binds one child entry of a customized list onto a card with a cover image, an optional play
 * badge, a title and a click on the whole card. setChild stores the entry and sets dirty bit 1,
 * and invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock, derives
 * display values from the entry and writes them when either bit was set. The play badge is shown
 * only when the entry has a non-empty play icon address.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * DataBinding implementation of {@link CustomizedChildImageBinding}.
 */
public class ChildItemBinding5 extends CustomizedChildImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is located by resource id, in slot 4.
        sViewsWithIds.put(R.id.guideline, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    private final TextView titleText;
    private long mDirtyFlags = -1L;

    public ChildItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, cover 1, play 2, title 3 and guideline 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChildItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // guideline
                , (Guideline) bindings[4]
                // cover
                , (RoundedImageView) bindings[1]
                // play
                , (ImageView) bindings[2]
        );
        this.image.setTag(null);
        this.play.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable; other ids return false without touching state.
        if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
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
    public void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child) {
        this.mChild = child;
        synchronized (this) {
            // The lock matches the one in executeBindings, which reads and clears this field.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CustomizedBean.ItemBean.ChildBean child = this.mChild;
        // batch finished
        String cover = null;
        String playCover = null;
        boolean showPlay = false;
        // These defaults stand on a pass with neither bit set, but nothing is written to the views
        // then.
        int showPlayVisibility = View.GONE;
        String url = null;
        String click = null;
        String clickParams = null;
        String title = null;
        if ((dirtyFlags & 3L) != 0) {
            if (child != null) {
                playCover = child.getPlay_icon();
                url = child.getJump_url();
                title = child.getTitle();
                cover = child.getImage_address();
            }
            // TextUtils.isEmpty treats null and the empty string alike, so a null entry and a
            // missing icon both hide the badge.
            showPlay = !TextUtils.isEmpty(playCover);
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= showPlay ? 4L : 8L;
            }
            showPlayVisibility = showPlay ? View.VISIBLE : View.GONE;
            click = "onClickHomeIcon";
            // Builds a JSON-style parameter string from the title. Example: title Piano gives
            // {"name":"Piano"}. A null title is written as the text null inside the quotes.
            clickParams = "{\"name\":\"" + title + "\"}";
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            // api target 1
            BindingAdapters.setImageUrl(this.image, cover, null, null, null);
            // Visibility is set before the image load, so a hidden badge still gets setImageUrl
            // with a null or empty address.
            this.play.setVisibility(showPlayVisibility);
            // The fourth argument is true only for the badge; the cover call passes null in that
            // position.
            BindingAdapters.setImageUrl(this.play, playCover, null, true, null);
            // The root layout receives the jump URL together with the fixed handler name and the
            // parameter string.
            BindingAdapters.setClickEvent(this.rootLayout, url, null, click, clickParams);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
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
            // Replaces all bits with 2, which is enough to pass the mask 3 checks.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
