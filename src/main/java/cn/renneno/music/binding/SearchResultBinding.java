/*
 * Binds a search string into a ConstraintLayout row under NameValueBinding. valueText shows the
 * string placed inside a fixed message, and nameText gets a fixed click link. setText stores the
 * string, sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * rewrites valueText when either bit is set, but installs the click handler only on bit 2, because
 * its arguments never change.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.base.BindingAdapters;

import com.aliyun.player.R;

public class SearchResultBinding extends NameValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
        // The icon in slot 3 and the views in slots 4 and 5 are found by id; the root, valueText
        // in slot 1 and nameText in slot 2 come from layout tags, which the constructor clears.
        sViewsWithIds.put(2131297170, 4);
        sViewsWithIds.put(2131297172, 5);
    }

    public SearchResultBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, since each is cast to that
        // parameter's type.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 matches both mask 3 and mask 2, so the first pass installs the click handler
            // and fills valueText.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the id setText notifies; any other id returns false, and a value for 40 that is
        // not a String fails the cast.
        if (40 == variableId) {
            setText((String) variable);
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
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setText call during this pass
            // schedule another pass.
            mDirtyFlags = 0;
        }
        String text = mText;
        String valueJavaLangStringTextJavaLangStringFormat = null;

        if ((dirtyFlags & 3) != 0) {


            // The text goes between a fixed prefix and suffix, each carrying one of the quote
            // marks around it; for example, text "abc" ends up between the two quote marks.
            String textJavaLangObjectJavaLangStringTextJavaLangStringFormat0 = ("没有找到“" + text) + "”相关曲谱";

            // read ("没有找到“" + text) + "”相关曲谱"
            valueJavaLangStringTextJavaLangStringFormat = textJavaLangObjectJavaLangStringTextJavaLangStringFormat0;
        }
        // batch finished
        if ((dirtyFlags & 2) != 0) {

            // The link and the handler name are constants, so this runs on a full rebind and is
            // skipped when only the text changes.
            BindingAdapters.setClickEvent(this.nameText, "renrevel://list/seek", null, "onClickSearchSeek", null);
        }
        if ((dirtyFlags & 3) != 0) {

            // Runs on bit 1 or 2, so every setText call and every full rebind rewrites the
            // message.
            TextViewBindingAdapter.setText(this.valueText, valueJavaLangStringTextJavaLangStringFormat);
        }
    }
}
