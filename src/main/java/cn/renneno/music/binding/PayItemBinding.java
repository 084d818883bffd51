/*
 * Binds a payment-method bean to a list row and hides the indicator view on the last item.
 * setPayMethod stores the bean, flags it dirty and requests a rebind. executeBindings takes and
 * clears the flags, then sets the indicator's visibility from isLastItem.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.pay.ConfirmOrderSvipMethodBean;

public class PayItemBinding extends PayMethodItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the checked text view, at slot 2, is found by view id. Slots 0 and 1 are resolved from
    // binding tags.
    sViewsWithIds.put(2131296884, 2);
  }

  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public PayItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root layout, the indicator and the checked text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1],
        (AppCompatCheckedTextView) bindings[2]);
    this.indicator.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 17 is accepted. An object of the wrong type throws ClassCastException at the cast.
    if (17 == variableId) {
      setPayMethod((ConfirmOrderSvipMethodBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setPayMethod(ConfirmOrderSvipMethodBean PayMethod) {
    this.mPayMethod = PayMethod;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final ConfirmOrderSvipMethodBean payMethodValue = mPayMethod;

    boolean lastItem = false;
    int indicatorVisible8Visible = 0;

    // Runs for either a new bean (0x1) or a full refresh (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

      if (payMethodValue != null) {
        lastItem = payMethodValue.isLastItem();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (lastItem) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      // Uses GONE rather than INVISIBLE, so the last row also gives up the indicator's space. A
      // null bean leaves lastItem false, which keeps the indicator VISIBLE.
      indicatorVisible8Visible = ((lastItem) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.indicator.setVisibility(indicatorVisible8Visible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the full-refresh bit. The constructor calls this, so the first pass binds the initial
      // null bean and the indicator starts VISIBLE.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
