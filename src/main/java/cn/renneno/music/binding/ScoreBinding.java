/*
 * Abstract binding with one score text view. It takes a ScoreBean through setScore, which
 * subclasses implement and keep in mScore for their bindings.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

public abstract class ScoreBinding extends ViewDataBinding {

    @NonNull
    public final TextView scoreText;
    protected ScoreBean mScore;

    protected ScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView scoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scoreText = scoreText;
    }
    public abstract void setScore(@Nullable ScoreBean score);

}
