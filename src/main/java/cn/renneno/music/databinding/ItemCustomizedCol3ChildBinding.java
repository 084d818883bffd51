package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;

/**
 * View binding of the item_customized_col3_child layout: its root and one field for each view with an id.
 */
public final class ItemCustomizedCol3ChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCustomizedCol3ChildBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizedCol3ChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizedCol3ChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customized_col3_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizedCol3ChildBinding bind(@NonNull View rootView) {
    return new ItemCustomizedCol3ChildBinding((ConstraintLayout) rootView);
  }
}
