/*
 * Binds the album detail screen to one DetailAlbumBean.Detail value. The constructor scans the
 * view tree once into a 12-slot array and casts each slot into the superclass fields; the two
 * included layouts become the child bindings albumBar and albumHead. Calling setDetail, calling
 * invalidateAll, or a change reported by a child sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and, when the detail or a full
 * invalidate is pending, hands the detail to both children. It also attaches a collector-list link
 * built from the album cid to the title text, and finally runs the children's own pending
 * bindings.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailAlbumBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AlbumDetailActivityBinding extends AlbumDetailBinding  {

    /**
     * Layout includes found while mapping the tree; 12 is the total slot count, matching the count
     * passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include inside slot 1 (the AppBarLayout) fills slot 5, later cast to
        // DetailAlbumItemBinding; the include inside slot 2 (the collapsing toolbar) fills slot 4,
        // cast to AlbumDetailBinding4.
        sIncludes.setIncludes(1, new String[]{"item_detail_album_bar"}, new int[]{5}, new int[]{2131493110});
        sIncludes.setIncludes(2, new String[]{"item_detail_album_head"}, new int[]{4}, new int[]{2131493113});
        // Views found by id go into slots 6 to 11; slots 0 to 5 are the root, the tagged views and
        // the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296380, 6);
        sViewsWithIds.put(2131297204, 7);
        sViewsWithIds.put(2131296345, 8);
        sViewsWithIds.put(2131296979, 9);
        sViewsWithIds.put(2131296413, 10);
        sViewsWithIds.put(2131296470, 11);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    /**
     * Bit 0x1 means the album bar changed, 0x2 the album head changed, 0x4 a new detail was set,
     * and 0x8 a full invalidate. The initial -1 sets every bit, though invalidateAll in the
     * constructor replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public AlbumDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass is told about 2 local fields, matching the two ids handled in onFieldChange.
     * Slot 3 goes in the deleteText position, which the superclass stores as titleText, and slot 7
     * is the toolbar.
     */
    private AlbumDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[8]
            , (AppBarLayout) bindings[1]
            , (AppCompatImageView) bindings[6]
            , (DetailAlbumItemBinding) bindings[5]
            , (ConstraintLayout) bindings[10]
            , (RecyclerView) bindings[11]
            , (AppCompatTextView) bindings[3]
            , (AlbumDetailBinding4) bindings[4]
            , (RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (CollapsingToolbarLayout) bindings[2]
            );
        // The tags used to locate these views during mapping are cleared once the views are held
        // in fields.
        this.appBar.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from it.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setDetail is never
        // called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the same id setDetail notifies. Any other id returns false so the caller knows
        // this layout has no such variable; a value that is not a Detail throws ClassCastException
        // on the cast.
        if (17 == variableId) {
            setDetail((DetailAlbumBean.Detail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the album bar and 1 the album head. Returning true tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAlbumBar((DetailAlbumItemBinding) object, fieldId);
            case 1 :
                return onChangeAlbumHead((AlbumDetailBinding4) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the child marks this binding dirty; other ids are ignored and return
     * false.
     */
    private boolean onChangeAlbumBar(DetailAlbumItemBinding AlbumBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumHead(AlbumDetailBinding4 AlbumHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The field is written outside the lock; only the dirty bit is guarded. A null detail is
     * allowed and is later bound as a cid of 0.
     */
    @Override
    public void setDetail(@Nullable DetailAlbumBean.Detail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the bindable under the same id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes them in one locked step, so a setDetail arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailAlbumBean.Detail detail = this.mDetail;
        String stringValueOfDetailCid = null;
        // Mask 0xc is 0x4 or 0x8, so only a new detail or a full invalidate rebuilds the link. A
        // child-only change (0x1 or 0x2) skips this block. Example: after setDetail with cid 42
        // the bits are 0x4, and 0x4 & 0xc is nonzero, so the link ends in 42; with a null detail
        // it ends in 0.
        if ((dirtyFlags & 0xcL) != 0) {
            // read detail.cid
            int detailCid = (detail != null) ? detail.getCid() : 0;


            // link to the album's collector list
            stringValueOfDetailCid = "renrevel://list/collector/album/" + detailCid;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same detail, possibly null, goes to both children. The link goes on titleText,
            // which holds the slot-3 view, and the remaining three click-event arguments are null.
            this.albumBar.setDetail(detail);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.titleText, stringValueOfDetailCid, null, null, null);
            this.albumHead.setDetail(detail);
        }
        // The children run their own pending work even when this binding had nothing dirty, head
        // first and then bar.
        executeBindingsOn(this.albumHead);
        executeBindingsOn(this.albumBar);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding's bits or either child's bindings are pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (albumHead.hasPendingBindings()) {
            return true;
        }
        if (albumBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, dropping other bits; that loses nothing because 0x8
            // alone passes the 0xc check in executeBindings.
            mDirtyFlags = 0x8L;
        }
        // Both children are invalidated as well, so the next pass refreshes the whole included
        // tree.
        albumHead.invalidateAll();
        albumBar.invalidateAll();
        requestRebind();
    }

}
