/*
 * Shows a reply bean's content, with a fixed prefix literal, in a text view inside a frame.
 * setReply sets bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the bits
 * under the lock and rewrites the text when either bit is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.renneno.music.network.bean.EvaluateBean;

public class ReplyBinding3 extends ReplyBinding2  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the reply changed and 0x2 means a full rebind. Both are tested with mask 0x3.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.TextView replyText;

    public ReplyBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the frame and 1 is the reply text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ReplyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.replyText = (android.widget.TextView) bindings[1];
        this.replyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // The cast throws ClassCastException if this id is given any other type.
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
    public void setReply(EvaluateBean.ReplyBean Reply) {
        this.reply = Reply;
        synchronized(this) {
            // Set under the lock, so a pass that is copying the bits at the same moment cannot
            // erase it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EvaluateBean.ReplyBean reply = this.reply;
        java.lang.String contentLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // contentLabel starts null and is read from the bean only when one is set.
                if(reply != null) {
                    // read reply.content
                    contentLabel = reply.getContent();
                }

                // Prepends the fixed prefix literal to the content read above.
                contentLabel = ("讲师回复：") + (contentLabel);
        }

        // Uses the same mask as the computation, so the text is written exactly when it was
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyText, contentLabel);
        }
    }
}
