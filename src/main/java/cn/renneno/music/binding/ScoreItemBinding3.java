/*
 * Declares a bindable ScoreBean with an abstract setter, plus bindable title and subtitle fields.
 * It exposes eight views of a score item: rank, name, score, date and tag texts, a content layout,
 * a cover image and a badge image. Subclasses pass ten views to the constructor.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

public abstract class ScoreItemBinding3 extends ViewDataBinding {

    @Bindable
    protected ScoreBean mScore;
    public abstract void setScore(@Nullable ScoreBean score);
    /**
     * setScore is the only setter declared here; title and subtitle keep their null start values
     * unless a subclass assigns them.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @NonNull
    public final android.widget.TextView textTag;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textName;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageCover;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBadge;
    @NonNull
    public final android.widget.TextView textDate;
    @NonNull
    public final android.widget.TextView textScore;
    @NonNull
    public final android.widget.TextView textRank;
    /**
     * Both guidelines are accepted and not stored; the other eight are kept. Order matters because
     * several TextView parameters sit next to each other.
     */
    protected ScoreItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textRank
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline1
        , android.widget.LinearLayout layoutContent
        , com.makeramen.roundedimageview.RoundedImageView imageCover
        , androidx.appcompat.widget.AppCompatTextView textName
        , android.widget.TextView textScore
        , android.widget.TextView textDate
        , android.widget.TextView textTag
        , androidx.appcompat.widget.AppCompatImageView imageBadge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textRank = textRank;
        this.layoutContent = layoutContent;
        this.imageCover = imageCover;
        this.textName = textName;
        this.textScore = textScore;
        this.textDate = textDate;
        this.textTag = textTag;
        this.imageBadge = imageBadge;
    }
}
