/*
 * Shows a comment count for a course and makes the whole row open that course's evaluation list.
 * setCourse stores the item, sets dirty bit 1, notifies observers of property 17 and requests a
 * rebind, and setVariable routes id 17 to it. executeBindings copies and clears the dirty bits
 * under the lock. If either low bit is set, it reads count and id from the item, builds the label
 * and the route string, and writes them to the root's click handler and the count text.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

public class CourseCountBinding extends SingleCourseBinding2 {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * No view is looked up by id. Both slots of the 2-slot array, the root and the count text,
	 * come from the layout's binding tags.
	 */
	@Nullable private static final SparseIntArray viewsWithIds = null;

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;
	@NonNull private final AppCompatTextView countText;

	public CourseCountBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	private CourseCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		);
		this.dirtyFlags = -1;

		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		this.countText = (AppCompatTextView) bindings[1];
		this.countText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value 2 marks a full refresh and setCourse uses 1. executeBindings checks both
			// through mask 3.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setCourse(@Nullable DetailSingleCourseViewModel.CommentBarItem Course) {
		this.mCourse = Course;
		synchronized(this) {
			// The bit is set under the lock, so it cannot race with executeBindings copying and
			// clearing the flags.
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			setCourse((DetailSingleCourseViewModel.CommentBarItem) variable);
		}
		else {
			// Any other id returns false, telling the caller the value was not taken.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		DetailSingleCourseViewModel.CommentBarItem course = this.mCourse;
		String countStringWithProperty0 = null;
		String stringJoinIdWithProperty1 = null;
		long dirtyFlags0 = dirtyFlags & 3;
		if (dirtyFlags0 != 0) {
			// A null course leaves count and id at 0, giving the label 0条 and a route ending in 0.
			int count = 0;
			int id = 0;
			if (course != null) {
				// read course.getCount()
				count = course.getCount();
				// read course.getId()
				id = course.getId();
			}
			String countString = String.valueOf(count);
			// Example: count 12 and id 305 give the label 12条 and the fixed route prefix followed
			// by 305.
			countStringWithProperty0 = countString + "条";
			String joinId = String.valueOf(id);
			stringJoinIdWithProperty1 = "renrevel://list/evaluate/" + joinId;
		}
		if (dirtyFlags0 != 0) {
			// The route string becomes the root's click event. The other three arguments are
			// passed as null.
			BindingAdapters.setClickEvent(this.root, stringJoinIdWithProperty1, null, null, null);
			TextViewBindingAdapter.setText(this.countText, countStringWithProperty0);
		}
	}


}
