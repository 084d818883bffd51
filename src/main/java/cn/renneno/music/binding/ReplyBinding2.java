package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no exposed views. It carries only a ReplyBean, assigned through setReply.
 */
public abstract class ReplyBinding2 extends ViewDataBinding {

	protected cn.renneno.music.network.bean.EvaluateBean.ReplyBean reply;

	protected ReplyBinding2(Object bindingComponent , View root
			, int localFieldCount 
	) {
		super( bindingComponent, root, localFieldCount);
	}
	public abstract void setReply(cn.renneno.music.network.bean.EvaluateBean.ReplyBean reply);
}
