/*
 * Abstract binding base that exposes three text views as public final fields. Its static inflate
 * helpers create the binding from its layout resource through ViewDataBinding.inflateInternal,
 * with no parent and without attaching.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding{

    public final androidx.appcompat.widget.AppCompatTextView firstText;
    public final androidx.appcompat.widget.AppCompatTextView secondText;
    public final androidx.appcompat.widget.AppCompatTextView thirdText;

    protected TripleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.AppCompatTextView firstText
        , androidx.appcompat.widget.AppCompatTextView secondText
        , androidx.appcompat.widget.AppCompatTextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public static TripleTextBinding inflate(android.view.LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which is null
        // when none has been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TripleTextBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates layout resource 2131493018 with a null parent and attachToParent false, so the
        // caller must add the root view itself; the result is typed as this class.
        return ViewDataBinding.<TripleTextBinding>inflateInternal(inflater, 2131493018, null, false, component);
    }
}
