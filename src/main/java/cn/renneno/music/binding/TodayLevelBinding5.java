/*
 * Binds one level of a daily list onto a row: a tinted cover, the level name and a status icon.
 * Three variables feed it, each with its own dirty bit: position 1, level id list 2 and level 4.
 * invalidateAll adds bit 8. executeBindings snapshots the bits and recomputes only what they
 * touch. Masks 11 and 12 split the work, so a position or list change only retints the cover,
 * while a level change only updates the text, its color and the icon.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * DataBinding implementation of {@link LevelListBinding}.
 */
public class TodayLevelBinding5 extends LevelListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * sViewsWithIds is null, so all four slots are found through layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull

    private final android.widget.TextView titleText;

    private final androidx.appcompat.widget.AppCompatImageView iconView;
    private long mDirtyFlags = -1;

    public TodayLevelBinding5(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TodayLevelBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // icon
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        );
        this.cover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 17 and 57 map to the three setters; any other id returns false.
        if (11 == variableId) {
            setLevelIds((java.util.List) variable);
        }
        else if (17 == variableId) {
            setLevel((cn.renneno.music.network.bean.TodayBean.LevelBean) variable);
        }
        else if (57 == variableId) {
            setPosition((Integer) variable);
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
    public void setLevelIds(@Nullable java.util.List<Integer> levelIds) {
        this.mLevelIds = levelIds;
        synchronized (this) {
            // The list uses bit 2, position uses 1 and the level uses 4, so each setter can be
            // traced through the masks below.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLevel(@Nullable cn.renneno.music.network.bean.TodayBean.LevelBean level) {
        this.mLevel = level;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = this.mPosition;
        java.util.List<Integer> myLevelIds = this.mLevelIds;
        cn.renneno.music.network.bean.TodayBean.LevelBean data = this.mLevel;
        // batch finished
        int colorResId = 0;
        // Mask 11 is bits 1, 2 and 8, so a position change, an id list change or a full invalidate
        // all redo the tint.
        if ((dirtyFlags & 11L) != 0) {
            int size = myLevelIds != null ? myLevelIds.size() : 0;
            // A null or empty list gives size 0, so the modulo is skipped and the tint falls back
            // to 0. Example: position 5 with three ids gives index 2.
            // A negative position gives a negative index, which getFromList turns into null and
            // safeUnbox into 0.
            int index = size != 0 ? position % size : 0;
            // getFromList returns null for an index outside the list, and safeUnbox maps null to
            // 0, so colorResId is 0 whenever no list entry applies. Example: a list of three ids
            // and position 4 give index 1, the second id.
            colorResId = ViewDataBinding.safeUnbox(myLevelIds != null ? ViewDataBinding.getFromList(myLevelIds, index) : null);
        }
        boolean statusIsZero = false;
        int boxColor = 0;
        Drawable levelViewLevelStarAmAnimIcon = null;

        String name = null;
        int color = 0;

        // Mask 12 is bits 4 and 8, so only a new level or a full invalidate touches the text and
        // icon.
        if ((dirtyFlags & 12L) != 0) {
            int status = 0;
            // A null level keeps status 0 and name null, so it is shown like a level in state 0
            // with empty text.
            if (data != null) {
                status = data.getState();
                name = data.getName();
            }
            // State 0 selects black text and the star icon. Any other state selects
            // colorPrimaryLight and the box icon.
            statusIsZero = status == 0;
            if ((dirtyFlags & 12L) != 0) {
                dirtyFlags |= statusIsZero ? 32L : 16L;
                dirtyFlags |= statusIsZero ? 128L : 64L;
            }
            // getColorFromResource resolves the color through the title view's context.
            boxColor = ViewDataBinding.getColorFromResource(this.titleText, statusIsZero ? android.R.color.black : R.color.colorPrimaryLight);
            levelViewLevelStarAmAnimIcon = AppCompatResources.getDrawable(this.iconView.getContext(), statusIsZero ? R.drawable.level_star_am_anim_icon : R.drawable.box_open_todo_icon);
            color = boxColor;
        }
        // batch finished
        if ((dirtyFlags & 11L) != 0) {
            // api target 1
            BindingAdapters.setImageColor(this.cover, colorResId);
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            // Color and icon are set on every level pass, replacing whatever the previous level
            // left.
            this.titleText.setTextColor(color);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, levelViewLevelStarAmAnimIcon);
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
            // Bit 8 is in both masks, so invalidateAll reruns every binding.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
