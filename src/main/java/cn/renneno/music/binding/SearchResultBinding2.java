/*
 * Binds one search-result course to a card. setCourse stores the bean and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings rebinds every view when either bit (mask 0x3) is
 * set. The pass reads teacher, cover, price, level and name from the bean and builds link URLs
 * from the teacher and course ids. Clicks on the avatar and on the teacher name lead to the
 * teacher's page, and clicks on the card root lead to the course. The price view's text, colour
 * and visibility come from the price string and the displayPrice value.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.SearchCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class SearchResultBinding2 extends SearchCourseBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * No view has an id without a binding, so all 8 slots of the bindings array hold bound views.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final FrameLayout mboundView0;

	private final TextView mboundView4;

	private final TextView mboundView7;

	private long mDirtyFlags;

	public SearchResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private SearchResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The parent constructor takes slots 5, 3, 1, 6 and 2. Slots 0, 4 and 7 are kept here as
		// the root, the level-name view and the price view.
		super(bindingComponent, root, 0, (RoundedImageView)bindings[5], (LinearLayout)bindings[3], (RoundedImageView)bindings[1], (TextView)bindings[6], (TextView)bindings[2]);
		this.mDirtyFlags = -1L;
		this.avatarImage.setTag(null);
		this.ratingLayout.setTag(null);
		this.lessonImage.setTag(null);
		this.mboundView0 = (FrameLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView4 = (TextView)bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView7 = (TextView)bindings[7];
		this.mboundView7.setTag(null);
		this.roomText.setTag(null);
		this.levelText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			// Only variable id 17 is handled, and it is routed to setCourse; other ids return
			// false.
			setCourse((SearchCourseBean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int index, Object field, int fieldId)
	{
		return false;
	}

	@Override
	public void setCourse(SearchCourseBean Course)
	{
		this.course = Course;
		synchronized (this)
		{
			// The bit is set under the lock that executeBindings uses, so a change made mid-pass
			// survives into the next pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SearchCourseBean course = this.course;
		long courseDirtyFlags = dirtyFlags & 0x3L;
		String rating;
		String levelName;
		String price;
		String homepageUrl;
		boolean free;
		int priceColor;
		String courseUrl;
		String eventParams;
		int priceVisibility;
		String avatar;
		int level;
		String cover;
		String name;
		String teacherName;
		if (courseDirtyFlags != 0)
		{
			Integer showPrice;
			int userId;
			int courseId;
			// A null course gives ids 0 and a null displayPrice, which hides the price.
			if (course != null)
			{
				teacherName = course.getTeacherNickname();
				rating = course.getNumHits();
				userId = course.getTeacherUid();
				avatar = course.getTeacherPhoto();
				cover = course.getPhotoAddress();
				price = course.getPrice();
				courseId = course.getCourseId();
				level = course.getLevel();
				showPrice = course.getDisplayPrice();
				name = course.getName();
				levelName = course.getLevelName();
			}
			else
			{
				levelName = null;
				courseId = 0;
				level = 0;
				name = null;
				userId = 0;
				price = null;
				teacherName = null;
				rating = null;
				avatar = null;
				cover = null;
				showPrice = null;
			}
			homepageUrl = "renrevel://user/homepage/" + userId;
			courseUrl = "renrevel://detail/single_course/" + courseId;
			// safeUnbox turns a null displayPrice into 0. The price is then visible only when the
			// value is exactly 1.
			int showPriceValue = ViewDataBinding.safeUnbox(showPrice);
			String eventParamsStart = "{\"name\":\"" + name;
			if (price != null)
			{
				// A course is free only when the price string is exactly "0"; a null price or
				// "0.00" counts as not free.
				free = price.equals("0");
			}
			else
			{
				free = false;
			}
			if (courseDirtyFlags != 0)
			{
				if (free)
				{
					// Bits from 0x4 upward record branches; of these, only 0x40 (not free) is read
					// again, to build the "¥ " text.
					dirtyFlags |= 0x8L | 0x80L;
				}
				else
				{
					dirtyFlags |= 0x4L | 0x40L;
				}
			}
			boolean priceShown = showPriceValue == 1;
			// A name of "Piano" gives {"name":"Piano","type":"课程"}.
			eventParams = eventParamsStart + "\",\"type\":\"课程\"}";
			// One of two colour resources is chosen by whether the course is free, and it is
			// resolved through the price view's context.
			priceColor = ViewDataBinding.getColorFromResource(this.mboundView7, free ? 2131099810 : 2131099709);
			if ((dirtyFlags & 0x3L) != 0)
			{
				dirtyFlags |= priceShown ? 0x20L : 0x10L;
			}
			// 4 = INVISIBLE
			priceVisibility = priceShown ? 0 : 4;
		}
		else
		{
			levelName = null;
			homepageUrl = null;
			priceVisibility = 0;
			avatar = null;
			cover = null;
			eventParams = null;
			priceColor = 0;
			name = null;
			courseUrl = null;
			free = false;
			price = null;
			teacherName = null;
			rating = null;
			level = 0;
		}
		String priceText;
		if ((dirtyFlags & 0x40L) != 0)
		{
			// A price of "99" gives "¥ 99".
			priceText = "¥ " + price;
		}
		else
		{
			priceText = null;
		}
		long bindDirtyFlags = dirtyFlags & 0x3L;
		if (bindDirtyFlags != 0)
		{
			if (free)
			{
				// A free course shows "免费" instead of a price.
				priceText = "免费";
			}
		}
		else
		{
			priceText = null;
		}
		if (bindDirtyFlags != 0)
		{
			ImageView avatarView = this.avatarImage;
			// A drawable resolved from a resource through the avatar's context is passed to the
			// adapter along with the avatar URL.
			BindingAdapters.setImageUrl(avatarView, avatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), 2131231105), null, null);
			BindingAdapters.setClickEvent(this.avatarImage, homepageUrl, null, null, null);
			BindingAdapters.setStarRating(this.ratingLayout, rating);
			BindingAdapters.setImageUrl(this.lessonImage, cover, null, null, null);
			// A click on the card root carries the course URL, the label "onClickSearchResult" and
			// the JSON string built above.
			BindingAdapters.setClickEvent(this.mboundView0, courseUrl, null, "onClickSearchResult", eventParams);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, levelName);
			// The level number also sets the drawable level on the view that shows the level name.
			BindingAdapters.setDrawableLevel(this.mboundView4, level);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, priceText);
			this.mboundView7.setTextColor(priceColor);
			this.mboundView7.setVisibility(priceVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomText, teacherName);
			// The teacher name and the avatar share the same homepage URL.
			BindingAdapters.setClickEvent(this.roomText, homepageUrl, null, null, null);
			// levelText receives the course name; the level name goes to mboundView4.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, name);
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// This replaces any pending bits with 0x2, which falls inside mask 0x3, so the whole
			// card is rebound.
			mDirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

}
