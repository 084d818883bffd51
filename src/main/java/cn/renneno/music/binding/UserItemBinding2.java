/*
 * Binds one child entry of a customized list to a card. setChild stores the bean, sets bit 0x1 and
 * requests a rebind. executeBindings reads the child's getters, then sets the cover image, the
 * level icon, three texts, a click handler on the whole card and a second one on the author text.
 * The author handler's link depends on whether the author uid is empty.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserItemBinding2 extends CustomizedChildBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all six slots are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;

    private final TextView nameLabel;

    public UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root and slot 5 a label kept in this class; slots 1 to 4 go to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.roundedImage.setTag(null);
        this.imageIcon.setTag(null);

        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);

        this.nameLabel = (TextView) bindings[5];
        this.nameLabel.setTag(null);

        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // Only id 17 is used; other ids return false.
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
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
    public void setChild(CustomizedBean.ItemBean.ChildBean Child) {
        this.mChild = Child;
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
        boolean isAuthorNullOrEmpty = false;
        java.lang.String stringValueVoice = null;

        java.lang.Integer photoUid = null;
        java.lang.String coverSize = null;
        java.lang.String speedText = null;
        java.lang.String userTag = null;
        java.lang.String title = null;
        java.lang.String imageAddress = null;
        java.lang.String authorUid = null;
        CustomizedBean.ItemBean.ChildBean child = this.mChild;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null child every getter is skipped, so the views receive null texts and
                // images, and the card gets a null jump URL.
                if (child != null) {
                    speedText = child.getJump_url();
                    authorUid = child.getAuthor_uid();
                    photoUid = child.getLevel();
                    stringValueVoice = child.getAuthor();
                    title = child.getName();
                    userTag = child.getSubtitle();
                    imageAddress = child.getImage_address();
                }

                isAuthorNullOrEmpty = TextUtils.isEmpty(authorUid);
                // Wraps the name in a small JSON object by concatenation, for example name abc
                // gives {"name":"abc"}.
                coverSize = ("{\"name\":\""+ title +"\"}");

            if((dirtyFlags & 0x3L) != 0) {
                // A non-empty author uid sets 0x8, which selects the homepage link built on the
                // next line.
                if(!isAuthorNullOrEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // For example, uid 42 gives the user homepage deep link ending in "/42".
        java.lang.String clickUrl = ((dirtyFlags & 0x8L) != 0) ? ("renrevel://user/homepage/"+ authorUid) : null;
        // an empty author id leaves the name without a homepage link
        if ((dirtyFlags & 0x3L) != 0) {
            if (isAuthorNullOrEmpty) {
                clickUrl = "";
            }
        }
        else {
            clickUrl = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.roundedImage, imageAddress, null, null, null);

            // Passes the child's level value to setImageLevel for imageIcon.
            cn.renneno.music.ui.base.BindingAdapters.setImageLevel(this.imageIcon, photoUid);

            // The card click uses the child's jump URL together with the fixed string
            // "onClickHomeScroll" and the JSON built above.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.constraintLayout, speedText, null, ("onClickHomeScroll"), coverSize);

            // Texts cross the getter names: nameLabel shows the subtitle, textTitle the author and
            // textSubtitle the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, userTag);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, stringValueVoice);

            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.textTitle, clickUrl, null, null, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, title);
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
                // 0x2 satisfies the 0x3 mask, so every view is rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
