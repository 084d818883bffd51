/*
 * Binds a child item bean and a selected flag to a card row. The selection picks colors and a
 * background drawable, and the bean supplies the texts, the visibilities and a click target.
 * setSelected sets bit 0x1, setChild sets 0x2 and invalidateAll sets 0x4. executeBindings groups
 * its work by mask 0x5 (selection or full) and mask 0x6 (bean or full), so a change to one input
 * only reapplies that input's views. The dirty field is read and cleared under the object lock, so
 * a setter called during a pass sets a new bit and schedules another pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class ChildItemBinding4 extends CustomizedItemBinding3  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The low three bits are inputs: 0x1 selected, 0x2 child, 0x4 full rebind. Bits 0x8 through
     * 0x40000 are only recorded by executeBindings, to note which branch each conditional took.
     */
    private long dirtyFlags = -1L;
    // views
    private final FrameLayout frameLayout;
    private final CardView cardView;
    private final ConstraintLayout constraintLayout;

    public ChildItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the frame, 1 the card, 2 the inner layout, and 3 to 8 are the six views
        // passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChildItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.priceText.setTag(null);
        this.originText.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.countText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full rebind covers both inputs, so their separate
                // bits are not needed.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two this layout uses.
        boolean variableSet = true;
        if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
        }
        else if (37 == variableId) {
            // A null Boolean is accepted here. It later unboxes to false, which selects the
            // unselected style.
            setSelected((Boolean) variable);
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
        this.child = Child;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        CustomizedBean.ItemBean.ChildBean child = this.child;
        int cardViewColor;
        int originTextColor;
        int titleTextColor;
        Drawable countTextBackground;
        int tagTextColor;

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: selected null or false takes the second set of branch bits and the second
            // resource in each pair below. True takes the first set.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if(isSelected) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            // All five styling values are resolved together, so a selection change recolors the
            // card and three texts and swaps the count background in one pass.
            cardViewColor = getColorFromResource(cardView, isSelected ? 2131099720 : 2131099719);
            tagTextColor = isSelected ? getColorFromResource(tagText, 2131099724) : getColorFromResource(tagText, 2131099715);
            countTextBackground = isSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(countText.getContext(), 2131231491) : androidx.appcompat.content.res.AppCompatResources.getDrawable(countText.getContext(), 2131231490);
            originTextColor = isSelected ? getColorFromResource(originText, 2131099722) : getColorFromResource(originText, 2131099716);
            titleTextColor = isSelected ? getColorFromResource(titleText, 2131099724) : getColorFromResource(titleText, 2131099715);
        }
        else {
            // These defaults only satisfy definite assignment. They are never written, because the
            // write block below checks the same 0x5 mask.
            titleTextColor = 0;
            originTextColor = 0;
            cardViewColor = 0;
            countTextBackground = null;
            tagTextColor = 0;
        }

        String childJumpUrl;
        String childLearningName;
        String childFormatCreateTime;
        String childSinger;
        String childNumHitsStringIn;
        int countTextVisibility;
        int priceTextVisibility;
        int iconImageVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            String childIsStarting;
            String childNumHits;
            String childAuditionUrtext;
            // A null child leaves every string null. The tests below then treat those strings as
            // empty, or as not equal to "1".
            if(child != null) {
                childJumpUrl = child.getJump_url();
                childIsStarting = child.is_starting();
                childNumHits = child.getNum_hits();
                childSinger = child.getSinger();
                childFormatCreateTime = child.getFormat_create_time();
                childAuditionUrtext = child.getAudition_urtext();
                childLearningName = child.getLearning_name();
            }
            else {
                childLearningName = null;
                childJumpUrl = null;
                childIsStarting = null;
                childNumHits = null;
                childSinger = null;
                childFormatCreateTime = null;
                childAuditionUrtext = null;
            }

            // Only the exact string "1" counts as starting. Null, "0" or "true" all hide the price
            // view.
            boolean isStarting = TextUtils.equals(childIsStarting, "1");
            // The hit count is joined to a fixed suffix literal to form the origin text.
            childNumHitsStringIn = childNumHits + "人在听";
            boolean formatCreateTimeEmpty = TextUtils.isEmpty(childFormatCreateTime);
            boolean auditionUrtextEmpty = TextUtils.isEmpty(childAuditionUrtext);
            dirtyFlags |= isStarting ? 0x1000L : 0x800L;
            dirtyFlags |= formatCreateTimeEmpty ? 0x40000L : 0x20000L;
            dirtyFlags |= auditionUrtextEmpty ? 0x10L : 0x8L;
            // Example: create time "" gives count GONE, audition text "x" gives icon VISIBLE, and
            // is_starting "1" gives price VISIBLE. A null child hides all three.
            countTextVisibility = formatCreateTimeEmpty ? View.GONE : View.VISIBLE;
            priceTextVisibility = isStarting ? View.VISIBLE : View.GONE;
            iconImageVisibility = auditionUrtextEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // Defaults only; the 0x6 write block below never applies them, because it checks the
            // same mask.
            childLearningName = null;
            childJumpUrl = null;
            iconImageVisibility = 0;
            childFormatCreateTime = null;
            priceTextVisibility = 0;
            countTextVisibility = 0;
            childSinger = null;
            childNumHitsStringIn = null;
        }

        // Texts, visibility and the click target are written only when the bean changed or a full
        // rebind is pending.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, childSinger);
            this.iconImage.setVisibility(iconImageVisibility);
            this.priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(this.originText, childNumHitsStringIn);
            // The origin text reuses the icon's visibility, so it shows only when the audition
            // text is non-empty.
            this.originText.setVisibility(iconImageVisibility);
            // The jump URL is passed to BindingAdapters.setClickEvent on the inner layout each
            // time the bean changes.
            BindingAdapters.setClickEvent(this.constraintLayout, childJumpUrl, null, null, null);
            TextViewBindingAdapter.setText(this.countText, childFormatCreateTime);
            this.countText.setVisibility(countTextVisibility);
            TextViewBindingAdapter.setText(this.tagText, childLearningName);
        }
        // Styling is reapplied only when the selection changed or a full rebind is pending. The
        // two write blocks are independent, so either can run alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.originText.setTextColor(originTextColor);
            this.cardView.setCardBackgroundColor(cardViewColor);
            ViewBindingAdapter.setBackground(this.countText, countTextBackground);
            this.tagText.setTextColor(tagTextColor);
        }
    }
}
