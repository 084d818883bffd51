/*
 * Abstract binding for a panel of checkable options: the constructor receives the full view tree
 * but stores twenty-two views as public fields, a title, six options, a switch, twelve icons and
 * two labels. Four variables are declared; selected and title have public getters, while tags and
 * column count have only setters and protected fields. All setters are abstract, so what a getter
 * returns depends on what a subclass stores.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CourseFilterPanelBinding extends ViewDataBinding {
    protected CourseFilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
, View view, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9, Guideline guideline10, Guideline guideline11, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, CheckedTextView appCompatCheckedTextView, CheckedTextView button, CheckedTextView appCompatCheckedTextView2, CheckedTextView appCompatCheckedTextView3, CheckedTextView button2, CheckedTextView appCompatCheckedTextView4, SwitchCompat switch1, TextView textView2, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView5, AppCompatImageView imageView6, AppCompatImageView imageView7, AppCompatImageView imageView8, AppCompatImageView imageView9, AppCompatImageView imageView10, AppCompatImageView imageView11, AppCompatImageView imageView12, TextView textView3, TextView textView4, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount
);
        // titleView is the first TextView argument; textView2 sits between the switch and the
        // images and gets no field.
        this.titleView = textView;
        // Options are numbered by argument order across both parameter names, so the two button
        // arguments become option2 and option5 and the checked text views fill the rest.
        this.option1 = appCompatCheckedTextView;
        this.option2 = button;
        this.option3 = appCompatCheckedTextView2;
        this.option4 = appCompatCheckedTextView3;
        this.option5 = button2;
        this.option6 = appCompatCheckedTextView4;
        this.switchView = switch1;
        // Icon n holds the n-th image argument, from imageView for icon1 through imageView12 for
        // icon12.
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.icon7 = imageView7;
        this.icon8 = imageView8;
        this.icon9 = imageView9;
        this.icon10 = imageView10;
        this.icon11 = imageView11;
        this.icon12 = imageView12;
        // label1 and label2 are the TextViews after the twelve images, textView3 and textView4.
        this.label1 = textView3;
        this.label2 = textView4;
                }

    public final TextView titleView;
    public final CheckedTextView option1;
    public final CheckedTextView option2;
    public final CheckedTextView option3;
    public final CheckedTextView option4;
    public final CheckedTextView option5;
    public final CheckedTextView option6;
    public final SwitchCompat switchView;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final AppCompatImageView icon5;
    public final AppCompatImageView icon6;
    public final AppCompatImageView icon7;
    public final AppCompatImageView icon8;
    public final AppCompatImageView icon9;
    public final AppCompatImageView icon10;
    public final AppCompatImageView icon11;
    public final AppCompatImageView icon12;
    public final TextView label1;
    public final TextView label2;

    public abstract void setSelected(boolean selected);

    /**
     * Returns mSelected, which stays false until a subclass setter changes it, since a boolean
     * field starts false.
     */
    public boolean isSelected() {
        return mSelected;
    }

    public abstract void setTitle(java.lang.String title);

    public java.lang.String getTitle() {
        return mTitle;
    }

    public abstract void setTags(java.util.List<java.lang.String> tags);

    public abstract void setColumnCount(int columnCount);

    /**
     * With no initializers the four values start as false, null, null and 0.
     */
    protected boolean mSelected;
    protected java.lang.String mTitle;
    protected java.util.List<java.lang.String> mTags;
    protected int mColumnCount;
}
