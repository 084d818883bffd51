/*
 * Binds a login screen to three values (a login type, a phone number and an AuthLoginActivity) and
 * routes five click targets back to that activity. Each setter stores its value, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose inputs changed. The login type sets the visibility of ten views
 * and the phone number feeds one text. Click listeners are attached only on a full invalidation,
 * which the constructor triggers, and each click reaches onItemClick with a fixed position number
 * that reads the activity at click time.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.listener.PositionClickListener;
import cn.renneno.music.ui.auth.AuthLoginActivity;

import com.google.android.material.tabs.TabLayout;

public class AuthLoginBinding extends LoginBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps nine layout view ids to slots 15 to 23 of the 24-slot array that mapBindings fills; the
     * constructor reads every slot by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296762, 15);
        sViewsWithIds.put(2131297204, 16);
        sViewsWithIds.put(2131296769, 17);
        sViewsWithIds.put(2131297149, 18);
        sViewsWithIds.put(2131296458, 19);
        sViewsWithIds.put(2131296862, 20);
        sViewsWithIds.put(2131296875, 21);
        sViewsWithIds.put(2131296675, 22);
        sViewsWithIds.put(2131296934, 23);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final View divider2;
    @Nullable
    private final android.view.View.OnClickListener subtitleCallback;
    @Nullable
    private final android.view.View.OnClickListener registerCallback;
    @Nullable
    private final android.view.View.OnClickListener backCallback;
    @Nullable
    private final android.view.View.OnClickListener agreementCallback;
    @Nullable
    private final android.view.View.OnClickListener forgetCallback;

    /**
     * Bits: 0x1 login type, 0x4 phone number, 0x8 activity, 0x10 full invalidation. The all-ones
     * start value is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AuthLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views under root into a 24-slot array, and the private
        // constructor casts each slot to the type the parent binding expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes,
                sViewsWithIds));
    }

    private AuthLoginBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot indexes must follow the parent constructor's parameter order; a wrong index either
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[19],
                (TextView) bindings[3], (TextView) bindings[11],
                (AppCompatImageView) bindings[22], (View) bindings[15],
                (AppCompatButton) bindings[7],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[14],
                (TextView) bindings[9], (TextView) bindings[8],
                (AppCompatImageView) bindings[17], (TextView) bindings[20],
                (LinearLayout) bindings[21],
                (AppCompatEditText) bindings[5], (AppCompatEditText) bindings[1],
                (TextView) bindings[23], (TabLayout) bindings[18], (Toolbar) bindings[16],
                (AppCompatEditText) bindings[2],
                (AppCompatImageView) bindings[6]);
        this.clearButton.setTag(null);
        this.captchaView.setTag(null);
        this.loginButton.setTag(null);
        this.closeImage.setTag(null);
        this.qqImage.setTag(null);
        this.wechatImage.setTag(null);
        this.closeButton.setTag(null);
        this.registerView.setTag(null);
        // The root, hintText and divider2 live only in this class, so their slots are read here
        // rather than passed to the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (TextView) bindings[10];
        this.hintText.setTag(null);
        this.divider2 = (View) bindings[4];
        this.divider2.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.closeImage.setTag(null);
        setRootTag(root);
        // listeners
        this.subtitleCallback = new PositionClickListener(this, 2);
        // The number given to each listener selects the branch in onItemClick: 1 submitLogin, 2
        // startEnterPhone, 3 loginWithWeibo, 4 loginWithQq, 5 loginWithWechat. Which view gets
        // which listener is decided in executeBindings.
        this.registerCallback = new PositionClickListener(this, 5);
        this.backCallback = new PositionClickListener(this, 1);
        this.agreementCallback = new PositionClickListener(this, 4);
        this.forgetCallback = new PositionClickListener(this, 3);
        // Sets only bit 0x10, so the first executeBindings applies every value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings resets the bits to zero at its start.
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone passes every mask used in executeBindings (0x11,
            // 0x14 and 0x10), so the next pass refreshes everything.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
        // false. A value of the wrong type throws ClassCastException, and a null login type fails
        // on unboxing to int.
        if (13 == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (43 == variableId) {
            setLoginType((Integer) variable);
        }
        else if (87 == variableId) {
            setActivity((AuthLoginActivity) variable);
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

    /**
     * Bit 0x4 drives only the prefixed phone text in executeBindings.
     */
    @Override
    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x1 recomputes the visibility of all ten login-type views.
     */
    @Override
    public void setLoginType(int loginType) {
        this.loginType = loginType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Bit 0x8 passes none of the masks in executeBindings. The click handlers read this.activity
     * when a click happens, so a new activity takes effect without any view update.
     */
    @Override
    public void setActivity(@Nullable AuthLoginActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits in one locked step means a setter called during this pass
        // sets fresh bits and requests another pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int loginType = 0;
        boolean postion0 = false;
        boolean postion2 = false;
        boolean position1 = false;
        int postion0Gone = 0;
        int postion0Visible = 0;
        int postion2Gone = 0;
        int postion2Visible = 0;
        int postion2Invisible = 0;
        int postion2PasswordView = 0;
        int position1Visible = 0;

        loginType = this.loginType;
        String phoneNumber = this.phoneNumber;

        // Only types 0, 1 and 2 are matched; any other value leaves all three flags false, which
        // gives the same visibilities as type 1 except that registerView stays GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            postion0 = (loginType) == (0);
            postion2 = (loginType) == (2);
            position1 = (loginType) == (1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (postion0) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (postion2) {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            if (position1) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            postion0Gone = postion0codeview(postion0);
            postion0Visible = postion0 ? View.VISIBLE : View.GONE;

            postion2Gone = postion2view(postion2);
            postion2PasswordView = postion2password(postion2);
            postion2Visible = postion2 ? View.VISIBLE : View.GONE;
            postion2Invisible = postion2 ? View.VISIBLE : View.INVISIBLE;

            position1Visible = position1 ? View.VISIBLE : View.GONE;
        }
        String phoneEditPhoneNumberJavaLangStringNullPhone = null;
        if ((dirtyFlags & 0x14L) != 0) {
            // Plain concatenation: "123" gives "+123", and a null number gives "+null".
            phoneEditPhoneNumberJavaLangStringNullPhone = ("+") + (phoneNumber);
        }

        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // clearButton is the only view that shows the phone number.
            TextViewBindingAdapter.setText(this.clearButton, phoneEditPhoneNumberJavaLangStringNullPhone);
        }
        // Type 0: captchaView, phoneEdit, closeImage, closeButton and registerView are GONE,
        // hintText is VISIBLE and passwordEdit is INVISIBLE. Type 1: the same, except that
        // captchaView, phoneEdit, closeImage and registerView are VISIBLE and hintText is GONE.
        // Type 2: clearButton, divider2, hintText and registerView are GONE, codeEdit is
        // INVISIBLE, and the rest are VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
            this.clearButton.setVisibility(postion2Gone);
            this.captchaView.setVisibility(postion0Gone);
            this.closeButton.setVisibility(postion2Visible);
            this.registerView.setVisibility(position1Visible);
            this.hintText.setVisibility(postion0Visible);
            this.divider2.setVisibility(postion2Gone);
            this.phoneEdit.setVisibility(postion0Gone);
            this.codeEdit.setVisibility(postion2PasswordView);
            this.passwordEdit.setVisibility(postion2Invisible);
            this.closeImage.setVisibility(postion0Gone);
        }
        // The listener objects are final and never replaced, so they are attached only on a full
        // invalidation. Mapping: loginButton 1, captchaView 2, closeImage 3, qqImage 4,
        // wechatImage 5.
        if ((dirtyFlags & 0x10L) != 0) {
            this.qqImage.setOnClickListener(agreementCallback);
            this.captchaView.setOnClickListener(subtitleCallback);
            this.loginButton.setOnClickListener(backCallback);
            this.closeImage.setOnClickListener(forgetCallback);
            this.wechatImage.setOnClickListener(registerCallback);
        }
    }

    private final static int postion0codeview(boolean postion0) {
        // Used for captchaView, phoneEdit and closeImage, which are removed from the layout only
        // for type 0.
        return postion0 ? View.GONE : View.VISIBLE;
    }

    private static int postion2password(boolean postion2) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so codeEdit keeps its layout space while
        // hidden for type 2.
        return postion2 ? 4 : 0;
    }

    // callback impls

    @Override
    public final void onItemClick(int position, View view) {
        // Every branch reads the activity into a local once and skips the call when it is null. A
        // click before setActivity, or after a null is set, does nothing, and positions outside 1
        // to 5 are ignored.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                AuthLoginActivity activity = this.activity;

                // activity != null
                boolean activityJavaLangObjectNull;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.submitLogin();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AuthLoginActivity activity = this.activity;

                // activity != null
                boolean activityJavaLangObjectNull;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.startEnterPhone();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AuthLoginActivity activity = this.activity;

                // activity != null
                boolean activityJavaLangObjectNull;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.loginWithWeibo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AuthLoginActivity activity = this.activity;

                // activity != null
                boolean activityJavaLangObjectNull;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.loginWithQq();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AuthLoginActivity activity = this.activity;

                // activity != null
                boolean activityJavaLangObjectNull;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.loginWithWechat();
                }
                break;
            }
        }
    }

    private static int postion2view(boolean postion2) {
        // Used for both clearButton and divider2, which are removed from the layout only for type
        // 2.
        return postion2 ? View.GONE : View.VISIBLE;
    }
}
