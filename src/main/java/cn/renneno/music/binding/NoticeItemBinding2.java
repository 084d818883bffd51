/*
 * Fills one notice row from a single notice object: sender photo, nickname, creation time, a text
 * built from the notice's info, and a title chosen by message type. setNotice() stores the object
 * and sets bit 0x1. executeBindings() snapshots and clears the bits, reads every field with null
 * defaults, and writes all five views whenever either bit is set. Nothing is observed, so later
 * edits to the notice object have no effect until setNotice() or invalidateAll() runs again.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.NoticenBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Bits in mDirtyFlags are 0x1, set by setNotice(), and 0x2, set by invalidateAll(); the mask 3 tests either.
 * Bits from 0x4 upward are only set on the local copy in executeBindings(), to record which branch each null
 * check and message-type test took.
 */
public class NoticeItemBinding2 extends NoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public NoticeItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root layout and slots 1 to 5 are the views handed to the
        // parent. With no id map, every slot comes from a tagged view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NoticeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange() never reports a change.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[5], (RoundedImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.avatar.setTag(null);
        ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        this.rootLayout = root2;
        root2.setTag(null);
        this.contentText.setTag(null);
        this.readCountText.setTag(null);
        setRootTag(root);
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
        // Only id 17 is accepted. A value that is not a NoticenBean fails the cast, and any other
        // id returns false.
        if (17 == variableId) {
            setNotice((NoticenBean) variable);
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
    public void setNotice(NoticenBean Notice) {
        // A null notice is allowed. executeBindings() then writes null or empty values, and the
        // title becomes empty because the type unboxes to 0.
        this.mNotice = Notice;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setNotice() call after this point
            // keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NoticenBean mNotice = this.mNotice;
        long noticeDirty = dirtyFlags & 3;
        String fromUserPhoto;
        Integer mIntMsgType;
        int intMsgType;
        String learningName;
        String commentContent;
        String albumName;
        boolean intMsgTypeIntValue_7;
        boolean learningNameIsNull;
        boolean commentContentIsNull;
        boolean albumNameIsNull;
        String fromUserNick;
        String creatime;
        if (noticeDirty != 0) {
            NoticenBean.Info info;
            if (mNotice != null) {
                fromUserPhoto = mNotice.getFrom_user_photo();
                fromUserNick = mNotice.getFrom_user_nick();
                mIntMsgType = mNotice.getMsg_type();
                creatime = mNotice.getCreatime();
                info = mNotice.getInfo();
            } else {
                fromUserPhoto = null;
                fromUserNick = null;
                mIntMsgType = null;
                creatime = null;
                info = null;
            }
            // A null type unboxes to 0, which matches none of 7, 8 or 11.
            intMsgType = ViewDataBinding.safeUnbox(mIntMsgType);
            if (info != null) {
                learningName = info.getLearning_name();
                commentContent = info.getComment_content();
                albumName = info.getCcgt_album_name();
            } else {
                albumName = null;
                learningName = null;
                commentContent = null;
            }
            intMsgTypeIntValue_7 = intMsgType == 7;
            learningNameIsNull = learningName == null;
            commentContentIsNull = commentContent == null;
            albumNameIsNull = albumName == null;
            if (noticeDirty != 0) {
                // 0x800 marks type 7. 0x400 marks any other type and opens the type-8 test below.
                dirtyFlags = intMsgTypeIntValue_7 ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= learningNameIsNull ? 128L : 64L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= commentContentIsNull ? 32L : 16L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= albumNameIsNull ? 8L : 4L;
            }
        } else {
            fromUserNick = null;
            creatime = null;
            intMsgType = 0;
            intMsgTypeIntValue_7 = false;
            fromUserPhoto = null;
            mIntMsgType = null;
            albumName = null;
            learningName = null;
            commentContent = null;
            learningNameIsNull = false;
            commentContentIsNull = false;
            albumNameIsNull = false;
        }
        String infoText;
        if ((dirtyFlags & 3) != 0) {
            String commentPart = commentContentIsNull ? "" : commentContent;
            // Example: learning name "A", album null and comment "B" give "AB". When all three are
            // null the result is an empty string, never "null".
            String namePart = (learningNameIsNull ? "" : learningName) + (albumNameIsNull ? "" : albumName);
            infoText = namePart + commentPart;
        } else {
            infoText = null;
        }
        long courseDirty = dirtyFlags & 0x400L;
        boolean intMsgTypeIntValue_8;
        if (courseDirty != 0) {
            // The type is read again from the notice, or from the copy taken above when there is
            // no notice.
            intMsgType = ViewDataBinding.safeUnbox(mNotice != null ? mNotice.getMsg_type() : mIntMsgType);
            intMsgTypeIntValue_8 = intMsgType == 8;
            if (courseDirty != 0) {
                // 0x200 marks type 8. 0x100 marks a type that is neither 7 nor 8 and opens the
                // type-11 test.
                dirtyFlags = intMsgTypeIntValue_8 ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
            }
        } else {
            intMsgTypeIntValue_8 = false;
        }
        long replyDirty = dirtyFlags & 0x100L;
        String praiseText;
        if (replyDirty != 0) {
            boolean intMsgTypeIntValue_11 = intMsgType == 11;
            if (replyDirty != 0) {
                dirtyFlags = intMsgTypeIntValue_11 ? dirtyFlags | 8192L : dirtyFlags | 4096L;
            }
            // Type 11 gets its own fixed title, and every other remaining type gets an empty
            // title.
            praiseText = intMsgTypeIntValue_11 ? "\u8d5e\u4e86\u60a8\u7684\u56de\u590d" : "";
        } else {
            praiseText = null;
        }
        // Example: type 8 skips the type-11 step, gets its title here and keeps it, because the
        // type-7 step changes nothing for it. Type 7 reaches the else branch with null and gets
        // its title in the next step.
        if ((dirtyFlags & 0x400L) != 0) {
            if (intMsgTypeIntValue_8) {
                praiseText = "\u8d5e\u4e86\u60a8\u7684\u66f2\u96c6";
            }
        } else {
            praiseText = null;
        }
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0) {
            if (intMsgTypeIntValue_7) {
                praiseText = "\u8d5e\u4e86\u60a8\u7684\u66f2\u8c31";
            }
        } else {
            praiseText = null;
        }
        if (bindDirty != 0) {
            // The five views receive the title, the joined info text, the photo URL, the creation
            // time and the nickname. The photo URL goes to BindingAdapters.setImageUrl with its
            // other three parameters null, and the creation time goes to
            // BindingAdapters.setRelativeTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, praiseText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, infoText);
            BindingAdapters.setImageUrl(this.avatar, fromUserPhoto, null, null, null);
            BindingAdapters.setRelativeTime(this.contentText, creatime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, fromUserNick);
        }
    }
}
