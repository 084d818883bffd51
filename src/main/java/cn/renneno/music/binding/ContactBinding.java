/*
 * Abstract binding for a view bound to a ContactBean: of the nine views its constructor receives
 * it keeps one TextView as a public field, and it leaves setContact to a subclass, with mContact
 * as the protected place for the value.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ContactBean;

public abstract class ContactBinding extends ViewDataBinding {
    protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView appCompatTextView, TextView appCompatTextView2, TextView appCompatTextView3, View materialDivider, AppCompatButton materialButton, TextView appCompatTextView4, Toolbar toolbar, TextView appCompatTextView5, TextView appCompatTextView6) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.appCompatTextView6 = appCompatTextView6;
                }

    public final TextView appCompatTextView6;

    public abstract void setContact(ContactBean contact);

    protected ContactBean mContact;
}
