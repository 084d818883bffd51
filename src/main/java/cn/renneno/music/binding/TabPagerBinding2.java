/*
 * Abstract base for a layout with a title text, a TabLayout, a toolbar and a ViewPager2. It stores
 * none of them; TabPagerContentBinding passes them up from its mapped view array.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding2 extends ViewDataBinding {

	protected TabPagerBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.appcompat.widget.AppCompatTextView  titleText
			, com.google.android.material.tabs.TabLayout  indicatorTab
			, androidx.appcompat.widget.Toolbar  toolbar
			, androidx.viewpager2.widget.ViewPager2  contentPager
	) {
		super( bindingComponent, root, localFieldCount);
	}
}
