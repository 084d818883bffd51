/*
 * Declares the base binding for a course detail screen. It holds typed references to eight of the
 * views passed to its constructor and one bindable course-info value. A concrete subclass
 * implements setCourseInfo, and getCourseInfo returns whatever that subclass has stored in
 * mCourseInfo.
 */
package cn.renneno.music.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailCourseBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.tabs.TabLayout;

public abstract class CourseDetailBinding extends ViewDataBinding {
    @Bindable
    protected DetailCourseBean.Detail.InfoBean mCourseInfo;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatButton bottomButton;
    @NonNull
    public final AppCompatCheckBox collect;
    @NonNull
    public final TextView collectCount;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AppCompatButton purchase;

    /**
     * Callers pass the layout's views in this fixed parameter order, and each stored field takes
     * the argument of the same name. Every stored field is final, so it refers to the same view
     * for the binding's whole life.
     */
    protected CourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBarLayout, AppCompatImageView back, BottomAppBar bottomAppBar,
                                  AppCompatButton bottomButton, AppCompatCheckBox collect, TextView collectCount,
                                  View collectPlaceholder, ConstraintLayout container, RecyclerView content,
                                  FrameLayout contentContainer, CoordinatorLayout coordinator,
                                  AppCompatImageButton download, AppCompatButton purchase, SurfaceView surface,
                                  TabLayout tabs, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
                                  AppCompatButton actionButton) {
        // The ViewDataBinding base must be built first. It records the binding component, the root
        // view and the number of observed local fields, and only then are the final view fields
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.bottomButton = bottomButton;
        this.collect = collect;
        this.collectCount = collectCount;
        this.container = container;
        this.coordinator = coordinator;
        this.purchase = purchase;
        this.actionButton = actionButton;
    }

    /**
     * The concrete binding supplies this method. A null course info is allowed, as the annotation
     * states.
     */
    public abstract void setCourseInfo(@Nullable DetailCourseBean.Detail.InfoBean CourseInfo);

    @Nullable
    public DetailCourseBean.Detail.InfoBean getCourseInfo() {
        return mCourseInfo;
    }
}
