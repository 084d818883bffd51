/*
 * Binds one SingleCourseBean into a course card. setCourse stores the bean and sets bit 0x1.
 * executeBindings then derives deep-link URLs, a JSON click payload, and a price string with its
 * colour and visibility, and pushes these together with the author and course fields into nine
 * views. Clicking the cover image or titleView opens the teacher's homepage link. Clicking the
 * root frame opens the course detail link and reports "onClickSingleCourseFilterItem". mDirtyFlags
 * is shared under the instance lock, and bits above 0x2 are set only in the local copy during a
 * pass.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.SingleCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class SingleCourseItemBinding2 extends SingleCourseBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final FrameLayout frameRoot;
    private final TextView titleText;
    private final TextView priceText;
    // 0x1L: course, 0x2L: invalidate all, 0x10L: price text needed
    private long mDirtyFlags = -1L;
    public SingleCourseItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root frame, 5 and 8 are the title and price views kept here, and
        // the rest are passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SingleCourseItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                );
        this.coverImage.setTag(null);
        this.linearLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.singleTagImage.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[8];
        this.priceText.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // Only id 17 is handled; every other id returns false.
            setCourse((SingleCourseBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCourse(SingleCourseBean Course) {
        // The course is stored before the flag is set, so the scheduled pass reads it.
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter running meanwhile
            // triggers another pass.
            mDirtyFlags = 0;
        }
        SingleCourseBean course = this.course;
        String courseRating = null;
        String authorHeadUrl = null;
        String courseTitle = null;
        String viewTagUrl = null;
        int priceColor = 0;
        String viewBySingleCourseFilterPageCourse = null;
        String detailUrl = null;
        String courseImageUrl = null;
        boolean courseDEquals = false;
        Integer courseLevel = null;
        String authorName = null;
        String coursePrice = null;
        String courseName = null;
        int priceVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            Integer priceType = null;
            int courseId = 0;
            Integer authorId = null;
            if (course != null) {
                courseRating = course.getNum_hits();
                authorHeadUrl = course.getAuthor_photo();
                authorName = course.getTeacher_nickname();
                // With a null course, courseId stays 0 and authorId stays null, and both values
                // flow into the URLs below.
                courseId = course.getId();
                authorId = course.getTeacher_uid();
                courseImageUrl = course.getPhoto_address();
                coursePrice = course.getPrice();
                courseLevel = course.getLevel();
                priceType = course.getDisplay_price();
                courseName = course.getName();
                courseTitle = course.getName();
            }
            detailUrl = "renrevel://detail/single_course/" + courseId;
            viewTagUrl = "renrevel://user/homepage/" + authorId;
            // Only the exact string "0" takes the free branch; "0.00" and null take the other
            // branch.
            courseDEquals = "0".equals(coursePrice);
            if (courseDEquals) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
            // Example: id 42 and the name Piano give {"ID":"42","name":"Piano"}. The name is
            // concatenated as is.
            viewBySingleCourseFilterPageCourse = "{\"ID\":\"" + courseId + "\",\"name\":\"" + courseName + "\"}";
            // The free flag chooses between two colour resources, which are resolved against the
            // price view.
            priceColor = ViewDataBinding.getColorFromResource(this.priceText, courseDEquals ? 2131099810 : 2131099709);
            // safeUnbox maps a null display flag to 0, so the price is VISIBLE only for a flag of
            // exactly 1. Otherwise it is INVISIBLE and still keeps its layout space.
            boolean courseCIsPriceType = ViewDataBinding.safeUnbox(priceType) == 1;
            if (courseCIsPriceType) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            priceVisibility = courseCIsPriceType ? View.VISIBLE : View.INVISIBLE;
        }
        String viewPriceStr = null;
        // The prefixed string is built only when bit 0x10 marks the non-free branch. Example: the
        // price "99" gives the fixed prefix followed by 99.
        if ((dirtyFlags & 0x10L) != 0) {
            viewPriceStr = "\u00a5 " + coursePrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A free course replaces the string with a fixed literal.
            if (courseDEquals) {
                viewPriceStr = "\u514d\u8d39";
            }
        }
        else {
            // When neither 0x1 nor 0x2 is dirty, the string is null, but no view is set on that
            // path.
            viewPriceStr = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView coverView = this.coverImage;
            // The teacher photo goes into coverImage with the default head drawable, while the
            // course photo goes into avatarImage below.
            BindingAdapters.setImageUrl(coverView, authorHeadUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverView.getContext(), R.drawable.ic_default_head), null, null);
            BindingAdapters.setClickEvent(this.coverImage, viewTagUrl, null, null, null);
            BindingAdapters.setStarRating(this.linearLayout, courseRating);
            BindingAdapters.setImageUrl(this.avatarImage, courseImageUrl, null, null, null);
            BindingAdapters.setImageLevel(this.singleTagImage, courseLevel);
            BindingAdapters.setClickEvent(this.frameRoot, detailUrl, null, "onClickSingleCourseFilterItem", viewBySingleCourseFilterPageCourse);
            TextViewBindingAdapter.setText(this.titleText, courseTitle);
            TextViewBindingAdapter.setText(this.priceText, viewPriceStr);
            this.priceText.setTextColor(priceColor);
            this.priceText.setVisibility(priceVisibility);
            // titleView shows the teacher nickname and is a second click target for the teacher's
            // homepage link.
            TextViewBindingAdapter.setText(this.titleView, authorName);
            BindingAdapters.setClickEvent(this.titleView, viewTagUrl, null, null, null);
            // priceView receives the course name, the same value that titleText gets.
            TextViewBindingAdapter.setText(this.priceView, courseName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
