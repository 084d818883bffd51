/*
 * Concrete binding that turns a UserInfoBean into four lines of profile text: a gender label, a
 * birthday passed to the age adapter, an area label and a signature. setUserInfo stores the bean
 * and marks bit 0x1. executeBindings then reads the bean null-safely and picks each text through a
 * chain of conditionals. It records the branch taken in extra bits of its local copy of the flags,
 * so later steps compute only what that branch needs. No views are passed to the parent; all five,
 * root included, are kept privately.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class UserInfoBinding3 extends UserInfoBinding2 {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no id table, all five views are located through their binding tags alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final NestedScrollView scrollView;
  @NonNull
  private final TextView genderText;
  @NonNull
  private final TextView birthdayText;
  @NonNull
  private final TextView areaText;
  @NonNull
  private final TextView signatureText;
  /**
   * The shared field only ever holds 0x1 for a new bean and 0x2 for invalidate-all; the higher
   * bits 0x4 to 0x200 exist only in the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public UserInfoBinding3(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UserInfoBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.genderText = (TextView) bindings[1];
    this.genderText.setTag(null);
    this.birthdayText = (TextView) bindings[2];
    this.birthdayText.setTag(null);
    this.areaText = (TextView) bindings[3];
    this.areaText.setTag(null);
    this.signatureText = (TextView) bindings[4];
    this.signatureText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Id 17 is the only variable accepted; any other id returns false.
    if (17 == variableId) {
      setUserInfo((UserInfoBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable UserInfoBean UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      // The bit is set under the lock shared with executeBindings, so a change during a pass leads
      // to another pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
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
      // Flags are copied and cleared together; the copy is then widened with branch bits without
      // touching the shared field.
      mDirtyFlags = 0;
    }
    // When the bean is null these defaults stand: gender 0, and both emptiness flags stay false.
    int userInfoGender = 0;
    String userInfoSignature = null;
    String signatureOrNone = null;
    String stringValueOfGenderTrueMaleFemale = null;
    UserInfoBean userInfo = this.mUserInfo;
    String userInfoCity = null;
    String genderNumZero21String = null;
    String userInfoArea = null;
    String userInfoProvinceCityArea = null;
    boolean boolUserInfoSignatureIsEmpty = false;
    String stringValueOfAreaReadOnly = null;
    boolean boolUserInfoAreaIsEmpty = false;
    String userInfoProvince = null;
    String userInfoBday = null;
    boolean genderNum2IsTrueGender21 = false;
    boolean genderNum1IsTrueGender1 = false;
    String genderLabel = null;
    String areaLabel = null;

    if ((dirtyFlags & 0x3L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.gender
                        userInfoGender = userInfo.getGender();
                        // read userInfo.province
                        userInfoProvince = userInfo.getProvince();
                        // read userInfo.bday
                        userInfoBday = userInfo.getBday();
                        // read userInfo.signature
                        userInfoSignature = userInfo.getSignature();
                    }

                    // read userInfo.gender == 1
                    genderNum1IsTrueGender1 = (userInfoGender) == (1);
                // Gender 1 sets 0x80 and any other value sets 0x40, which later gates the second
                // gender test.
                if((dirtyFlags & 0x3L) != 0) {
                    if(genderNum1IsTrueGender1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // A null province leaves the flag false, so only a non-null empty province counts as
            // empty.
            if(userInfoProvince != null) {
                // read userInfo.province.empty
                boolUserInfoAreaIsEmpty = userInfoProvince.isEmpty();
            }
        // 0x200 marks an empty province and 0x100 a non-empty or null one; only the 0x100 branch
        // reads city and area.
        if((dirtyFlags & 0x3L) != 0) {
            if(boolUserInfoAreaIsEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            if(userInfoSignature != null) {
                // read userInfo.signature.empty
                boolUserInfoSignatureIsEmpty = userInfoSignature.isEmpty();
            }
        // 0x20 and 0x10 record the signature's emptiness in the same way.
        if((dirtyFlags & 0x3L) != 0) {
            if(boolUserInfoSignatureIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            // an empty signature is shown as "无"
            signatureOrNone = boolUserInfoSignatureIsEmpty ? "无" : userInfoSignature;
    }
    // City and area are read only when the province is not empty; for example, province "A", city
    // "B" and area "C" yield "ABC".
    if ((dirtyFlags & 0x100L) != 0) {
            if(userInfo != null) {
                    // read userInfo.city
                    userInfoCity = userInfo.getCity();
                    // read userInfo.area
                    userInfoArea = userInfo.getArea();
            }
            userInfoProvinceCityArea = ((userInfoProvince + userInfoCity) + userInfoArea);
    }
    // This test runs only when gender was not 1: gender 2 gives "女", and any other value, such as
    // 0 or 3, gives "-".
    if ((dirtyFlags & 0x40L) != 0) {
                    // read userInfo.gender == 2
                    genderNum2IsTrueGender21 = (userInfoGender) == (2);
            if((dirtyFlags & 0x40L) != 0) {
                if(genderNum2IsTrueGender21) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            genderNumZero21String = ((genderNum2IsTrueGender21) ? ("女") : ("-"));
    }
    // Gender 1 gives "男", otherwise the result of the gender 2 test; an empty province gives "-",
    // otherwise the joined province, city and area.
    if ((dirtyFlags & 0x3L) != 0) {
            if(genderNum1IsTrueGender1) {
                    stringValueOfGenderTrueMaleFemale = "男";
            }
            else {
                    stringValueOfGenderTrueMaleFemale = genderNumZero21String;
            }
            if(boolUserInfoAreaIsEmpty) {
                    stringValueOfAreaReadOnly = "-";
            }
            else {
                    stringValueOfAreaReadOnly = userInfoProvinceCityArea;
            }
            // For example, gender 1 with province "A", city "B" and area "C" gives "性别：男" and
            // "地区：ABC".
            genderLabel = ("性别："+stringValueOfGenderTrueMaleFemale);
            areaLabel = ("地区："+stringValueOfAreaReadOnly);
    }
    if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.genderText, genderLabel);
            // The raw birthday string goes to BindingAdapters.setAgeText rather than straight to
            // the view.
            BindingAdapters.setAgeText(this.birthdayText, userInfoBday);
            TextViewBindingAdapter.setText(this.areaText, areaLabel);
            TextViewBindingAdapter.setText(this.signatureText, signatureOrNone);
    }
  }
}
