/*
 * Abstract binding for a label and a toggle button with two variables, a set of selected tags and
 * a name; both setters are abstract, and only the name has a getter, which returns null until a
 * name is set.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.ViewDataBinding;

public abstract class TagSelectBinding extends ViewDataBinding {
    protected TagSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView textView, AppCompatToggleButton button) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.label = textView;
        this.toggle = button;
                }

    public final TextView label;
    public final AppCompatToggleButton toggle;

    public abstract void setSelectedTags(java.util.Set<java.lang.String> selectedTags);

    public abstract void setName(java.lang.String name);

    public java.lang.String getName() {
        return mName;
    }

    protected java.util.Set<java.lang.String> mSelectedTags;
    protected java.lang.String mName;
}
