/*
 * Binds one score row by writing the ScoreBean's learning name into the superclass's scoreText
 * view. setScore stores the bean, sets bit 0x1 under the lock and requests a rebind. invalidateAll
 * sets 0x2, and executeBindings writes the text when either bit is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.ScoreBean;

public class ScoreItemBinding6 extends ScoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root layout from slot 0, held only here; scoreText comes from slot 1.
     */
    private final LinearLayout container;

    private long mDirtyFlags = -1L;

    public ScoreItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScoreItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setScore((ScoreBean) variable);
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
    public void setScore(ScoreBean score) {
        this.mScore = score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setScore during binding gets its own pass.
            mDirtyFlags = 0;
        }
        
        java.lang.String scoreScoreName = null;
        cn.renneno.music.network.bean.ScoreBean score = this.mScore;
    
        if ((dirtyFlags & 0x3L) != 0) {
                // A null score leaves the name null. The text is then cleared rather than keeping
                // the previous row's name.
                if (score != null) {
                    scoreScoreName = score.getLearningName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, scoreScoreName);
        }
    }
}
