/*
 * Fills a detail header from a DetailSingleBean.Detail. It sets the name, singer and transcriber
 * lines, a description with a placeholder when empty, difficulty and tonality labels, a song-type
 * label, and a similarity progress bar with its percentage label. executeBindings runs whenever
 * bit 0x1 or 0x2 is pending in mDirtyFlags. It copies and clears those bits under the lock, reads
 * the detail held by the superclass, and derives visibilities from which fields are empty. Higher
 * bits in the local flag copy record emptiness branches, and two of them later decide whether the
 * similarity is parsed and compared.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailSingleBean;

public class DetailSingleInfoBinding extends DetailSingleBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 10 to 14 are located by id; the other slots come from view tags.
        sViewsWithIds.put(R.id.info_text, 10);
        sViewsWithIds.put(R.id.similarity_bar, 11);
        sViewsWithIds.put(R.id.info_basefold, 12);
        sViewsWithIds.put(R.id.similarity_text, 13);
        sViewsWithIds.put(R.id.similarity_tip, 14);
    }
    // views
    private final LinearLayout rootLayout;
    // bit 0: detail changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public DetailSingleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 15 slots (0 to 14) from the view tree, and the private constructor
        // casts each one for the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DetailSingleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters; slot 0 is kept here as the root
        // LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (com.willy.ratingbar.BaseRatingBar) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.scoreText.setTag(null);
        this.levelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.nameText.setTag(null);
        this.rankText.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The initial full invalidation is what makes the first pass read the detail at all.
        invalidateAll();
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
            // Setting 0x2 is enough for a complete refresh because every section tests the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every view in this pass reflects the same detail object.
        DetailSingleBean.Detail detail = this.detail;
        int defaultVisibility = 0;
        java.lang.String detailDescription;
        java.lang.String detailName;
        boolean detailSimilarityIsEmpty;
        java.lang.String detailSimilarity;
        java.lang.String detailSimilarityPercent;
        java.lang.String transcriberText;
        boolean detailDescriptionIsEmpty;
        java.lang.String singerText;
        int tonalityVisibility;
        int difficultyVisibility;
        int typeVisibility;
        java.lang.String detailDifficulty;
        java.lang.String detailType;
        java.lang.String detailTonality;
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String detailTranscriber;
            java.lang.String detailSinger;
            if (detail != null) {
                detailDifficulty = detail.getDifficulty();
                detailSimilarity = detail.getSimilarity();
                detailType = detail.getSong_type();
                detailTonality = detail.getTonality();
                detailTranscriber = detail.getAuthor();
                detailDescription = detail.getDesc();
                detailSinger = detail.getComposer();
                detailName = detail.getName();
            }
            else {
                // With no detail all fields are null, so every emptiness test below is true.
                detailName = null;
                detailTranscriber = null;
                detailSinger = null;
                detailDifficulty = null;
                detailSimilarity = null;
                detailType = null;
                detailTonality = null;
                detailDescription = null;
            }
            boolean detailDifficultyIsEmpty = TextUtils.isEmpty(detailDifficulty);
            detailSimilarityIsEmpty = TextUtils.isEmpty(detailSimilarity);
            // String concatenation turns "85" into "85%" and a null similarity into "null%",
            // though the percentage label is hidden in that case.
            detailSimilarityPercent = detailSimilarity + "%";
            boolean detailTypeIsEmpty = TextUtils.isEmpty(detailType);
            boolean detailTonalityIsEmpty = TextUtils.isEmpty(detailTonality);
            // A fixed label prefix is joined with the author; a null author is joined as the text
            // "null".
            transcriberText = "制谱：" + detailTranscriber;
            detailDescriptionIsEmpty = TextUtils.isEmpty(detailDescription);
            singerText = "歌手：" + detailSinger;
            if((dirtyFlags & 0x3L) != 0) {
                if(detailDifficultyIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailSimilarityIsEmpty) {
                        // An empty similarity sets 0x80 and 0x8000; a non-empty one sets 0x40 and
                        // 0x4000, which are the two bits read after this block.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailTypeIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailTonalityIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailDescriptionIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 4 is View.INVISIBLE, so empty tonality or difficulty keeps its layout space, while
            // the song type uses 8 (View.GONE) and collapses when empty.
            tonalityVisibility = ((detailTonalityIsEmpty) ? (4) : (0));
            difficultyVisibility = ((detailDifficultyIsEmpty) ? (4) : (0));
            typeVisibility = ((detailTypeIsEmpty) ? (8) : (0));
        }
        else {
            detailName = null;
            singerText = null;
            tonalityVisibility = 0;
            transcriberText = null;
            detailDescriptionIsEmpty = false;
            difficultyVisibility = 0;
            typeVisibility = 0;
            detailDifficulty = null;
            detailSimilarityPercent = null;
            detailType = null;
            detailTonality = null;
            detailSimilarity = null;
            detailDescription = null;
            detailSimilarityIsEmpty = false;
        }
        // the similarity is only parsed when it is not empty
        int similarityValue = ((dirtyFlags & 0x4000L) != 0) ? (Integer.parseInt(detailSimilarity)) : (0);
        // An empty or null description is replaced by a fixed placeholder message; otherwise the
        // description is shown as is.
        java.lang.String descriptionText = ((dirtyFlags & 0x3L) != 0)
                ? ((detailDescriptionIsEmpty) ? ("这家伙很懒，什么也没有留下～") : (detailDescription))
                : (null);
        boolean similarityHidden;
        if ((dirtyFlags & 0x40L) != 0) {
            // A similarity of exactly "0" hides the bar and label; "00" or "0.0" do not match and
            // stay visible.
            similarityHidden = TextUtils.equals(detailSimilarity, "0");
        }
        else {
            similarityHidden = false;
        }
        int similarityProgress;
        int similarityVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // An empty similarity also hides them, even though the bar's progress is then set to
            // 100.
            if (detailSimilarityIsEmpty) {
                similarityHidden = true;
            }
            // Example: "85" gives progress 85 and, not hidden, visibility 0; "0" gives progress 0
            // and visibility 8 (GONE); null gives progress 100 and GONE.
            similarityProgress = ((detailSimilarityIsEmpty) ? (100) : (similarityValue));
            if((dirtyFlags & 0x3L) != 0) {
                if(similarityHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            similarityVisibility = ((similarityHidden) ? (8) : (defaultVisibility));
        }
        else {
            similarityVisibility = 0;
            similarityProgress = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, descriptionText);
            this.dateText.setVisibility(difficultyVisibility);
            // Difficulty, tonality and similarity each go through setRedHtmlText with a fixed
            // label and their value, and each has its own visibility set alongside.
            cn.renneno.music.ui.base.BindingAdapters.setRedHtmlText(this.dateText, "难度", detailDifficulty);
            // scoreText is given the song type only through setTextColorByType; no text is set on
            // it here.
            cn.renneno.music.ui.base.BindingAdapters.setTextColorByType(this.scoreText, detailType);
            this.scoreText.setVisibility(typeVisibility);
            this.levelText.setVisibility(tonalityVisibility);
            cn.renneno.music.ui.base.BindingAdapters.setRedHtmlText(this.levelText, "调式", detailTonality);
            this.progressBar.setProgress(similarityProgress);
            // The progress bar and nameText share one visibility, so the percentage label
            // disappears together with the bar.
            this.progressBar.setVisibility(similarityVisibility);
            this.nameText.setVisibility(similarityVisibility);
            cn.renneno.music.ui.base.BindingAdapters.setRedHtmlText(this.nameText, "还原度", detailSimilarityPercent);
            // Singer label goes to rankText, name to statusText, transcriber label to titleText
            // and description to countText; the view names do not match the data.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, singerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, detailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, transcriberText);
        }
    }
}
