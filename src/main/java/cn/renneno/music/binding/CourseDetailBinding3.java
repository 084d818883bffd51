/*
 * Binds a course detail screen to three variables: an info bean, a playing flag and a play index.
 * Each setter stores its value in a superclass field, sets its own dirty bit, notifies the
 * property id and requests a rebind. executeBindings later takes and clears the dirty flags under
 * the lock and reruns only the view updates whose mask intersects that snapshot. The info bean
 * fills the cover, texts, level and description and builds a site link for one icon. The playing
 * flag shows or hides the container and switches a toggle label, and the play index picks one of
 * four checked tabs and icon tints.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CourseDetailBinding3 extends CoursePlayBinding2  {

    /**
     * Both lookup tables are null, so mapBindings finds all 17 views through their binding tags
     * rather than through a view-id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These views are written only from executeBindings; rootLayout2 is slot 0 of the mapped
     * array.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    private final androidx.appcompat.widget.AppCompatCheckedTextView checkedLeft;
    private final androidx.appcompat.widget.AppCompatCheckedTextView checkedMiddleLeft;
    private final androidx.appcompat.widget.AppCompatCheckedTextView checkedMiddleRight;
    private final androidx.appcompat.widget.AppCompatCheckedTextView checkedRight;
    private final android.widget.TextView summaryText;
    private final androidx.appcompat.widget.AppCompatTextView levelText;
    private final android.widget.TextView descText;

    public CourseDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 17 slots indexed by each view's binding index, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CourseDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first nine views go to the superclass constructor in its parameter order, with a
        // local field count of 0 because no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Each setTag(null) clears the marker tag that mapBindings used to find that view.
        this.rootLayout.setTag(null);
        this.playIcon.setTag(null);
        this.pauseIcon.setTag(null);
        this.coverImage.setTag(null);
        this.prevIcon.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.checkedLeft = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[13];
        this.checkedLeft.setTag(null);
        this.checkedMiddleLeft = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[14];
        this.checkedMiddleLeft.setTag(null);
        this.checkedMiddleRight = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[15];
        this.checkedMiddleRight.setTag(null);
        this.checkedRight = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[16];
        this.checkedRight.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[3];
        this.summaryText.setTag(null);
        this.levelText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.levelText.setTag(null);
        this.descText = (android.widget.TextView) bindings[8];
        this.descText.setTag(null);
        this.nextIcon.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.timeText.setTag(null);
        // setRootTag links the root view to this binding so it can be looked up from the view
        // later; invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the full-rebind bit,
                // which is part of every mask in executeBindings, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit queued by the constructor, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInfo(cn.renneno.music.network.bean.DetailSingleCoursePlayBean.Detail.InfoBean Info) {
        this.info = Info;
        synchronized(this) {
            // Bit 0x1 makes the info-dependent group (mask 0x9) run on the next pass; the property
            // id notified below is the same id setVariable maps to this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setPlaying(boolean Playing) {
        this.playing = Playing;
        synchronized(this) {
            // Bit 0x2 selects the mask 0xa group: the container visibility and the toggle label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPlayIndex(int PlayIndex) {
        this.playIndex = PlayIndex;
        synchronized(this) {
            // Bit 0x4 selects the mask 0xc group, which recomputes the four index flags and the
            // tab and tint state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the three handled. The Boolean and Integer casts are
        // unboxed, so a null value for id 22 or 76 throws NullPointerException.
        boolean variableSet = true;
        if (17 == variableId) {
            setInfo((cn.renneno.music.network.bean.DetailSingleCoursePlayBean.Detail.InfoBean) variable);
        }
        else if (22 == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (76 == variableId) {
            setPlayIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, since the local field count is 0, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a setter running during this
        // pass marks a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same values.
        cn.renneno.music.network.bean.DetailSingleCoursePlayBean.Detail.InfoBean info = this.info;
        boolean playing = this.playing;
        int playIndex = this.playIndex;
        int infoLevelId = 0;
        java.lang.String infoLevelDesc = null;
        android.text.Spanned infoDescFromHtml = null;
        java.lang.String siteUrl = null;
        java.lang.String infoPhotoAddress = null;
        java.lang.String infoSinger = null;
        java.lang.String infoName = null;
        java.lang.String infoTag = null;

        if ((dirtyFlags & 0x9L) != 0) {
                int infoId = 0;
                java.lang.String infoDesc = null;
                // With a null info every getter is skipped: the id stays 0, the description stays
                // null, and the texts and image are bound to null.
                if (info != null) {
                    infoTag = info.getTag();
                    infoId = info.getId();
                    infoDesc = info.getDesc();
                    infoLevelId = info.getLevel_id();
                    infoPhotoAddress = info.getPhoto_address();
                    infoSinger = info.getSinger();
                    infoName = info.getName();
                    infoLevelDesc = info.getLevel_desc();
                }

                // The link is built even without info. For example, a null info gives
                // getPathUrl(0), and siteUrl is that path appended to the web/site scheme prefix.
                java.lang.String pathUrl = cn.renneno.music.api.UrlConfig.getPathUrl(infoId);
                // Html.fromHtml turns the description markup into styled text; a null description
                // stays null rather than becoming an empty Spanned.
                infoDescFromHtml = infoDesc != null ? android.text.Html.fromHtml(infoDesc) : null;
                siteUrl = "renrevel://web/site?url=" + pathUrl;
        }

        java.lang.String toggleText = null;
        int expandedVisibility = 0;
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(playing) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: playing true gives the first label and VISIBLE. Playing false gives the
                // second label and GONE, which also drops the container from layout.
                toggleText = playing ? "收起" : "更多";
                expandedVisibility = playing ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        boolean playIndexEq0 = false;
        boolean playIndexEq1 = false;
        boolean playIndexEq2 = false;
        boolean playIndexEq3 = false;
        if ((dirtyFlags & 0xcL) != 0) {
                // Each flag compares against one tab position. For playIndex 2 only playIndexEq2
                // is true; an index outside 0 to 3 leaves all four false, which unchecks every
                // tab.
                playIndexEq3 = (playIndex) == (3);
                playIndexEq0 = (playIndex) == (0);
                playIndexEq1 = (playIndex) == (1);
                playIndexEq2 = (playIndex) == (2);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The container visibility and the toggle label both follow the playing flag, so they
            // are written together under mask 0xa.
            this.rootLayout.setVisibility(expandedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, toggleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Each icon gets the same color state list resource plus a flag for whether it
                // matches the current index. Index 0 pairs playIcon with checkedLeft, 1 pairs
                // nextIcon with checkedMiddleLeft, 2 pairs prevIcon with checkedMiddleRight, and 3
                // pairs pauseIcon with checkedRight.
                cn.renneno.music.ui.base.BindingAdapters.setImageTint(this.playIcon, playIndexEq0, androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.playIcon.getContext(), 2131099947), java.lang.Boolean.TRUE);
                cn.renneno.music.ui.base.BindingAdapters.setImageTint(this.pauseIcon, playIndexEq3, androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.pauseIcon.getContext(), 2131099947), java.lang.Boolean.TRUE);
                cn.renneno.music.ui.base.BindingAdapters.setImageTint(this.prevIcon, playIndexEq2, androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.prevIcon.getContext(), 2131099947), java.lang.Boolean.TRUE);
                this.checkedLeft.setChecked(playIndexEq0);
                this.checkedMiddleLeft.setChecked(playIndexEq1);
                this.checkedMiddleRight.setChecked(playIndexEq2);
                this.checkedRight.setChecked(playIndexEq3);
                cn.renneno.music.ui.base.BindingAdapters.setImageTint(this.nextIcon, playIndexEq1, androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.nextIcon.getContext(), 2131099947), java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The info-derived values are written only here. A null info binds null texts, a null
            // image address and the site link built from id 0.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.coverImage, infoPhotoAddress, null, null, null);
            // The site link becomes the click target of prevIcon, the same icon that is tinted for
            // index 2.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.prevIcon, siteUrl, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, infoSinger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, infoLevelDesc);
            // levelText receives both the level description as its text and the level id, which
            // goes to setDrawableLevel.
            cn.renneno.music.ui.base.BindingAdapters.setDrawableLevel(this.levelText, infoLevelId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, infoDescFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, infoName);
        }
    }
    // dirty flag bits: 0x1 info, 0x2 playing, 0x4 playIndex, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
