/*
 * Concrete binding for a layout with two buttons, a scrolling content area and several text views,
 * bound to no variables but filled with fixed content on its first pass. The constructor maps
 * eleven slots, passes nine views to the DialogButtonsBinding parent and keeps the root and one
 * title text privately. executeBindings sets that title from a string resource. It also gives two
 * inherited text views click events, each carrying a route prefix plus a URL read from UrlConfig.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.api.UrlConfig;
import cn.renneno.music.ui.base.BindingAdapters;

import com.aliyun.player.R;
import com.google.android.material.button.MaterialButton;

public class WebLinkBinding extends DialogButtonsBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Seven ids, from two imported R classes and plain integers, are tied to slots 4 to 10; slots
    // 1 to 3 are found through binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(2131296699, 5);
    sViewsWithIds.put(2131296701, 6);
    sViewsWithIds.put(com.umeng.cconfig.R.id.content, 7);
    sViewsWithIds.put(2131296431, 8);
    sViewsWithIds.put(2131296854, 9);
    sViewsWithIds.put(2131296753, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final AppCompatTextView titleText;
  private long mDirtyFlags = -1L;

  public WebLinkBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private WebLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The parent's order is not slot order: the first argument is the button in slot 8, and the
    // last three are the text views in slots 2, 1 and 4.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[8]
        , (NestedScrollView) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[10]
        , (MaterialButton) bindings[9]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (AppCompatTextView) bindings[3];
    this.titleText.setTag(null);
    // The two inherited views that get click events also carried binding tags, so their tags are
    // cleared as well.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Only invalidateAll sets this bit, so the text and the click events are applied on the
        // first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is resolved through the view's own resources, so it follows that view's
            // current configuration.
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(2131886403));
            // Each URL is read from UrlConfig at bind time and appended to the same route prefix;
            // the trailing nulls fill the adapter's remaining parameters.
            BindingAdapters.setClickEvent(this.titleView, ("renrevel://web/site?url=" + UrlConfig.getImageUrl()), null, null, null);
            BindingAdapters.setClickEvent(this.subtitleView, ("renrevel://web/site?url=" + UrlConfig.getH5BaseUrl()), null, null, null);
        }
  }
}
