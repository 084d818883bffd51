/*
 * Binds a user profile screen to a personal-info bean and a boolean that switches between edit
 * mode and follow mode. Each setter stores its value, sets its dirty bit (0x1 for the bean, 0x2
 * for the flag) and requests a rebind, and invalidateAll sets 0x4. executeBindings snapshots and
 * clears the flags under the lock. When mask 0x5 hits, it derives texts, drawables and
 * visibilities from the bean. When mask 0x6 hits, it derives button visibilities from the flag. It
 * then writes each group to its views. Bit 0x4 alone also attaches a fixed click route to the edit
 * button. Views are resolved once in the constructor through mapBindings.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.network.bean.PersonalBean;
import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityPersonalBinding extends PersonalBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Fourteen ids map to slots 14 to 27; slots 1 to 13 are the views located by binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so everything is dirty until the constructor's invalidateAll resets it to 0x4.
   */
  private long mDirtyFlags = -1L;

  private final CoordinatorLayout rootLayout;

  private final AppCompatButton editProfileButton;

  private final TextView followText;

  static {
    sViewsWithIds.put(2131296366, 14);
    sViewsWithIds.put(2131297205, 15);
    sViewsWithIds.put(2131297220, 16);
    sViewsWithIds.put(2131296380, 17);
    sViewsWithIds.put(2131296753, 18);
    sViewsWithIds.put(2131296718, 19);
    sViewsWithIds.put(2131296717, 20);
    sViewsWithIds.put(2131296719, 21);
    sViewsWithIds.put(2131296623, 22);
    sViewsWithIds.put(2131296996, 23);
    sViewsWithIds.put(2131296778, 24);
    sViewsWithIds.put(2131297204, 25);
    sViewsWithIds.put(2131297149, 26);
    sViewsWithIds.put(2131297368, 27);
  }

  public ActivityPersonalBinding(DataBindingComponent bindingComponent, View root) {
    // 28 slots: index 0 is the root, 1 to 13 the tagged views, 14 to 27 the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ActivityPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[14]
        , (AppCompatImageView) bindings[17]
        , (RoundedImageView) bindings[8]
        , (RoundedImageView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (AppCompatToggleButton) bindings[9]
        , (View) bindings[22]
        , (ConstraintLayout) bindings[11]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (TextView) bindings[3]
        , (View) bindings[18]
        , (View) bindings[24]
        , (TextView) bindings[6]
        , (TextView) bindings[23]
        , (AppCompatImageView) bindings[7]
        , (TextView) bindings[5]
        , (TabLayout) bindings[26]
        , (TextView) bindings[4]
        , (Toolbar) bindings[25]
        , (CollapsingToolbarLayout) bindings[15]
        , (View) bindings[16]
        , (ViewPager) bindings[27]
        );
    this.avatarView.setTag(null);
    this.backgroundView.setTag(null);
    this.nameView.setTag(null);
    this.descView.setTag(null);
    this.followButton.setTag(null);
    this.constraintLayout.setTag(null);
    this.countView.setTag(null);
    // The root, edit button and follow label are held in private fields here; only this class
    // writes to them.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.editProfileButton = (AppCompatButton) bindings[10];
    this.editProfileButton.setTag(null);
    this.followText = (TextView) bindings[13];
    this.followText.setTag(null);
    this.fansView.setTag(null);
    this.genderImage.setTag(null);
    this.titleView.setTag(null);
    this.signView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 lies inside both masks 0x5 and 0x6, so a full invalidate recomputes the bean
            // group and the selected group; it is also the only bit that sets the edit button's
            // click route.
            mDirtyFlags = 0x4L;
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
    // Id 17 takes the bean and id 45 the boolean; setSelected takes a primitive, so a null Boolean
    // for id 45 throws on unboxing.
    if (17 == variableId) {
      setPersonalBean((PersonalBean) variable);
    }
    else if (45 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPersonalBean(PersonalBean personalBean) {
    this.personalBean = personalBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PersonalBean personalBean = this.personalBean;
    boolean selected = this.selected;
    // Mask 0x5: the bean changed or a full rebind was requested.
    long beanDirtyFlags = dirtyFlags & 0x5L;
    boolean followed;
    String totalFollowByText;
    String userPhoto;
    String signature;
    boolean signatureEmpty;
    int genderVisibility;
    Drawable followButtonDrawable;
    Drawable followTextDrawable;
    String collectedByText;
    Drawable genderDrawable;
    String totalFollowText;
    String followLabel;
    String nickname;
    String teacherDesc;
    int teacherDescVisibility;
    boolean female;
    if (beanDirtyFlags != 0) {
      PersonalBean.Data data;
      // A null bean, a null list or null userinfo each fall through to zero and null defaults, so
      // the screen shows zero counts and empty texts instead of failing.
      if (personalBean != null) {
        data = personalBean.getList();
      } else {
        data = null;
      }
      int isFollow;
      int totalFollowBy;
      UserInfoBean userinfo;
      int totalFollow;
      if (data != null) {
        isFollow = data.is_follow();
        totalFollowBy = data.getTotal_follow_by();
        teacherDesc = data.is_teacher_desc();
        userinfo = data.getUserinfo();
        totalFollow = data.getTotal_follow();
      } else {
        totalFollow = 0;
        isFollow = 0;
        totalFollowBy = 0;
        teacherDesc = null;
        userinfo = null;
      }
      boolean hasGender = true;
      // Any positive is_follow counts as followed; zero or a negative value does not.
      followed = isFollow > 0;
      totalFollowByText = String.valueOf(totalFollowBy);
      boolean teacherDescEmpty = TextUtils.isEmpty(teacherDesc);
      totalFollowText = String.valueOf(totalFollow);
      if (beanDirtyFlags != 0) {
        if (followed) {
          dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 0x40000L;
        } else {
          dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x20000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= teacherDescEmpty ? 0x400000L : 0x200000L;
      }
      Integer numCollectedBy;
      int gender;
      if (userinfo != null) {
        numCollectedBy = userinfo.getNum_collected_by();
        userPhoto = userinfo.getUser_photo();
        signature = userinfo.getSignature();
        gender = userinfo.getGender();
        nickname = userinfo.getNickname();
      } else {
        numCollectedBy = null;
        userPhoto = null;
        gender = 0;
        nickname = null;
        signature = null;
      }
      // Each drawable is loaded from its own view's context; the unfollowed state uses the same
      // drawable for both the button and the label.
      followButtonDrawable = followed
          ? AppCompatResources.getDrawable(this.followButton.getContext(), 2131231552)
          : AppCompatResources.getDrawable(this.followButton.getContext(), 2131231548);
      // The label reads "Followed" when followed, otherwise "Follow".
      followLabel = followed ? "已关注" : "关注";
      followTextDrawable = followed
          ? AppCompatResources.getDrawable(this.followText.getContext(), 2131231554)
          : AppCompatResources.getDrawable(this.followText.getContext(), 2131231548);
      // An empty or null teacher description hides the sign view entirely, with GONE rather than
      // INVISIBLE.
      teacherDescVisibility = teacherDescEmpty ? View.GONE : View.VISIBLE;
      // safeUnbox turns a null collected-by count into 0, so descView shows "0" instead of
      // failing.
      int numCollectedByValue = ViewDataBinding.safeUnbox(numCollectedBy);
      signatureEmpty = TextUtils.isEmpty(signature);
      // Only gender 2 selects the female icon; any other value, including the 0 default, uses the
      // other drawable.
      female = gender == 2;
      int genderValue = ViewDataBinding.safeUnbox(gender);
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= signatureEmpty ? 0x40L : 0x20L;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= female ? 0x10L : 0x8L;
      }
      collectedByText = String.valueOf(numCollectedByValue);
      if (female) {
        genderDrawable = AppCompatResources.getDrawable(this.genderImage.getContext(), 2131231564);
      } else {
        genderDrawable = AppCompatResources.getDrawable(this.genderImage.getContext(), 2131231568);
      }
      // A gender of 0 or below hides the gender icon; this includes the default for missing
      // userinfo. For example, gender 1 shows the icon with the non-female drawable.
      if (genderValue <= 0) {
        hasGender = false;
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= hasGender ? 0x400L : 0x200L;
      }
      genderVisibility = hasGender ? View.VISIBLE : View.GONE;
    } else {
      // These defaults are never written to views, because every bean-derived view write below is
      // guarded by the same 0x5 mask.
      totalFollowText = null;
      followTextDrawable = null;
      nickname = null;
      female = false;
      genderVisibility = 0;
      genderDrawable = null;
      userPhoto = null;
      followButtonDrawable = null;
      collectedByText = null;
      followLabel = null;
      followed = false;
      totalFollowByText = null;
      teacherDescVisibility = 0;
      teacherDesc = null;
      signatureEmpty = false;
      signature = null;
    }
    // Mask 0x6: the flag changed or a full rebind was requested.
    long selectedDirtyFlags = dirtyFlags & 0x6L;
    int editVisibility;
    int followVisibility;
    if (selectedDirtyFlags != 0) {
      if (selectedDirtyFlags != 0) {
        if (selected) {
          dirtyFlags |= 0x100L | 0x100000L;
        } else {
          dirtyFlags |= 0x80L | 0x80000L;
        }
      }
      // When selected, the edit button is shown and the follow controls are hidden; when not
      // selected, the reverse holds, so exactly one set is visible.
      editVisibility = selected ? View.VISIBLE : View.GONE;
      followVisibility = selected ? View.GONE : View.VISIBLE;
    } else {
      followVisibility = 0;
      editVisibility = 0;
    }
    long signatureDirtyFlags = dirtyFlags & 0x5L;
    String signatureText;
    if (signatureDirtyFlags != 0) {
      // An empty or null signature is replaced by a placeholder line meaning "this person is lazy,
      // nothing here~".
      signatureText = signatureEmpty ? "这个家伙有点懒，什么都没有~" : signature;
    } else {
      signatureText = null;
    }
    if (signatureDirtyFlags != 0) {
      // The avatar and the background load the same user photo with the same placeholder drawable.
      BindingAdapters.setImageUrl(this.avatarView, userPhoto, AppCompatResources.getDrawable(this.avatarView.getContext(), 2131231105), null, null);
      BindingAdapters.setImageUrl(this.backgroundView, userPhoto, AppCompatResources.getDrawable(this.backgroundView.getContext(), 2131231105), null, null);
      // As the code pairs them, nameView gets the followed-by count, descView the collected-by
      // count, countView the follow count and fansView the nickname.
      TextViewBindingAdapter.setText(this.nameView, totalFollowByText);
      TextViewBindingAdapter.setText(this.descView, collectedByText);
      CompoundButtonBindingAdapter.setChecked(this.followButton, followed);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.followButton, followButtonDrawable);
      TextViewBindingAdapter.setText(this.countView, totalFollowText);
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.followText, followTextDrawable);
      TextViewBindingAdapter.setText(this.followText, followLabel);
      TextViewBindingAdapter.setText(this.fansView, nickname);
      ImageViewBindingAdapter.setImageDrawable(this.genderImage, genderDrawable);
      this.genderImage.setVisibility(genderVisibility);
      AppCompatImageView view = this.genderImage;
      // setImageTint receives the female flag together with one color resource converted to a
      // ColorStateList.
      BindingAdapters.setImageTint(view, female, androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(view, 2131099946)), null);
      TextViewBindingAdapter.setText(this.titleView, signatureText);
      TextViewBindingAdapter.setText(this.signView, teacherDesc);
      this.signView.setVisibility(teacherDescVisibility);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The follow button and the constraint layout share one visibility value.
      this.followButton.setVisibility(followVisibility);
      this.constraintLayout.setVisibility(followVisibility);
      this.editProfileButton.setVisibility(editVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // This route depends on no variable, so only a full invalidate (bit 0x4) applies it; bean or
      // flag changes alone skip it.
      BindingAdapters.setClickEvent(this.editProfileButton, "renrevel://setting/profile", null, null, null);
    }
  }
    /* flag mapping
        flag 0 (0x1L): personalBean
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
