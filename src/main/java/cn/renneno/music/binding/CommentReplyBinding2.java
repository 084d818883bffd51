/*
 * Binds one CommentReplyBean.Detail into a reply row. setDetail stores the detail and sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings copies and clears those flags under the lock
 * before it reads the detail and its nested InfoBean. Detail fields feed the name, avatar, like
 * and relative-time views. The info object supplies the level image, a "by " caption, the plain
 * text in timeView and the visibility of the content view. A null detail or null info leaves the
 * derived strings null, and those nulls are passed on to the views.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CommentBean;
import cn.renneno.music.network.bean.CommentReplyBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class CommentReplyBinding2 extends CommentReplyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * Holds the views at slots 0 and 9, which the base class does not expose.
     */
    private final TextView infoText;
    // 0x1L: detail, 0x2L: invalidate all
    private long mDirtyFlags = -1L;
    public CommentReplyBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns ten slots: 0 is the root, 9 is the info caption, and 1 to 8 go to
        // the base class fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentReplyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.nameView.setTag(null);
        this.avatar.setTag(null);
        this.levelImage.setTag(null);
        this.constraintLayout.setTag(null);
        this.content.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoText = (android.widget.TextView) bindings[9];
        this.infoText.setTag(null);
        this.timeView.setTag(null);
        this.likeView.setTag(null);
        this.replyView.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit 0x2, so the first pass binds every view with whatever
        // detail is set, possibly null.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled. Other ids return false, and a value of another type fails the
        // cast.
        if (17 == variableId) {
            setDetail((CommentReplyBean.Detail) variable);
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
    public void setDetail(CommentReplyBean.Detail Detail) {
        // The detail is stored before the flag is raised, so the scheduled pass sees it.
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent setDetail set a new bit that
            // triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentReplyBean.Detail detail = this.detail;
        String avatarUrl = null;
        String likeText = null;
        String detailName = null;
        String detailTime = null;
        String timeText = null;
        String levelUrl = null;
        String infoNicknameBy = null;
        int androidXAnnotationsNonNullViewDetailCGone = 0;
        int androidDatabindingViewDataBindingSafeUnboxInfoTypeEqGone = 0;
        // Either the detail bit or the full-invalidate bit recomputes every value. The extra bits
        // set below live only in this local copy.
        if ((dirtyFlags & 0x3L) != 0) {
            CommentBean detailComment = null;
            CommentReplyBean.Detail.InfoBean info = null;
            if (detail != null) {
                avatarUrl = detail.getU_photo();
                // The reply's content string is placed in likeText and ends up in likeView; the
                // content view only receives a visibility.
                likeText = detail.getContent();
                detailComment = detail.getCurrent_reply();
                detailName = detail.getU_name();
                detailTime = detail.getAddtime();
                info = detail.getInfo();
            }
            // The container is removed from layout with GONE when current_reply is null, and shown
            // otherwise.
            boolean androidXAnnotationsNonNullViewDetailC = detailComment == null;
            if (androidXAnnotationsNonNullViewDetailC) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            String infoNickname = null;
            Integer infoType = null;
            if (info != null) {
                timeText = info.getName();
                levelUrl = info.getPhoto();
                infoNickname = info.getNickname();
                infoType = info.getType();
            }
            androidXAnnotationsNonNullViewDetailCGone = androidXAnnotationsNonNullViewDetailC ? View.GONE : View.VISIBLE;
            // String concatenation renders a null nickname as "null", so a missing info yields the
            // caption "by null".
            infoNicknameBy = "by " + infoNickname;
            // safeUnbox turns a null type into 0, so only a type of exactly 1 hides the content
            // view; null or any other value shows it.
            boolean infoTypeEq = ViewDataBinding.safeUnbox(infoType) == 1;
            if (infoTypeEq) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            // Example: type 1 gives GONE, while type 2 or a missing info gives VISIBLE.
            androidDatabindingViewDataBindingSafeUnboxInfoTypeEqGone = infoTypeEq ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, detailName);
            ImageView avatarView = this.avatar;
            // The avatar call passes the default head drawable as its third argument, whereas the
            // level image call below passes null there.
            BindingAdapters.setImageUrl(avatarView, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_default_head), null, null);
            BindingAdapters.setImageUrl(this.levelImage, levelUrl, null, null, null);
            // Both visibilities are set on every bound pass, so a row reused for a different
            // detail has its container and content view reset.
            this.constraintLayout.setVisibility(androidXAnnotationsNonNullViewDetailCGone);
            this.content.setVisibility(androidDatabindingViewDataBindingSafeUnboxInfoTypeEqGone);
            TextViewBindingAdapter.setText(this.infoText, infoNicknameBy);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.likeView, likeText);
            // replyView shows a relative time built from the detail's addtime. timeView shows the
            // info's name as plain text.
            BindingAdapters.setRelativeTime(this.replyView, detailTime);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
