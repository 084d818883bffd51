/*
 * Abstract binding for item_single_course_player_head that exposes the root layout, the play,
 * pause, previous and next icons, a cover image and three text views. Its state is a playing flag,
 * an info bean and a play index, which subclasses write through the three abstract setters. The
 * static bind methods attach the binding to a view of that layout that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class CoursePlayBinding2 extends ViewDataBinding {

	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final androidx.appcompat.widget.AppCompatImageView playIcon;
	public final androidx.appcompat.widget.AppCompatImageView pauseIcon;
	public final com.makeramen.roundedimageview.RoundedImageView coverImage;
	public final androidx.appcompat.widget.AppCompatImageView prevIcon;
	public final androidx.appcompat.widget.AppCompatImageView nextIcon;
	public final android.widget.TextView titleText;
	public final android.widget.TextView durationText;
	public final android.widget.TextView timeText;
	/**
	 * Defaults to false, so isPlaying reports false until a subclass stores true.
	 */
	protected boolean playing;
	protected cn.renneno.music.network.bean.DetailSingleCoursePlayBean.Detail.InfoBean info;
	/**
	 * Defaults to 0. No getter is declared, so only subclasses and code in this package can read
	 * it.
	 */
	protected int playIndex;

	/**
	 * Each of the nine views is stored unchanged in the field of the same name, so a subclass must
	 * pass them in parameter order.
	 */
	protected CoursePlayBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.constraintlayout.widget.ConstraintLayout  rootLayout
			, androidx.appcompat.widget.AppCompatImageView  playIcon
			, androidx.appcompat.widget.AppCompatImageView  pauseIcon
			, com.makeramen.roundedimageview.RoundedImageView  coverImage
			, androidx.appcompat.widget.AppCompatImageView  prevIcon
			, androidx.appcompat.widget.AppCompatImageView  nextIcon
			, android.widget.TextView  titleText
			, android.widget.TextView  durationText
			, android.widget.TextView  timeText
	) {
		super( bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.playIcon = playIcon;
		this.pauseIcon = pauseIcon;
		this.coverImage = coverImage;
		this.prevIcon = prevIcon;
		this.nextIcon = nextIcon;
		this.titleText = titleText;
		this.durationText = durationText;
		this.timeText = timeText;
	}
	public boolean isPlaying() {
		return playing;
	}
	public abstract void setPlaying(boolean playing);
	public abstract void setInfo(cn.renneno.music.network.bean.DetailSingleCoursePlayBean.Detail.InfoBean info);
	public abstract void setPlayIndex(int playIndex);

	public static CoursePlayBinding2 bind(android.view.View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CoursePlayBinding2 bind(android.view.View root, Object bindingComponent) {
		// The one-argument bind arrives here with the default component. The cast relies on the
		// layout id resolving to a CoursePlayBinding2.
		return (CoursePlayBinding2)ViewDataBinding.bind(bindingComponent, root, R.layout.item_single_course_player_head);
	}
}
