/*
 * Fills one text view with a string looked up in the shared Config.INSTANCE invite-code map under
 * the key "intro_on_opern_detail_lack". The other views are only mapped by id and exposed through
 * the base class. No variable can be set, so the text is bound only after invalidateAll marks the
 * binding dirty, as the constructor does. executeBindings then reads the map as it stands at that
 * moment.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.ui.base.Config;

import java.util.Map;

public class IntroOperaDetailBinding extends TextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids without binding expressions map to slots 2 to 4; slot 1 is the tagged text view and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.opera_icon, 3);
        sViewsWithIds.put(R.id.big_action, 4);
    }

    private final ConstraintLayout rootLayout;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;
    public IntroOperaDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IntroOperaDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        this.textView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and ignores the value, as there are no variables to set.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String introIsIntroOnOpernDetailLack = null;
        if ((dirtyFlags & 0x1L) != 0) {
            // The map is read at bind time, so a later change in Config appears only after another
            // invalidateAll.
            Map<String, String> inviteCodeMap = Config.INSTANCE.getInviteCodeMap();
            // A null map or an absent key leaves the text null, and that null is passed to the
            // text adapter.
            if (inviteCodeMap != null) {
                introIsIntroOnOpernDetailLack = inviteCodeMap.get("intro_on_opern_detail_lack");
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only the full-invalidate bit 0x1 drives this, so the text is refreshed only through
            // invalidateAll.
            TextViewBindingAdapter.setText(this.textView, introIsIntroOnOpernDetailLack);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
