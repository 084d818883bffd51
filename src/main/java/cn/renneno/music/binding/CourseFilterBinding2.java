/*
 * Drives a three-way sort choice and a keyword tab. The sortOrder and keyword strings decide which
 * checked text views are ticked and what the selected tab shows, and clicks on the three sort
 * options go back to the filter view model. Each setter sets one dirty bit and requests a rebind.
 * executeBindings then derives intermediate booleans, records the branches it took in higher bits,
 * and updates only the views whose inputs changed. Clicks arrive through onItemClick, which this
 * binding implements, with the ids 1 to 3 given to the listeners built in the constructor. The
 * view model is read only when a click arrives, never while binding.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.listener.PositionClickListener;

public class CourseFilterBinding2 extends CourseFilterBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 12 hold the views found by ID. Slots 0 to 4 (the root, the three sort options and
     * the selected tab) have no entry here and are located by their binding tags.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.advance1, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.advance_guide, 7);
        sViewsWithIds.put(R.id.menu_layout_2, 8);
        sViewsWithIds.put(R.id.action_back, 9);
        sViewsWithIds.put(R.id.selected_tab, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.channel_layout, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckedTextView recommendCheck;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckedTextView hotCheck;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckedTextView newCheck;
    // listeners
    private final android.view.View.OnClickListener newListener;
    private final android.view.View.OnClickListener hotListener;
    private final android.view.View.OnClickListener recommendListener;

    public CourseFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 13 covers slots 0 through 12, with channel_layout the highest index
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CourseFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.selectedTab.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recommendCheck = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1];
        this.recommendCheck.setTag(null);
        this.hotCheck = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[2];
        this.hotCheck.setTag(null);
        this.newCheck = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[3];
        this.newCheck.setTag(null);
        setRootTag(root);
        // listeners
        newListener = new PositionClickListener(this, 3);
        // The numbers given here are the source ids that onItemClick switches on: 1 for recommend,
        // 2 for hot, 3 for new. The listeners are built once and are attached in executeBindings
        // only on a full refresh.
        hotListener = new PositionClickListener(this, 2);
        recommendListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit marks a full refresh, replacing the all-ones starting value. It is
                // the only bit that attaches the click listeners, and the masks 0xc and 0xd
                // include it, so every derived value is recomputed as well.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 41, 82 and 87 match the ids each setter sends to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type fails at the cast.
        if (41 == variableId) {
            setKeyword((String) variable);
        }
        else if (82 == variableId) {
            setSortOrder((String) variable);
        }
        else if (87 == variableId) {
            setFilterViewModel((cn.renneno.music.ui.list.CourseFilterViewModel) variable);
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
    public void setKeyword(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            // Keyword is bit 0x4. It feeds the tab's checked state and text through mask 0xc, and
            // the recommend check through mask 0xd.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setSortOrder(@Nullable String SortOrder) {
        this.mSortOrder = SortOrder;
        synchronized(this) {
            // Sort order is bit 0x1. Mask 0xd tests it for the recommend check, and mask 0x9 for
            // the hot and new checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setFilterViewModel(@Nullable cn.renneno.music.ui.list.CourseFilterViewModel FilterViewModel) {
        this.filterViewModel = FilterViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask that executeBindings tests, so a new view model causes a
            // rebind that changes no view. onItemClick reads this field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // A null view model makes every click a no-op. Example: a click on the hot option arrives
        // with id 2 and calls setFilterType("hot"). Any id other than 1 to 3 matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filterViewModel
                cn.renneno.music.ui.list.CourseFilterViewModel filterViewModel = this.filterViewModel;
                // filterViewModel != null
                boolean filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
                if (filterViewModelJavaLangObjectNull) {
                    filterViewModel.setFilterType("recommend");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // filterViewModel
                cn.renneno.music.ui.list.CourseFilterViewModel filterViewModel = this.filterViewModel;
                // filterViewModel != null
                boolean filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
                if (filterViewModelJavaLangObjectNull) {
                    filterViewModel.setFilterType("hot");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // filterViewModel
                cn.renneno.music.ui.list.CourseFilterViewModel filterViewModel = this.filterViewModel;
                // filterViewModel != null
                boolean filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
                if (filterViewModelJavaLangObjectNull) {
                    filterViewModel.setFilterType("new");
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sortOrder = this.mSortOrder;
        java.lang.String keyword = this.mKeyword;
        boolean sortOrderEmpty = false;
        boolean sortOrderNew = false;
        boolean sortOrderHot = false;
        boolean keywordEmpty = false;
        boolean keywordNotEmpty = false;
        java.lang.String keywordSuffix = null;
        java.lang.String selectedTabText = null;
        boolean sortOrderAndKeywordEmpty = false;
        boolean sortOrderRecommend = false;
        boolean recommendChecked = false;

        if ((dirtyFlags & 0xdL) != 0) {
            // read TextUtils.isEmpty(sortOrder)
            sortOrderEmpty = TextUtils.isEmpty(sortOrder);
            // Records the outcome in a higher bit. 0x200 marks an empty sortOrder, and that later
            // forces keywordEmpty to be read; 0x100 marks a non-empty one.
            if(sortOrderEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // Only a sort-order change or a full refresh recomputes the hot and new flags. A
            // keyword-only change (0x4) skips them, matching the 0x9 check that finally writes
            // those two views.
            if ((dirtyFlags & 0x9L) != 0) {
                // read "new".equals(sortOrder)
                sortOrderNew = "new".equals(sortOrder);
                // read "hot".equals(sortOrder)
                sortOrderHot = "hot".equals(sortOrder);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read TextUtils.isEmpty(keyword)
            keywordEmpty = TextUtils.isEmpty(keyword);
            // read !TextUtils.isEmpty(keyword)
            keywordNotEmpty = !keywordEmpty;
            // 0x20 records a non-empty keyword and later causes the ":" suffix to be built; 0x10
            // records an empty one.
            if(keywordNotEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // keywordEmpty is read again here because, on a sort-order-only change, the keyword block
        // above did not run. The recommend check still needs that value whenever sortOrder is
        // empty.
        if ((dirtyFlags & 0x220L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                // read TextUtils.isEmpty(keyword)
                keywordEmpty = TextUtils.isEmpty(keyword);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // read ":" + keyword
                keywordSuffix = ":" + keyword;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: keyword "abc" gives the fixed label followed by ":abc". A null or empty
            // keyword gives the label alone and leaves the tab unchecked.
            selectedTabText = "歌曲难度" + (keywordNotEmpty ? keywordSuffix : "");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // read TextUtils.isEmpty(sortOrder) && TextUtils.isEmpty(keyword)
            sortOrderAndKeywordEmpty = sortOrderEmpty ? keywordEmpty : false;
            // The test above is a short-circuit AND: when sortOrder is not empty, keywordEmpty is
            // never consulted and the result is false.
            if(sortOrderAndKeywordEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // "recommend" is compared only when the combined emptiness test failed (bit 0x40), because
        // an empty filter already makes recommend checked.
        if ((dirtyFlags & 0x40L) != 0) {
            // read "recommend".equals(sortOrder)
            sortOrderRecommend = "recommend".equals(sortOrder);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // recommend is checked when nothing is filtered or the sort order is "recommend"
            recommendChecked = sortOrderAndKeywordEmpty ? true : sortOrderRecommend;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.selectedTab.setChecked(keywordNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedTab, selectedTabText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recommendCheck.setChecked(recommendChecked);
        }
        // The listeners are set only on a full refresh, so rebinds driven by the setters never
        // replace them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.recommendCheck.setOnClickListener(recommendListener);
            this.hotCheck.setOnClickListener(hotListener);
            this.newCheck.setOnClickListener(newListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: sortOrder "hot" checks hot and leaves new and recommend unchecked. With a
            // null sortOrder and keyword "x", all three options end up unchecked.
            this.hotCheck.setChecked(sortOrderHot);
            this.newCheck.setChecked(sortOrderNew);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sortOrder
        flag 1 (0x2L): filterViewModel
        flag 2 (0x4L): keyword
        flag 3 (0x8L): null
    flag mapping end*/
}
