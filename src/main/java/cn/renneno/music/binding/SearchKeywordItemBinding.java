/*
 * Binds one ranked search keyword row from a RankItem. From the item it derives the rank label
 * with its color, size and style, the keyword shown in tagText, and whether keywordText is
 * visible. setItem and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the flags under the lock, computes every value, and writes the
 * views only when bit 0x1 or 0x2 was set. Higher bits are set and tested only inside
 * executeBindings, as markers for which rank branch was taken.
 */
package cn.renneno.music.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.SearchHotKeyBean;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.search.keyword.SearchKeywordViewModel;

public class SearchKeywordItemBinding extends SearchKeywordBinding  {

    
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final  SparseIntArray sViewsWithIds = null;
    
    /**
     * Root ConstraintLayout from bindings[0]. Its tag is cleared like those of the other views.
     */
    private final ConstraintLayout mboundView0;
    
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. The constructor's call to
     * invalidateAll overwrites this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public SearchKeywordItemBinding(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
         // Four views are mapped from the root. Index 0 is the root layout, and indices 1 to 3 go
         // to the superclass constructor.
         this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private SearchKeywordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.keywordText.setTag(null);
        this.rankText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        // Runs a first pass so the row is filled even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        // Only variable id 17 is handled. Other ids return false.
        if (17 == variableId) {
            setItem((cn.renneno.music.ui.search.keyword.SearchKeywordViewModel.RankItem) variable);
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
    public void setItem(@Nullable cn.renneno.music.ui.search.keyword.SearchKeywordViewModel.RankItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // The bit is set under the lock before the rebind request, so the scheduled pass sees the
        // new item.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchKeywordViewModel.RankItem item = this.item;
        long itemDirty = dirtyFlags & 0x3L;
        int position;
        boolean isFirst;
        String textStyle;
        float textSize;
        String positionText;
        int hotVisibility;
        String searchKey;

        if (itemDirty != 0L) {
            SearchHotKeyBean hotKey;
            // A null item is treated as position 0 with no hot key. It therefore shows rank "1" in
            // the first-place color, hides keywordText and sets no text in tagText.
            if (item != null) {
                position = item.getPosition();
                hotKey = item.getHotKey();
            } else {
                position = 0;
                hotKey = null;
            }
            // Positions start at zero, so 0, 1 and 2 are the top three. displayNumber adds one for
            // the label, so position 2 shows "3" and position 3 shows "4" in normal style.
            boolean isTopThree = position < 3;
            int displayNumber = ViewDataBinding.safeUnbox(position);
            isFirst = position == 0;
            if (itemDirty != 0L) {
                if (isTopThree) {
                    dirtyFlags |= 0x8L | 0x200L;
                } else {
                    dirtyFlags |= 0x4L | 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isFirst) {
                    // 0x80 marks first place and 0x40 any other rank. Only 0x40 leads into the
                    // later second- and third-place checks.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            int state;
            if (hotKey != null) {
                state = hotKey.getState();
                searchKey = hotKey.getSearchKey();
            } else {
                state = 0;
                searchKey = null;
            }
            // the first three ranks are shown bold and larger
            textStyle = isTopThree ? "bold" : "normal";
            Resources resources = this.rankText.getResources();
            // The top three use one dimension resource and all other ranks use another. Both are
            // read from rankText's resources.
            textSize = resources.getDimension(isTopThree ? 2131165574 : 2131165571);
            displayNumber++;
            // State 1 marks a hot keyword. The values 0 and 8 are View.VISIBLE and View.GONE, so
            // any other state, including a missing hot key, hides keywordText.
            boolean isHot = state == 1;
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isHot ? 0x800L : 0x400L;
            }
            positionText = String.valueOf(displayNumber);
            hotVisibility = isHot ? 0 : 8;
        } else {
            position = 0;
            hotVisibility = 0;
            textStyle = null;
            textSize = 0.0F;
            positionText = null;
            isFirst = false;
            searchKey = null;
        }

        // rank number color: first, second, third, then all others
        long secondDirty = dirtyFlags & 0x40L;
        boolean isSecond;
        if (secondDirty != 0L) {
            if (item != null) {
                position = item.getPosition();
            }
            isSecond = position == 1;
            if (secondDirty != 0L) {
                if (isSecond) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            isSecond = false;
        }
        long thirdDirty = dirtyFlags & 0x1000L;
        int textColor;
        if (thirdDirty != 0L) {
            boolean isThird = position == 2;
            if (thirdDirty != 0L) {
                dirtyFlags |= isThird ? 0x20L : 0x10L;
            }
            // Example: position 5 arrives here with isThird false and keeps the color for all
            // other ranks, because the later lines change it only for second or first place.
            textColor = isThird ? -740291 : -2834264;
        } else {
            textColor = 0;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (isSecond) {
                textColor = -170160;
            }
        } else {
            // When 0x40 is not set, the rank is first or nothing is dirty. The color is cleared
            // here and is then either set at the isFirst check below or never applied.
            textColor = 0;
        }
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            if (isFirst) {
                // Example: position 0 skips the 0x40 path, is cleared just above, and gets the
                // first-place color here.
                textColor = -260350;
            }
        } else {
            textColor = 0;
        }

        // The views are written only when the item changed or everything was invalidated.
        // Otherwise the default values computed above are never applied.
        if (bindDirty != 0L) {
            this.keywordText.setVisibility(hotVisibility);
            TextViewBindingAdapter.setText(this.rankText, positionText);
            this.rankText.setTextColor(textColor);
            TextViewBindingAdapter.setTextSize(this.rankText, textSize);
            TextViewBindingAdapter.setText(this.tagText, searchKey);
            // Receives "bold" for the top three ranks and "normal" for all others.
            BindingAdapters.setTextStyle(this.tagText, textStyle);
        }
    }
}
