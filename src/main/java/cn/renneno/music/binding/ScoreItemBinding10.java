/*
 * Fills a score row from a ScoreBean and a nullable Integer rank. The bean supplies texts for
 * several views, a star rating, a colour for score chosen by type description, the visibility of
 * score and of the group, and a click target built from its learning id. The rank sets the place
 * text and its colour on name. setScore and setRank each mark their own dirty bit, and
 * executeBindings refreshes only the views tied to the bits it clears, while the constructor's
 * invalidateAll forces one full pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ScoreBean;

public class ScoreItemBinding10 extends ScoreBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These five views are found by their ids and fill slots 8 to 12, while slots 0 to 7 come
        // from tagged views.
        sViewsWithIds.put(R.id.star_container, 8);
        sViewsWithIds.put(R.id.like_icon, 9);
        sViewsWithIds.put(R.id.likes_text, 10);
        sViewsWithIds.put(R.id.like_btn, 11);
        sViewsWithIds.put(R.id.group_view, 12);
    }
    // views
    private final Group groupView;
    private final ConstraintLayout rootLayout;

    public ScoreItemBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root (slot 0) and the group (slot 7) are kept here, and the rest go
        // to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ScoreItemBinding10(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.accuracy.setTag(null);
        this.score.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupView = (androidx.constraintlayout.widget.Group) bindings[7];
        this.groupView.setTag(null);
        this.name.setTag(null);
        this.container.setTag(null);
        this.rank.setTag(null);
        this.speed.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is owned by neither variable but appears in both masks 0x12 and 0x18,
                // so setting it refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setScore((cn.renneno.music.network.bean.ScoreBean) variable);
        }
        else if (55 == variableId) {
            // rank stays an Integer, so null is accepted here and is later read as 0 by safeUnbox.
            setRank((java.lang.Integer) variable);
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
    public void setScore(cn.renneno.music.network.bean.ScoreBean Score) {
        this.mScore = Score;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setRank(java.lang.Integer Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setter called mid-binding marks
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScoreBean score = this.mScore;
        java.lang.Integer rank = this.mRank;
        java.lang.String scoreStarRating = null;
        java.lang.String scoreUploadUserName = null;
        java.lang.String scoreAuditionUrl = null;
        java.lang.String scoreElasticNum = null;
        java.lang.String detailUrl = null;
        java.lang.String scoreLearningName = null;
        java.lang.String scoreOpernTypeDesc = null;
        int scoreTextVisibility = 0;
        int groupViewVisibility = 0;
        java.lang.String rankValueText = null;
        int rankTextColor = 0;

        if ((dirtyFlags & 0x12L) != 0) {
            int scoreId = 0;
            // With a null score every string stays null and the learning id stays 0, so the views
            // below get null values and the detail URI ends in 0.
            if (score != null) {
                // read score.getDifficultyGrade()
                scoreStarRating = score.getDifficultyGrade();
                // read score.getUploadUserName()
                scoreUploadUserName = score.getUploadUserName();
                // read score.getAuditionUrtext()
                scoreAuditionUrl = score.getAuditionUrtext();
                // read score.getLearningId()
                scoreId = score.getLearningId();
                // read score.getOpernTypeDesc()
                scoreOpernTypeDesc = score.getOpernTypeDesc();
                // read score.getLearningName()
                scoreLearningName = score.getLearningName();
                // read score.getElasticNum()
                scoreElasticNum = score.getElasticNum();
            }
            // 8 is View.GONE and 4 is View.INVISIBLE. Empty or null audition text removes score
            // from the layout, while an empty type description hides the group but keeps its
            // space.
            boolean scoreAuditionUrlIsEmpty = TextUtils.isEmpty(scoreAuditionUrl);
            // For example, learning id 42 gives a URI ending in 42, which setClickEvent attaches
            // to the root layout.
            detailUrl = "renrevel://detail/single/" + scoreId;
            boolean opernTypeDescIsEmpty = TextUtils.isEmpty(scoreOpernTypeDesc);
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= scoreAuditionUrlIsEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= opernTypeDescIsEmpty ? 0x100L : 0x80L;
            }
            // read TextUtils.isEmpty(score.getAuditionUrtext()) ? 8 : 0
            scoreTextVisibility = scoreAuditionUrlIsEmpty ? 8 : 0;
            // read TextUtils.isEmpty(score.getOpernTypeDesc()) ? 4 : 0
            groupViewVisibility = opernTypeDescIsEmpty ? 4 : 0;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox maps a null rank to 0, so a missing rank binds as first place.
            int rankValue = safeUnbox(rank);
            // Ranks 0, 1 and 2 take the first colour resource, and every other rank takes the
            // second.
            boolean rankLessThan3 = rankValue < 3;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= rankLessThan3 ? 0x40L : 0x20L;
            }
            // the first three places get their own colour
            rankTextColor = rankLessThan3 ? getColorFromResource(this.name, 2131099722) : getColorFromResource(this.name, 2131099714);
            // Ranks are zero-based, so rank 0 shows "1." and rank 3 shows "4.".
            rankValueText = (rankValue + 1) + ".";
        }

        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accuracy, scoreElasticNum);
            // score gets its colour from setTextColorByType, based on the type description, and
            // its visibility from the audition text.
            cn.renneno.music.ui.base.BindingAdapters.setTextColorByType(this.score, scoreOpernTypeDesc);
            this.score.setVisibility(scoreTextVisibility);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.rootLayout, detailUrl, null, null, null);
            this.groupView.setVisibility(groupViewVisibility);
            // The difficulty grade string drives setStarRating on the container layout.
            cn.renneno.music.ui.base.BindingAdapters.setStarRating(this.container, scoreStarRating);
            // The learning name goes to rank and the uploader's name goes to speed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rank, scoreLearningName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speed, scoreUploadUserName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, rankValueText);
            this.name.setTextColor(rankTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): score
        flag 3 (0x8L): rank
        flag 4 (0x10L): null
    flag mapping end*/
}
