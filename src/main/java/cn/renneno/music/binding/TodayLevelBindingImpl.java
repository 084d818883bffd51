/*
 * Concrete today-level binding that turns the current level into a title, a progress value and a
 * percentage label. executeBindings takes and clears the dirty bits. When bit 0x1 or 0x4 is set,
 * it reads the level's name and progress, scales the progress by 100 and rounds it for the
 * progress bar. It then formats the same integer with a percent sign. invalidateAll sets 0x4, so
 * the views are refreshed on the next pass even if no level has been set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.TodayBean;

public class TodayLevelBindingImpl extends TodayLevelBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3, the title, progress bar and percent text, are not listed here; mapBindings
        // fills them from the views' binding tags, and these ids fill slots 4 to 10.
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.avatar_image, 6);
        sViewsWithIds.put(R.id.introduction_image, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.bottomText, 10);
    }

    public TodayLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0, the three bound views at 1 to 3 and the seven id-mapped
        // views at 4 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TodayLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so changes inside the level object itself never trigger a
        // rebind here.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[10]
                , (SwipeRefreshLayout) bindings[8]
                , (Toolbar) bindings[5]
        );
        // Clears the tags that mapBindings used to find the three bound views and the root.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit; the mask 0x5 in executeBindings includes it, since 4
            // & 5 = 4, which forces a full refresh.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled without storing the value, so mCurrentLevel is not changed
        // through this method.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during the pass set bits that
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String javaLangStringFormatBindingInstanceULevelS = null;
        int javaLangStringFormatBindingInstanceULevelULevelNCastNumberLevel = 0;
        String mCurrentLevelName = null;
        // A local copy keeps the whole pass on one level object even if the field is replaced
        // meanwhile.
        TodayBean.CurrentLevelBean mCurrentLevel = this.mCurrentLevel;
        float mCurrentLevelProgress = 0f;

        // Example: a progress of 0.375 becomes 37.5, rounds to 38 for the bar and is formatted as
        // the label 38%.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null level, the name stays null and the progress stays 0, giving an empty
                // title, 0 on the bar and the label 0%.
                if (mCurrentLevel != null) {
                    // read mCurrentLevel.name
                    mCurrentLevelName = mCurrentLevel.getName();
                    // read mCurrentLevel.progress
                    mCurrentLevelProgress = mCurrentLevel.getProgress();
                }


                // read mCurrentLevel.progress * 100
                javaLangStringFormatBindingInstanceULevelULevelNCastNumberLevel = Math.round(mCurrentLevelProgress*100);


                // read String.format("%d%%", currentLevel.progress * 100)
                javaLangStringFormatBindingInstanceULevelS = String.format("%d%%", (javaLangStringFormatBindingInstanceULevelULevelNCastNumberLevel));
        }
        // Uses the same mask as the computation above, so the views are only touched on passes
        // that computed new values.
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids needless relayout.
            TextViewBindingAdapter.setText(this.titleText, mCurrentLevelName);
            // Receives the same rounded integer that the label shows, so the bar and the text
            // always agree.
            this.progressBar.setProgress(javaLangStringFormatBindingInstanceULevelULevelNCastNumberLevel);
            TextViewBindingAdapter.setText(this.percentText, javaLangStringFormatBindingInstanceULevelS);
        }
    }
}
