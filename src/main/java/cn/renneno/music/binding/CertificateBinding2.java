/*
 * Binds a certificate bean to a screen and chooses which of its views are visible. setCertificate
 * or setVariable stores the bean, sets dirty bit 0x1 under the object's lock and requests a
 * rebind. executeBindings later takes and clears the bits, reads the bean once, loads its image
 * URL and sets visibility on the image, divider, both buttons and the title. Whether a bean is
 * present, and whether its count is zero, select one of three visibility layouts.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CertificateBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.google.android.material.button.MaterialButton;

public class CertificateBinding2 extends CertificateBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views listed here carry no binding tag and are found by view id. Each id maps to its slot in
   * the bindings array, here slots 5 and 6.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296762, 5);
    sViewsWithIds.put(2131297204, 6);
  }

  private final ConstraintLayout mboundView0;
  /**
   * Starts all-ones, but the constructor's invalidateAll replaces it with 0x2, the full-refresh
   * bit. Bit 0x1 marks a new certificate.
   */
  private long mDirtyFlags = -1L;

  public CertificateBinding2(DataBindingComponent bindingComponent, View root) {
    // Seven slots: slot 0 is the root layout, and the other slots are the views handed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CertificateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
        (View) bindings[5], (MaterialButton) bindings[1], (MaterialButton) bindings[2],
        (TextView) bindings[4], (Toolbar) bindings[6]);
    this.image.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 17 is accepted. A value of another type fails the cast with
    // ClassCastException, and any other id returns false.
    if (17 == variableId) {
      setCertificate((CertificateBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is ever registered and this always
    // reports no change.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setCertificate(CertificateBean Certificate) {
    this.mCertificate = Certificate;
    // The bit is set under the lock so that a running executeBindings either takes it in its
    // snapshot or leaves it for the next pass.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock. A setter that runs after this point sets a fresh bit and
    // requests another pass, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CertificateBean certificateValue = mCertificate;

    boolean isCertificateNotNull = false;
    boolean certificateCount0 = false;
    boolean certificateCountNot0 = false;
    int certificateCount = 0;
    String certificateDatas = null;
    int certificateCount0Invisible4Invisible0 = 0;
    int certificateCount0VisibleCertificate0Visible = 0;
    int certificateCountNot0Visible = 0;

    // Either a new certificate (0x1) or a full refresh (0x2) recomputes everything. The branch
    // bits added here decide below whether the count is read.
    if ((dirtyFlags & 0x3L) != 0) {

      if (certificateValue != null) {
        certificateDatas = certificateValue.getDatas();
      }
      isCertificateNotNull = certificateValue != null;
      if ((dirtyFlags & 0x3L) != 0) {
        if (isCertificateNotNull) {
          dirtyFlags |= 0x8L | 0x200L;
        } else {
          dirtyFlags |= 0x4L | 0x100L;
        }
      }
    }
    // Reached only when a non-null certificate added 0x8 and 0x200, so the count is never read for
    // a null bean.
    if ((dirtyFlags & 0x208L) != 0) {

      if (certificateValue != null) {
        certificateCount = certificateValue.getCount();
      }
      certificateCountNot0 = (dirtyFlags & 0x200L) != 0 && certificateCount != 0;
      certificateCount0 = (dirtyFlags & 0x8L) != 0 && certificateCount == 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // without a certificate neither state applies
      if (!isCertificateNotNull) {
        certificateCount0 = false;
      }
      if (!isCertificateNotNull) {
        certificateCountNot0 = false;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (certificateCount0) {
          dirtyFlags |= 0x20L | 0x80L;
        } else {
          dirtyFlags |= 0x10L | 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (certificateCountNot0) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }

      // Example: count 0 makes the image and buttons VISIBLE and the divider and title INVISIBLE.
      // Count 3 makes the image and buttons INVISIBLE and the divider and title VISIBLE. No
      // certificate leaves only the divider VISIBLE.
      certificateCount0Invisible4Invisible0 = ((certificateCount0) ? (View.INVISIBLE) : (View.VISIBLE));
      certificateCount0VisibleCertificate0Visible = ((certificateCount0) ? (View.VISIBLE) : (View.INVISIBLE));
      certificateCountNot0Visible = ((certificateCountNot0) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.image.setVisibility(certificateCount0VisibleCertificate0Visible);
      // The URL is null when there is no certificate. A drawable resolved through the image's own
      // context is passed to the shared adapter alongside it.
      BindingAdapters.setImageUrl(this.image, certificateDatas,
          AppCompatResources.getDrawable(this.image.getContext(), 2131231106), null, null);
      this.divider.setVisibility(certificateCount0Invisible4Invisible0);
      this.positiveButton.setVisibility(certificateCount0VisibleCertificate0Visible);
      this.negativeButton.setVisibility(certificateCount0VisibleCertificate0Visible);
      this.titleText.setVisibility(certificateCountNot0Visible);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
