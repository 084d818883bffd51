/*
 * Exposes one rounded avatar image and a title string slot that a subclass's setTitle binds.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundImageBinding extends ViewDataBinding {
    public final RoundedImageView avatarImage;
    protected String mTitle;

    protected RoundImageBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    /**
     * Binds an existing view with the default binding component; nothing is inflated.
     */
    public static RoundImageBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static RoundImageBinding inflate(View view, Object component) {
        // The fixed layout id passed to bind determines which binding class wraps the view before
        // the cast.
        return (RoundImageBinding) bind(component, view, 2131493077);
    }


    public abstract void setTitle(String title);


}
