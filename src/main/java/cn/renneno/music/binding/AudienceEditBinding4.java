package cn.renneno.music.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Audience edit page: a label, the input and the toolbar; the text and whether it may be edited are
 * supplied through setText and setEditable, which the concrete binding implements.
 */
public abstract class AudienceEditBinding4 extends ViewDataBinding {
  public final AppCompatTextView labelText;

  public final EditText inputEdit;

  public final Toolbar toolbar;

  protected String mText;

  protected boolean mEditable;

  protected AudienceEditBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView labelText, EditText inputEdit, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.inputEdit = inputEdit;
    this.toolbar = toolbar;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setEditable(boolean editable);
}
