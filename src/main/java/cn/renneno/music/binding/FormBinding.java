/*
 * Abstract binding for a form screen with name and password inputs, a submit button and a hint
 * line. Of the ten views handed to the constructor, only those four are kept as public fields. The
 * toolbar, title, divider and forget button are not stored, so code that needs them must look them
 * up from the root.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
  public final AppCompatEditText nameInput;

  public final AppCompatButton submitButton;

  public final AppCompatEditText passwordInput;

  public final TextView hintText;

  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionBarDividerStyle, AppCompatEditText nameInput, View divider,
      AppCompatButton submitButton, AppCompatEditText passwordInput, TextView hintText,
      AppCompatButton forgetButton, TextView title, Toolbar toolbar,
      AppCompatImageView toolbarNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.hintText = hintText;
  }
}
