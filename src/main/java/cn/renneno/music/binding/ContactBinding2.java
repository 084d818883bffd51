/*
 * Exposes four views of a contact screen: phone, name, toolbar and icon. It also holds the bound
 * ContactBean for a subclass, which implements setContact.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ContactBean;

public abstract class ContactBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView name;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * The contact last set; it stays null until setContact runs.
     */
    @Bindable
    protected ContactBean mContact;

    /**
     * Takes eleven view arguments but keeps four. phone holds the question argument and name holds
     * the titleText argument; the card, buttons, title, content, label and list arguments are not
     * stored.
     */
    protected ContactBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView listHeader, TextView title, AppCompatImageView icon, AppCompatButton submitButton, TextView content, TextView label, AppCompatButton reqdText, TextView question, Toolbar toolbar, FrameLayout list, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.phone = question;
        this.toolbar = toolbar;
        this.name = titleText;
    }

    public abstract void setContact(@Nullable ContactBean contact);
}
