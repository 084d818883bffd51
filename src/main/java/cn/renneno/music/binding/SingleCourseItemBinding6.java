/*
 * Binds one course card from a SingleCourseBean: author photo, course photo, a star rating from
 * the hit count, a level icon, and the type, author and name. It also sets a price label whose
 * text, colour and visibility depend on the price fields. Tapping the card opens the course detail
 * link and reports a named click event with a small JSON parameter string. setItem sets bit 0x1
 * and schedules a rebind. executeBindings takes and clears the flags under the lock, and when the
 * item bit or the full-refresh bit is set, it computes every value and updates all views in one
 * pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SingleCourseBean;

public class SingleCourseItemBinding6 extends SingleCourseItemBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because all nine views are reached by their binding tags.
        sViewsWithIds = null;
    }
    
    private long dirtyFlags = -1L;

    private final FrameLayout itemLayout;
    private final TextView nameText;
    private final TextView priceText;

    public SingleCourseItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root frame at 0 and the bound child views at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SingleCourseItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.tagLayout.setTag(null);
        this.iconImage.setTag(null);
        this.playIcon.setTag(null);
        this.itemLayout = (android.widget.FrameLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[5];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[8];
        this.priceText.setTag(null);
        this.titleView.setTag(null);
        this.descView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 marks a new item.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setItem(SingleCourseBean item) {
        this.item = item;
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
            // Copies and clears the flags under the lock, so a concurrent setItem keeps its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SingleCourseBean item = this.item;
        long changedFlags = dirtyFlags & 0x3L;
        String itemNumHits;
        String itemAuthorPhoto;
        String itemAuthor;
        String itemVtype;
        String itemPrice;
        String detailLink;
        int priceTextColor;
        String clickParams;
        String itemName;
        int priceVisibility;
        String itemPhotoAddress;
        boolean isFree;
        Integer itemLevel;
        if (changedFlags != 0) {
            Integer displayPrice;
            int itemId;
            // With a null item every value is null and the id is 0, so the views are cleared and
            // the link ends in 0.
            if (item != null) {
                itemNumHits = item.getNum_hits();
                itemAuthorPhoto = item.getAuthor_photo();
                itemAuthor = item.getAuthor();
                itemId = item.getId();
                itemPhotoAddress = item.getPhoto_address();
                itemPrice = item.getPrice();
                itemLevel = item.getLevel();
                displayPrice = item.getDisplay_price();
                itemName = item.getName();
                itemVtype = item.getVtype();
            } else {
                itemVtype = null;
                itemId = 0;
                itemPrice = null;
                itemNumHits = null;
                itemAuthorPhoto = null;
                itemAuthor = null;
                itemPhotoAddress = null;
                itemLevel = null;
                displayPrice = null;
                itemName = null;
            }
            // A fixed scheme prefix plus the course id, so id 7 ends the link in "/7".
            detailLink = "renrevel://detail/single_course/" + itemId;
            // Click event parameters are a small JSON object of id and name
            String paramsWithId = "{\"ID\":\"" + itemId;
            // Only the exact text "0" counts as free; a null price or "0.00" is treated as paid.
            isFree = "0".equals(itemPrice);
            int displayPriceValue = ViewDataBinding.safeUnbox(displayPrice);
            if (changedFlags != 0) {
                if (isFree) {
                    // 0x8 and 0x20 mark the free branch and 0x4 and 0x10 the paid branch; 0x10 is
                    // what later allows the paid label to be built.
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            String paramsWithNameKey = paramsWithId + "\",\"name\":\"";
            // The colour resource is chosen by isFree, so free and paid prices get different
            // colours.
            priceTextColor = ViewDataBinding.getColorFromResource(this.priceText, isFree ? 2131099810 : 2131099709);
            // A display flag of 1 shows the price, and a null flag unboxes to 0.
            boolean showPrice = displayPriceValue == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showPrice ? 0x80L : 0x40L;
            }
            String paramsWithName = paramsWithNameKey + itemName;
            // INVISIBLE rather than GONE keeps the price's space in the layout.
            priceVisibility = showPrice ? View.VISIBLE : View.INVISIBLE;
            clickParams = paramsWithName + "\"}";
        } else {
            itemVtype = null;
            detailLink = null;
            priceVisibility = 0;
            priceTextColor = 0;
            clickParams = null;
            itemLevel = null;
            itemPhotoAddress = null;
            isFree = false;
            itemPrice = null;
            itemNumHits = null;
            itemAuthorPhoto = null;
            itemAuthor = null;
            itemName = null;
        }
        // A paid price becomes the sign, a space and the price, so "99" gives the sign plus " 99";
        // the free case is replaced with a fixed label just below.
        String priceLabel = (dirtyFlags & 0x10L) != 0 ? "\u00a5 " + itemPrice : null;
        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0) {
            if (isFree) {
                priceLabel = "免费";
            }
        } else {
            priceLabel = null;
        }
        if (bindFlags != 0) {
            ImageView coverImage = this.coverImage;
            // The author photo is loaded with a drawable resource as the adapter's extra argument,
            // while the course photo below passes null there.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(coverImage, itemAuthorPhoto, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), 2131231105), null, null);
            cn.renneno.music.ui.base.BindingAdapters.setStarRating(this.tagLayout, itemNumHits);
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.iconImage, itemPhotoAddress, null, null, null);
            cn.renneno.music.ui.base.BindingAdapters.setImageLevel(this.playIcon, itemLevel);
            // The click adapter receives the detail link, the event name and the JSON parameters
            // built above.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.itemLayout, detailLink, null, "onClickDetailScoreRelativeCourse", clickParams);
            // nameText shows the type, while descView shows the name and titleView the author.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemVtype);
            // Visibility, text and colour of the price are all set in the same pass, so they stay
            // consistent.
            this.priceText.setVisibility(priceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceLabel);
            this.priceText.setTextColor(priceTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, itemName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same id that setItem reports; any other id returns false.
        if (17 == variableId) {
            setItem((SingleCourseBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable fields are watched, so no field change needs handling.
        return false;

    }
}
