/*
 * Binds the first line item of an OrderBean to an order row. setOrder stores the order and sets
 * bit 1, and invalidateAll sets bit 2. When mask 3 matches, executeBindings takes item zero from
 * the order's item list and derives a detail route and a labelled block id from it. It then pushes
 * those values, plus the item's text and image fields, into the views. Views with no expressions,
 * at indices 8 to 12, are located by id and only passed to the superclass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.OrderBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderItemBinding2 extends OrderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout container;

    static {
        // These ids place views without binding expressions at indices 8 to 12 of the array that
        // mapBindings returns; indices 0 to 7 come from the layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.state, 8);
        viewsWithIds.put(R.id.checked, 9);
        viewsWithIds.put(2131296802, 10);
        viewsWithIds.put(R.id.btnCancel, 11);
        viewsWithIds.put(R.id.entire, 12);
    }

    public OrderItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private OrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor; for example, bindings[2] is
        // the view later used as divider and bindings[5] is the cover image.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (Barrier) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (RoundedImageView) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[8]
                , (View) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (AppCompatButton) bindings[11]
                , (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.cover.setTag(null);
        this.statusIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.countView.setTag(null);
        this.noteView.setTag(null);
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
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setOrder((OrderBean) variable);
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
    public void setOrder(@Nullable OrderBean Order) {
        this.mOrder = Order;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderBean.ItemBean orderItem = null;
        String pageDetailUrl = null;
        String authCodeBlockId = null;
        String priceDesc = null;
        String countOwnerName = null;
        String coverUrl = null;
        String statusIconUrl = null;
        String descItemName = null;
        OrderBean order = this.mOrder;
        // Everything below depends only on the order, so it is recomputed only when bit 1 or bit 2
        // is pending.
        if ((dirtyFlags & 3L) != 0L) {
            List<OrderBean.ItemBean> itemBeans = null;
            if (order != null) {
                itemBeans = order.getOrder_item();
            }

            if (itemBeans != null) {
                // getFromList returns null for an index outside the list, so an empty item list
                // leaves orderItem null and all item fields null.
                orderItem = ViewDataBinding.getFromList(itemBeans, 0);
            }

            // itemId stays 0 when there is no item, so the route then ends in 0.
            int itemId = 0;
            if (orderItem != null) {
                authCodeBlockId = orderItem.getBlock_id();
                countOwnerName = orderItem.getOwner_name();
                priceDesc = orderItem.getDesc();
                coverUrl = orderItem.getItem_photo();
                statusIconUrl = orderItem.getUser_photo();
                descItemName = orderItem.getItem_name();
                itemId = orderItem.getItem_id();
            }

            // Example: item id 57 gives a detail route ending in 57, which setClickEvent attaches
            // to the divider view.
            pageDetailUrl = "renrevel://detail/single/" + itemId;
            // Only the block id gets the fixed label prefix; the other item fields go to the views
            // unchanged.
            authCodeBlockId = "授权码：" + authCodeBlockId;
        }

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.setClickEvent(this.divider, pageDetailUrl, null, null, null);
            TextViewBindingAdapter.setText(this.titleView, authCodeBlockId);
            TextViewBindingAdapter.setText(this.priceView, priceDesc);
            // cover receives the user photo, with a drawable from a fixed resource id as the third
            // argument; statusIcon on the next line receives the item photo.
            BindingAdapters.setImageUrl(this.cover, statusIconUrl, AppCompatResources.getDrawable(this.cover.getContext(), 2131231105), null, null);
            BindingAdapters.setImageUrl(this.statusIcon, coverUrl, null, null, null);
            // The owner name goes to countView and the item name to noteView, while the
            // description went to priceView above.
            TextViewBindingAdapter.setText(this.countView, countOwnerName);
            TextViewBindingAdapter.setText(this.noteView, descItemName);
        }

    }
}
