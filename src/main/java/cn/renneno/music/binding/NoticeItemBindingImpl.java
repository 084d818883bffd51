/*
 * Binds a nullable NoticenBean onto a notice row. The row shows the sender's avatar and name, a
 * relative creation time, and, depending on the message type, either a highlighted content line
 * with a bracketed learning-item label or the titleText view. setNotice sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings acts only when one of them is set, then updates
 * every view together. The higher bits ORed into the local dirtyFlags copy never reach
 * mDirtyFlags; they only steer which branch computes contentText and its color. Types 1 and 3 show
 * the content and label and hide titleText, and every other type, including a missing type read as
 * 0, does the reverse.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.umeng.cconfig.R;

public class NoticeItemBindingImpl extends NoticeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with these two ids go to slots 7 and 8, which the constructor passes to the base
        // class.
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(2131296484, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NoticeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has nine slots. Slot 0 is the root layout, and slots 1 through 8 are passed to
        // the base class in the order it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.contentText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.likeText.setTag(null);
        this.replyText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 selects the notice; any other id returns false.
        if (17 == variableId) {
            setNotice((cn.renneno.music.network.bean.NoticenBean) variable);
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
    public void setNotice(@Nullable cn.renneno.music.network.bean.NoticenBean Notice) {
        this.notice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the field into a local keeps one bean for the whole pass, even if setNotice is
        // called from another thread during the bind.
        cn.renneno.music.network.bean.NoticenBean notice = this.notice;
        int androidxDatabindingViewDataBindingSafeUnboxNoticeMsgType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 = false;
        boolean noticeLearningItemTitleNameIsNull = false;
        boolean noticeLearningItemTitleHardIsNull = false;
        java.lang.String noticeSenderName = null;
        java.lang.String noticeTimeCreate = null;
        java.lang.String noticeSenderHead = null;
        java.lang.Integer noticeMsgType = null;
        java.lang.String noticeLearningItemTitleName = null;
        java.lang.String noticeLearningItemTitleHard = null;
        cn.renneno.music.network.bean.NoticenBean.Info noticeLearningItem = null;
        java.lang.String learningItemText = null;
        java.lang.String contentText = null;
        int contentTextColor = 0;
        int contentVisibility = 0;
        int deleteVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (notice != null) {
                    noticeSenderName = notice.getFrom_user_nick();
                    noticeTimeCreate = notice.getCreatime();
                    noticeSenderHead = notice.getFrom_user_photo();
                    noticeMsgType = notice.getMsg_type();
                    noticeLearningItem = notice.getInfo();
                }

                // A null notice or a null type unboxes to 0, which leads to the hidden-content
                // case below.
                androidxDatabindingViewDataBindingSafeUnboxNoticeMsgType = ViewDataBinding.safeUnbox(noticeMsgType);

            // A missing info object leaves both title parts null, so the label becomes "[]". An
            // album name "A" with a learning name "B" gives "[AB]", with no separator between
            // them.
            if (noticeLearningItem != null) {
                noticeLearningItemTitleName = noticeLearningItem.getLearning_name();
                noticeLearningItemTitleHard = noticeLearningItem.getCcgt_album_name();
            }

                androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger1 = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgType == 1;
                noticeLearningItemTitleNameIsNull = noticeLearningItemTitleName == null;
                noticeLearningItemTitleHardIsNull = noticeLearningItemTitleHard == null;
            // The bits 0x400, 0x10000 and 0x40000 record that the type is not 1. The block further
            // down tests them before it compares the type with 3.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(noticeLearningItemTitleNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(noticeLearningItemTitleHardIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // "[" + hard + name + "]", missing parts left empty
                learningItemText = "[" + (noticeLearningItemTitleHardIsNull ? "" : noticeLearningItemTitleHard)
                        + (noticeLearningItemTitleNameIsNull ? "" : noticeLearningItemTitleName) + "]";
        }

        // This block runs only for types other than 1. Type 3 picks the first color literal and a
        // fixed text, while any other type picks the second color literal and an empty string.
        if ((dirtyFlags & 0x50400L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgType == 3;
            if((dirtyFlags & 0x10000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x40000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                contentTextColor = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 ? -2119837 : -16777216;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                contentText = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 ? "\u6211\u7684\u66f2\u96c6" : "";
            }
        }

        // Type 1 overrides the earlier result. It reuses the type-3 flag as the show-content
        // switch and sets its own color literal and fixed text, so it ends up with the same
        // visibility as type 3.
        if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger1) {
                    androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 = true;
                    contentTextColor = -2596764;
                    contentText = "\u6211\u7684\u66f2\u8c31";
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // Example: type 2 gives contentVisibility GONE and deleteVisibility VISIBLE, so
                // titleText shows while contentText and moreText hide. Types 1 and 3 give the
                // reverse.
                contentVisibility = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 ? View.VISIBLE : View.GONE;
                deleteVisibility = androidxDatabindingViewDataBindingSafeUnboxNoticeMsgTypeEqualsInteger3 ? View.GONE : View.VISIBLE;
        }

            if ((dirtyFlags & 0x3L) != 0) {
                // All views are refreshed together because every update here is gated on the same
                // 0x3 mask.
                this.titleText.setVisibility(deleteVisibility);
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatarImage, noticeSenderHead, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentText);
                this.contentText.setTextColor(contentTextColor);
                this.contentText.setVisibility(contentVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, noticeSenderName);
                // The creation time goes through setRelativeTime on replyText instead of being set
                // as plain text.
                cn.renneno.music.ui.base.BindingAdapters.setRelativeTime(this.replyText, noticeTimeCreate);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, learningItemText);
                this.moreText.setVisibility(contentVisibility);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}
