/*
 * Abstract binding for a detail layout with many text views, a cover image and an info layout. It
 * takes a DetailSingleBean.Detail and a nullable Boolean flag. The constructor receives twenty-six
 * views and keeps sixteen as public final fields. The rest, such as the share, more and footer
 * texts, the arrow image and the header layout, cannot be reached through this class. Subclasses
 * implement setDetail and setFlag, and bindView attaches an instance to a view that is already
 * inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;

public abstract class SingleCourseDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView scoreText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView teacherText;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView coverImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView remarkText;
    /**
     * Last detail passed to setDetail. It is null until set.
     */
    protected DetailSingleBean.Detail mDetail;
    /**
     * Boxed, so it can be null as a third state besides true and false. Code that reads it must
     * handle null before unboxing.
     */
    protected Boolean mFlag;

    protected SingleCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView subtitleText
        , androidx.appcompat.widget.AppCompatTextView scoreText, TextView timeText, TextView shareText
        , TextView levelText, TextView moreText, TextView tipText
        , ImageView arrowImage, TextView teacherText
        , TextView footerText
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout, View divider
        , com.makeramen.roundedimageview.RoundedImageView coverImage
        , androidx.constraintlayout.widget.ConstraintLayout infoLayout, View divider2
        , TextView nameText, TextView countText, TextView descText, TextView priceText
        , TextView extraText, TextView tagText, TextView dateText, TextView statusText
        , TextView remarkText, TextView footnoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.levelText = levelText;
        this.teacherText = teacherText;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.countText = countText;
        this.descText = descText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }
    public abstract void setDetail(@Nullable DetailSingleBean.Detail detail);

    @NonNull
    public static SingleCourseDetailBinding bindView(@NonNull View view) {
        // Delegates to the deprecated overload with DataBindingUtil's default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleCourseDetailBinding bindView(@NonNull View view,
        @Nullable Object component) {
        // The cast throws ClassCastException if bind returns a binding of another type for this
        // view.
        return (SingleCourseDetailBinding)ViewDataBinding.bind(component, view, 2131493147);
    }

    /**
     * Accepts null as well as true and false.
     */
    public abstract void setFlag(@Nullable Boolean flag);
}
