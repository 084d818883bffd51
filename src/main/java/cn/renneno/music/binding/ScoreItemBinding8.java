/*
 * Binds one score list item to a ScoreBean plus a title and a subtitle. Score changes refill the
 * cover, names, tonality, rating stars and type color, toggle a sale badge and a course icon, and
 * build links to the author's homepage and the course. Any change of the three variables rebuilds
 * the detail link set on the whole item, together with the title and subtitle. Setters mark dirty
 * bits and request a rebind, and executeBindings applies only the groups whose masks hit the
 * snapshot.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class ScoreItemBinding8 extends ScoreDetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two guidelines are found by resource id at indices 10 and 11; the other slots are
        // found through binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGuideline, 10);
        sViewsWithIds.put(R.id.rightGuideline, 11);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * avatarView is not passed to the superclass; it is held here, and only its visibility is
     * bound, from the sale price.
     */
    private final androidx.appcompat.widget.AppCompatImageView avatarView;

    public ScoreItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, from the root at 0 through the two guidelines at 10 and 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScoreItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.avatarView.setTag(null);
        this.scoreText.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x8 lies in both masks 0xa and 0xf, so the next pass writes
                // every view.
                mDirtyFlags = 0x8L;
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
    public void setTitle(String Title) {
        // The title bit 0x1 is only in mask 0xf, so a title change rewrites just the item's detail
        // click.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // The subtitle bit 0x4 also falls only in mask 0xf, like the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setScore(cn.renneno.music.network.bean.ScoreBean Score) {
        this.score = Score;
        synchronized(this) {
            // The score bit 0x2 is in both 0xa and 0xf, so a score change refreshes the item views
            // and the detail link.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the three handled.
        boolean variableSet = true;
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setScore((cn.renneno.music.network.bean.ScoreBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so field changes never trigger work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock that the setters also use, so concurrent updates
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        cn.renneno.music.network.bean.ScoreBean score = this.score;
        java.lang.String subtitle = this.subtitle;
        boolean scoreIsNull = false;
        java.lang.String authorHomepageUrl = null;
        int saleIconVisibility = 0;
        java.lang.String detailUrl = null;
        java.lang.String scoreCourseUrl = null;
        java.lang.String scoreUploadUserName = null;
        java.lang.String scoreHitNum = null;
        java.lang.String scoreOpernTypeDesc = null;
        java.lang.String scoreSecondName = null;
        java.lang.String scoreTonality = null;
        java.lang.String scoreLearningName = null;
        java.lang.String scoreImageAddress = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Score-derived values are recomputed only when the score or full-rebind bit is set. A
            // title or subtitle change alone skips them, and the views that use them are not
            // written in that case, because those writes share mask 0xa.
            if ((dirtyFlags & 0xaL) != 0) {
                java.lang.String scoreAuthorUid = null;
                float scoreSalePrice = 0;
                // With a null score all strings stay null and the sale price stays 0.
                if (score != null) {
                    scoreCourseUrl = score.getCourseUrl();
                    scoreUploadUserName = score.getUploadUserName();
                    scoreHitNum = score.getHitNum();
                    scoreOpernTypeDesc = score.getOpernTypeDesc();
                    scoreAuthorUid = score.getAuthorUid();
                    scoreSecondName = score.getSecondName();
                    scoreTonality = score.getTonality();
                    scoreLearningName = score.getLearningName();
                    scoreImageAddress = score.getImageAddress();
                    scoreSalePrice = score.getSalePrice();
                }

                scoreIsNull = (score) == (null);
                if((dirtyFlags & 0xaL) != 0) {
                    // Bit 0x40 means a score is present and 0x80 means it is null; they are set
                    // only in this local copy and are read below to decide whether the course url
                    // is checked.
                    if(scoreIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: uid 42 gives a homepage link ending in /42, while a null score gives
                // one ending in /null through string concatenation.
                authorHomepageUrl = "renrevel://user/homepage/" + scoreAuthorUid;

                // Example: price 9.9 shows the badge (VISIBLE); a price of 0, a negative price or
                // a null score hides it (GONE).
                boolean scoreOnSale = (scoreSalePrice) > (0.0f);
                if((dirtyFlags & 0xaL) != 0) {
                    if(scoreOnSale) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                saleIconVisibility = scoreOnSale ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Computed for any dirty bit; a null score uses learning id 0, giving a detail link
            // ending in /0.
            detailUrl = "renrevel://detail/single/" + (score != null ? score.getLearningId() : 0);
        }

        // the course icon is hidden when there is no score or no course url
        boolean courseIconHidden = (dirtyFlags & 0x40L) != 0 ? TextUtils.isEmpty(scoreCourseUrl) : false;
        int courseIconVisibility = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: a null score set 0x80, so the url check was skipped and this line forces
            // hidden. With a score present, 0x40 was set, so an empty or null course url hides the
            // icon and a non-empty one shows it.
            if (scoreIsNull) {
                courseIconHidden = true;
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(courseIconHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            courseIconVisibility = courseIconHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // All score-dependent views are written together; a null score clears the texts and
            // image and hides both the badge and the course icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, scoreUploadUserName);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.nameText, authorHomepageUrl, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setStarRating(this.container, scoreHitNum);
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, scoreImageAddress, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setTextColorByType(this.titleText, scoreOpernTypeDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, scoreTonality);
            this.avatarView.setVisibility(saleIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreSecondName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, scoreLearningName);
            this.iconImage.setVisibility(courseIconVisibility);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.iconImage, scoreCourseUrl, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The whole item links to the detail page and passes the title and subtitle along, so
            // it is rewritten whenever any of the three variables changes.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.rootLayout, detailUrl, null, title, subtitle);
        }
    }
    // dirty flag bits: 0x1 title, 0x2 score, 0x4 subtitle, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
