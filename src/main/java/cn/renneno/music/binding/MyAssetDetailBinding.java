/*
 * Declares a bindable DetailSingleBean.Detail with a getter and an abstract setter, and an
 * abstract setter for a MyAssetBean. It exposes twelve public view fields, including tabs, a list,
 * price and count texts, and separate empty and content frames. Subclasses implement both setters
 * and supply sixteen views in the constructor.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.network.bean.MyAssetBean;

public abstract class MyAssetDetailBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setDetail runs; getDetail returns it as stored, so callers must
     * handle null.
     */
    @Bindable
    protected DetailSingleBean.Detail mDetail;
    public DetailSingleBean.Detail getDetail(){
        return mDetail;
    }
    public abstract void setDetail(@Nullable DetailSingleBean.Detail detail);

    /**
     * No field for the asset is declared here, unlike detail, so any storage of it belongs to the
     * subclass.
     */
    public abstract void setMyAsset(@Nullable MyAssetBean MyAsset);
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckedTextView checkTab;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final android.widget.FrameLayout frameContent;
    @NonNull
    public final android.widget.FrameLayout frameEmpty;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAction;
    @NonNull
    public final android.widget.TextView textCount;
    @NonNull
    public final android.widget.TextView textFooter;
    @NonNull
    public final android.widget.TextView textPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTabA;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTabB;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Views are positional, so a subclass must pass them in exactly this order. Neighbouring
     * parameters often share a type, such as several AppCompatTextView and TextView in a row, so a
     * swap compiles but binds the wrong view. Twelve are kept; tabIndicator, listItem, toolbar and
     * textAmount are not stored.
     */
    protected MyAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textTitle
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.widget.TextView textPrice
        , androidx.appcompat.widget.AppCompatTextView textTabA
        , androidx.appcompat.widget.AppCompatTextView textTabB
        , androidx.appcompat.widget.AppCompatCheckedTextView checkTab
        , android.view.View tabIndicator
        , androidx.appcompat.widget.AppCompatTextView textAction
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView listItem
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView textCount
        , android.widget.FrameLayout frameEmpty
        , android.widget.FrameLayout frameContent
        , android.widget.TextView textAmount
        , android.widget.TextView textFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.containerLayout = containerLayout;
        this.textPrice = textPrice;
        this.textTabA = textTabA;
        this.textTabB = textTabB;
        this.checkTab = checkTab;
        this.textAction = textAction;
        this.recyclerView = recyclerView;
        this.textCount = textCount;
        this.frameEmpty = frameEmpty;
        this.frameContent = frameContent;
        this.textFooter = textFooter;
    }
}
