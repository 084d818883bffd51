/*
 * Abstract binding that holds one rounded cover image and a score bean. No setter is declared, so
 * score can be written only by subclasses or by code in this package.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScoreImageBinding2 extends ViewDataBinding {

	public final com.makeramen.roundedimageview.RoundedImageView coverImage;
	protected cn.renneno.music.network.bean.ScoreBean score;

	protected ScoreImageBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, com.makeramen.roundedimageview.RoundedImageView  coverImage
	) {
		super( bindingComponent, root, localFieldCount);
		this.coverImage = coverImage;
	}
}
