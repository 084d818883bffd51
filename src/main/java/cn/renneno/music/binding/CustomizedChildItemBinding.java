/*
 * Binds one CustomizedBean.ItemBean.ChildBean to a course card. setChild stores it and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings takes the mask, reads each child getter once,
 * and derives a profile link, a small JSON string for the root click, and the price text, colour
 * and visibility. It writes every view when either bit is set. The root, a second title and the
 * price view are kept as fields here, and the child is not observed, so changes inside it show
 * only after another setChild or invalidateAll.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomizedChildItemBinding extends CustomizedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView2;
    @NonNull
    private final TextView priceView;

    public CustomizedChildItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are collected: slots 0, 5 and 8 are kept in this class, and the rest go to
        // the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CustomizedChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (RoundedImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        this.cover.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.icon.setTag(null);
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[5];
        this.titleView2.setTag(null);
        this.priceView = (TextView) bindings[8];
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only accepted variable id; any other id returns false.
        if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because setChild registers nothing to observe.
        return false;
    }

    // Setter for child
    @Override
    public void setChild(@Nullable CustomizedBean.ItemBean.ChildBean Child) {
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
        CustomizedBean.ItemBean.ChildBean child = this.mChild;
        String childStars = null;
        String childAuthorUid = null;
        String childAuthorAvatar = null;
        String childAuthorName = null;
        String childJumpUrl = null;
        String childPrice = null;
        Integer childLevel = null;
        Integer childType = null;
        String childTitle = null;
        String childName = null;
        String childCoverUrl = null;
        String txtAvatarUrlStringOtheruserhome = null;
        String txtRootTemplateCourseInfo = null;
        boolean childPrice_equalTo0 = false;
        boolean txtIsPaid = false;
        int priceColor = 0;
        int priceVisibility = 0;
        String txtIsFreeStringFreePriceStringPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (child != null) {
                    childStars = child.getNum_hits();
                    childAuthorUid = child.getAuthor_uid();
                    childAuthorAvatar = child.getAuthor_photo();
                    childAuthorName = child.getAuthor();
                    childJumpUrl = child.getJump_url();
                    childPrice = child.getPrice();
                    childLevel = child.getLevel();
                    childType = child.getDisplay_price();
                    childTitle = child.getTitle();
                    childName = child.getName();
                    childCoverUrl = child.getImage_address();
                }

                // The profile link is a fixed URI prefix followed directly by the author uid.
                txtAvatarUrlStringOtheruserhome = ("renrevel://user/homepage/") + (childAuthorUid);
                int childTypeValue = ViewDataBinding.safeUnbox(childType);
                // The JSON is built in two steps around the branch below; a title Piano ends as
                // {"name":"Piano"}.
                txtRootTemplateCourseInfo = ("{\"name\":\"") + (childTitle);
                // Only the exact string "0" counts as free, so a null price or "0.00" is treated
                // as not free.
                childPrice_equalTo0 = (childPrice) != (null) ? childPrice.equals("0") : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(childPrice_equalTo0) {
                        // A free price sets 0x80 and any other price sets 0x40; 0x40 is the bit
                        // that later builds the currency-prefixed text.
                        dirtyFlags |= 0x8L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x40L;
                }
            }
                // type 1 shows the price
                txtIsPaid = childTypeValue == 1;
                txtRootTemplateCourseInfo = txtRootTemplateCourseInfo + "\"}";
                // One of two colour resources is resolved against the price view, chosen by
                // whether the price is free.
                priceColor = ViewDataBinding.getColorFromResource(priceView, childPrice_equalTo0 ? 2131099810 : 2131099709);
            if((dirtyFlags & 0x3L) != 0) {
                if(txtIsPaid) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // display_price unboxes null to 0, so a missing value hides the price with
                // INVISIBLE, which still keeps its space in the layout.
                priceVisibility = txtIsPaid ? View.VISIBLE : View.INVISIBLE;
        }
        // A price that is not free becomes the currency sign, a space and the raw string; for
        // example price 29 gives "¥ 29".
        if ((dirtyFlags & 0x40L) != 0) {
                txtIsFreeStringFreePriceStringPrice = ("\u00A5 ") + (childPrice);
        }
        // A free price replaces that with the fixed free label. When neither guard bit is set the
        // text is null, and the view writes below are skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {
            if (childPrice_equalTo0) {
                txtIsFreeStringFreePriceStringPrice = "免费";
            }
        } else {
            txtIsFreeStringFreePriceStringPrice = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The cover view shows the author photo with a fallback drawable and opens the profile
            // link, while the avatar view shows the course image.
            BindingAdapters.setImageUrl(this.cover, childAuthorAvatar, AppCompatResources.getDrawable(this.cover.getContext(), 2131231105), null, null);
            BindingAdapters.setClickEvent(this.cover, txtAvatarUrlStringOtheruserhome, null, null, null);
            // The container receives the hit count as its star rating, and the icon receives the
            // level.
            BindingAdapters.setStarRating(this.container, childStars);
            BindingAdapters.setImageUrl(this.avatar, childCoverUrl, null, null, null);
            BindingAdapters.setImageLevel(this.icon, childLevel);
            // A click on the root opens the jump URL and passes an event name together with the
            // JSON built above.
            BindingAdapters.setClickEvent(this.rootLayout, childJumpUrl, null, "onClickHomeCol1Course", txtRootTemplateCourseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, childName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, txtIsFreeStringFreePriceStringPrice);
            this.priceView.setTextColor(priceColor);
            this.priceView.setVisibility(priceVisibility);
            // titleView shows the author name and also opens the profile, subtitleView shows the
            // course title, and titleView2 shows the child name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, childAuthorName);
            BindingAdapters.setClickEvent(this.titleView, txtAvatarUrlStringOtheruserhome, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, childTitle);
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
                // Sets only 0x2, which passes every 0x3 guard and so forces a full rewrite.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
