/*
 * Abstract data-binding base for a share sheet: it keeps the same content and title sub-bindings
 * as the dialog variant but has no toolbar, and a subclass implements the three abstract setters
 * for the protected shareInfo, shareTitle and userInfo fields.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;

public abstract class CourseShareSheetBinding extends ViewDataBinding
{
	public final CourseShareBinding3 content;

	protected CourseShareInfo shareInfo;

	protected UserInfoBean userInfo;

	protected String shareTitle;
	public final CourseShareBinding title;

	protected CourseShareSheetBinding(Object bindingComponent, View root, int localFieldCount, CourseShareBinding3 textViewShareDesc, CourseShareBinding titleBar)
	{
		super(bindingComponent, root, localFieldCount);
		this.content = textViewShareDesc;
		setContainedBinding(this.content);
		this.title = titleBar;
		setContainedBinding(this.title);
	}

	public abstract void setShareInfo(CourseShareInfo ShareInfo);

	public abstract void setShareTitle(String ShareTitle);

	public abstract void setUserInfo(UserInfoBean UserInfo);
}
