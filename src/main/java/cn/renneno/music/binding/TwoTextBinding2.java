/*
 * Binding whose constructor takes two texts, a rounded image and another text but stores none of
 * them, passing only its first three arguments to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, TextView subtitleText, RoundedImageView titleText, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
}







}
