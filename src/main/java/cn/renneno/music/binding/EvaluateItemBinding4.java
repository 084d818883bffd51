/*
 * Fills one review row from an EvaluateBean: an avatar from a photo URL, a star rating, a relative
 * time, the review text and the reviewer name. setEvaluate stores the bean, marks bit 0x1 and
 * requests a rebind. executeBindings reads the bean's fields once and pushes them to five views.
 * With a null bean every value stays null or zero, so the row is cleared rather than keeping older
 * data.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.EvaluateBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateItemBinding4 extends EvaluateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: none of the six views is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final RatingBar ratingBar;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView infoText;

    /**
     * Bits: 0x1 evaluate, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    public EvaluateItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private EvaluateItemBinding4(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slot 1, the avatar, and slot 3, the content view, are held by the parent; slots 0, 2, 4
        // and 5 are kept in this class.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1],
                (TextView) bindings[3]);
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingBar = (RatingBar) bindings[2];
        this.ratingBar.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.infoText = (TextView) bindings[5];
        this.infoText.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted; a value that is not an EvaluateBean throws ClassCastException.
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
    public void setEvaluate(@Nullable EvaluateBean evaluate) {
        this.evaluate = evaluate;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String uname = null;
        int star1 = 0;
        String uphoto = null;
        String addtime = null;
        String content = null;
        EvaluateBean evaluate = this.evaluate;
        // Mask 0x3 means the bean changed or a full refresh is pending. Either way all five views
        // are rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (evaluate != null) {
                star1 = evaluate.getStar1();
                uphoto = evaluate.getU_photo();
                addtime = evaluate.getAddtime();
                content = evaluate.getContent();
                uname = evaluate.getU_name();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is passed to BindingAdapters.setImageUrl together with a drawable resolved
            // from the avatar's own context, plus two null arguments.
            BindingAdapters.setImageUrl(this.avatar, uphoto, AppCompatResources.getDrawable(this.avatar.getContext(), 2131231105), null, null);
            // The int star count widens to the float rating; a null bean gives zero stars.
            RatingBarBindingAdapter.setRating(this.ratingBar, star1);
            // By the code, nameText receives the time, infoText the review text and content the
            // user name.
            BindingAdapters.setRelativeTime(this.nameText, addtime);
            TextViewBindingAdapter.setText(this.infoText, content);
            TextViewBindingAdapter.setText(this.content, uname);
        }
    }
}
