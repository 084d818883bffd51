/*
 * Binds a player control layout to six values: position, looping, shuffling, play mode, title and
 * speed. Each setter stores its value, sets its own dirty bit under the instance lock, notifies
 * observers and requests a rebind. executeBindings later takes and clears the gathered bits, then
 * updates only the view groups whose inputs changed: the speed label, the loop icon, the bracketed
 * position, the play view's enabled state, the mode icon and text, and the title. Bit 0x40, set by
 * invalidateAll from the constructor, is part of every group's mask, so the first pass refreshes
 * every view.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.ui.player.CoursePlayerViewModel;

public class PlayerControlBinding extends CoursePlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; mapBindings places each into the given
     * slot, after the tagged slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.control_layout,7);
        sViewsWithIds.put(R.id.progress,8);
        sViewsWithIds.put(R.id.text,9);
    }

    /**
     * Pending-change bitmask: 0x1 looping, 0x2 title, 0x4 play mode, 0x8 speed, 0x10 position,
     * 0x20 shuffling and 0x40 full refresh. Higher bits are set only on the local copy inside
     * executeBindings to record branch choices. The initial -1 is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;

    private final TextView countLabel;

    public PlayerControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root layout, 1 to 6 are views found by their binding tags, and 7 to
        // 9 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayerControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[9]
                , (AppCompatTextView) bindings[2]
                , (View) bindings[8]
                , (AppCompatTextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings matched on, now that the views are held in
        // fields.
        this.textPrev.setTag(null);
        this.textNext.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.countLabel = (TextView) bindings[6];
        this.countLabel.setTag(null);
        this.textPlay.setTag(null);
        this.textMode.setTag(null);
        this.textTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views reflect the
        // fields' starting values.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a generic variable id to its typed setter and returns false for ids this
        // layout does not use. Passing null for the Integer, Boolean or Float cases throws on
        // unboxing.
        boolean variableSet = true;
        if (9 == variableId) {
            setPosition((Integer) variable);
        }
        else if (24 == variableId) {
            setIsLooping((Boolean) variable);
        }
        else if (25 == variableId) {
            setIsShuffling((Boolean) variable);
        }
        else if (43 == variableId) {
            setPlayMode((CoursePlayerViewModel.PlayMode) variable);
        }
        else if (47 == variableId) {
            setTitle((String) variable);
        }
        else if (73 == variableId) {
            setSpeed((Float) variable);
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
    public void setPosition(int Position) {
        // Every setter follows the same order: store the field, OR its bit under the lock that
        // executeBindings reads with, notify using the same id that setVariable maps here, then
        // request a rebind. Several sets before the pass runs merge their bits into one update.
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setIsLooping(boolean Looping) {
        this.mIsLooping = Looping;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setIsShuffling(boolean Shuffling) {
        this.mIsShuffling = Shuffling;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPlayMode(CoursePlayerViewModel.PlayMode PlayMode) {
        this.mPlayMode = PlayMode;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setSpeed(float Speed) {
        this.mSpeed = Speed;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the pending bits atomically, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isLooping = this.mIsLooping;
        java.lang.String title = this.mTitle;
        CoursePlayerViewModel.PlayMode playMode = this.mPlayMode;
        float speed = this.mSpeed;
        int position = this.mPosition;
        boolean isShuffling = this.mIsShuffling;

        Drawable loopDrawable = null;
        // Looping or a full refresh reloads textNext's start icon, choosing one of two drawable
        // resources by isLooping.
        if ((dirtyFlags & 0x41L) != 0) {
            if((dirtyFlags & 0x41L) != 0) {
                if(isLooping) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            loopDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textNext.getContext(), isLooping ? 2131231076 : 2131231075);
        }
        boolean cal3 = false;
        // cal3 is true only for PlayMode.List. A false result sets 0x80 and 0x800, which make the
        // block below compute the single or manual icon and text. A true result skips that work
        // and leaves the list override to fill them in.
        if ((dirtyFlags & 0x44L) != 0) {

            cal3 = (playMode == CoursePlayerViewModel.PlayMode.List);
            if((dirtyFlags & 0x44L) != 0) {
                if(cal3) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        boolean hasOperType = false;
        // Any speed other than exactly 1.0f sets 0x10000, so the multiplier suffix is built below.
        if ((dirtyFlags & 0x48L) != 0) {
            hasOperType = (speed != 1.0f);
            if((dirtyFlags & 0x48L) != 0) {
                if(hasOperType) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        java.lang.String idText = null;
        if ((dirtyFlags & 0x50L) != 0) {
            // The position is shown in brackets, for example 3 becomes "(3)".
            idText = ("("+String.valueOf(position)+")");
        }
        java.lang.String modeText = null;
        Drawable modeDrawable = null;
        // Runs only when the mode is not List. PlayMode.Single gets "单节" and one drawable; any
        // other mode, including a null playMode, gets "手动" and a second drawable.
        if ((dirtyFlags & 0x880L) != 0) {
            boolean isSingleMode = (playMode == CoursePlayerViewModel.PlayMode.Single);
            if((dirtyFlags & 0x800L) != 0) {
                if(isSingleMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(isSingleMode) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                modeText = isSingleMode ? ("单节") : ("手动");
            }
            if ((dirtyFlags & 0x80L) != 0) {
                modeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textMode.getContext(), isSingleMode ? 2131231078 : 2131231079);
            }

        }
        java.lang.String updateTime = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // Example: speed 1.5f gives "1.5X". Speed 1.0f never sets 0x10000, so updateTime stays
            // null.
            updateTime = (String.valueOf(speed)+"X");
        }
        // list mode overrides the single/manual icon and text
        if ((dirtyFlags & 0x44L) != 0) {
            if(cal3) {
                modeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textMode.getContext(), 2131231077);
            }
            if(cal3) {
                modeText = "列表";
            }
        }
        else {
            // Without a mode change or full refresh these are cleared, and textMode is not written
            // further down in that case.
            modeText = null;
            modeDrawable = null;
        }
        java.lang.String speedText = null;
        if ((dirtyFlags & 0x48L) != 0) {
            // The prefix "倍数" is always present and the suffix appears only off 1.0f, so 1.5f
            // gives "倍数1.5X" and 1.0f gives just "倍数".
            speedText = ("倍数"+(hasOperType ? updateTime : ""));
        }

        if ((dirtyFlags & 0x48L) != 0) {
            // The speed label lives in the field named textPrev and the loop icon in textNext.
            // Each view below is written only when one of its input bits or 0x40 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrev, speedText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textNext, loopDrawable);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, idText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The play view is enabled exactly when isShuffling is true.
            this.textPlay.setEnabled(isShuffling);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textMode, modeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMode, modeText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while a setter or invalidateAll has set a bit that executeBindings has
            // not yet taken.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already selects every view group in
                // executeBindings.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
