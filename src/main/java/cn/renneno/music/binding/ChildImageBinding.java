/*
 * Abstract binding that exposes one rounded image view and holds a child bean, which the concrete
 * subclass receives through setChild.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChildImageBinding extends ViewDataBinding {

	public final com.makeramen.roundedimageview.RoundedImageView imageView;
	/**
	 * Holds the bound child bean. Nothing in this class assigns it.
	 */
	protected cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child;

	protected ChildImageBinding(Object bindingComponent , View root
			, int localFieldCount 
			, com.makeramen.roundedimageview.RoundedImageView  imageView
	) {
		super( bindingComponent, root, localFieldCount);
		this.imageView = imageView;
	}
	public abstract void setChild(cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child);
}
