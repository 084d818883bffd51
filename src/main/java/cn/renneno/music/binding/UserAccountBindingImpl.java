/*
 * Shows a user's account page: the username and the qq, wx and wb nicknames, each paired with a
 * checkable option. setUserInfo stores the bean, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings first decides whether each of the four accounts is
 * unbound and sets a marker bit for each bound one. It then reads names only for bound accounts.
 * Finally it writes the checked state, option text and name text for all four accounts together.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.UserInfoBean;

public class UserAccountBindingImpl extends UserInfoBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views, given here as raw resource ids, are placed in slots 9 to 13.
        sViewsWithIds.put(2131296762, 9);
        sViewsWithIds.put(2131297204, 10);
        sViewsWithIds.put(2131296345, 11);
        sViewsWithIds.put(2131296987, 12);
        sViewsWithIds.put(2131297277, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView usernameText;
    @NonNull
    private final android.widget.TextView wxNicknameText;
    @NonNull
    private final android.widget.TextView qqNicknameText;
    @NonNull
    private final android.widget.TextView wbNicknameText;

    private long mDirtyFlags = -1L;

    public UserAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: slot 0 is the root, the four options are at 2, 4, 6 and 8, the name
        // texts at 1, 3, 5 and 7, and the id-only views at 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the four options and the id-only views; the four name texts stay as
        // private fields here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.fourthOption.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameText = (android.widget.TextView) bindings[1];
        this.usernameText.setTag(null);
        this.wxNicknameText = (android.widget.TextView) bindings[3];
        this.wxNicknameText.setTag(null);
        this.qqNicknameText = (android.widget.TextView) bindings[5];
        this.qqNicknameText.setTag(null);
        this.wbNicknameText = (android.widget.TextView) bindings[7];
        this.wbNicknameText.setTag(null);
        setRootTag(root);
        // Makes the first pass fill every view even before any user info is set.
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
        // 17 is the variable id routed to setUserInfo; other ids return false so the caller knows
        // they do not belong here.
        if (17 == variableId) {
            setUserInfo((UserInfoBean) variable);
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
    public void setUserInfo(@Nullable UserInfoBean UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // ORing keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoIs_phone = 0;
        java.lang.String userInfoThird_party_qquid = null;
        java.lang.String userInfoThird_party_wxuid = null;
        java.lang.String userInfoThird_party_wbuid = null;
        java.lang.String userInfoThird_party_qqnickname = null;
        java.lang.String userInfoThird_party_wxnickname = null;
        java.lang.String userInfoThird_party_wbnickname = null;
        java.lang.String userInfoUsername = null;
        // A local copy means the whole pass reads a single bean.
        cn.renneno.music.network.bean.UserInfoBean userInfo = this.userInfo;
        boolean phoneUnbound = false;
        boolean qqUnbound = false;
        boolean wxUnbound = false;
        boolean wbUnbound = false;
        int firstOptionVisibility = android.view.View.VISIBLE;
        java.lang.String firstOptionText = null;
        java.lang.String secondOptionText = null;
        java.lang.String thirdOptionText = null;
        java.lang.String fourthOptionText = null;
        java.lang.String usernameValue = null;
        java.lang.String wxNicknameValue = null;
        java.lang.String qqNicknameValue = null;
        java.lang.String wbNicknameValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves every uid null and is_phone at 0, so all four accounts count
                // as unbound below and no name getter is called.
                if (userInfo != null) {
                    // read userInfo.third_party_qquid
                    userInfoThird_party_qquid = userInfo.getThird_party_qquid();
                    // read userInfo.third_party_wxuid
                    userInfoThird_party_wxuid = userInfo.getThird_party_wxuid();
                    // read userInfo.is_phone
                    userInfoIs_phone = userInfo.is_phone();
                    // read userInfo.third_party_wbuid
                    userInfoThird_party_wbuid = userInfo.getThird_party_wbuid();
                }
            // TextUtils.isEmpty treats both null and an empty uid as unbound.
            qqUnbound = TextUtils.isEmpty(userInfoThird_party_qquid);
            wxUnbound = TextUtils.isEmpty(userInfoThird_party_wxuid);
            // Any non-zero is_phone counts as a bound phone.
            phoneUnbound = (userInfoIs_phone == 0);
            wbUnbound = TextUtils.isEmpty(userInfoThird_party_wbuid);

            // the flags decide which nicknames are read further down
            if((dirtyFlags & 0x3L) != 0) {
                // Of the bits set in these blocks, later steps read only the bound markers: 0x4000
                // for qq, 0x1000 for wx, 0x400 for phone and 0x100 for wb.
                if(qqUnbound) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(wxUnbound) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(phoneUnbound) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if (wbUnbound) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                }
            }

                // An unbound account's option shows "+" followed by one string resource; a bound
                // account shows a different resource with no prefix.
                if (qqUnbound) {
                    secondOptionText = ("+") + (secondOption.getResources().getString(2131886303));
                } else {
                    secondOptionText = (secondOption.getResources().getString(2131886307));
                }
                if (wxUnbound) {
                    thirdOptionText = ("+") + (thirdOption.getResources().getString(2131886303));
                } else {
                    thirdOptionText = (thirdOption.getResources().getString(2131886307));
                }
                if (phoneUnbound) {
                    firstOptionText = ("+") + (firstOption.getResources().getString(2131886303));
                } else {
                    firstOptionText = (firstOption.getResources().getString(2131886307));
                }
            // INVISIBLE rather than GONE keeps the option's space in the layout once the phone is
            // bound.
            firstOptionVisibility = phoneUnbound ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                if (wbUnbound) {
                    fourthOptionText = ("+") + (fourthOption.getResources().getString(2131886303));
                } else {
                    fourthOptionText = (fourthOption.getResources().getString(2131886307));
                }
        }
        // This bit is set only when qq is bound, so the nickname getter is never called for an
        // unbound account.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (userInfo != null) {
                        // read userInfo.third_party_qqnickname
                        userInfoThird_party_qqnickname = userInfo.getThird_party_qqnickname();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                if (userInfo != null) {
                        // read userInfo.third_party_wbnickname
                        userInfoThird_party_wbnickname = userInfo.getThird_party_wbnickname();
                }
        }
        // The username is read only when the phone is bound, and dots become dashes: for example,
        // "a.b.c" is shown as "a-b-c".
        if ((dirtyFlags & 0x400L) != 0) {
                if (userInfo != null) {
                        // read userInfo.username
                        userInfoUsername = userInfo.getUsername();
                }
                // A null username stays null, because replace would throw on it.
                if (userInfoUsername != null) {
                        usernameValue = userInfoUsername.replace(".", "-");
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                if (userInfo != null) {
                        // read userInfo.third_party_wxnickname
                        userInfoThird_party_wxnickname = userInfo.getThird_party_wxnickname();
                }
        }
        // Worked example: a bean with qq uid "x", wx uid "", wb uid null, is_phone 1 and username
        // "a.b". The qq nickname is shown and the second option is unchecked with plain text. wx
        // and wb show the placeholder with checked "+" options. The username shows "a-b", and the
        // first option is unchecked and invisible.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each unbound account's name text shows one shared placeholder resource instead of a
            // nickname.
            wbNicknameValue = wbUnbound ? wbNicknameText.getResources().getString(2131886306) : userInfoThird_party_wbnickname;
            // When the phone is unbound, the username block above was skipped, so the placeholder
            // fills the name text instead.
            if (phoneUnbound) {
                usernameValue = usernameText.getResources().getString(2131886306);
            }
            wxNicknameValue = wxUnbound ? wxNicknameText.getResources().getString(2131886306) : userInfoThird_party_wxnickname;
            qqNicknameValue = qqUnbound ? qqNicknameText.getResources().getString(2131886306) : userInfoThird_party_qqnickname;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Checked mirrors unbound: each option is checked exactly when its account is unbound.
            this.firstOption.setChecked(phoneUnbound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstOption, firstOptionText);
            this.firstOption.setVisibility(firstOptionVisibility);
            this.secondOption.setChecked(qqUnbound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondOption, secondOptionText);
            this.thirdOption.setChecked(wxUnbound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdOption, thirdOptionText);
            this.fourthOption.setChecked(wbUnbound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthOption, fourthOptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, usernameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wxNicknameText, wxNicknameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qqNicknameText, qqNicknameValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wbNicknameText, wbNicknameValue);
        }
    }
}
