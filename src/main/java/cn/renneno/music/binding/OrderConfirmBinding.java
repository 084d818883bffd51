/*
 * Abstract binding for an order layout. It exposes the course image, the price and total texts,
 * two checked payment options and their container. It holds an order, a pay method, an asset bean
 * and course info, each set through one abstract setter that subclasses implement. How these four
 * inputs combine into view state is left to the subclass. Callers reach only the six public view
 * fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseInfoBase;
import cn.renneno.music.network.bean.OrderBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

public abstract class OrderConfirmBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView wechatCheck;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView courseImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView alipayCheck;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView totalText;
    /**
     * Each of these four inputs is nullable, and each setter accepts null.
     */
    protected OrderBean mOrder;
    protected ConfirmOrderViewModel.PayMethod mPayMethod;
    protected cn.renneno.music.network.bean.MyAssetBean mMyAsset;
    protected CourseInfoBase mCourseInfo;

    /**
     * Only six of the fifteen view arguments are stored. The others, such as the dividers and the
     * date, name and tip texts, are not reachable through this class.
     */
    protected OrderConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView backButton
        , androidx.appcompat.widget.AppCompatCheckedTextView wechatCheck
        , com.makeramen.roundedimageview.RoundedImageView courseImage, TextView dateText
        , TextView nameText, View divider1, View divider2, View divider3, View divider4
        , TextView tipText, androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.AppCompatCheckedTextView alipayCheck, TextView priceText
        , TextView totalText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wechatCheck = wechatCheck;
        this.courseImage = courseImage;
        this.container = container;
        this.alipayCheck = alipayCheck;
        this.priceText = priceText;
        this.totalText = totalText;
    }
    public abstract void setOrder(@Nullable OrderBean order);
    public abstract void setPayMethod(@Nullable ConfirmOrderViewModel.PayMethod payMethod);
    public abstract void setMyAsset(@Nullable cn.renneno.music.network.bean.MyAssetBean myAsset);
    public abstract void setCourseInfo(@Nullable CourseInfoBase courseInfo);

}
