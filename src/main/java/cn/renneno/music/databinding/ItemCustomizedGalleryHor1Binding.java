package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;

/**
 * View binding of the item_customized_gallery_hor_1 layout: its root and one field for each view with an id.
 */
public final class ItemCustomizedGalleryHor1Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemCustomizedGalleryHor1Binding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizedGalleryHor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizedGalleryHor1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customized_gallery_hor_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizedGalleryHor1Binding bind(@NonNull View rootView) {
    return new ItemCustomizedGalleryHor1Binding((RecyclerView) rootView);
  }
}
