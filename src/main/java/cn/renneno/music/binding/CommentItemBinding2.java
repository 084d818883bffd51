/*
 * Binds one CommentsBean.Detail.InfoBean to a comment row. setInfo stores it and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings takes and clears the mask under the lock. When
 * either bit is set, it writes the avatar, name visibility, content text and time text. The info
 * object is not observed, so edits inside it appear only after another setInfo or invalidateAll.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CommentsBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommentItemBinding2 extends CommentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public CommentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the five row views into slots 0 to 4 for the private constructor; no id table
        // is needed because every slot comes from a bound view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.avatar.setTag(null);
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only accepted variable id; other ids change nothing and return false.
        if (17 == variableId) {
            setInfo((CommentsBean.Detail.InfoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because setInfo registers no observable and so no field change can arrive.
        return false;
    }

    // Setter for info
    @Override
    public void setInfo(@Nullable CommentsBean.Detail.InfoBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean txtAuthor = false;
        Integer txtType = null;
        String txtAuthorName = null;
        int txtTypeGetVisibilityViewGONEViewVISIBLE = 0;
        String infoAuthorName = null;
        String infoTxt = null;
        String infoAvatarUrl = null;
        CommentsBean.Detail.InfoBean info = this.mInfo;

        // 0x3 joins the setInfo bit and the invalidateAll bit; either one recomputes and rewrites
        // every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null info the type unboxes to 0, so the name view stays visible, and the
                // avatar, content and time values are built from nulls.
                if (info != null) {
                    txtType = info.getType();
                    infoAuthorName = info.getNickname();
                    infoTxt = info.getName();
                    infoAvatarUrl = info.getPhoto();
                }

                // type 1 hides the name view
                txtAuthor = ViewDataBinding.safeUnbox(txtType) == 1;

                // The time view, not the name view, receives the nickname with a "by " prefix; a
                // nickname X shows as "by X".
                txtAuthorName = "by " + infoAuthorName;
            if((dirtyFlags & 0x3L) != 0) {
                if(txtAuthor) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                txtTypeGetVisibilityViewGONEViewVISIBLE = txtAuthor ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.avatar, infoAvatarUrl, null, null, null);
            // This binding only changes nameView's visibility and never sets its text, while
            // contentView gets the value of getName.
            this.nameView.setVisibility(txtTypeGetVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, infoTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, txtAuthorName);
        }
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
                // Sets only 0x2, which passes the 0x3 guard and so forces a full rewrite.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
