/*
 * Binds one EvaluateBean to a row made of an avatar, a rating bar and three text views.
 * setEvaluate stores the bean and sets bit 1 of mDirtyFlags, invalidateAll sets bit 2, and both
 * schedule a rebind. executeBindings later snapshots and clears the flags and, when either bit is
 * set, copies the bean's fields into the views. A null bean still runs that pass and writes null
 * strings and a zero rating. setVariable is the generic entry point and routes id 17 to
 * setEvaluate.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.EvaluateBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateItemBinding2 extends EvaluateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    /**
     * Bit 1 means the bean changed and bit 2 means a full refresh was requested; executeBindings
     * tests mask 3, so either bit triggers the same work.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final RatingBar ratingBar;
    @NonNull
    private final TextView nameView;

    public EvaluateItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of six views found under root, in the layout's index order;
        // no extra id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private EvaluateItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 goes to the superclass as avatar and index 3 as contentView; index 0 is the root
        // container kept below.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[3]);
        // The -1 marks everything as pending until invalidateAll at the end of the constructor
        // replaces it with bit 2.
        this.mDirtyFlags = -1L;
        this.avatar.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.ratingBar = (RatingBar) bindings[2];
        this.ratingBar.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.contentView.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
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
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a setter running meanwhile either
        // lands in this snapshot or sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EvaluateBean evaluate = this.mEvaluate;
        int evaluateRating = 0;
        String evaluateAvatar = null;
        String evaluateTime = null;
        String evaluateNickname = null;
        String evaluateContent = null;
        // Example: right after construction the flags are 2, and after setEvaluate they are 3; 2 &
        // 3 and 3 & 3 are both nonzero, so the views are written.
        if ((dirtyFlags & 3L) != 0L) {
            if (evaluate != null) {
                evaluateRating = evaluate.getStar1();
                evaluateAvatar = evaluate.getU_photo();
                evaluateTime = evaluate.getAddtime();
                evaluateNickname = evaluate.getU_name();
                evaluateContent = evaluate.getContent();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The avatar call passes a drawable loaded from a fixed resource id as its third
            // argument.
            BindingAdapters.setImageUrl(this.avatar, evaluateAvatar, AppCompatResources.getDrawable(this.avatar.getContext(), 2131231105), null, null);
            RatingBarBindingAdapter.setRating(this.ratingBar, evaluateRating);
            // The add time goes to nameView through setRelativeTime, and the nickname goes to
            // dateView on the next line; layout changes must follow this mapping.
            BindingAdapters.setRelativeTime(this.nameView, evaluateTime);
            TextViewBindingAdapter.setText(this.dateView, evaluateNickname);
            TextViewBindingAdapter.setText(this.contentView, evaluateContent);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted; any other id leaves the binding unchanged and returns false, so
        // the caller knows the variable was not used here.
        if (17 == variableId) {
            setEvaluate((EvaluateBean) variable);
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
    public void setEvaluate(@Nullable EvaluateBean Evaluate) {
        this.mEvaluate = Evaluate;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of this binding that id 17 changed, then schedules the pass that
        // reads mEvaluate.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }
}
