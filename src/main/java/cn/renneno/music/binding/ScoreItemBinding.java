/*
 * Abstract binding for a score item that keeps six of its nine view arguments as final fields and
 * has a protected ScoreBean field, with no setter or getter declared in this class.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ScoreItemBinding extends ViewDataBinding {
    protected ScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, ImageView imageView, TextView textView, LinearLayout linearLayout, RoundedImageView roundedImageView, TextView textView2, ConstraintLayout constraintLayout, View view, View view2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount
);
        // The three TextView arguments map in order to nameView, priceView and countView; the
        // ImageView and the two plain Views get no field.
        this.nameView = textView;
        this.container = linearLayout;
        this.avatar = roundedImageView;
        this.priceView = textView2;
        this.infoPanel = constraintLayout;
        this.countView = textView3;
                }

    public final TextView nameView;
    public final LinearLayout container;
    public final RoundedImageView avatar;
    public final TextView priceView;
    public final ConstraintLayout infoPanel;
    public final TextView countView;

    protected ScoreBean mScore;
}
