/*
 * Binds a MainDiscoverBean to a discover feed card and switches the card between its cover image
 * and its video surface using three playback booleans. Four setters store playing, discover,
 * loading and muted, and set dirty bits 0x2, 0x4, 0x8 and 0x1; invalidateAll sets 0x10.
 * executeBindings takes the bits and derives texts, deep-link strings, event JSON and
 * visibilities. It writes each group of views only when a mask covering that group's inputs
 * matches. Loading and muted take effect only while playing is true: both are forced to false
 * otherwise, before any visibility is chosen.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.MainDiscoverBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class DiscoverFragmentBinding extends MainDiscoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry only an id, with no binding expression, are located by id into slots 16 to
     * 27.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.courseProgress, 16);
        sViewsWithIds.put(R.id.courseScoreLayout, 17);
        sViewsWithIds.put(R.id.videoHeight, 18);
        sViewsWithIds.put(R.id.videoWidth, 19);
        sViewsWithIds.put(R.id.videoScale, 20);
        sViewsWithIds.put(R.id.discoverLoading, 21);
        sViewsWithIds.put(R.id.discoverVideoLayout, 22);
        sViewsWithIds.put(R.id.statusImage, 23);
        sViewsWithIds.put(R.id.buyImage1, 24);
        sViewsWithIds.put(R.id.buyImage2, 25);
        sViewsWithIds.put(R.id.buyImage3, 26);
        sViewsWithIds.put(R.id.buyImage4, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty bits: 0x1 muted, 0x2 playing, 0x4 discover, 0x8 loading and 0x10 full rebind. Higher
     * bits exist only on the local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public DiscoverFragmentBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 28 slots: 0 is the root layout, 1 to 15 are the views that receive values below, and 16
        // to 27 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DiscoverFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[27]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[26]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[25]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[24]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[15]
            , (android.widget.SeekBar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.view.SurfaceView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared only on the fifteen views that receive values. The twelve id-only views
        // are passed to the superclass untouched.
        this.root.setTag(null);
        this.cover.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.thumb1.setTag(null);
        this.divider.setTag(null);
        this.tagText.setTag(null);
        this.countText.setTag(null);
        this.avatar.setTag(null);
        this.followCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreText.setTag(null);
        this.playIcon.setTag(null);
        this.pauseIcon.setTag(null);
        this.surface.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 54 and 58 are cast to Boolean and unboxed, so a null value throws
        // NullPointerException. Id 17 takes a MainDiscoverBean, and any other id returns false.
        if (16 == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (17 == variableId) {
            setDiscover((MainDiscoverBean) variable);
        }
        else if (54 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (58 == variableId) {
            setMuted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setPlaying(final boolean playing) {
        this.playing = playing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setDiscover(@Nullable final MainDiscoverBean discover) {
        this.discover = discover;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setMuted(final boolean muted) {
        this.muted = muted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean muted = this.muted;
        final boolean playing = this.playing;
        final MainDiscoverBean discover = this.discover;
        boolean loading = this.loading;
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                if (playing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Mask 0x80013 includes bit 0x80000, which is set further down when the discover item
            // has a non-empty duration.
            if ((dirtyFlags & 0x80013L) != 0) {
                if (playing) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        boolean durationHidden = true;
        String authorNickname;
        boolean likeChecked;
        String courseJumpUrl;
        String courseEventArgs;
        String homepageUrl;
        String collectorUrl;
        int followVisibility;
        String duration;
        boolean durationEmpty;
        String numHitText;
        String scoreName;
        String coverUrl;
        String scoreEventArgs;
        String avatarUrl;
        String scoreUrl;
        String coursePhotoUrl;
        int scoreVisibility;
        String likeText;
        // Bean fields are re-read on any of 0x17. The text, link and image values are built only
        // under 0x14, a discover change or full rebind. On a muted- or playing-only pass they stay
        // null but are never written, because their views are updated under that same 0x14 mask.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                String opernId;
                int numHit;
                int userId;
                int likeStatus;
                int discoverId;
                int totalLike;
                MainDiscoverBean.RelativeCourse course;
                int isFollow;
                // A null bean yields zero for every number and null for every string, so the hit
                // count shows "0".
                if (discover != null) {
                    opernId = discover.getOpern_id();
                    numHit = discover.getNum_hit();
                    avatarUrl = discover.getAuthor_photo();
                    userId = discover.getUid();
                    likeStatus = discover.getLike_status();
                    discoverId = discover.getId();
                    scoreName = discover.getName();
                    totalLike = discover.getTotal_like();
                    authorNickname = discover.getAuthor_nickname();
                    course = discover.getRelative_course();
                    coverUrl = discover.getPhoto_addrss();
                    isFollow = discover.is_follow();
                } else {
                    opernId = null;
                    numHit = 0;
                    avatarUrl = null;
                    userId = 0;
                    likeStatus = 0;
                    discoverId = 0;
                    scoreName = null;
                    totalLike = 0;
                    authorNickname = null;
                    course = null;
                    coverUrl = null;
                    isFollow = 0;
                }
                boolean opernIdEmpty = TextUtils.isEmpty(opernId);
                // Each deep link is a fixed prefix with one id appended: opern_id for the score
                // link, uid for the homepage link and the discover id for the collector list.
                scoreUrl = "renrevel://detail/single/" + opernId;
                String scoreEventId = "{\"ID\":\"" + opernId;
                numHitText = String.valueOf(numHit);
                homepageUrl = "renrevel://user/homepage/" + userId;
                // Any positive like_status checks followCheck, and zero or a negative value leaves
                // it unchecked.
                likeChecked = likeStatus > 0;
                String courseEventId = "{\"ID\":\"" + discoverId;
                collectorUrl = "renrevel://list/collector/discover/" + discoverId;
                // The like total is followed by a fixed label, so 12 likes shows "12" plus that
                // label.
                likeText = totalLike + "点赞";
                boolean followed = isFollow > 0;
                if ((dirtyFlags & 0x14L) != 0) {
                    if (opernIdEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                if ((dirtyFlags & 0x14L) != 0) {
                    if (followed) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                String courseName;
                if (course != null) {
                    courseJumpUrl = course.getJump_url();
                    courseName = course.getIntro();
                    coursePhotoUrl = course.getPhoto_address();
                } else {
                    courseJumpUrl = null;
                    courseName = null;
                    coursePhotoUrl = null;
                }
                // Visibility codes are View constants: 8 is GONE, 4 is INVISIBLE and 0 is VISIBLE.
                // The score button becomes GONE when opern_id is null or empty. The follow tag
                // becomes GONE once is_follow is positive.
                scoreVisibility = opernIdEmpty ? 8 : 0;
                followVisibility = followed ? 8 : 0;
                // JSON arguments passed along with the click events
                scoreEventArgs = scoreEventId + "\",\"name\":\"" + scoreName + "\"}";
                // With opern_id "42" and name "Etude", the score argument string is
                // {"ID":"42","name":"Etude"}. The course string is built the same way from the
                // discover id and the course intro.
                courseEventArgs = courseEventId + "\",\"name\":\"" + courseName + "\"}";
            } else {
                courseEventArgs = null;
                scoreEventArgs = null;
                followVisibility = 0;
                collectorUrl = null;
                homepageUrl = null;
                scoreUrl = null;
                scoreName = null;
                likeText = null;
                likeChecked = false;
                courseJumpUrl = null;
                numHitText = null;
                scoreVisibility = 0;
                avatarUrl = null;
                coursePhotoUrl = null;
                authorNickname = null;
                coverUrl = null;
            }
            // Duration is read on every 0x17 pass, because its visibility also depends on muted
            // and playing.
            if (discover != null) {
                duration = discover.getDuration();
            } else {
                duration = null;
            }
            durationEmpty = TextUtils.isEmpty(duration);
            if ((dirtyFlags & 0x17L) != 0) {
                // Bit 0x80000 (a non-empty duration) pulls the muted block below into this pass,
                // so durationHidden sees the effective muted value. Example: on a discover-only
                // change (0x4) with duration "03:20" and playing false, muted is still computed as
                // false.
                if (durationEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            courseEventArgs = null;
            avatarUrl = null;
            followVisibility = 0;
            duration = null;
            numHitText = null;
            collectorUrl = null;
            homepageUrl = null;
            coursePhotoUrl = null;
            coverUrl = null;
            likeText = null;
            likeChecked = false;
            courseJumpUrl = null;
            durationEmpty = false;
            scoreName = null;
            scoreEventArgs = null;
            scoreUrl = null;
            scoreVisibility = 0;
            authorNickname = null;
        }
        // Repeats the playing bookkeeping, because 0x80000 may have been added since the first
        // check.
        if ((dirtyFlags & 0x80000L) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                if (playing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x80013L) != 0) {
                if (playing) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        int playImageVisibility;
        if ((dirtyFlags & 0x1aL) != 0) {
            // The play icon is GONE only when playing and loading are both true. In every other
            // combination it is VISIBLE.
            if (!playing) {
                loading = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (loading) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            playImageVisibility = loading ? 8 : 0;
        } else {
            playImageVisibility = 0;
        }
        int videoVisibility;
        int coverVisibility;
        int hitCountVisibility;
        if ((dirtyFlags & 0x80013L) != 0) {
            // Muted is forced to false when not playing. With playing and muted both true, the
            // surface is VISIBLE, avatar (which shows the cover photo) is GONE and the hit count
            // is INVISIBLE. Otherwise the surface is INVISIBLE and both of the others are VISIBLE.
            if (!playing) {
                muted = false;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (muted) {
                    dirtyFlags |= 0x10000L | 0x40000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x20000L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                videoVisibility = muted ? 0 : 4;
                coverVisibility = muted ? 8 : 0;
                hitCountVisibility = muted ? 4 : 0;
            } else {
                hitCountVisibility = 0;
                coverVisibility = 0;
                videoVisibility = 0;
            }
        } else {
            hitCountVisibility = 0;
            muted = false;
            coverVisibility = 0;
            videoVisibility = 0;
        }
        int durationVisibility;
        if ((dirtyFlags & 0x17L) != 0) {
            // durationHidden starts as true, so an empty duration is always INVISIBLE. A non-empty
            // duration is hidden only while playing and muted are both true.
            if (!durationEmpty) {
                durationHidden = muted;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (durationHidden) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            durationVisibility = durationHidden ? 4 : 0;
        } else {
            durationVisibility = 0;
        }

        // The view in field root (slot 9, not the layout root in slot 0) is set to GONE only on a
        // full rebind. No pass here sets it back to visible.
        if ((dirtyFlags & 0x10L) != 0) {
            this.root.setVisibility(8);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Links, event names and JSON strings are handed to BindingAdapters.setClickEvent.
            // cover and titleText share the course link, thumb1 and moreText share the homepage
            // link, divider gets the collector link, and pauseIcon gets the score link.
            BindingAdapters.setClickEvent(this.cover, courseJumpUrl, null, "onClickDiscoverCourse", courseEventArgs);
            BindingAdapters.setImageUrl(this.cover, coursePhotoUrl, null, null, null);
            BindingAdapters.setClickEvent(this.titleText, courseJumpUrl, null, "onClickDiscoverCourse", courseEventArgs);
            TextViewBindingAdapter.setText(this.subtitleText, duration);
            // thumb1 receives the author photo URL together with a fixed drawable argument, while
            // avatar receives the discover cover photo URL.
            BindingAdapters.setImageUrl(this.thumb1, avatarUrl, AppCompatResources.getDrawable(this.thumb1.getContext(), 2131231105), null, null);
            BindingAdapters.setClickEvent(this.thumb1, homepageUrl, null, null, null);
            BindingAdapters.setClickEvent(this.divider, collectorUrl, null, null, null);
            this.tagText.setVisibility(followVisibility);
            TextViewBindingAdapter.setText(this.countText, numHitText);
            BindingAdapters.setImageUrl(this.avatar, coverUrl, null, null, null);
            this.followCheck.setChecked(likeChecked);
            TextViewBindingAdapter.setText(this.followCheck, likeText);
            TextViewBindingAdapter.setText(this.moreText, authorNickname);
            BindingAdapters.setClickEvent(this.moreText, homepageUrl, null, null, null);
            this.pauseIcon.setVisibility(scoreVisibility);
            BindingAdapters.setClickEvent(this.pauseIcon, scoreUrl, null, "onClickDiscoverScore", scoreEventArgs);
            TextViewBindingAdapter.setText(this.statusText, scoreName);
        }
        // Duration visibility is refreshed on any of 0x17, because it depends on the bean, muted
        // and playing.
        if ((dirtyFlags & 0x17L) != 0) {
            this.subtitleText.setVisibility(durationVisibility);
        }
        // Hit count, cover and surface visibilities depend only on muted and playing, so they are
        // written under 0x13.
        if ((dirtyFlags & 0x13L) != 0) {
            this.countText.setVisibility(hitCountVisibility);
            this.avatar.setVisibility(coverVisibility);
            this.surface.setVisibility(videoVisibility);
        }
        // The play icon depends on playing and loading, so it is written under 0x1a.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.playIcon.setVisibility(playImageVisibility);
        }
    }

}
