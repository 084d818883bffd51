/*
 * Abstract binding base for a VIP info layout that exposes its root view, action button, list and
 * title as public final fields. The protected mVipInfo and mTitle fields hold bound values for
 * subclasses, which implement the two abstract setters.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.VipInfoBean;

public abstract class VipInfoBinding extends ViewDataBinding{

    public final View rootView;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    protected VipInfoBean mVipInfo;
    protected String mTitle;

    protected VipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rootView
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    //getters
    public cn.renneno.music.network.bean.VipInfoBean getVipInfo() {
        // Returns the field as it stands, which is null until a subclass assigns it.
        return mVipInfo;
    }
    //setters
    public abstract void setVipInfo(cn.renneno.music.network.bean.VipInfoBean VipInfo);
    public abstract void setTitle(java.lang.String Title);
}
