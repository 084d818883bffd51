/*
 * Fills the detail screen's comment tab, PDF views, collect toggle and content container from one
 * Detail object. setDetail, or setVariable with id 17, stores the object, sets bit 0x2 and
 * requests a rebind; invalidateAll sets bit 0x8. executeBindings takes and clears the flags under
 * the lock. When either bit is set, it derives texts and visibilities from the detail and writes
 * all six views together under the 0xA mask. A null detail counts as zero comments, no collect and
 * an empty PDF.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.network.bean.MyAssetBean;

/**
 * Binds a detail bean to the detail screen's views. Only setDetail marks anything dirty, so
 * setMyAsset leaves every view unchanged.
 */
public class DetailSingleBinding3 extends MyAssetDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Layout view ids mapped to binding slots 6 to 16; slots 0 to 5 are not listed here.
        sViewsWithIds.put(2131296762, 6);
        sViewsWithIds.put(2131297204, 7);
        sViewsWithIds.put(2131296345, 8);
        sViewsWithIds.put(2131296979, 9);
        sViewsWithIds.put(2131296983, 10);
        sViewsWithIds.put(2131296428, 11);
        sViewsWithIds.put(2131297370, 12);
        sViewsWithIds.put(2131297254, 13);
        sViewsWithIds.put(2131297371, 14);
        sViewsWithIds.put(2131297372, 15);
        sViewsWithIds.put(2131297373, 16);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    @Override
    public void setMyAsset(@Nullable MyAssetBean asset) {
    }

    public DetailSingleBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DetailSingleBinding3(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[8],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[11],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatCheckedTextView) bindings[3],
                (View) bindings[6],
                (AppCompatTextView) bindings[5],
                (RecyclerView) bindings[9],
                (AppCompatTextView) bindings[10],
                (Toolbar) bindings[7],
                (TextView) bindings[13],
                (FrameLayout) bindings[12],
                (FrameLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        // Clears the tags on the six views this binding writes to, root included.
        this.containerLayout.setTag(null);
        this.textTabA.setTag(null);
        this.textTabB.setTag(null);
        this.checkTab.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setDetail((DetailSingleBean.Detail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailSingleBean.Detail detail = this.mDetail;
        // 0xA combines the setDetail bit 0x2 and the invalidate bit 0x8.
        long detailFlags = l1 & 0xAL;
        String localComment = null;
        int commentNum = 0;
        boolean noComment;
        String collectText;
        boolean hasCollect;
        int detailVisibility;
        int pdfVisibility;
        if (detailFlags != 0L) {
            String localPdf;
            int collectNum;
            // A null detail falls back to no PDF, zero comments and zero collects, so every later
            // test has a defined input.
            if (detail != null) {
                localPdf = detail.getPdf();
                commentNum = detail.getComment_num();
                collectNum = detail.getHas_collect();
            } else {
                localPdf = null;
                commentNum = 0;
                collectNum = 0;
            }
            boolean hasDetail = detail != null;
            if (detailFlags != 0L) {
                // Bits 0x40 to 0x800 record which side of each choice was taken. Only 0x100 is
                // read again, to decide whether the comment-count text is built.
                l1 |= hasDetail ? 128L : 64L;
            }
            boolean pdfEmpty = TextUtils.isEmpty(localPdf);
            noComment = commentNum == 0;
            hasCollect = collectNum > 0;
            // 0 and 8 are View.VISIBLE and View.GONE, so the container is hidden when no detail is
            // bound.
            detailVisibility = hasDetail ? 0 : 8;
            if ((l1 & 0xAL) != 0L) {
                l1 |= pdfEmpty ? 32L : 16L;
            }
            if ((l1 & 0xAL) != 0L) {
                if (noComment) {
                    l1 |= 0x200L;
                } else {
                    l1 |= 0x100L;
                }
            }
            if ((l1 & 0xAL) != 0L) {
                l1 |= hasCollect ? 2048L : 1024L;
            }
            // An empty or null PDF value hides both textTabB and textAction.
            pdfVisibility = pdfEmpty ? 8 : 0;
            // A positive has_collect value picks the collected label and also checks the toggle at
            // bind time.
            collectText = hasCollect ? "已收藏" : "收藏";
        } else {
            collectText = null;
            pdfVisibility = 0;
            noComment = false;
            hasCollect = false;
            detailVisibility = 0;
        }
        // Built only when 0x100 was set above, that is, when commentNum is non-zero. With 5
        // comments, the text is the fixed prefix followed by 5.
        String commentCount = (0x100L & l1) != 0L ? "评论" + String.valueOf(commentNum) : null;
        long bindFlags = l1 & 0xAL;
        if (bindFlags != 0L) {
            // Zero comments shows a fixed label instead of a count, so commentCount stays null in
            // that case.
            localComment = noComment ? "抢沙发" : commentCount;
        }
        // When neither bit is set, no view is touched, and the placeholder values from the else
        // branch are never applied.
        if (bindFlags != 0L) {
            this.containerLayout.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.textTabA, localComment);
            this.textTabB.setVisibility(pdfVisibility);
            this.checkTab.setChecked(hasCollect);
            TextViewBindingAdapter.setText(this.checkTab, collectText);
            this.textAction.setVisibility(pdfVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean bool = this.mDirtyFlags != 0L;
            return bool;
        }
    }

    @Override
    public void setDetail(@Nullable DetailSingleBean.Detail detail) {
        this.mDetail = detail;
        synchronized (this) {
            // Bit 0x2 is one of the two bits in the 0xA mask, so any new detail, null included,
            // refreshes all six views.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with 0x8, so the next pass recomputes every view even if no
            // detail has been set.
            this.mDirtyFlags = (0x8);
        }
        requestRebind();
    }
}
