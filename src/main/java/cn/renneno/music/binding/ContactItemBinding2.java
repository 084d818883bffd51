/*
 * Abstract base binding that holds a ContactBean for a subclass to show. getContact returns
 * whatever was last stored, and setContact is left to the subclass so that it can mark itself
 * dirty and rebind.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ContactBean;

/**
 * The contact page; the customer-service contact is supplied through setContact, which the concrete
 * binding implements.
 */
public abstract class ContactItemBinding2 extends ViewDataBinding {
  protected ContactBean contact;

  protected ContactItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ContactBean getContact() {
    return contact;
  }

  public abstract void setContact(@Nullable ContactBean contact);
}
