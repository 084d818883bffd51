/*
 * A binding base with no fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    /**
     * Both the icon and the message arguments are passed in but neither is stored.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
