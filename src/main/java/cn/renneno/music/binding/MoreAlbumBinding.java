/*
 * Binds the header of an album list: a title, an image from the album's first banner, and three
 * type options that become a type selection when clicked. Three inputs feed it: setAlbum (id 17,
 * bit 1), setType (id 82, bit 2) and setClickHandler (id 87, bit 4), while invalidateAll sets bit
 * 8. executeBindings snapshots the flags and updates each group of views only when its mask
 * matches. onItemClick reads the album and the handler at click time and passes the chosen
 * TypeBean to HeadViewHolder.selectType.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.listener.PositionClickListener;
import cn.renneno.music.network.bean.MoreAlbumBean;
import cn.renneno.music.network.bean.TypeBean;
import cn.renneno.music.ui.base.BindingAdapters;
import cn.renneno.music.ui.more.album.MoreAlbumActivity.HeadViewHolder;

import java.util.List;

public class MoreAlbumBinding extends AlbumFilterBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The filter layout is found by id and fills slot 6; slots 0 to 5 are tagged views.
        sViewsWithIds.put(R.id.filterLayout, 6);
    }

    /**
     * Each listener's id, from 1 to 3, becomes the position argument that onItemClick switches on.
     */
    private final View.OnClickListener mTypeListener3;
    private final View.OnClickListener mTypeListener1;
    private final View.OnClickListener mTypeListener2;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MoreAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root, the arrow image, the title, the three options and the
        // filter layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MoreAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatCheckedTextView) bindings[3],
                (AppCompatCheckedTextView) bindings[4], (AppCompatCheckedTextView) bindings[5], (LinearLayoutCompat) bindings[6]);
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each listener calls back into this binding with its own id, so one onItemClick serves
        // all three options.
        this.mTypeListener3 = new PositionClickListener(this, 3);
        this.mTypeListener1 = new PositionClickListener(this, 1);
        this.mTypeListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreAlbumBean album = this.mAlbum;
        TypeBean type = this.mType;
        final String str_top;
        final String str_left;
        final String str_right;
        final String titlePasTop;
        int str_flagTop;
        int str_flagLeft = 0;
        int str_flagRight;
        // Mask 9 is the album bit plus the invalidateAll bit, so a change to the type or the
        // handler alone skips the album views.
        long lastBit = dirtyFlags & 9;
        if (lastBit != 0L) {
            MoreAlbumBean.Detail album_Ditail;
            boolean flagTop, flagLeft, flagRight;
            // A null at any step leaves the lists null. Every option then gets null text and GONE
            // visibility, and the image URL is null.
            album_Ditail = album != null ? album.getList() : null;
            List<String> bannerList_top = null;
            List<TypeBean> typeList_left = null;
            if (album_Ditail != null) {
                bannerList_top = album_Ditail.getBanner_list();
                typeList_left = album_Ditail.getList_type();
            }
            // A non-null banner list needs at least one entry, because get(0) throws
            // IndexOutOfBoundsException on an empty list.
            titlePasTop = bannerList_top != null ? bannerList_top.get(0) : null;
            TypeBean type_top = null;
            TypeBean type_left = null;
            TypeBean type_right = null;
            if (typeList_left != null) {
                // A non-null type list needs at least three entries, or get throws
                // IndexOutOfBoundsException. A null entry, not a short list, is what hides an
                // option.
                type_top = typeList_left.get(0);
                type_left = typeList_left.get(1);
                type_right = typeList_left.get(2);
            }
            flagTop = type_top == null;
            flagLeft = type_left == null;
            flagRight = type_right == null;
            if (lastBit != 0L) {
                dirtyFlags |= flagTop ? 2_0_4_8L : 1_0_2_4L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= flagLeft ? 3_2L : 1_6L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= flagRight ? 1_2_8L : 6_4L;
            }
            // Each name is null exactly where its type is null, which matches the GONE visibility
            // set below.
            str_top = type_top != null ? type_top.getName() : null;
            str_left = type_left != null ? type_left.getName() : null;
            str_right = type_right != null ? type_right.getName() : null;
            // options without a type are hidden
            str_flagTop = flagTop ? View.GONE : View.VISIBLE;
            str_flagLeft = flagLeft ? View.GONE : View.VISIBLE;
            str_flagRight = flagRight ? View.GONE : View.VISIBLE;
        } else {
            str_right = null;
            str_top = null;
            str_left = null;
            str_flagTop = 0;
            titlePasTop = null;
            str_flagRight = 0;
        }
        // Mask 0xa is the type bit 2 plus the invalidateAll bit 8. For example, setType alone
        // gives flags 2, so 2 & 9 = 0 and 2 & 0xa = 2, and only the title is rewritten.
        long typeBit = dirtyFlags & 0xaL;
        String typeName;
        boolean typeNameNull;
        if (typeBit != 0L) {
            // A null type and a type with a null name both end with typeNameNull true, so both get
            // the default title below.
            typeName = type != null ? type.getName() : null;
            typeNameNull = typeName == null;
            if (typeBit != 0L) {
                dirtyFlags |= typeNameNull ? 512L : 256L;
            }
        } else {
            typeName = null;
            typeNameNull = false;
        }
        long titleBit = dirtyFlags & 0xaL;
        if (titleBit != 0L) {
            // a type without a name shows the default "all albums" title
            if (typeNameNull) {
                typeName = "\u5168\u90e8\u66f2\u96c6";
            }
        } else {
            typeName = null;
        }
        if (titleBit != 0L) {
            TextViewBindingAdapter.setText(this.titleText, typeName);
        }
        // For example, invalidateAll leaves flags 8, and 8 & 9 = 8. So the image, texts and
        // visibilities are all written even with no album, which hides all three options.
        if ((dirtyFlags & 9L) != 0L) {
            BindingAdapters.setImageUrl(this.arrowImage, titlePasTop, null, null, null);
            TextViewBindingAdapter.setText(this.firstOption, str_top);
            this.firstOption.setVisibility(str_flagTop);
            TextViewBindingAdapter.setText(this.secondOption, str_left);
            this.secondOption.setVisibility(str_flagLeft);
            TextViewBindingAdapter.setText(this.thirdOption, str_right);
            this.thirdOption.setVisibility(str_flagRight);
        }
        // Only invalidateAll sets bit 8, so the listeners are attached after construction or a
        // full invalidate. setClickHandler's bit 4 matches no mask here, because the handler is
        // read only when a click arrives.
        if ((dirtyFlags & 8L) != 0L) {
            this.firstOption.setOnClickListener(this.mTypeListener1);
            this.secondOption.setOnClickListener(this.mTypeListener2);
            this.thirdOption.setOnClickListener(this.mTypeListener3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask tested in executeBindings includes it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 82 and 87 select the album, the type and the click handler; any other id returns
        // false.
        if (17 == variableId) {
            setAlbum((MoreAlbumBean) variable);
        }
        else if (82 == variableId) {
            setType((TypeBean) variable);
        }
        else if (87 == variableId) {
            setClickHandler((HeadViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    @Override
    public void setAlbum(MoreAlbumBean Album) {
        this.mAlbum = Album;
        // Bits are ORed under the lock that executeBindings reads and clears through, so setters
        // called concurrently do not lose each other's bits.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setType(TypeBean Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(HeadViewHolder ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    /**
     * Handles a click on one of the three type options; the position is the
     * listener id, and option n selects the (n - 1)th type of the album.
     */
    @Override
    public final void onItemClick(int position, View view) {
        HeadViewHolder handler;
        TypeBean item;
        // Each case returns early, with no callback, when the handler, the album, its detail or
        // its type list is null. Positions outside 1 to 3 are ignored.
        switch(position) {
            case 1: {
                handler = this.mClickHandler;
                MoreAlbumBean album = this.mAlbum;
                if ((handler != null) && (album != null)) {
                    MoreAlbumBean.Detail ditail = album.getList();
                    if (ditail == null) {
                        return;
                    }
                    List<TypeBean> lTypeList = ditail.getList_type();
                    if (lTypeList == null) {
                        return;
                    }
                    // A null entry would be passed on unchanged, but executeBindings makes that
                    // option GONE, and a GONE view receives no clicks.
                    item = lTypeList.get(0);
                } else {
                    return;
                }
                break;
            }
            case 2: {
                handler = this.mClickHandler;
                MoreAlbumBean album = this.mAlbum;
                if ((handler != null) && (album != null)) {
                    MoreAlbumBean.Detail ditail = album.getList();
                    if (ditail == null) {
                        return;
                    }
                    List<TypeBean> lTypeList = ditail.getList_type();
                    if (lTypeList == null) {
                        return;
                    }
                    item = lTypeList.get(1);
                } else {
                    return;
                }
                break;
            }
            case 3: {
                handler = this.mClickHandler;
                MoreAlbumBean album = this.mAlbum;
                if ((handler != null) && (album != null)) {
                    MoreAlbumBean.Detail ditail = album.getList();
                    if (ditail == null) {
                        return;
                    }
                    List<TypeBean> lTypeList = ditail.getList_type();
                    if (lTypeList == null) {
                        return;
                    }
                    item = lTypeList.get(2);
                } else {
                    return;
                }
                break;
            }
            default:
                return;
        }
        // This line is reached only through a break, so the handler and the item were both read in
        // the same case.
        handler.selectType(item);
    }
}
