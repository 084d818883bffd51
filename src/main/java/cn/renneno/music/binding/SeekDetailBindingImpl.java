/*
 * Binds a nullable SeekBean onto a detail layout. The bean supplies style and key labels, an
 * intro, a status text, an add-like state and a found state. It may also carry a ScoreBean whose
 * name, second name, play count, cover, uploader and id fill a score section. setSeek sets bit 0x1
 * and invalidateAll sets bit 0x2, and executeBindings recomputes everything when either is set and
 * applies all updates at once. The extra bits ORed into the local dirtyFlags only decide whether
 * the score section's visibility is computed from the score.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SeekDetailBindingImpl extends SeekDetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six ids place views at slots 13 through 18, all of which are passed to the base
        // class.
        sViewsWithIds.put(2131296664, 13);
        sViewsWithIds.put(2131296753, 14);
        sViewsWithIds.put(2131297129, 15);
        sViewsWithIds.put(2131296580, 16);
        sViewsWithIds.put(2131296755, 17);
        sViewsWithIds.put(2131296489, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group detailGroup;

    public SeekDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots. Slot 0 is the root layout, slot 11 is the detail Group, and the
        // remaining slots go to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SeekDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A ConstraintLayout Group applies its visibility to all of its member views together, and
        // groupVisibility in executeBindings drives it.
        this.detailGroup = (androidx.constraintlayout.widget.Group) bindings[11];
        this.detailGroup.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        this.badgeText.setTag(null);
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
        // Id 17 selects the seek; any other id returns false.
        if (17 == variableId) {
            setSeek((cn.renneno.music.network.bean.SeekBean) variable);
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
    public void setSeek(@Nullable cn.renneno.music.network.bean.SeekBean Seek) {
        this.seek = Seek;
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
        // The local snapshot keeps one bean for the whole pass, even if setSeek runs during the
        // bind.
        cn.renneno.music.network.bean.SeekBean seek = this.seek;
        cn.renneno.music.network.bean.ScoreBean score = null;
        java.lang.String seekStyle = null;
        java.lang.String seekKey = null;
        int seekHasRequest = 0;
        int seekFound = 0;
        java.lang.String seekStatusText = null;
        java.lang.String seekContentText = null;
        java.lang.String styleLabel = null;
        java.lang.String keyLabel = null;
        boolean canRequest = false;
        boolean found = false;
        boolean notFound = false;
        int scoreId = 0;
        java.lang.String scoreNameText = null;
        java.lang.String scoreDescription = null;
        java.lang.String scorePlayCountText = null;
        java.lang.String scoreCoverUrl = null;
        java.lang.String scoreSubtitleText = null;
        java.lang.String requestText = null;
        int requestVisibility = 0;
        java.lang.String scoreUrl = null;
        boolean showScore = false;
        int groupVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null seek both ints stay 0. The button is then enabled and visible, found
                // is false, and the score section is hidden.
                if (seek != null) {
                    seekStyle = seek.getOpern_type_desc();
                    score = seek.getOpern_info();
                    seekKey = seek.getTonality();
                    seekHasRequest = seek.getHas_add_like();
                    seekFound = seek.getState();
                    seekStatusText = seek.getState_desc();
                    seekContentText = seek.getIntro();
                }

                // Java string concatenation turns a null style or key into the text "null" after
                // the fixed prefix.
                styleLabel = "\u98ce\u683c: " + seekStyle;
                keyLabel = "\u8c03\u5f0f\uff1a" + seekKey;
                // A has_add_like value of 0 enables the button and gives it the first text. Any
                // non-zero value disables the button and gives it the second text.
                canRequest = seekHasRequest == 0;
                // found and notFound are opposites of state: a state of 0 means not found, and any
                // other value means found.
                found = seekFound != 0;
                notFound = seekFound == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(canRequest) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(found) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notFound) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Without a score, all score texts stay null and scoreId stays 0.
            if (score != null) {
                scoreNameText = score.getLearningName();
                scoreDescription = score.getSecondName();
                scorePlayCountText = score.getHitNum();
                scoreCoverUrl = score.getImageAddress();
                scoreSubtitleText = score.getUploadUserName();
                scoreId = score.getLearningId();
            }

                requestText = canRequest ? "\u6211\u4e5f\u8981\u6c42\u8c31" : "\u6c42\u8c31\u5df2\u8bb0\u5f55";
                // requestVisibility controls both actionButton and countText, so the button and
                // the status line appear only while state is 0.
                requestVisibility = notFound ? View.VISIBLE : View.GONE;
                // Example: learning id 42 gives a detail link ending in "/42", and a missing score
                // gives one ending in "/0". The divider view receives this link as its click
                // target.
                scoreUrl = "renrevel://detail/single/" + scoreId;
        }

        // Bit 0x8 is set only when found is true, so showScore checks for a score only on found
        // seeks and otherwise stays false.
        if ((dirtyFlags & 0x8L) != 0) {
                showScore = score != null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // the score group is only shown for found seeks that carry a score
                if (!found) {
                    showScore = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showScore) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: state 1 with a score gives VISIBLE, while state 1 without a score, or
                // state 0 with one, gives GONE.
                groupVisibility = showScore ? View.VISIBLE : View.GONE;
        }

            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, scoreDescription);
                cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.divider, scoreUrl, null, null, null);
                // The play count goes through setPlayCount instead of being set as plain text.
                cn.renneno.music.ui.base.BindingAdapters.setPlayCount(this.nameText, scorePlayCountText);
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, scoreCoverUrl, null, null, null);
                this.detailGroup.setVisibility(groupVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, seekContentText);
                // The button's enabled state and its text come from the same canRequest value, so
                // they always change together.
                this.actionButton.setEnabled(canRequest);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, requestText);
                this.actionButton.setVisibility(requestVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, seekStatusText);
                this.countText.setVisibility(requestVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, styleLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, scoreNameText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, keyLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, scoreSubtitleText);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seek
        flag 1 (0x2L): null
    flag mapping end*/
}
