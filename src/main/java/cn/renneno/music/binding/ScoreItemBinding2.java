/*
 * Binds a ScoreBean to a score row with an image, a star rating, a play count and two text views.
 * setScore stores the bean and sets bit 2, and invalidateAll sets bit 4. After snapshotting and
 * clearing the flags, executeBindings copies the bean's fields into the views whenever mask 6
 * matches. Views at indices 6 to 8 are found by id and only handed to the superclass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScoreItemBinding2 extends ScoreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit 2 marks a new score and bit 4 a full refresh; bit 1 is never set in this class.
     */
    private long mDirtyFlags;

    static {
        // Indices 6, 7 and 8 are filled by id, and the rest come from the layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.highestRemark, 6);
        viewsWithIds.put(2131297055, 7);
        viewsWithIds.put(2131297056, 8);
    }

    public ScoreItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ScoreItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and becomes container, which later receives the star rating.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.countView.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.priceView.setTag(null);
        
        this.nameView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 4 lies inside the mask 6 that executeBindings tests, so this forces one
            // full pass; it also overwrites the -1 set in the constructor.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Example: with the flags at 0, this makes them 2, and 2 & 6 = 2, so the next pass rereads
     * mScore and rewrites all five targets.
     */
    public void setScore(@Nullable ScoreBean Score) {
        this.mScore = Score;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ScoreBean score = this.mScore;
        String tonalityScoreComment = null;
        String starRate = null;
        String uploaderScoreLearningName = null;
        String learningNameScoreCover = null;
        String playCount = null;
        // A null score still passes this test after invalidateAll, so the views receive nulls.
        if ((dirtyFlags & 6L) != 0L) {
            if (score != null) {
                tonalityScoreComment = score.getTonality();
                starRate = score.getHitNum();
                playCount = score.getCommentNum();
                learningNameScoreCover = score.getLearningName();
                uploaderScoreLearningName = score.getImageAddress();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The comment count goes to setPlayCount on countView and the hit count to
            // setStarRating on the root container. The image address goes to avatar, the tonality
            // to priceView and the learning name to nameView.
            BindingAdapters.setPlayCount(this.countView, playCount);
            BindingAdapters.setStarRating(this.container, starRate);
            BindingAdapters.setImageUrl(this.avatar, uploaderScoreLearningName, null, null, null);
            TextViewBindingAdapter.setText(this.priceView, tonalityScoreComment);
            TextViewBindingAdapter.setText(this.nameView, learningNameScoreCover);
        }

    }
}
