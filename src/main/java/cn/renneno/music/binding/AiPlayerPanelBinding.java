/*
 * Binds an AiPlayerState to the player panel's views. setPlayer registers the state as observed
 * slot 0 and sets dirty bit 0x1. Property changes on that state arrive through onFieldChange and
 * set the same bit, while invalidateAll sets bit 0x8. executeBindings takes and clears the dirty
 * mask under the instance lock, reads each player getter once, and derives drawables, texts and
 * visibilities. It writes them to the views only when 0x1 or 0x8 was set; the other bits it adds
 * to its local copy steer which track-button values are computed.
 */
package cn.renneno.music.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import renrevel.library.sheetplayer.EPlayState;
import renrevel.library.sheetplayer.SheetPlayerView;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.VipStatusBean;
import cn.renneno.music.ui.aiplayer.AbsAiPlayerActivity;
import cn.renneno.music.ui.aiplayer.AiPlayerState;

public class AiPlayerPanelBinding extends SheetPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.progressLayout, 11);
        sViewsWithIds.put(R.id.playStart, 12);
        sViewsWithIds.put(R.id.playStartIcon, 13);
        sViewsWithIds.put(R.id.sheetView, 14);
        sViewsWithIds.put(R.id.containerBottomOperations, 15);
        sViewsWithIds.put(R.id.containerChooseTrack, 16);
        sViewsWithIds.put(R.id.containerLoop, 17);
        sViewsWithIds.put(R.id.containerSeekBar, 18);
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.playTo, 20);
        sViewsWithIds.put(R.id.containerTextInfo, 21);
    }

    public AiPlayerPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root once to collect 22 views into an array indexed by slot, which the private
        // constructor then unpacks into the base class fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AiPlayerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable locals this binding tracks, matching the single slot 0
        // that setPlayer registers.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
            , (Guideline) bindings[10]
            , (ImageView) bindings[9]
            , (View) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (SheetPlayerView) bindings[14]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            );
        // These views were tagged only so they could be found while mapping, so the tags are
        // cleared before the views are used.
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.imageView3.setTag(null);
        this.panel.setTag(null);
        this.controls.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views are set up even if setPlayer is never called.
        invalidateAll();
    }

    /**
     * Returning true makes the base class schedule a rebind. Any field id other than 0 marks
     * nothing and returns false.
     */
    private boolean onPlayerChange(AiPlayerState Player, int fieldId) {
        // field id 0 stands for any property of the player
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 74 is the only variable id this layout accepts; any other id leaves the binding
        // untouched and returns false, so the caller can tell the value was not consumed.
        if (74 == variableId) {
            setPlayer((AiPlayerState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the player registered in setPlayer, is observed; changes reported for
        // any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onPlayerChange((AiPlayerState) object, fieldId);
    }

    // Setter for player
    @Override
    public void setPlayer(@Nullable AiPlayerState Player) {
        // Registering before storing moves the change listener from the previous player to the new
        // one, or drops it for null, so an old player no longer triggers rebinds.
        updateRegistration(0, Player);
        this.mPlayer = Player;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 74 changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change arriving during the bind
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AiPlayerState player = this.mPlayer;
        int playerCapo = 0;
        AbsAiPlayerActivity.TrackEnum playerTrack = null;
        boolean isGuitarTrack = false;
        int vipVisibility = 0;
        Drawable modeIconDrawable = null;
        boolean capoValid = false;
        Drawable containerPlayingDrawable = null;
        Drawable loopViewDrawable = null;
        int sheetIconVisibility = 0;
        Drawable playerSheetIcon = null;
        String playerPlayTime = null;
        String tempoText = null;
        int extraInfoVisibility = 0;

        // 0x9 is the union of the player bit 0x1 and the invalidateAll bit 0x8; either one forces
        // every player-derived value to be recomputed.
        if ((dirtyFlags & 0x9L) != 0) {
            Boolean playerContainerPlaying = null;
            VipStatusBean playerVipStatus = null;
            boolean extraInfoHidden = false;
            boolean modeOn = false;
            int playerSheetMode = 0;
            int playerTempo = 0;
            EPlayState playerPlayState = null;

                // With a null player every local keeps its default, and the code below turns these
                // into tempo text "0", capo text "0", a hidden sheet icon, visible extra info and
                // visible controls, because the missing is_vip unboxes to 0.
                if (player != null) {
                    playerSheetIcon = player.getSheetIcon();
                    playerContainerPlaying = player.getRhythmVoice();
                    playerTrack = player.getTrack();
                    playerVipStatus = player.getVipStatus();
                    extraInfoHidden = player.isExtraInfoHidden();
                    playerPlayState = player.getPlayState();
                    modeOn = player.getLoopEnabled();
                    playerPlayTime = player.getPlayTimeText();
                    playerCapo = player.getCapo();
                    playerSheetMode = player.getSheetMode();
                    playerTempo = player.getTempo();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= extraInfoHidden ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= modeOn ? 0x80L : 0x40L;
            }
                // safeUnbox turns a null rhythm-voice Boolean into false, so a missing value picks
                // the same drawable as off.
                boolean containerPlayingOn = ViewDataBinding.safeUnbox(playerContainerPlaying);
                isGuitarTrack = playerTrack == AbsAiPlayerActivity.TrackEnum.Guitar;
                vipVisibility = View.GONE;
                extraInfoVisibility = extraInfoHidden ? View.GONE : View.VISIBLE;
                boolean isPlaying = playerPlayState == EPlayState.Playing;
                modeIconDrawable = AppCompatResources.getDrawable(this.textView5.getContext(), modeOn ? 2131231015 : 2131231014);
                capoValid = playerCapo >= 0;
                boolean noSheetMode = playerSheetMode == 0;
                // Concatenating with an empty string gives the decimal text of the tempo; for
                // example 120 becomes "120".
                tempoText = "" + playerTempo;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= containerPlayingOn ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // For any track that is not guitar, including null, this sets 0x40000 and
                // 0x1000000. These are the only added bits tested later, and they enable the
                // ensemble lookup below. A guitar track skips that lookup and gets its own label
                // and drawable.
                dirtyFlags |= isGuitarTrack ? (0x80000L | 0x2000000L) : (0x40000L | 0x1000000L);
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= isPlaying ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= capoValid ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= noSheetMode ? 0x200000L : 0x100000L;
            }
                // A missing status or missing list both leave vipData null, which then reaches
                // is_vip as null and unboxes to 0.
                VipStatusBean.DataBean vipData = playerVipStatus != null ? playerVipStatus.getList() : null;
                containerPlayingDrawable = AppCompatResources.getDrawable(this.textView2.getContext(), containerPlayingOn ? 2131231005 : 2131231004);
                loopViewDrawable = AppCompatResources.getDrawable(this.textView3.getContext(), isPlaying ? 2131231010 : 2131231011);
                sheetIconVisibility = noSheetMode ? View.GONE : View.VISIBLE;
                // the vip view is shown only when the free value is 0
                boolean vipFree = ViewDataBinding.safeUnbox(vipData != null ? vipData.is_vip() : null) == 0;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= vipFree ? 0x800000L : 0x400000L;
            }
                if (vipFree) {
                    vipVisibility = View.VISIBLE;
                }
        }
        // A negative capo is shown as 0; for example capo -1 gives "0" and capo 3 gives "3". The
        // text stays null when neither guard bit is set.
        String capoText = (dirtyFlags & 0x9L) != 0 ? "" + (capoValid ? playerCapo : 0) : null;
        Drawable trackModeDrawable = null;
        String trackModeText = null;
        // Runs only for a non-guitar track, choosing between two drawables and two strings by
        // whether the track is the ensemble one.
        if ((dirtyFlags & 0x1040000L) != 0) {
                boolean isEnsembleTrack = playerTrack == AbsAiPlayerActivity.TrackEnum.Ensemble;
            if ((dirtyFlags & 0x1000000L) != 0) {
                dirtyFlags |= isEnsembleTrack ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= isEnsembleTrack ? 0x2000L : 0x1000L;
            }
                // The non-guitar case always sets both guard bits together, so the drawable and
                // the string are computed in the same pass.
                trackModeDrawable = (dirtyFlags & 0x1000000L) != 0 ? AppCompatResources.getDrawable(this.textView6.getContext(), isEnsembleTrack ? 2131231019 : 2131231018) : null;
            if ((dirtyFlags & 0x40000L) != 0) {
                trackModeText = this.textView6.getResources().getString(isEnsembleTrack ? 2131886115 : 2131886117);
            }
        }
        Drawable upperCaseDrawable = null;
        String upperCaseText = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // Guitar uses its own string and drawable, and every other track falls back to the
            // values chosen above. For a null track isEnsembleTrack is false, so the non-ensemble
            // resources are shown.
            upperCaseText = isGuitarTrack ? this.textView6.getResources().getString(2131886116) : trackModeText;
            upperCaseDrawable = isGuitarTrack ? AppCompatResources.getDrawable(this.textView6.getContext(), 2131231017) : trackModeDrawable;
        }
        // All view writes share the 0x9 guard, so a pass with neither bit set leaves every view as
        // it was.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.textView2, containerPlayingDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.textView3, loopViewDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.textView5, modeIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.textView6, upperCaseDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, upperCaseText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView3, playerSheetIcon);
            this.imageView3.setVisibility(sheetIconVisibility);
            this.textView1.setVisibility(extraInfoVisibility);
            // The controls view takes the VIP visibility derived above: VISIBLE only when vipFree,
            // otherwise GONE.
            this.controls.setVisibility(vipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, capoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, tempoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, playerPlayTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one raised after the last snapshot, counts as pending
            // work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x8 alone passes every 0x9 guard
                // and so rewrites all views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
