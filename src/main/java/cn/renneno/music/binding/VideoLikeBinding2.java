/*
 * Binds one video like record onto a row: the liker's avatar, nickname, an optional text line and
 * a link on the whole row to the liker's homepage. setLike stores the record and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the bits under the lock, then
 * derives values and writes them when either bit is set. The text line is hidden whenever the
 * record's description is null or empty.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.VideoLikeBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * DataBinding implementation of {@link VideoLikeBinding}.
 */
public class VideoLikeBinding2 extends VideoLikeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by resource id; all four slots come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VideoLikeBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, avatar 1, status 2 and name 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoLikeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // title
                , (TextView) bindings[3]
                // av
                , (RoundedImageView) bindings[1]
                // name
                , (TextView) bindings[2]
        );
        this.name.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable; other ids return false.
        if (17 == variableId) {
            setLike((VideoLikeBean) variable);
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
    public void setLike(@Nullable VideoLikeBean like) {
        this.mLike = like;
        synchronized (this) {
            // The lock matches the read-and-clear in executeBindings.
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
        final VideoLikeBean like = this.mLike;
        // batch finished
        String name = null;
        String photo = null;
        String title = null;
        String url = null;
        boolean hasData = false;
        int titleVisibility = View.GONE;
        int userId = 0;
        if ((dirtyFlags & 3L) != 0) {
            if (like != null) {
                name = like.getUsernick();
                // uid stays 0 for a null record, so the link then ends in /0.
                userId = like.getUid();
                photo = like.getUserPhoto();
                title = like.getDesc();
            }
            url = "renrevel://user/homepage/" + userId;
            // isEmpty treats null and the empty string the same, so hasData is false both with no
            // record and with a blank description.
            hasData = !TextUtils.isEmpty(title);
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= hasData ? 4L : 8L;
            }
            titleVisibility = hasData ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.name, title);
            this.name.setVisibility(titleVisibility);
            // A transparent placeholder is passed with the photo address, resolved from the
            // avatar's context on each pass.
            BindingAdapters.setImageUrl(this.avatar, photo, AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.app_default_transparent_1x1), null, null);
            // The click target sits on the root, so a tap anywhere on the row opens the liker's
            // homepage link.
            BindingAdapters.setClickEvent(this.rootLayout, url, null, null, null);
            TextViewBindingAdapter.setText(this.status, name);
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
            // Assigning 2 drops a pending bit 1, and bit 2 alone passes mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
