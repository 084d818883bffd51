/*
 * Binds a detail layout to a DetailSingleBean.Detail and a Boolean flag. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings reads every detail field in one
 * go and derives texts, a homepage string, click targets and visibilities, then writes them when
 * the detail bit or full refresh is set. The flag alone drives statusText's text and colour.
 * Fields that are empty hide their views instead of showing blank text.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class DetailSingleBinding5 extends SingleCourseDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the id-only views in slots 16 to 26 so mapBindings can find views that carry no
     * expression tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296985, 26);
        sViewsWithIds.put(2131296986, 25);
        sViewsWithIds.put(2131297281, 18);
        sViewsWithIds.put(2131297326, 16);
        sViewsWithIds.put(2131297292, 17);
        sViewsWithIds.put(2131297308, 19);
        sViewsWithIds.put(2131297354, 20);
        sViewsWithIds.put(2131297347, 21);
        sViewsWithIds.put(2131297189, 24);
        sViewsWithIds.put(2131297191, 22);
        sViewsWithIds.put(2131297190, 23);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1;

    public DetailSingleBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 27 slots: the root at 0, views with expressions at 1 to 15 and id-only views at 16
        // to 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private DetailSingleBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the parent in its parameter order; only the root LinearLayout
        // at slot 0 is kept here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.view.View) bindings[19]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[20]
                );
        this.coverImage.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.descText.setTag(null);
        this.infoLayout.setTag(null);
        this.levelText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.remarkText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.tagText.setTag(null);
        this.teacherText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x1. Together with 0x2 from setFlag and 0x4 from invalidateAll, these are the bits
     * callers set; executeBindings adds higher bits only to its local copy.
     */
    @Override
    public void setDetail(DetailSingleBean.Detail detail) {
        this.mDetail = detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * A null flag is accepted, and executeBindings later reads it as false.
     */
    @Override
    public void setFlag(Boolean flag) {
        this.mFlag = flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setDetail((DetailSingleBean.Detail) variable);
        }
        else if (36 == variableId) {
            setFlag((Boolean) variable);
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
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change made during the pass schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailSingleBean.Detail detail = this.mDetail;
        Boolean flag = this.mFlag;
        // 0x5 is the detail bit or full refresh, and it guards every detail-derived value.
        long detailFlags = dirtyFlags & 0x5L;
        String detailLevel;
        String detailLink;
        String detailPrice;
        boolean rateEmpty;
        String detailRate;
        String singerText;
        String detailDescription;
        String detailNickname;
        String detailRemark;
        String rateText;
        String detailAvatar;
        int linkVisibility;
        String onSaleCountText;
        int descriptionVisibility;
        int remarkVisibility;
        String homepageUrl;
        String detailTitle;
        if (detailFlags != 0) {
            String detailOnSaleCount;
            int detailUserId;
            String detailSinger;
            // With no detail every string is null and the user id is 0, yet the derived values
            // below are still built from them.
            if (detail != null) {
                detailOnSaleCount = detail.getOpern_num();
                detailRate = detail.getSimilarity();
                detailLevel = detail.getDifficulty_desc();
                detailDescription = detail.getDesc();
                detailLink = detail.getArtist_url();
                detailUserId = detail.getAuthor_uid();
                detailAvatar = detail.getAuthor_photo();
                detailPrice = detail.getLifelong_vip_price();
                detailNickname = detail.getAuthor();
                detailRemark = detail.getType_from_desc();
                detailSinger = detail.getComposer();
                detailTitle = detail.getName();
            } else {
                detailTitle = null;
                detailSinger = null;
                detailUserId = 0;
                detailOnSaleCount = null;
                detailRate = null;
                detailLevel = null;
                detailDescription = null;
                detailLink = null;
                detailAvatar = null;
                detailPrice = null;
                detailNickname = null;
                detailRemark = null;
            }
            // String.format places the on-sale count into a fixed template. A null count is
            // printed as the text null.
            onSaleCountText = String.format("\u5728\u9500\u5409\u4ed6\u8c31\u5b50%s\u4efd", detailOnSaleCount);
            rateEmpty = TextUtils.isEmpty(detailRate);
            // A null rate becomes the text null followed by %. That text is hidden, because an
            // empty rate hides scoreText.
            rateText = detailRate + "%";
            boolean descriptionEmpty = TextUtils.isEmpty(detailDescription);
            boolean linkEmpty = TextUtils.isEmpty(detailLink);
            // The author uid is appended to a fixed prefix; for example, uid 1024 ends the string
            // with /1024, and a missing detail gives 0.
            homepageUrl = "renrevel://user/homepage/" + detailUserId;
            boolean remarkEmpty = TextUtils.isEmpty(detailRemark);
            // A fixed prefix is joined to the composer. A null composer is appended as the text
            // null.
            singerText = "\u6b4c\u624b\uff1a" + detailSinger;
            if (detailFlags != 0) {
                // Setting 0x200 here marks a non-empty rate, and only then is the later comparison
                // with "0" performed.
                dirtyFlags |= rateEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= descriptionEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= linkEmpty ? 0x10L : 0x8L;
            }
            linkVisibility = linkEmpty ? View.GONE : View.VISIBLE;
            descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            // View.GONE removes each view from the layout, so an empty field leaves no gap.
            remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= remarkEmpty ? 0x4000L : 0x2000L;
            }
        } else {
            singerText = null;
            detailTitle = null;
            homepageUrl = null;
            // These defaults are never written, because the view updates below run only under the
            // same 0x5 mask.
            remarkVisibility = 0;
            descriptionVisibility = 0;
            onSaleCountText = null;
            detailNickname = null;
            detailRate = null;
            rateEmpty = false;
            detailAvatar = null;
            detailRemark = null;
            detailDescription = null;
            detailLevel = null;
            rateText = null;
            detailLink = null;
            linkVisibility = 0;
            detailPrice = null;
        }
        long flagFlags = dirtyFlags & 0x6L;
        int followTextColor;
        String followText;
        if (flagFlags != 0) {
            // safeUnbox reads a null flag as false, so the unfollowed text and colour show until a
            // flag is set.
            boolean followed = ViewDataBinding.safeUnbox(flag);
            if (flagFlags != 0) {
                if (followed) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L;
                }
            }
            followText = followed ? "\u5df2\u5173\u6ce8" : "+ \u5173\u6ce8";
            if (followed) {
                // Both colours are resolved from resources through statusText's context on each
                // flag pass.
                followTextColor = ViewDataBinding.getColorFromResource(this.statusText, 2131099712);
            } else {
                followTextColor = ViewDataBinding.getColorFromResource(this.statusText, 2131099718);
            }
        } else {
            followText = null;
            followTextColor = 0;
        }
        // the rate is hidden when it is empty or "0"
        boolean hideRate = (dirtyFlags & 0x200L) != 0 ? TextUtils.equals(detailRate, "0") : false;
        long rateFlags = dirtyFlags & 0x5L;
        int rateVisibility;
        if (rateFlags != 0) {
            // An empty rate also hides it. Example: "0" or "" gives GONE, while "85" shows as 85%.
            if (rateEmpty) {
                hideRate = true;
            }
            if (rateFlags != 0) {
                dirtyFlags |= hideRate ? 0x10000L : 0x8000L;
            }
            rateVisibility = hideRate ? View.GONE : View.VISIBLE;
        } else {
            rateVisibility = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.remarkText.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.remarkText, detailRemark);
            // tagText shares remarkVisibility, so it shows and hides together with remarkText.
            this.tagText.setVisibility(remarkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, detailDescription);
            this.descText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, singerText);
            TextViewBindingAdapter.setText(this.titleText, detailTitle);
            ImageView coverImageView = this.coverImage;
            // coverImage receives the author photo URL. The extra drawable is loaded from
            // resources through the view's context on every detail pass.
            BindingAdapters.setImageUrl(coverImageView, detailAvatar, AppCompatResources.getDrawable(coverImageView.getContext(), 2131231105), null, null);
            // infoLayout's click gets the homepage string built above. teacherText gets the artist
            // URL and is hidden when that URL is empty.
            BindingAdapters.setClickEvent(this.infoLayout, homepageUrl, null, null, null);
            TextViewBindingAdapter.setText(this.nameText, detailNickname);
            TextViewBindingAdapter.setText(this.countText, onSaleCountText);
            TextViewBindingAdapter.setText(this.priceText, detailPrice);
            this.teacherText.setVisibility(linkVisibility);
            BindingAdapters.setClickEvent(this.teacherText, detailLink, null, null, null);
            TextViewBindingAdapter.setText(this.scoreText, rateText);
            this.scoreText.setVisibility(rateVisibility);
            // scoreText and dateText share rateVisibility, so both hide together.
            this.dateText.setVisibility(rateVisibility);
            TextViewBindingAdapter.setText(this.levelText, detailLevel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The follow text and colour change only on the flag bit or full refresh, never on a
            // detail change.
            TextViewBindingAdapter.setText(this.statusText, followText);
            this.statusText.setTextColor(followTextColor);
        }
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
            // 0x4 alone matches both 0x5 and 0x6, so it refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
