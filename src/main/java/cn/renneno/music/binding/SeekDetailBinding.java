/*
 * Concrete data binding that fills a detail layout from a SeekBean and its ScoreBean. setSeek
 * stores the bean in mSeek, sets dirty bit 1 and requests a rebind. The library then runs
 * executeBindings, which takes and clears mDirtyFlags under the lock, works out texts, links,
 * visibility and enabled state, and writes them to the views only when bit 1 or 2 is set.
 * invalidateAll sets bit 2, so the constructor's call makes the first pass write every view even
 * before a bean is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.network.bean.SeekBean;

import com.makeramen.roundedimageview.RoundedImageView;

public class SeekDetailBinding extends SeekBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with their own ids are placed by mapBindings at these fixed array slots, and the other
     * slots are filled from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bt_action, 16);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.linear_layout, 14);
        sViewsWithIds.put(R.id.loading_layout, 15);
        sViewsWithIds.put(R.id.loading_view, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootView;
    @NonNull
    private final Group mGroup;
    // variables
    private long mDirtyFlags = -1L;

    public SeekDetailBinding(@Nullable DataBindingComponent deps, @NonNull View root) {
        // Seventeen slots cover indices 0 to 16, and 16 is the highest index registered above.
        this(deps, root, ViewDataBinding.mapBindings(deps, root, 17, sIncludes, sViewsWithIds));
    }

    private SeekDetailBinding(DataBindingComponent deps, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects, while index 0 is the root
        // and index 9 the group kept here.
        super(deps, root, 0
                , (AppCompatTextView) bindings[6]
                , (View) bindings[3]
                , (AppCompatButton) bindings[16]
                , (AppCompatButton) bindings[11]
                , (RecyclerView) bindings[15]
                , (AppCompatTextView) bindings[7]
                , (RoundedImageView) bindings[4]
                , (AppCompatImageView) bindings[12]
                , (View) bindings[13]
                , (AppCompatTextView) bindings[2]
                , (AppCompatButton) bindings[10]
                , (AppCompatTextView) bindings[1]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.actionButton.setTag(null);
        this.countView.setTag(null);
        this.cover.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mGroup = (Group) bindings[9];
        this.mGroup.setTag(null);
        this.subtitle.setTag(null);
        this.shareButton.setTag(null);
        this.timeView.setTag(null);
        this.playCountView.setTag(null);
        this.likeCountView.setTag(null);
        // setRootTag links root to this binding, and invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 17 is accepted and cast to SeekBean, any other id returns false, and a
        // non-SeekBean value for 17 throws ClassCastException.
        boolean variableSet = true;
        if (17 == variableId) {
            setSeek((SeekBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    // bindings
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setSeek that arrives during this pass
            // sets bit 1 again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeekBean seek = this.mSeek;
        // Bit 1 (from setSeek) and bit 2 (from invalidateAll) both mean the seek values must be
        // recomputed.
        long seekDirtyFlags = dirtyFlags & 3L;
        ScoreBean detail;
        String subtitleString;
        String seekUrl;
        boolean isShareEnable;
        boolean hasState;
        String singleUrl;
        String shareButtonText;
        int buttonVisibility;
        String stateStr;
        String playString;
        String teacherName;
        String countStr;
        String imageUrl;
        String likeCountStr;
        if (seekDirtyFlags != 0) {
            int isReplyData;
            int state;
            int seekId;
            if (seek != null) {
                detail = seek.getOpern_info();
                seekId = seek.getId();
                isReplyData = seek.getHas_add_like();
                state = seek.getState();
                stateStr = seek.getState_desc();
                subtitleString = seek.getIntro();
            } else {
                // A null seek yields null texts and a zero id, flag and state. The links then end
                // in 0, the share button is enabled and visible, and the group is hidden.
                subtitleString = null;
                seekId = 0;
                detail = null;
                isReplyData = 0;
                state = 0;
                stateStr = null;
            }
            int detailId;
            if (detail != null) {
                playString = detail.getLearningName();
                teacherName = detail.getSecondName();
                countStr = detail.getHitNum();
                imageUrl = detail.getImageAddress();
                likeCountStr = detail.getUploadUserName();
                detailId = detail.getLearningId();
            } else {
                detailId = 0;
                playString = null;
                teacherName = null;
                countStr = null;
                imageUrl = null;
                likeCountStr = null;
            }

            seekUrl = "renrevel://detail/seek/" + seekId;
            // A has_add_like of 0 enables the share button with the first label, and any other
            // value disables it and shows the second.
            isShareEnable = isReplyData == 0;
            hasState = state != 0;
            boolean isNotState = state == 0;

            if (seekDirtyFlags != 0) {
                dirtyFlags |= isShareEnable ? 512L : 256L;
            }

            if ((dirtyFlags & 3) != 0) {
                // Bit 8 records hasState for this pass and is what detailVisible tests below.
                dirtyFlags |= hasState ? 8L : 4L;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isNotState ? 32L : 16L;
            }

            singleUrl = "renrevel://detail/single/" + detailId;
            shareButtonText = isShareEnable ? "我也要求谱" : "求谱已记录";
            // State 0 shows the share button and the time text, while any non-zero state hides
            // both with GONE, so they take no layout space.
            buttonVisibility = isNotState ? View.VISIBLE : View.GONE;
        } else {
            // With neither bit set, the values stay at defaults and the view writes below are
            // skipped.
            subtitleString = null;
            singleUrl = null;
            shareButtonText = null;
            seekUrl = null;
            buttonVisibility = 0;
            isShareEnable = false;
            hasState = false;
            detail = null;
            stateStr = null;
            playString = null;
            teacherName = null;
            countStr = null;
            imageUrl = null;
            likeCountStr = null;
        }

        // the group is shown only when the seek has a state and a detail
        boolean detailVisible = (dirtyFlags & 8L) != 0 && detail != null;
        long bindDirtyFlags = dirtyFlags & 3L;
        int groupVisibility;
        if (bindDirtyFlags != 0) {
            if (!hasState) {
                detailVisible = false;
            }
            if (bindDirtyFlags != 0) {
                dirtyFlags |= detailVisible ? 128L : 64L;
            }
            // For example, state 3 with a non-null opern_info gives VISIBLE, while state 0 or a
            // null opern_info gives GONE.
            groupVisibility = detailVisible ? View.VISIBLE : View.GONE;
        } else {
            groupVisibility = 0;
        }

        if ((dirtyFlags & 3) != 0) {
            // The title shows the ScoreBean's second name, and the play-count and like-count views
            // show its learning name and upload user name.
            TextViewBindingAdapter.setText(this.titleView, teacherName);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.divider, singleUrl, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.actionButton, seekUrl, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setPlayCount(this.countView, countStr);
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.cover, imageUrl, null, null, null);
            this.mGroup.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.subtitle, subtitleString);
            // Enabled state, label and visibility of shareButton are all written in the same pass
            // from the same bean, so they stay consistent with each other.
            this.shareButton.setEnabled(isShareEnable);
            TextViewBindingAdapter.setText(this.shareButton, shareButtonText);
            this.shareButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.timeView, stateStr);
            this.timeView.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.playCountView, playString);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountStr);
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
            // Bit 2 makes the next executeBindings recompute and write every view, whether or not
            // a seek is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSeek(@Nullable SeekBean Seek) {
        this.mSeek = Seek;
        synchronized (this) {
            // OR-ing keeps any bit 2 that invalidateAll left pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 17 that setVariable accepts, then asks for a rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
