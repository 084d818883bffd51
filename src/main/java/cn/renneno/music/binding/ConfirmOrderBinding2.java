/*
 * Declares the order confirmation screen's binding: a container, a divider, a pay button and a
 * price label. It has string slots for price, order number, title and subtitle, plus a pay-method
 * setter, all filled by subclass setters. The constructor receives many more views but keeps only
 * these four as fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ConfirmOrderBinding2 extends ViewDataBinding {
    public final FrameLayout container;
    public final View divider;
    public final AppCompatButton payButton;

    public final AppCompatTextView priceLabel;
    protected String mPrice;
    protected String mOrderNo;
    protected String mTitle;
    /**
     * Unlike the other slots, this one has no m prefix; setSubtitle is the declared way to change
     * it.
     */
    protected String subtitle;

    protected ConfirmOrderBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, AppCompatTextView messageCount, View messageNew, View divider, AppCompatButton payButton, RecyclerView recyclerView, RoundedImageView avatarImage, TextView titleText, AppCompatTextView priceLabel, AppCompatTextView messageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.payButton = payButton;
        this.priceLabel = priceLabel;
    }

    public abstract void setPrice(String price);

    /**
     * Returns whatever string is in mPrice, which is null if nothing has stored one.
     */
    public String getPrice() {
        return mPrice;
    }

    public abstract void setOrderNo(String orderNo);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setPayMethod(ConfirmOrderViewModel.PayMethod payMethod);

    /**
     * The ad picture url the screen shows beside the pay options; nothing in the layout binds it.
     */
    protected String adPicture;

    public String getAdPicture() {
        return adPicture;
    }

    /**
     * Plain field assignment: it marks nothing dirty and requests no rebind, so the views do not
     * change when it is called.
     */
    public void setAdPicture(String adPicture) {
        this.adPicture = adPicture;
    }

}
