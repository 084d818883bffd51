/*
 * Adds only the two protected fields, which start as null and false until a subclass sets them.
 * Every constructor argument goes unchanged to EditTextBinding, with the views in the order label,
 * input, toolbar.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Audience edit page (fragment_produce_edit_crowd) under EditTextBinding: the text and whether it may be edited are
 * supplied through setText and setEditable, which the concrete binding implements.
 */
public abstract class AudienceEditBinding4 extends EditTextBinding {
  protected String mText;

  protected boolean mEditable;

  protected AudienceEditBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelText, EditText inputEdit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount, labelText, inputEdit, toolbar);
  }
}
