/*
 * Abstract binding for a layout with an image, a divider, two material buttons and a title text.
 * It takes its data as a CertificateBean through setCertificate. Callers get an instance by
 * calling bindView on a root view that is already inflated. Subclasses keep the bean in
 * mCertificate for their bindings.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CertificateBean;

import com.google.android.material.button.MaterialButton;

public abstract class CertificateBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView image;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the last bean passed to setCertificate. It is null before the first call or after null
     * is passed.
     */
    protected CertificateBean mCertificate;

    /**
     * The first three arguments go straight to ViewDataBinding. Five of the view arguments are
     * kept as public final fields so callers can reach them directly.
     */
    protected CertificateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView image, View divider
        , MaterialButton positiveButton, MaterialButton negativeButton, TextView titleText
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
    }
    public abstract void setCertificate(@Nullable CertificateBean certificate);

    @NonNull
    public static CertificateBinding bindView(@NonNull View view) {
        // Binds with DataBindingUtil's default component by delegating to the two-argument
        // overload.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CertificateBinding bindView(@NonNull View view, @Nullable Object component) {
        // The integer constant is passed as the layout argument of ViewDataBinding.bind. The cast
        // throws ClassCastException if bind returns a binding of another type.
        return (CertificateBinding)ViewDataBinding.bind(component, view, 2131493011);
    }
}
