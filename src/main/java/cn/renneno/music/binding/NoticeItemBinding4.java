/*
 * Binds one notice row from a NoticenBean. It shows the sender's avatar, nickname and creation
 * time, a fixed action sentence chosen by message type, and a bracketed summary built from the
 * notice's info. There is one variable: setNotice sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings recomputes and writes all five views whenever either bit is present.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.NoticenBean;

public class NoticeItemBinding4 extends NoticeItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views have an id without a binding, so mapBindings fills its 6 slots from binding tags
     * alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout container;

    private long mDirtyFlags = -1L;
    public NoticeItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NoticeItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.title.setTag(null);
        this.summary.setTag(null);
        this.cover.setTag(null);
        // Slot 0 is the root layout, held only by this class.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.date.setTag(null);
        this.readCount.setTag(null);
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 17 returns false and leaves the notice unchanged.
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
    public void setNotice(NoticenBean notice) {
        this.mNotice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.NoticenBean notice = this.mNotice;
        // Nonzero when the notice changed or a full rebind was asked. Every view below is updated
        // under this same condition.
        long noticeDirty = dirtyFlags & 0x3L;
        java.lang.String authorPhoto;
        int noticeTypeIntNoticenBean;
        java.lang.String infoTitle;
        java.lang.String infoSubtitle;
        boolean authorerInt5;
        boolean infoTitleIsNull;
        boolean infoSubtitleIsNull;
        java.lang.String authorName;
        java.lang.String createTime;
    
        if (noticeDirty != 0) {
                java.lang.Integer noticeType;
                cn.renneno.music.network.bean.NoticenBean.Info info;
                if (notice != null) {
                    authorPhoto = notice.getFrom_user_photo();
                    authorName = notice.getFrom_user_nick();
                    noticeType = notice.getMsg_type();
                    createTime = notice.getCreatime();
                    info = notice.getInfo();
                }
                else {
                    info = null;
                    authorPhoto = null;
                    authorName = null;
                    noticeType = null;
                    createTime = null;
                }
                // safeUnbox turns a null message type into 0. That matches neither 5 nor 6, so the
                // action sentence ends up empty.
                noticeTypeIntNoticenBean = ViewDataBinding.safeUnbox(noticeType);
                if (info != null) {
                    infoTitle = info.getLearning_name();
                    infoSubtitle = info.getCcgt_album_name();
                }
                else {
                    infoSubtitle = null;
                    infoTitle = null;
                }
                // type 5: someone collected one of the user's scores
                authorerInt5 = noticeTypeIntNoticenBean == 5;
                infoTitleIsNull = infoTitle == null;
                infoSubtitleIsNull = infoSubtitle == null;
            if(noticeDirty != 0) {
                if(authorerInt5) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoTitleIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(infoSubtitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        else {
                infoSubtitle = null;
                authorName = null;
                createTime = null;
                noticeTypeIntNoticenBean = 0;
                authorerInt5 = false;
                authorPhoto = null;
                infoTitle = null;
                infoTitleIsNull = false;
                infoSubtitleIsNull = false;
        }
        java.lang.String infoText;
        if ((dirtyFlags & 0x3L) != 0) {
                // Null parts become empty strings before the join, so the summary is always
                // bracketed. Title "A" with subtitle "B" gives "[AB]", title "A" alone gives
                // "[A]", and null info gives "[]".
                java.lang.String subtitleText = infoSubtitleIsNull ? "" : infoSubtitle;
                java.lang.String titleText = "[" + (infoTitleIsNull ? "" : infoTitle);
                java.lang.String joinedText = titleText + subtitleText;
                infoText = joinedText + "]";
        }
        else {
                infoText = null;
        }
        java.lang.String noticeMsgAdapterCyNoticenDetail;
        // Bit 0x40 is set above only when the type is not 5, so the type-6 test runs only for
        // those notices.
        if ((dirtyFlags & 0x40L) != 0) {
    
                // type 6: someone collected one of the user's collections
                boolean StringJavaLangTrue = noticeTypeIntNoticenBean == 6;
            if((dirtyFlags & 0x40L) != 0) {
                if(StringJavaLangTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if (StringJavaLangTrue) {
                    noticeMsgAdapterCyNoticenDetail = "收藏了您的曲集";
                }
                else {
                    noticeMsgAdapterCyNoticenDetail = "";
                }
        }
        else {
                noticeMsgAdapterCyNoticenDetail = null;
        }
        // Type 5 overrides whatever the type-6 step chose. The result is the type-5 sentence for
        // 5, the type-6 sentence for 6, and an empty string for any other type.
        if ((dirtyFlags & 0x3L) != 0) {
                if (authorerInt5) {
                    noticeMsgAdapterCyNoticenDetail = "收藏了您的曲谱";
                }
        }
        else {
                noticeMsgAdapterCyNoticenDetail = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, noticeMsgAdapterCyNoticenDetail);
            TextViewBindingAdapter.setText(this.summary, infoText);
                // The sender's avatar goes into cover, the creation time (shown as a relative
                // time) into date, and the sender's nickname into readCount.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.cover, authorPhoto, null,null,null);
                cn.renneno.music.ui.base.BindingAdapters.setRelativeTime(this.date, createTime);
            TextViewBindingAdapter.setText(this.readCount, authorName);
        }
    }
}
