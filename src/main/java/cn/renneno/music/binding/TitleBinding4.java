/*
 * Abstract binding whose subclasses supply setTitle. The divider view passed to the constructor is
 * not kept, and no title field is held here.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding4 extends ViewDataBinding {

	protected TitleBinding4(Object bindingComponent , View root
			, int localFieldCount 
			, android.view.View  dividerView
	) {
		super( bindingComponent, root, localFieldCount);
	}
	public abstract void setTitle(java.lang.String title);
}
