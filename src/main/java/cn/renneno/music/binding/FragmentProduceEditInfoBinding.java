/*
 * Binds a course edit form to a course bean, a keyword, a position and a selected flag. Each
 * setter sets one input bit (0x1 data, 0x2 keyword, 0x4 position, 0x8 selected) and requests a
 * rebind, and 0x10 marks full invalidation. executeBindings takes a snapshot of those bits, clears
 * them, and adds derived bits to its local copy so later steps can test which branch an earlier
 * step took. It then writes only the view groups whose input bits changed: title texts, enabled
 * states and visibilities, data texts and cover, and header and close-icon visibility.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ProduceCourseBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentProduceEditInfoBinding extends ProduceCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView headerText;
    @NonNull
    private final AppCompatImageView closeImage;
    @NonNull
    private final View divider;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 15 to 23 are found by view id. The lower slots, 24 in all counting the root, come
        // from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296762, 15);
        sViewsWithIds.put(2131297204, 16);
        sViewsWithIds.put(2131296699, 17);
        sViewsWithIds.put(2131296724, 18);
        sViewsWithIds.put(2131296714, 19);
        sViewsWithIds.put(2131296729, 20);
        sViewsWithIds.put(2131296394, 21);
        sViewsWithIds.put(2131296725, 22);
        sViewsWithIds.put(2131296934, 23);
    }

    public FragmentProduceEditInfoBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentProduceEditInfoBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The super constructor takes views in its own parameter order, and the 0 means no
        // observable fields. Slots 3, 4 and 8 are kept here as private fields instead.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (EditText) bindings[6]
                , (Barrier) bindings[21]
                , (RoundedImageView) bindings[2]
                , (AppCompatButton) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (AppCompatButton) bindings[14]
                , (TextView) bindings[17]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[18]
                , (CheckedTextView) bindings[22]
                , (AppCompatTextView) bindings[20]
                , (View) bindings[15]
                , (EditText) bindings[5]
                , (AppCompatTextView) bindings[9]
                , (TextView) bindings[23]
                , (AppCompatTextView) bindings[7]
                , (AppCompatButton) bindings[13]
                , (AppCompatTextView) bindings[11]
                , (Toolbar) bindings[16]
        );
        this.actionText.setTag(null);
        this.inputEdit.setTag(null);
        this.cover.setTag(null);
        this.submitButton.setTag(null);
        this.desc.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[3];
        this.headerText.setTag(null);
        this.closeImage = (AppCompatImageView) bindings[4];
        this.closeImage.setTag(null);
        this.divider = (View) bindings[8];
        this.divider.setTag(null);
        this.remarkEdit.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.submitButton.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with the full-invalidation bit 0x10 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ProduceCourseBean.DataBean data = this.mData;
        final String keyword = this.mKeyword;
        final int position = this.mPosition;
        final boolean selected = this.mSelected;
        Float price;
        boolean hasPrice;
        String cover;
        boolean coverEmpty;
        String teacherName;
        String count;
        String desc;
        String name;
        // Mask 0x13 covers data, keyword and full invalidation. The cover is worked out here
        // because the header visibility below depends on whether it is empty.
        if ((dirtyFlags & 0x13L) != 0L) {
            if ((dirtyFlags & 0x11L) != 0L) {
                if (data != null) {
                    teacherName = data.getSinger();
                    count = data.getUser_like();
                    price = data.getPrice();
                    desc = data.getLearning_target();
                    name = data.getName();
                } else {
                    teacherName = null;
                    count = null;
                    price = null;
                    desc = null;
                    name = null;
                }
                // safeUnbox turns a null price into 0, so a missing bean or price counts as no
                // price. Bit 0x100000 marks a positive price and is the only bit that enables the
                // formatted label below.
                hasPrice = ViewDataBinding.safeUnbox(price) > 0.0F;
                if (hasPrice) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                teacherName = null;
                count = null;
                price = null;
                desc = null;
                name = null;
                hasPrice = false;
            }
            // The photo is read even when only the keyword changed, because the header test needs
            // it. TextUtils.isEmpty treats both null and "" as empty; 0x400 marks empty and 0x200
            // marks non-empty.
            cover = data != null ? data.getPhoto() : null;
            coverEmpty = TextUtils.isEmpty(cover);
            if (coverEmpty) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        } else {
            cover = null;
            coverEmpty = false;
            desc = null;
            price = null;
            hasPrice = false;
            teacherName = null;
            count = null;
            name = null;
        }
        String pageTitle;
        // A position above 0 picks the first of the two fixed titles, and 0 or below picks the
        // second. The same string goes to two views.
        if ((dirtyFlags & 0x14L) != 0L) {
            boolean editing = position > 0;
            dirtyFlags |= editing ? 0x40000L : 0x20000L;
            pageTitle = editing ? "\u7f16\u8f91\u8bfe\u7a0b" : "\u521b\u5efa\u8bfe\u7a0b";
        } else {
            pageTitle = null;
        }
        // 选中时显示编辑相关控件，未选中时显示其余按钮
        int editVisibility;
        int viewVisibility;
        if ((dirtyFlags & 0x1bL) != 0L) {
            // Bit 0x100 marks selected and 0x80 unselected, and the cover step below tests 0x100.
            dirtyFlags |= selected ? 0x100L : 0x80L;
            if ((dirtyFlags & 0x18L) != 0L) {
                dirtyFlags |= selected ? (0x10000L | 0x400000L) : (0x8000L | 0x200000L);
            }
            if ((dirtyFlags & 0x18L) != 0L) {
                // In numbers, selected true gives viewVisibility 8 (View.GONE) and editVisibility
                // 0 (View.VISIBLE), and false gives the reverse.
                viewVisibility = selected ? 8 : 0;
                editVisibility = selected ? 0 : 8;
            } else {
                viewVisibility = 0;
                editVisibility = 0;
            }
        } else {
            viewVisibility = 0;
            editVisibility = 0;
        }
        // The label is formatted with %.1f only when this pass found a positive price. For
        // example, a price of 12 gives text ending in "12.0".
        String priceLabel = (dirtyFlags & 0x100000L) != 0L ? String.format("\u00a5%.1f", price) : null;
        boolean coverShown;
        // The photo is read again here because the 0x13 block may not have run, for example when
        // only selected changed.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (data != null) {
                cover = data.getPhoto();
            }
            coverEmpty = TextUtils.isEmpty(cover);
            if ((dirtyFlags & 0x13L) != 0L) {
                dirtyFlags |= coverEmpty ? 0x400L : 0x200L;
            }
            coverShown = !coverEmpty;
        } else {
            coverShown = false;
        }
        // The cover counts as shown only when the form is selected and the photo is non-empty. Bit
        // 0x40 marks shown and 0x20 marks not shown.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if (!selected) {
                coverShown = false;
            }
            dirtyFlags |= coverShown ? 0x40L : 0x20L;
        } else {
            coverShown = false;
        }
        // A missing or zero price turns the label into an empty string. Outside a data or full
        // pass the label is null, and it is not written then.
        if ((dirtyFlags & 0x11L) != 0L) {
            if (!hasPrice) {
                priceLabel = "";
            }
        } else {
            priceLabel = null;
        }
        boolean keywordEmpty;
        boolean closeShown;
        // keywordEmpty is needed when the cover is not shown (0x20) or is empty (0x400).
        // closeShown starts true only when the cover is not shown and the keyword has text.
        if ((dirtyFlags & 0x420L) != 0L) {
            keywordEmpty = TextUtils.isEmpty(keyword);
            closeShown = (dirtyFlags & 0x20L) != 0L && !keywordEmpty;
        } else {
            keywordEmpty = false;
            closeShown = false;
        }
        int closeVisibility;
        // The close icon is VISIBLE (0) if the cover is shown, or if the keyword has text and no
        // cover is shown. Otherwise it is INVISIBLE (4) and keeps its space. For example, a
        // selected form with a photo shows it whatever the keyword is.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if (coverShown) {
                closeShown = true;
            }
            dirtyFlags |= closeShown ? 0x4000L : 0x2000L;
            closeVisibility = closeShown ? 0 : 4;
        } else {
            closeVisibility = 0;
        }
        int headerVisibility;
        // A non-empty cover forces keywordEmpty false, so the header is VISIBLE (0) only when both
        // the cover and the keyword are empty. A present photo gives 4.
        if ((dirtyFlags & 0x13L) != 0L) {
            if (!coverEmpty) {
                keywordEmpty = false;
            }
            dirtyFlags |= keywordEmpty ? 0x1000L : 0x800L;
            headerVisibility = keywordEmpty ? 0 : 4;
        } else {
            headerVisibility = 0;
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, pageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, pageTitle);
        }
        // These are applied only on selected or full passes, so a data-only pass leaves the
        // enabled states and visibilities as last set.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.inputEdit.setEnabled(selected);
            this.submitButton.setVisibility(editVisibility);
            this.confirmButton.setVisibility(viewVisibility);
            this.divider.setVisibility(editVisibility);
            this.remarkEdit.setEnabled(selected);
            this.name.setEnabled(selected);
            this.price.setVisibility(editVisibility);
            this.coverButton.setVisibility(viewVisibility);
        }
        // The pairing follows the code, not the view names: desc gets the like count, remarkEdit
        // the course name, name the price label and tag the singer.
        if ((dirtyFlags & 0x11L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, desc);
            RoundedImageView coverImage = this.cover;
            // The cover view gets the photo URL and a drawable built from a color resource through
            // the project's BindingAdapters.setImageUrl.
            BindingAdapters.setImageUrl(coverImage, cover,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(coverImage, 2131099677)),
                    null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, count);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, priceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, teacherName);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            this.headerText.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            this.closeImage.setVisibility(closeVisibility);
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. The position and selected branches unbox their values, so a
        // null there throws NullPointerException, and a wrong type throws ClassCastException.
        if (17 == variableId) {
            setData((ProduceCourseBean.DataBean) variable);
        }
        else if (83 == variableId) {
            setKeyword((String) variable);
        }
        else if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (20 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    public void setData(@Nullable final ProduceCourseBean.DataBean data) {
        this.mData = data;
        synchronized (this) {
            // Bit 0x1 feeds the 0x11, 0x13 and 0x1b groups. A new bean therefore refreshes texts,
            // cover, header and close icon, but not the titles or enabled states.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setKeyword(@Nullable final String keyword) {
        this.mKeyword = keyword;
        synchronized (this) {
            // Bit 0x2 feeds the 0x13 and 0x1b groups, so a new keyword changes only the header and
            // close-icon visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setPosition(final int position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 0x4 feeds only the 0x14 group, so a new position changes just the two title
            // texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setSelected(final boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            // Bit 0x8 feeds the 0x18 and 0x1b groups: enabled states, the swapped visibilities and
            // the close icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

}
