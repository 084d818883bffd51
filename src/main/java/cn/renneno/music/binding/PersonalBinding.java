/*
 * Holds the views of a personal profile page, which are avatar and background images, name,
 * description, sign, count, fans and title text, a gender image, a follow toggle and a constraint
 * layout. It also keeps a nullable PersonalBean and a selected flag. Only selected has a getter,
 * and both values are pushed in by abstract setters that a subclass implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.renneno.music.network.bean.PersonalBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PersonalBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final RoundedImageView backgroundView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView descView;
    @NonNull
    public final AppCompatToggleButton followButton;
    @NonNull
    public final TextView fansView;
    @NonNull
    public final AppCompatImageView genderImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView signView;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected PersonalBean personalBean;
    protected boolean selected;

    /**
     * The argument list is long and positional. Same-typed views such as avatarView and
     * backgroundView, or the many TextViews, are told apart only by their place, so a misordered
     * call still compiles.
     */
    protected PersonalBinding(Object deps, View root, int localFieldId, AppBarLayout appBar, AppCompatImageView backImage, RoundedImageView avatarView, RoundedImageView backgroundView, TextView nameView, TextView descView, AppCompatToggleButton followButton, View line, ConstraintLayout const1, TextView followView, TextView subtitle, TextView textView, TextView countView, View divider1, View divider2, TextView fansView, TextView genderView, AppCompatImageView genderImage, TextView titleView, TabLayout tabs, TextView signView, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar, View toolbarLayer, ViewPager viewPager) {
        super(deps, root, localFieldId);
        this.avatarView = avatarView;
        this.backgroundView = backgroundView;
        // const1 is the layout stored as constraintLayout.
        this.constraintLayout = const1;
        this.nameView = nameView;
        this.descView = descView;
        this.followButton = followButton;
        this.countView = countView;
        this.fansView = fansView;
        this.genderImage = genderImage;
        this.titleView = titleView;
        this.signView = signView;

    }

    /**
     * Starts as false, and only subclass code or this package can change it.
     */
    public boolean isSelected() {
        return selected;
    }

    public abstract void setPersonalBean(@Nullable PersonalBean personalBean);

    public abstract void setSelected(boolean selected);
}
