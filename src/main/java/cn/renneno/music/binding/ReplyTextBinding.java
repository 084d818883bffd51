/*
 * Renders a reply's content into a single text view inside a FrameLayout, after a fixed label
 * prefix. setReply stores the reply, sets dirty bit 1, notifies property 17 and requests a rebind,
 * and setVariable accepts only id 17. executeBindings copies and clears the flags under the lock.
 * If either low bit is set, it builds the prefixed string and writes it to the text view.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.EvaluateBean;

public class ReplyTextBinding extends ReplyBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Both slots of the 2-slot array, the frame and the text view, are found by binding tags
	 * rather than by ids.
	 */
	@Nullable private static final SparseIntArray viewsWithIds = null;

	private long dirtyFlags;
	@NonNull private final FrameLayout frame;
	@NonNull private final TextView replyText;

	public ReplyTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	private ReplyTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		);
		this.dirtyFlags = -1;

		this.frame = (FrameLayout) bindings[0];
		this.frame.setTag(null);

		this.replyText = (TextView) bindings[1];
		this.replyText.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value 2 marks a full refresh and setReply uses 1. executeBindings checks both
			// through mask 3.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setReply(@Nullable EvaluateBean.ReplyBean Reply) {
		this.mReply = Reply;
		synchronized(this) {
			// The bit is set under the lock, so it cannot race with executeBindings copying and
			// clearing the flags.
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			setReply((EvaluateBean.ReplyBean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		EvaluateBean.ReplyBean reply = this.mReply;
		String stringReplyText3 = null;
		// Stays null when the reply is null.
		String contentStringDefault2 = null;
		long dirtyFlags0 = dirtyFlags & 3;
		if (dirtyFlags0 != 0) {
			if (reply != null) {
				// read reply.getContent()
				contentStringDefault2 = reply.getContent();
			}
			// For content "Thanks" the view shows the prefix followed by Thanks. A null reply or
			// null content is rendered as the text null after the prefix.
			stringReplyText3 = "讲师回复：" + contentStringDefault2;
		}
		if (dirtyFlags0 != 0) {
			TextViewBindingAdapter.setText(this.replyText, stringReplyText3);
		}
	}


}
