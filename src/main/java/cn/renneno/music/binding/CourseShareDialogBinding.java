/*
 * Abstract data-binding base for a share dialog layout: the constructor stores the content and
 * title sub-bindings and the toolbar, and a subclass implements the setters that fill the
 * protected shareInfo and userInfo fields.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;

public abstract class CourseShareDialogBinding extends ViewDataBinding
{
	public final CourseShareBinding3 content;

	public final Toolbar toolbar;

	protected CourseShareInfo shareInfo;

	protected UserInfoBean userInfo;

	protected String shareTitle;
	public final CourseShareBinding title;

	protected CourseShareDialogBinding(Object bindingComponent, View root, int localFieldCount, CourseShareBinding3 textViewShareDesc, CourseShareBinding titleBar, View lockLayout, Toolbar toolbar)
	{
		super(bindingComponent, root, localFieldCount);
		this.content = textViewShareDesc;
		// Linking each included binding to this one means the included binding's rebind requests
		// are routed through this binding.
		setContainedBinding(this.content);
		this.title = titleBar;
		setContainedBinding(this.title);
		this.toolbar = toolbar;
	}

	public abstract void setShareInfo(CourseShareInfo ShareInfo);

	public abstract void setUserInfo(UserInfoBean UserInfo);
}
