/*
 * Binds one comment row to a CommentBean. setComment stores the bean, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings takes a snapshot of the bits and clears
 * them. When either bit is set, it derives texts, counts, the avatar URL and reply visibility from
 * the bean and writes them to every bound view in one block.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class ItemCommentBinding extends CommentItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView firstReplyName;
    @NonNull
    private final TextView replyButtonText;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Both tables are null, so all nine slots, root included, are found through binding tags
        // in the layout rather than by id.
        sViewsWithIds = null;
    }

    public ItemCommentBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCommentBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The 0 means no observable fields. Slots 6 and 7 are kept as private fields instead of
        // being passed up.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
        );
        this.comment.setTag(null);
        this.avatar.setTag(null);
        this.likeCount.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstReplyName = (TextView) bindings[6];
        this.firstReplyName.setTag(null);
        this.replyButtonText = (TextView) bindings[7];
        this.replyButtonText.setTag(null);
        this.name.setTag(null);
        this.reply.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x2, so the first pass binds even before
        // setComment is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CommentBean comment = this.mComment;
        String url;
        String name;
        String content;
        String hitsText;
        String replyUserName;
        String replyCountText;
        int replyVisibility;
        String time;
        // Mask 0x3 means setComment or full invalidation. Both bits feed the same single group of
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {
            int repliesCount;
            int hits;
            CommentBean.FirstReplyBean firstReply;
            if (comment != null) {
                url = comment.getU_photo();
                name = comment.getU_name();
                content = comment.getContent();
                repliesCount = comment.getTotal_reply();
                time = comment.getAddtime();
                hits = comment.getHits();
                firstReply = comment.getFirst_reply();
            } else {
                firstReply = null;
                url = null;
                name = null;
                content = null;
                repliesCount = 0;
                time = null;
                hits = 0;
            }
            // The reply count text is a fixed prefix, then the number, then a fixed suffix. For
            // example, total_reply 3 puts "3" between them and leaves the reply area VISIBLE (0),
            // while 0 makes it GONE (8).
            String totalText = "\u5171" + repliesCount;
            boolean noReplies = repliesCount == 0;
            hitsText = String.valueOf(hits);
            // Bits 0x8 and 0x4 mark the no-reply and has-reply branches on the local copy only,
            // and no later test in this method reads them.
            dirtyFlags |= noReplies ? 0x8L : 0x4L;
            // Without a first reply the first-reply name view is set to null.
            replyUserName = firstReply != null ? firstReply.getU_name() : null;
            replyCountText = totalText + "\u6761\u56de\u590d>";
            replyVisibility = noReplies ? 8 : 0;
        } else {
            replyUserName = null;
            replyCountText = null;
            time = null;
            replyVisibility = 0;
            url = null;
            name = null;
            content = null;
            hitsText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, content);
            ImageView avatarImage = this.avatar;
            // The avatar gets the photo URL and a drawable loaded from a resource through the
            // project's BindingAdapters.setImageUrl.
            BindingAdapters.setImageUrl(avatarImage, url, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarImage.getContext(), 2131231105), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, hitsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstReplyName, replyUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyButtonText, replyCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, name);
            this.reply.setVisibility(replyVisibility);
            // The raw time string is handed unformatted to BindingAdapters.setRelativeTime.
            BindingAdapters.setRelativeTime(this.time, time);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled. Other ids return false, and a value that is not a CommentBean
        // throws ClassCastException.
        if (17 == variableId) {
            setComment((CommentBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so change reports are ignored.
        return false;
    }

    @Override
    public void setComment(@Nullable final CommentBean comment) {
        this.mComment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // requestRebind schedules the executeBindings pass that consumes bit 0x1.
        super.requestRebind();
    }

}
