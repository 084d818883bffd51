/*
 * Abstract binding that exposes eight views: name, time, score and count texts, a title text, a
 * container, a cover image and an icon. It also keeps a score bean plus title and subtitle
 * strings, which subclasses write through the three setters.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScoreDetailBinding2 extends ViewDataBinding {

	public final android.widget.TextView nameText;
	public final android.widget.LinearLayout container;
	public final com.makeramen.roundedimageview.RoundedImageView coverImage;
	public final androidx.appcompat.widget.AppCompatTextView titleText;
	public final android.widget.TextView timeText;
	public final android.widget.TextView scoreText;
	public final android.widget.TextView countText;
	public final androidx.appcompat.widget.AppCompatImageView iconImage;
	protected cn.renneno.music.network.bean.ScoreBean score;
	/**
	 * title and subtitle are held apart from score, so they can be set independently of the bean.
	 */
	protected String title;
	protected String subtitle;

	/**
	 * The two guidelines are passed in but not stored, and the other eight views map one to one
	 * onto the final fields.
	 */
	protected ScoreDetailBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  nameText
			, androidx.constraintlayout.widget.Guideline  rightGuideline
			, androidx.constraintlayout.widget.Guideline  leftGuideline
			, android.widget.LinearLayout  container
			, com.makeramen.roundedimageview.RoundedImageView  coverImage
			, androidx.appcompat.widget.AppCompatTextView  titleText
			, android.widget.TextView  timeText
			, android.widget.TextView  scoreText
			, android.widget.TextView  countText
			, androidx.appcompat.widget.AppCompatImageView  iconImage
	) {
		super( bindingComponent, root, localFieldCount);
		this.nameText = nameText;
		this.container = container;
		this.coverImage = coverImage;
		this.titleText = titleText;
		this.timeText = timeText;
		this.scoreText = scoreText;
		this.countText = countText;
		this.iconImage = iconImage;
	}
	public abstract void setTitle(java.lang.String title);
	public abstract void setSubtitle(java.lang.String subtitle);
	public abstract void setScore(cn.renneno.music.network.bean.ScoreBean score);
}
