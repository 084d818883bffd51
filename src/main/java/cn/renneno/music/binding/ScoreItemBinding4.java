/*
 * Binds one score list item from a ScoreBean: texts, cover image, click routes, a sale marker and
 * a course badge, plus a root click that also carries title and subtitle. setScore, or setVariable
 * with id 17, stores the bean, sets bit 0x2 and requests a rebind; invalidateAll sets 0x8.
 * executeBindings copies and clears the flags under the lock and reads the bean when bit 0x2 or
 * 0x8 is set. It writes the item views under that 0xA mask and rebinds the root click under the
 * wider 0xF mask.
 */
package cn.renneno.music.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScoreItemBinding4 extends ScoreItemBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the two Guideline slots are found by id; slots 0 through 9 are not listed here, and
        // all ten have their tags cleared in the constructor.
        sViewsWithIds.put(2131296624, 10);
        sViewsWithIds.put(2131296628, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final AppCompatImageView mImage;

    public ScoreItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Title and subtitle come from the superclass fields, and only the root click uses them.
        String localTitle = this.mTitle;
        ScoreBean localScore = this.mScore;
        String localSubtitle = this.mSubtitle;
        boolean isScoreEmpty;
        String homepageUrl;
        int saleVisibility;
        String detailUrl;
        String courseUrl;
        String uploadUserName;
        String hitNum;
        String opernTypeDesc;
        String secondName;
        String tonality;
        String learningName;
        String imageAddress;
        // 0xF also admits bits 0x1 and 0x4. When only those are set, the score branch is skipped,
        // every bean-derived value stays null or zero, and only the root click is rebound.
        if ((dirtyFlags & 0xFL) != 0L) {
            long scoreFlags = dirtyFlags & 0xAL;
            if (scoreFlags != 0L) {
                String authorUid;
                float salePrice;
                if (localScore != null) {
                    courseUrl = localScore.getCourseUrl();
                    uploadUserName = localScore.getUploadUserName();
                    hitNum = localScore.getHitNum();
                    opernTypeDesc = localScore.getOpernTypeDesc();
                    authorUid = localScore.getAuthorUid();
                    secondName = localScore.getSecondName();
                    tonality = localScore.getTonality();
                    learningName = localScore.getLearningName();
                    imageAddress = localScore.getImageAddress();
                    salePrice = localScore.getSalePrice();
                } else {
                    authorUid = null;
                    courseUrl = null;
                    uploadUserName = null;
                    hitNum = null;
                    opernTypeDesc = null;
                    secondName = null;
                    tonality = null;
                    learningName = null;
                    imageAddress = null;
                    salePrice = 0.0F;
                }
                isScoreEmpty = localScore == null;
                if (scoreFlags != 0L) {
                    if (isScoreEmpty) {
                        // 0x80 marks a null bean and 0x40 a present one; 0x40 is read again below
                        // to decide whether the course URL is checked for emptiness.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // With a null bean, authorUid is null, and string concatenation appends the
                // letters null to the route.
                homepageUrl = "renrevel://user/homepage/" + authorUid;
                boolean hasSale = salePrice > 0.0F;
                if ((dirtyFlags & 0xAL) != 0L) {
                    // A price of exactly 0 counts as no sale, so mImage gets GONE (8); a price of
                    // 0.01 makes it VISIBLE (0).
                    dirtyFlags |= hasSale ? 0x20L : 0x10L;
                }
                saleVisibility = hasSale ? 0 : 8;
            } else {
                homepageUrl = null;
                courseUrl = null;
                uploadUserName = null;
                hitNum = null;
                opernTypeDesc = null;
                secondName = null;
                tonality = null;
                learningName = null;
                imageAddress = null;
                saleVisibility = 0;
                isScoreEmpty = false;
            }
            // Computed whenever any of the four bits is set; a null bean puts 0 in place of the
            // learning id.
            detailUrl = "renrevel://detail/single/" + (localScore != null ? localScore.getLearningId() : 0);
        } else {
            detailUrl = null;
            courseUrl = null;
            uploadUserName = null;
            homepageUrl = null;
            hitNum = null;
            opernTypeDesc = null;
            secondName = null;
            tonality = null;
            learningName = null;
            imageAddress = null;
            saleVisibility = 0;
            isScoreEmpty = false;
        }
        // The badge is hidden when there is no score or no course url
        boolean hideBadge = (0x40L & dirtyFlags) != 0L ? TextUtils.isEmpty(courseUrl) : false;
        long bindFlags = dirtyFlags & 0xAL;
        int badgeVisibility;
        // isScoreEmpty forces the badge off here, because the 0x40 test above left hideBadge false
        // for a null bean.
        if (bindFlags != 0L) {
            if (isScoreEmpty) {
                hideBadge = true;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= hideBadge ? 512L : 256L;
            }
            badgeVisibility = hideBadge ? 8 : 0;
        } else {
            badgeVisibility = 0;
        }
        // All eleven writes share the 0xA mask, so a rebind caused by bit 0x1 or 0x4 alone leaves
        // these views unchanged.
        if ((dirtyFlags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.textRank, uploadUserName);
            BindingAdapters.setClickEvent(this.textRank, homepageUrl, null, null, null);
            BindingAdapters.setHitNum(this.layoutContent, hitNum);
            BindingAdapters.setImageUrl(this.imageCover, imageAddress, null, null, null);
            BindingAdapters.setTextColorByType(this.textName, opernTypeDesc);
            TextViewBindingAdapter.setText(this.textScore, tonality);
            this.mImage.setVisibility(saleVisibility);
            TextViewBindingAdapter.setText(this.textDate, secondName);
            TextViewBindingAdapter.setText(this.textTag, learningName);
            this.imageBadge.setVisibility(badgeVisibility);
            BindingAdapters.setClickEvent(this.imageBadge, courseUrl, null, null, null);
        }
        if ((dirtyFlags & 0xFL) != 0L) {
            // The root click gets the detail route, with title and subtitle as the last two
            // arguments.
            BindingAdapters.setClickEvent(mRoot, detailUrl, null, localTitle, localSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setScore(@Nullable ScoreBean score) {
        this.mScore = score;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Property id 17 is also the id that setVariable routes to this setter.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    private ScoreItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Guidelines come from slots 10 and 11, found by id. mImage (slot 2) stays in this
        // class rather than going to the superclass.
        super(bindingComponent, root, 0, (TextView) bindings[7], (Guideline) bindings[10], (Guideline) bindings[11], (LinearLayout) bindings[8], (RoundedImageView) bindings[1], (AppCompatTextView) bindings[4], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[5], (AppCompatImageView) bindings[3]);
        this.textRank.setTag((Object) null);
        this.layoutContent.setTag((Object) null);
        this.imageCover.setTag((Object) null);
        this.textName.setTag((Object) null);
        this.textScore.setTag((Object) null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        this.mImage = (AppCompatImageView) bindings[2];
        this.mImage.setTag((Object) null);
        this.textDate.setTag((Object) null);
        this.textTag.setTag((Object) null);
        this.imageBadge.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which passes both the 0xF and the 0xA masks, so the
            // next pass refreshes every view.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setScore((ScoreBean) variable);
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
}
