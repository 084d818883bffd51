/*
 * Declares bindable score, title and subtitle values with abstract setters, and fifteen public
 * views for a score detail layout. The views include cover and badge images and name, score, date,
 * level, count, duration, rank and status texts. Subclasses implement the setters and pass sixteen
 * views to the constructor. The static inflate methods attach this binding to a view that already
 * exists instead of creating one.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

public abstract class ScoreDetailBinding extends ViewDataBinding {

    /**
     * All three bindables start as null until their setters run.
     */
    @Bindable
    protected ScoreBean mScore;
    public abstract void setScore(@Nullable ScoreBean score);
    @Bindable
    protected String mTitle;
    public abstract void setTitle(@Nullable String title);

    @Bindable
    protected String mSubtitle;
    public abstract void setSubtitle(@Nullable String subtitle);
    /**
     * The fields are public and final, so views can be read directly but never replaced after
     * construction.
     */
    @NonNull
    public final android.widget.TextView textTag;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView imageIcon;
    @NonNull
    public final android.widget.LinearLayout layoutTags;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.widget.ImageView imageBadge;
    @NonNull
    public final android.widget.TextView textName;
    @NonNull
    public final android.widget.TextView textScore;
    @NonNull
    public final android.widget.TextView textDate;
    @NonNull
    public final android.widget.TextView textLevel;
    @NonNull
    public final android.widget.TextView textCount;
    @NonNull
    public final android.widget.TextView textDuration;
    @NonNull
    public final android.widget.TextView textRank;
    @NonNull
    public final android.widget.TextView textStatus;
    /**
     * The parameter order is fixed and differs from the field order. Most parameters are TextView,
     * so two of them passed in swapped order compile but fill the wrong fields. guideline33 is
     * accepted but not kept.
     */
    protected ScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textTag
        , android.view.View divider
        , android.widget.ImageView imageIcon
        , android.widget.TextView textName
        , android.widget.TextView textLevel
        , android.widget.TextView textDate
        , androidx.constraintlayout.widget.Guideline guideline33
        , android.widget.LinearLayout layoutTags
        , com.makeramen.roundedimageview.RoundedImageView imageCover
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.widget.ImageView imageBadge
        , android.widget.TextView textScore
        , android.widget.TextView textCount
        , android.widget.TextView textDuration
        , android.widget.TextView textRank
        , android.widget.TextView textStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTag = textTag;
        this.divider = divider;
        this.imageIcon = imageIcon;
        this.layoutTags = layoutTags;
        this.imageCover = imageCover;
        this.tvTitle = tvTitle;
        this.imageBadge = imageBadge;
        this.textName = textName;
        this.textScore = textScore;
        this.textDate = textDate;
        this.textLevel = textLevel;
        this.textCount = textCount;
        this.textDuration = textDuration;
        this.textRank = textRank;
        this.textStatus = textStatus;
    }
    @NonNull
    public static ScoreDetailBinding inflate(@NonNull android.view.View view) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ScoreDetailBinding inflate(@NonNull android.view.View view, @Nullable Object component) {
        // bind produces the binding for this view, and the cast throws ClassCastException if that
        // binding is of another class.
        return (ScoreDetailBinding)bind(component, view, 2131493061);
    }
}
