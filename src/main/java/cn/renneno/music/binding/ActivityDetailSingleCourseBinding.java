/*
 * Holds references to the views of a layout that mixes an app bar, a video surface, a list and
 * purchase buttons, together with a course info record and a teacher record from
 * DetailSingleCourseBean. The constructor hands the root view and local field count to
 * ViewDataBinding. Of the many views it receives, it keeps nine as public final fields that
 * callers use directly. Both records sit in protected fields. setCourseInfo and setTeacherInfo are
 * abstract, so a concrete subclass decides how storing each one updates the views.
 */
package cn.renneno.music.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailSingleCourseBean;

import com.andexert.library.RippleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityDetailSingleCourseBinding extends ViewDataBinding {
    /**
     * Starts as null and is never assigned here; getCourseInfo returns whatever a subclass has
     * stored, including null.
     */
    protected DetailSingleCourseBean.Detail.InfoBean courseInfo;
    protected DetailSingleCourseBean.Detail.TeacherBean teacherInfo;
    public final AppCompatImageView coverImage;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout coordinator;
    public final AppCompatButton buyButton;
    public final TextView priceText;
    public final TextView priceLabel;
    public final AppCompatButton enrollButton;
    public final AppCompatButton shareButton;
    public final RippleView rippleView;

    /**
     * appBarLayout, headerLayout, middleLayout, dividerView, recyclerView, frameLayout,
     * imageButton, textView, surfaceView, bottomLayout, toolbar and collapsingToolbarLayout are
     * accepted but not stored, so they cannot be reached through this binding's fields.
     */
    protected ActivityDetailSingleCourseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, TextView priceText, AppCompatImageView coverImage, ConstraintLayout headerLayout, AppCompatButton enrollButton, AppCompatButton shareButton, RippleView rippleView, ConstraintLayout middleLayout, View dividerView, ConstraintLayout contentLayout, RecyclerView recyclerView, FrameLayout frameLayout, CoordinatorLayout coordinator, AppCompatImageButton imageButton, TextView textView, AppCompatButton buyButton, SurfaceView surfaceView, TextView priceLabel, ConstraintLayout bottomLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = priceText;
        this.coverImage = coverImage;
        this.enrollButton = enrollButton;
        this.shareButton = shareButton;
        this.rippleView = rippleView;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.buyButton = buyButton;
        this.priceLabel = priceLabel;
    }

    public DetailSingleCourseBean.Detail.InfoBean getCourseInfo() {
        return this.courseInfo;
    }

    public abstract void setCourseInfo(DetailSingleCourseBean.Detail.InfoBean courseInfo);

    /**
     * teacherInfo has no getter here, so only subclass code can read it back.
     */
    public abstract void setTeacherInfo(DetailSingleCourseBean.Detail.TeacherBean teacherInfo);
}
