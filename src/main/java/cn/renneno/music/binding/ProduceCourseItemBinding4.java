/*
 * Binds a course card from four inputs: a ProduceCourseItemBean, a list of tag strings and two
 * maps keyed by the item's status. The item supplies a photo, name, level and status. The level
 * indexes the tags for the count text and sets the lock's image level, while the status looks up a
 * label in nameMap and an int in countMap, and both results go to time. Each setter owns one dirty
 * bit, and executeBindings reads only the inputs whose bits are set, so changing only tags
 * refreshes just the count text.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ProduceCourseItemBean;

import java.util.List;
import java.util.Map;

public class ProduceCourseItemBinding4 extends ProduceCourseItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The sample title is found by its id and placed in slot 6, while the other views fill
        // slots 0 to 5.
        sViewsWithIds.put(R.id.sample_title, 6);
    }
    // views
    private final FrameLayout cardContainer;
    private final TextView countText;

    public ProduceCourseItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the super call takes avatar from 1, lock from 3, the sample title from 6,
        // time from 5 and title from 2, and this class keeps slots 0 and 4 itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProduceCourseItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.lock.setTag(null);
        this.cardContainer = (android.widget.FrameLayout) bindings[0];
        this.cardContainer.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to no variable, yet every mask in executeBindings includes it,
                // so a full invalidate runs every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The maps and the list are cast as raw types, so wrong element types only fail later,
        // when executeBindings reads the values.
        if (11 == variableId) {
            setCountMap((java.util.Map) variable);
        }
        else if (17 == variableId) {
            setItem((cn.renneno.music.network.bean.ProduceCourseItemBean) variable);
        }
        else if (42 == variableId) {
            setTags((java.util.List) variable);
        }
        else if (75 == variableId) {
            setNameMap((java.util.Map) variable);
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
    public void setCountMap(java.util.Map<java.lang.Integer, java.lang.Integer> CountMap) {
        this.mCountMap = CountMap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setItem(cn.renneno.music.network.bean.ProduceCourseItemBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTags(java.util.List<java.lang.String> Tags) {
        this.mTags = Tags;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setNameMap(java.util.Map<java.lang.Integer, java.lang.String> NameMap) {
        this.mNameMap = NameMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Map<Integer, String> nameMap = this.mNameMap;
        Map<Integer, Integer> countMap = this.mCountMap;
        ProduceCourseItemBean item = this.mItem;
        List<String> tags = this.mTags;
        int itemStatusInt4 = 0;
        java.lang.String itemPhotoAddress = null;
        java.lang.String nameMapItemStatus = null;
        int countMapItemStatus = 0;
        java.lang.String itemName = null;
        int itemLevel = 0;
        java.lang.String tagsItemLevel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Photo and name depend only on the item, through bit 0x4 plus the full-refresh bit
            // 0x10.
            if ((dirtyFlags & 0x14L) != 0) {
                if (item != null) {
                    // read item.getPhoto_address()
                    itemPhotoAddress = item.getPhoto_address();
                    // read item.getName()
                    itemName = item.getName();
                }
            }
            // Level is read when either the item or tags changed (0x1c), because it indexes the
            // list.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    // read item.getLevel()
                    itemLevel = item.getLevel();
                }
            }
            // Status is read when the item, nameMap or countMap changed (0x17), and each map
            // lookup then runs only if its own map or the item changed.
            if ((dirtyFlags & 0x17L) != 0) {
                int itemStatus = 0;
                if (item != null) {
                    // read item.getStatus()
                    itemStatus = item.getStatus();
                }
                // A missing key or a null map gives null, which safeUnbox turns into 0. For
                // example, status 2 with countMap {2=5} gives 5.
                if ((dirtyFlags & 0x16L) != 0) {
                    // read countMap.get(item.getStatus())
                    countMapItemStatus = safeUnbox(countMap != null ? countMap.get(itemStatus) : null);
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (nameMap != null) {
                        // read nameMap.get(item.getStatus())
                        nameMapItemStatus = nameMap.get(itemStatus);
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    // read item.getStatus() == 4
                    if (itemStatus == 4) {
                        // The flag is 1 only for status 4. It stays 0 otherwise, including when
                        // the item is null, because itemStatus then stays 0.
                        itemStatusInt4 = 1;
                    }
                    if ((dirtyFlags & 0x14L) != 0) {
                        dirtyFlags |= itemStatusInt4 != 0 ? 0x40L : 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // For example, tags ["A","B","C"] with level 1 give "B". A null list leaves the count
            // text null.
            if (tags != null) {
                // read tags[item.getLevel()]
                tagsItemLevel = getFromList(tags, itemLevel);
            }
        }

        if ((dirtyFlags & 0x14L) != 0) {
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.avatar, itemPhotoAddress, null, null, null);
            // The same level also selects the lock image's drawable level.
            this.lock.setImageLevel(itemLevel);
            cn.renneno.music.ui.base.BindingAdapters.setHighlight(this.time, itemStatusInt4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, tagsItemLevel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // time takes its text from nameMap. setHighlight also receives the status-4 flag when
            // the item changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, nameMapItemStatus);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The int found in countMap is applied directly as the text colour of time.
            this.time.setTextColor(countMapItemStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nameMap
        flag 1 (0x2L): countMap
        flag 2 (0x4L): item
        flag 3 (0x8L): tags
        flag 4 (0x10L): null
    flag mapping end*/
}
