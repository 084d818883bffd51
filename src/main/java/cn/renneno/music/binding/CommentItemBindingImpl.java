/*
 * Binds one comment to a list row: the author name, avatar, like count, comment text and relative
 * time, plus the visibility of a divider and a tag view. setComment stores the comment and sets
 * dirty bit 1, and invalidateAll sets bit 2. Either bit makes executeBindings read every field of
 * the comment and push it into the views. The dirty word is shared under the instance lock, so a
 * setter that runs while a bind is pending is picked up on the next pass.
 */
package cn.renneno.music.binding;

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
import cn.renneno.music.network.bean.CommentBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommentItemBindingImpl extends CommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bit 1 means the comment changed and bit 2 means a full rebind. The constructor starts with
     * every bit set.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: index 0 is the root and 1 through 7 are the tagged child views.
        // No id map is given, so every view is found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The slot order must match the tag numbers in the layout; for example, slot 3 becomes the
        // author text and slot 1 the avatar.
        super(bindingComponent, root, 0, (TextView) bindings[3], (RoundedImageView) bindings[1], (TextView) bindings[7], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        // Each view's mapping tag is cleared once the view has been found. The root gets its own
        // tag back through setRootTag.
        this.author.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.likeCount.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.content.setTag((Object) null);
        this.authTag.setTag((Object) null);
        this.time.setTag((Object) null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (17 == variableId) {
            setComment((CommentBean) variable);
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
    public void setComment(@Nullable CommentBean comment) {
        this.mComment = comment;
        // The bit is set under the lock because executeBindings reads and clears the same word
        // there.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are told of the change before the rebind is scheduled. The views only update
        // later, when executeBindings runs.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String photo;
        String userName;
        String commentText;
        String addtime;
        String hitsText;
        synchronized (this) {
            // The snapshot is taken and the flags cleared in one locked step. A setter that runs
            // during this bind therefore marks the word dirty again and causes a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommentBean commentBean = this.mComment;
        int replyVisibility = 0;
        // Mask 3 covers both the comment bit and the full-rebind bit.
        if ((dirtyFlags & 3) != 0) {
            int hits;
            CommentBean.FirstReplyBean firstReply;
            if (commentBean != null) {
                photo = commentBean.getU_photo();
                userName = commentBean.getU_name();
                commentText = commentBean.getContent();
                addtime = commentBean.getAddtime();
                hits = commentBean.getHits();
                firstReply = commentBean.getFirst_reply();
            } else {
                // A null comment binds nulls and a hit count of 0, so the row shows "0" likes and
                // empty texts.
                firstReply = null;
                photo = null;
                userName = null;
                commentText = null;
                addtime = null;
                hits = 0;
            }
            // For example, 12 hits become the text "12".
            hitsText = String.valueOf(hits);
            // Reply views are shown only when the comment has a first reply
            boolean hasReply = ViewDataBinding.safeUnbox(firstReply != null ? firstReply.getId() : null) > 0;
            // Bits 8 and 4 record which reply branch was taken. They are added to the local copy
            // only.
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasReply ? 8 : 4;
            }
            // safeUnbox turns a missing reply id into 0, so a missing reply, a missing id or an id
            // of 0 all count as no reply. In that case 8 (GONE) hides both the divider and the tag
            // view; otherwise they stay at 0 (VISIBLE).
            if (!hasReply) {
                replyVisibility = 8;
            }
        } else {
            hitsText = null;
            photo = null;
            userName = null;
            commentText = null;
            addtime = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.author, userName);
            RoundedImageView roundedImageView = this.avatar;
            // The v_head drawable is resolved from the avatar's context on every bind and passed
            // along with the photo url.
            BindingAdapters.setImageUrl(roundedImageView, photo, AppCompatResources.getDrawable(roundedImageView.getContext(), R.drawable.v_head), null, null);
            TextViewBindingAdapter.setText(this.likeCount, hitsText);
            this.divider.setVisibility(replyVisibility);
            TextViewBindingAdapter.setText(this.content, commentText);
            this.authTag.setVisibility(replyVisibility);
            // The raw add-time string is passed through unchanged. Any formatting happens inside
            // setRelativeTime.
            BindingAdapters.setRelativeTime(this.time, addtime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including right after construction and after each
            // setter until the bind runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops the comment bit, but bit 2 alone still passes
            // mask 3, so every view is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
