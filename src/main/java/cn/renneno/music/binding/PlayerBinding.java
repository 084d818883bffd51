/*
 * Abstract binding that keeps a play button and a PlaybackProgress state object, which a subclass
 * receives through setPlayerState.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.player.state.PlaybackProgress;

public abstract class PlayerBinding extends ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatImageView playButton;
	protected PlaybackProgress playerState;

	/**
	 * Only playButton is kept. The two guidelines, the position and duration texts and the
	 * previous button are not stored here.
	 */
	protected PlayerBinding(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.constraintlayout.widget.Guideline  leftGuideline
			, androidx.constraintlayout.widget.Guideline  rightGuideline
			, androidx.appcompat.widget.AppCompatImageView  playButton
			, androidx.appcompat.widget.AppCompatTextView  positionText
			, androidx.appcompat.widget.AppCompatTextView  durationText
			, androidx.appcompat.widget.AppCompatImageView  prevButton
	) {
		super( bindingComponent, root, localFieldCount);
		this.playButton = playButton;
	}
	public abstract void setPlayerState(PlaybackProgress playerState);
}
