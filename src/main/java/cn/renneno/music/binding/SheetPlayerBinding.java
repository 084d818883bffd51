/*
 * Abstract binding around a SheetPlayerView and the views beside it, bound to an AiPlayerState
 * through an abstract setPlayer, with mPlayer as its protected store. The constructor keeps
 * sixteen of its twenty-two arguments as fields, and from textView7 onward the field numbers no
 * longer match the parameter numbers.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import renrevel.library.sheetplayer.SheetPlayerView;

public abstract class SheetPlayerBinding extends ViewDataBinding {
    protected SheetPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView2, TextView textView6, Guideline guideline, ImageView imageView3, View view, ConstraintLayout constraintLayout2, SheetPlayerView sheetPlayerView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        super(_bindingComponent, _root, _localFieldCount
);
        // imageView1 and textView1 take the unnumbered imageView and textView arguments.
        this.imageView1 = imageView;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.imageView2 = imageView2;
        this.textView6 = textView6;
        this.imageView3 = imageView3;
        this.divider = view;
        // panel is constraintLayout2 and controls is constraintLayout4; constraintLayout and
        // constraintLayout3 get no field.
        this.panel = constraintLayout2;
        this.sheetPlayerView = sheetPlayerView;
        this.controls = constraintLayout4;
        // Field textView7 holds argument textView9, textView8 holds textView10 and textView9 holds
        // textView12, so edits here must follow the parameter name, not the field name.
        this.textView7 = textView9;
        this.textView8 = textView10;
        this.textView9 = textView12;
                }

    public final ImageView imageView1;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final ImageView imageView2;
    public final TextView textView6;
    public final ImageView imageView3;
    public final View divider;
    public final ConstraintLayout panel;
    public final SheetPlayerView sheetPlayerView;
    public final ConstraintLayout controls;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;

    public abstract void setPlayer(cn.renneno.music.ui.aiplayer.AiPlayerState player);

    protected cn.renneno.music.ui.aiplayer.AiPlayerState mPlayer;
}
