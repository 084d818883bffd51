/*
 * Shows a detail record, playback progress and a position within the detail's image list on one
 * screen. Each of the three setters stores its input, sets a dirty bit and requests a rebind. The
 * playback object is also registered in observable slot 0, so its own change notices set the same
 * bit through onFieldChange(). executeBindings() takes and clears the bits under the lock, derives
 * texts, visibilities, a color and drawables only for the groups whose bits are set, and then
 * writes only those views. The image-list size links the detail to the position, so a position
 * change also recomputes that size.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.player.state.PlaybackProgress;
import cn.renneno.music.ui.base.BindingAdapters;

import java.util.List;

/**
 * Binds a detail, a playback progress and a playlist position. The bits in mDirtyFlags are 0x1 for
 * the playback state, 0x2 for the detail, 0x4 for the position and 0x8 for invalidateAll(). Higher bits are
 * only ever set on the local copy in executeBindings(), to record which branch a derived value took.
 */
public class DetailSingleBinding2 extends DetailSingleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 21 are found by view id through this map. The other slots hold the views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final Group detailGroup;
    private long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds2 = new SparseIntArray();
        sViewsWithIds = sViewsWithIds2;
        sViewsWithIds2.put(2131297368, 15);
        sViewsWithIds2.put(2131296573, 16);
        sViewsWithIds2.put(2131297327, 17);
        sViewsWithIds2.put(2131297295, 18);
        sViewsWithIds2.put(2131296612, 19);
        sViewsWithIds2.put(2131297019, 20);
        sViewsWithIds2.put(2131296753, 21);
    }

    public DetailSingleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DetailSingleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, the one that setPlaybackState() fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1, (TextView) bindings[2], (View) bindings[16], (TextView) bindings[19], (View) bindings[21], (AppCompatImageView) bindings[8], (TextView) bindings[3], (TextView) bindings[12], (AppCompatImageView) bindings[7], (SeekBar) bindings[5], (ImageView) bindings[11], (TextView) bindings[20], (TextView) bindings[14], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[18], (LinearLayout) bindings[17], (TextView) bindings[10], (TextView) bindings[9], (ViewPager) bindings[15], (TextView) bindings[13]);
        // All bits are set until invalidateAll(), at the end of the constructor, replaces them with 0x8.
        this.mDirtyFlags = -1;
        this.headerText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) bindings[1];
        this.detailGroup = group;
        group.setTag(null);
        this.prevButton.setTag(null);
        this.elapsedText.setTag(null);
        this.remainingText.setTag(null);
        this.nextButton.setTag(null);
        this.seekBar.setTag(null);
        this.coverImage.setTag(null);
        this.artistText.setTag(null);
        this.collectText.setTag(null);
        this.shareText.setTag(null);
        this.commentText.setTag(null);
        this.likeText.setTag(null);
        this.tipText.setTag(null);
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
            // Setting only 0x8 still makes every input test in executeBindings() pass, because
            // each mask there (0xf, 0xa, 0xe, 0xb, 9 and 8) contains it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 44 and 50 go to the three setters. A value of the wrong type fails its cast with
        // a ClassCastException, and any other id returns false without storing anything.
        if (17 == variableId) {
            setDetail((DetailSingleBean.Detail) variable);
        }
        else if (44 == variableId) {
            setPlaybackState((PlaybackProgress) variable);
        }
        else if (50 == variableId) {
            setPlaylistPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the playback object, is ever registered, so any other slot is reported as
        // no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePlayer((PlaybackProgress) object, fieldId);
    }

    private boolean onChangePlayer(PlaybackProgress Player, int fieldId) {
        // Only field id 0 sets the playback bit and returns true, which reports the change to the
        // base class. Notices for any other field id of that object are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetail(DetailSingleBean.Detail Detail2) {
        // A null detail is allowed. executeBindings() then treats it as zero hits, no images, an
        // empty urtext and pulu false.
        this.mDetail = Detail2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setPlaybackState(PlaybackProgress PlaybackState) {
        // Replaces whatever was registered in slot 0, so later changes to this object reach
        // onChangePlayer through onFieldChange().
        updateRegistration(0, PlaybackState);
        this.mPlaybackState = PlaybackState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setPlaylistPosition(Integer Position) {
        // A null position is unboxed to 0 in executeBindings(). With three images that gives
        // header "0", a hidden previous button and a visible next button.
        this.mPlaylistPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means that a bit a setter sets after
            // this point survives for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailSingleBean.Detail mDetail = this.mDetail;
        Integer mPlaylistPosition = this.mPlaylistPosition;
        PlaybackProgress mPlaybackState = this.mPlaybackState;
        // 8 is View.GONE. The visibilities below use 0 for View.VISIBLE and 8 for View.GONE.
        int gone = 8;
        String hitNumText;
        int puluVisibility;
        int imageListSize;
        boolean hasSeveralImages;
        boolean hasImages;
        boolean auditionUrtextEmpty;
        int likeTextColor;
        int auditionVisibility;
        String elasticNum;
        String createTime;
        // 0xf means any input or invalidateAll(). Each group below is recomputed only when one of its bits is
        // set: 0xa for detail, 0xe for detail or position, 0xb for playback or detail, and 9 for
        // playback. Every mask also includes invalidateAll()'s 0x8.
        if ((dirtyFlags & 0xfL) != 0) {
            long detailDirty = dirtyFlags & 0xaL;
            if (detailDirty != 0) {
                int hitNum;
                boolean pulu;
                if (mDetail != null) {
                    elasticNum = mDetail.getElastic_num();
                    hitNum = mDetail.getHit_num();
                    createTime = mDetail.getCreate_time();
                    pulu = mDetail.isPulu();
                } else {
                    elasticNum = null;
                    hitNum = 0;
                    createTime = null;
                    pulu = false;
                }
                if (detailDirty != 0) {
                    dirtyFlags |= pulu ? 33554432L : 16777216L;
                }
                // With no detail the tip text becomes "0", not empty, because hitNum defaults to
                // 0.
                hitNumText = String.valueOf(hitNum);
                // Becomes the cover image's visibility at the write step, so the image is shown
                // only for pulu details.
                puluVisibility = pulu ? 0 : 8;
            } else {
                hitNumText = null;
                puluVisibility = 0;
                elasticNum = null;
                createTime = null;
            }
            // The list size is also recomputed on a position change, because the button tests
            // below compare the position with it.
            long imageListDirty = dirtyFlags & 0xeL;
            if (imageListDirty != 0) {
                List<String> imageList;
                if (mDetail != null) {
                    imageList = mDetail.getImage_list();
                } else {
                    imageList = null;
                }
                if (imageList != null) {
                    imageListSize = imageList.size();
                } else {
                    imageListSize = 0;
                }
                // Example: three images give size 3, so hasSeveralImages and hasImages are both
                // true. One image gives only hasImages. A null detail or a null list gives size 0,
                // and both are false.
                hasSeveralImages = imageListSize > 1;
                hasImages = imageListSize > 0;
                if (imageListDirty != 0) {
                    // Bit 0x800 enables the previous-button test and bit 0x20000 the next-button
                    // test below. With at most one image neither bit is set, so both results stay
                    // false.
                    if (hasSeveralImages) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (hasImages) {
                        // Bit 0x20 lets the "/%d" count text be built. Without it the count stays
                        // null, and the step below turns that into an empty string.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasImages) {
                        // Bit 0x200 lets the header show the position number. Without images the
                        // header later falls back to an empty string.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                imageListSize = 0;
                hasSeveralImages = false;
                hasImages = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null detail counts as an empty urtext, so with no detail the audition views
                // are hidden.
                auditionUrtextEmpty = TextUtils.isEmpty(mDetail != null ? mDetail.getAudition_urtext() : null);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (auditionUrtextEmpty) {
                        dirtyFlags = dirtyFlags | 0x80L | 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 4096L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // Only 0x400000, which means a non-empty urtext, leads to the play-state
                    // drawable below. An empty urtext gets the fixed drawable chosen after that
                    // instead.
                    if (auditionUrtextEmpty) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // The color comes from one of two color resources, picked by whether the
                    // urtext is empty. This color and auditionVisibility are written only when
                    // detail bits are set, so a playback-only pass leaves them at 0 and does not
                    // write them.
                    likeTextColor = ViewDataBinding.getColorFromResource(this.likeText, auditionUrtextEmpty ? 2131099805 : 2131099684);
                    auditionVisibility = auditionUrtextEmpty ? 8 : 0;
                } else {
                    likeTextColor = 0;
                    auditionVisibility = 0;
                }
            } else {
                auditionUrtextEmpty = false;
                likeTextColor = 0;
                auditionVisibility = 0;
            }
        } else {
            auditionUrtextEmpty = false;
            hitNumText = null;
            puluVisibility = 0;
            likeTextColor = 0;
            auditionVisibility = 0;
            imageListSize = 0;
            hasSeveralImages = false;
            hasImages = false;
            elasticNum = null;
            createTime = null;
        }
        String positionTime;
        int duration;
        String durationText;
        boolean seekable;
        // A null playback state gives duration 0 and null texts.
        if ((dirtyFlags & 9L) != 0) {
            if (mPlaybackState != null) {
                positionTime = mPlaybackState.getFormattedCurrentPosition();
                duration = mPlaybackState.getDuration();
                durationText = mPlaybackState.getFormattedDuration();
            } else {
                positionTime = null;
                duration = 0;
                durationText = null;
            }
            // Example: duration 0 gives seekable false. The write step uses that for clickable,
            // focusable and nested scrolling, and sets the bar's maximum to 0.
            seekable = duration > 0;
        } else {
            positionTime = null;
            duration = 0;
            durationText = null;
            seekable = false;
        }
        boolean beforeLast;
        boolean afterFirst;
        String positionText;
        // 0x20a00 combines the next-button, previous-button and header bits set above, so this
        // block runs only when a list size was computed in this pass.
        if ((dirtyFlags & 0x20a00L) != 0) {
            int position = ViewDataBinding.safeUnbox(mPlaylistPosition);
            // Example: with three images, position 1 gives afterFirst false and beforeLast true,
            // so only the next button shows. Position 3 gives the reverse, and position 2 shows
            // both.
            beforeLast = (dirtyFlags & 0x20000L) != 0 && position < imageListSize;
            afterFirst = (dirtyFlags & 0x800L) != 0 && position > 1;
            positionText = (dirtyFlags & 0x200L) != 0 ? String.valueOf(position) : null;
        } else {
            positionText = null;
            afterFirst = false;
            beforeLast = false;
        }
        // For three images and the detail bits set, this gives "/3". Otherwise it stays null until
        // the next step.
        String countText = (dirtyFlags & 0x20L) != 0 ? String.format("/%d", Integer.valueOf(imageListSize)) : null;
        long playIconDirty = 0x400000L & dirtyFlags;
        Drawable likeDrawable;
        // The play-state drawable is chosen from two drawable resources by isPlaying(), using the
        // like text's context. A null playback state counts as not playing.
        if (playIconDirty != 0) {
            boolean playing;
            if (mPlaybackState != null) {
                playing = mPlaybackState.isPlaying();
            } else {
                playing = false;
            }
            if (playIconDirty != 0) {
                dirtyFlags |= playing ? 2097152L : 1048576L;
            }
            Context context;
            int drawableId;
            if (playing) {
                context = this.likeText.getContext();
                drawableId = 2131231142;
            } else {
                context = this.likeText.getContext();
                drawableId = 2131231141;
            }
            likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
        } else {
            likeDrawable = null;
        }
        // With the detail bits set and no images, the count becomes empty, so the view is cleared
        // instead of keeping old text. Without those bits the count is null and is not written.
        if ((dirtyFlags & 0xaL) != 0) {
            if (!hasImages) {
                countText = "";
            }
        } else {
            countText = null;
        }
        long indexDirty = dirtyFlags & 0xeL;
        int afterFirstVisibility;
        int beforeLastVisibility;
        // This step makes the header empty when there are no images. It also keeps both buttons
        // hidden unless there are several images.
        if (indexDirty != 0) {
            if (!hasImages) {
                positionText = "";
            }
            if (!hasSeveralImages) {
                afterFirst = false;
            }
            if (!hasSeveralImages) {
                beforeLast = false;
            }
            if (indexDirty != 0) {
                dirtyFlags |= afterFirst ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= beforeLast ? 524288L : 262144L;
            }
            afterFirstVisibility = afterFirst ? 0 : 8;
            beforeLastVisibility = beforeLast ? 0 : gone;
        } else {
            positionText = null;
            afterFirstVisibility = 0;
            beforeLastVisibility = 0;
        }
        long auditionDirty = dirtyFlags & 0xbL;
        // An empty urtext replaces the play-state drawable with a third, fixed drawable. When no
        // playback, detail or invalidate bit is set, the drawable is null and the like text's top
        // drawable is not written.
        if (auditionDirty != 0) {
            if (auditionUrtextEmpty) {
                likeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.likeText.getContext(), 2131231143);
            }
        } else {
            likeDrawable = null;
        }
        // The writes use the same masks as the computations, so each view is set only in a pass
        // that derived its value. Default values left above are never written.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, positionText);
            this.prevButton.setVisibility(afterFirstVisibility);
            this.nextButton.setVisibility(beforeLastVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.detailGroup.setVisibility(auditionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedText, countText);
            // Passes the elastic count to BindingAdapters.setCountText with a fixed prefix string.
            // The two nulls fill its remaining parameters.
            BindingAdapters.setCountText(this.remainingText, elasticNum, "\u6708\u4eba\u6c14\uff1a", null, null);
            this.seekBar.setVisibility(auditionVisibility);
            this.coverImage.setVisibility(puluVisibility);
            BindingAdapters.setFormattedDate(this.artistText, createTime);
            this.collectText.setVisibility(auditionVisibility);
            this.shareText.setVisibility(auditionVisibility);
            this.likeText.setTextColor(likeTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, hitNumText);
        }
        if ((dirtyFlags & 9L) != 0) {
            this.seekBar.setClickable(seekable);
            this.seekBar.setFocusable(seekable);
            this.seekBar.setMax(duration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectText, durationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, positionTime);
            // setNestedScrollingEnabled exists on View only from API 21, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.seekBar.setNestedScrollingEnabled(seekable);
            }
        }
        // Bit 0x8 is set only by invalidateAll(), so this fixed drawable is applied on that full pass and not
        // on later input changes.
        if ((dirtyFlags & 8L) != 0) {
            TextView view = this.commentText;
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(view, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), 2131231138));
        }
        if (auditionDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.likeText, likeDrawable);
        }
    }
}
