/*
 * Binds one album detail record onto a header layout: cover, author avatar, uploader line, play
 * count, name, description and the price view. setDetail stores the record and sets dirty bit 1,
 * and invalidateAll sets bit 2. executeBindings snapshots and clears those bits under the instance
 * lock, then reads the record and pushes every derived value to the views. The constructor calls
 * invalidateAll, so the first pass binds everything even before a record is set. With no record,
 * text views get null, images get null addresses and the click target is the homepage of user 0.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailAlbumBean;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * DataBinding implementation of {@link AlbumDetailBinding}.
 */
public class AlbumDetailBinding5 extends AlbumDetailBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the action toggle is located by resource id, in slot 9; mapBindings finds the other
     * views through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action, 9);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final androidx.appcompat.widget.AppCompatTextView playCountText;

    private final View separator2;
    private long mDirtyFlags = -1;

    public AlbumDetailBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 given to mapBindings is the slot count, and it has to cover every index read
        // below, 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AlbumDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                // title
                , (android.widget.TextView) bindings[6]
                // price
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                // action
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[9]
                // cover
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
                // author avatar
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                // count
                , (android.widget.TextView) bindings[7]
                // name
                , (android.widget.TextView) bindings[3]
        );
        // Tags are cleared once each view has been located, because mapBindings needed them only
        // for the lookup.
        this.desc.setTag(null);
        this.price.setTag(null);
        this.cover.setTag(null);
        this.headIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playCountText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.playCountText.setTag(null);
        this.separator2 = (View) bindings[4];
        this.separator2.setTag(null);
        this.headName.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 17 is accepted. Any other id leaves state untouched and returns false.
        boolean variableSet = true;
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setDetail(@Nullable DetailAlbumBean.Detail detail) {
        this.mDetail = detail;
        // The flag update is synchronized because executeBindings reads and clears the same field
        // under the same lock. The record itself is stored outside the lock.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        // requestRebind schedules executeBindings rather than binding at once, so several setters
        // in a row end up in one pass.
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets fresh bits and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DetailAlbumBean.Detail detail = this.mDetail;
        // batch finished
        String cover = null;
        String avatar = null;
        String title = null;
        String price = null;
        String hitNum = null;
        String name = null;
        String authorName = null;
        String uploadText = null;
        String url = null;
        // Mask 3 covers bit 1 from setDetail and bit 2 from invalidateAll; every value here
        // depends on the one record.
        if ((dirtyFlags & 3L) != 0) {
            int userUid = 0;
            if (detail != null) {
                cover = detail.getPhoto_address();
                title = detail.getDesc();
                userUid = detail.getUid();
                price = detail.getCreate_time();
                hitNum = detail.getHit_num();
                name = detail.getName();
                authorName = detail.getAuthor_name();
                avatar = detail.getAuthor_photo();
            }
            // Example: uid 42 gives the link ending in /42. A null record leaves userUid at 0, so
            // the link ends in /0.
            url = "renrevel://user/homepage/" + userUid;
            // String concatenation turns a null author name into the text null followed by the
            // fixed suffix.
            uploadText = authorName + "上传";
        }
        // batch finished
        if ((dirtyFlags & 3L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.desc, title);
            TextViewBindingAdapter.setText(this.price, price);
            BindingAdapters.setImageUrl(this.cover, cover, null, null, null);
            BindingAdapters.setImageUrl(this.headIcon, avatar, null, null, null);
            BindingAdapters.setPlayCount(this.playCountText, hitNum);
            // The separator view carries the user homepage link as its click target.
            BindingAdapters.setClickEvent(this.separator2, url, null, null, null);
            TextViewBindingAdapter.setText(this.headName, uploadText);
            TextViewBindingAdapter.setText(this.title, name);
        }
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
            // This is an assignment, not an OR, so a pending bit 1 is dropped; bit 2 alone still
            // passes the mask 3 checks.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
