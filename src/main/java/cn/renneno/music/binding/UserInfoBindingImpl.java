/*
 * Fills the profile settings screen from one user object. The constructor maps the toolbar, seven
 * row layouts and the uid text by id, and five value texts by tag, into a fifteen-slot array.
 * setUserInfo stores the user and schedules a rebind. executeBindings writes the uid and the five
 * row values. The row layouts are public for callers, while only this pass writes the private
 * value texts.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the activity_setting_profile layout: finds its views and keeps them; the bound user fills the uid row and
 * the current values of the rows (tags binding_10 to binding_14).
 */
public class UserInfoBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 1 to 9, slot 0 is the root and slots 10 to 14 hold the tagged value
        // texts, so the array size is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.face, 2);
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.nick, 4);
        sViewsWithIds.put(R.id.sex, 5);
        sViewsWithIds.put(R.id.signature, 6);
        sViewsWithIds.put(R.id.area, 7);
        sViewsWithIds.put(R.id.birthday, 8);
        sViewsWithIds.put(R.id.tv_uid, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.LinearLayout face;
    public final android.widget.LinearLayout background;
    public final android.widget.LinearLayout nick;
    public final android.widget.LinearLayout sex;
    public final android.widget.LinearLayout signature;
    public final android.widget.LinearLayout area;
    public final android.widget.LinearLayout birthday;
    public final android.widget.TextView tvUid;
    private final android.widget.TextView nickText;
    private final android.widget.TextView sexText;
    private final android.widget.TextView signatureText;
    private final android.widget.TextView areaText;
    private final android.widget.TextView birthdayText;
    @Nullable
    private cn.renneno.music.network.bean.UserInfoBean userInfo;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.face = (android.widget.LinearLayout) bindings[2];
        this.background = (android.widget.LinearLayout) bindings[3];
        this.nick = (android.widget.LinearLayout) bindings[4];
        this.sex = (android.widget.LinearLayout) bindings[5];
        this.signature = (android.widget.LinearLayout) bindings[6];
        this.area = (android.widget.LinearLayout) bindings[7];
        this.birthday = (android.widget.LinearLayout) bindings[8];
        this.tvUid = (android.widget.TextView) bindings[9];
        this.nickText = (android.widget.TextView) bindings[10];
        this.sexText = (android.widget.TextView) bindings[11];
        this.signatureText = (android.widget.TextView) bindings[12];
        this.areaText = (android.widget.TextView) bindings[13];
        this.birthdayText = (android.widget.TextView) bindings[14];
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
            // Any nonzero value counts, so the 0x2 bit set by setUserInfo also reports a pending
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public cn.renneno.music.network.bean.UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the user before setting the bit and scheduling the pass, so that pass reads it. Null
     * is accepted and clears the uid text on the next pass.
     */
    public void setUserInfo(@Nullable cn.renneno.music.network.bean.UserInfoBean userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        // The uid row shows the bound user's id.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null user clears only the uid. The return that follows leaves the other five rows
        // showing whatever the previous pass wrote.
        tvUid.setText(userInfo == null ? null : String.valueOf(userInfo.getUid()));
        if (userInfo == null) return;
        nickText.setText(userInfo.getNickname());
        // Gender 1 and 2 are the entries of R.array.sex, as the sex dialog sends them.
        String[] sexes = sexText.getResources().getStringArray(R.array.sex);
        int gender = userInfo.getGender();
        // Example with a two-entry array: gender 1 shows sexes[0] and gender 2 shows sexes[1]. A
        // gender of 0, a negative value or 3 fails the range check and clears the text instead of
        // indexing out of bounds.
        sexText.setText(gender >= 1 && gender <= sexes.length ? sexes[gender - 1] : null);
        signatureText.setText(userInfo.getSignature());
        // Missing parts become empty strings before the three are joined with single spaces, and
        // trim drops only the outer spaces. Province P, city null, area A gives "P  A" with two
        // inner spaces; province null, city C, area A gives "C A".
        areaText.setText(((userInfo.getProvince() == null ? "" : userInfo.getProvince()) + " "
                + (userInfo.getCity() == null ? "" : userInfo.getCity()) + " "
                + (userInfo.getArea() == null ? "" : userInfo.getArea())).trim());
        // The birthday is shown exactly as the bean returns it; this pass does no formatting.
        birthdayText.setText(userInfo.getBday());
    }
}
