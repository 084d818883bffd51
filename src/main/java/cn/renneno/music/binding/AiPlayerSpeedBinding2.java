/*
 * Shows an AiPlayerState's tempo as decimal text in valueText, and looks up the speed panel's
 * other views by id. A long bit set tracks pending work: setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes the bits and clears them under the object
 * lock, then writes the text when either bit was set. The view model is registered as observable
 * slot 0, so a whole-object change notification on it goes through onFieldChange to onSpeedChanged
 * and sets bit 0x1 again. The constructor ends with invalidateAll, so a first binding pass is
 * scheduled even before any view model is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.BR;
import cn.renneno.music.R;

/**
 * Concrete binding for the speed layout; its constructor hands views to the parent in the exact
 * positional order the parent declares.
 */
public class AiPlayerSpeedBinding2 extends AiPlayerSpeedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1, the
        // root and valueText, have no entry here; mapBindings finds them another way, and the
        // constructor clears their tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adjust_segm_ai_player_speed_refspeed, 2);
        sViewsWithIds.put(R.id.layout_set_recommend_speed_scroll_ai_player, 3);
        sViewsWithIds.put(R.id.layout_refspeed_center_adjust_panel_ai_player_speed, 4);
        sViewsWithIds.put(R.id.layout_refspeed_left_time_ai_player_speed, 5);
        sViewsWithIds.put(R.id.guideline_center_adjust_panel_ai_player_speed, 6);
        sViewsWithIds.put(R.id.layout_refspeed_right_speed_ai_player_speed, 7);
        sViewsWithIds.put(R.id.imgbtn_speed_add_ai_player, 8);
        sViewsWithIds.put(R.id.imgbtn_speed_minus_ai_player, 9);
        sViewsWithIds.put(R.id.ai_player_adjust_speed_view, 10);
        sViewsWithIds.put(R.id.layout_speed_ref_note_ai_player, 11);
        sViewsWithIds.put(R.id.layout_setting_ai_player_more, 12);
        sViewsWithIds.put(R.id.switch_ai_player_adjust_progress, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // status
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id leaves the binding untouched and
        // returns false, so the caller knows the value was not applied.
        if (69 == variableId) {
            setViewModel((cn.renneno.music.ui.aiplayer.AiPlayerState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model registered in setViewModel; no other slot can occur,
                // because the parent is told there is one local field.
                return onSpeedChanged((cn.renneno.music.ui.aiplayer.AiPlayerState) object, fieldId);
        }
        return false;
    }
    private boolean onSpeedChanged(cn.renneno.music.ui.aiplayer.AiPlayerState ViewModel, int fieldId) {
        // Only a whole-object notification marks the tempo dirty; a notification for a single
        // property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable cn.renneno.music.ui.aiplayer.AiPlayerState ViewModel) {
        // Registering first moves the observer from the old model to the new one, so change events
        // from the old model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the same id that setVariable checks, so listeners on this binding see the
        // change; requestRebind then schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.ui.aiplayer.AiPlayerState viewModelSpeed = mViewModel;
        java.lang.String viewModelSpeedJavaLangObjectNull = null;
        int viewModelSpeedInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves the tempo at 0, so the text shows "0" instead of being
                // cleared.
                if (viewModelSpeed != null) {
                    // read viewModelSpeed.tempo
                    viewModelSpeedInt0 = viewModelSpeed.getTempo();
                }


            // Concatenation turns the int into its decimal form; for example, tempo 120 becomes
            // "120".
            viewModelSpeedJavaLangObjectNull = "" + viewModelSpeedInt0;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelSpeedJavaLangObjectNull);
        }
    }

    public AiPlayerSpeedBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root, valueText and the twelve id-mapped views in slots 2
        // through 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AiPlayerSpeedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. The casts must follow the parent constructor's
        // parameter order; a reordered parent signature would send views to the wrong fields or
        // fail a cast.
        super(bindingComponent, root, 1
            , (cn.renneno.music.ui.aiplayer.widget.AiPlayerAdjustSpeedView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass writes the text even with no view model and shows "0".
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops the all-ones start value and any pending 0x1 bit, leaving
                // 0x2, which still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits outside 0x3, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
