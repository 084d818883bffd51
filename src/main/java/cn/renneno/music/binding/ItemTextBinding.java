/*
 * Keeps only the label text view as a public field. The divider and two other text views are
 * passed in but not stored, and no data variable is declared.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {
    public final AppCompatTextView labelText;

    protected ItemTextBinding(Object bindingComponent, View root, int localFieldCount, View dividerView, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }
}
