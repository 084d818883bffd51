/*
 * Binds a score list item to a ScoreBean plus a title and a subtitle string. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings then reads the bean's getters
 * once, derives label texts and visibilities from which fields are empty, and writes them to the
 * item's views. A score change, or the 0x8 full refresh from the constructor, repaints every
 * bean-driven view. Any change, including title or subtitle alone, resets the click handler on the
 * inner ConstraintLayout.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.ScoreBean;

import com.makeramen.roundedimageview.RoundedImageView;

public class ScoreItemBinding5 extends ScoreDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expressions, mapped into slots 14 to 18 after the tagged slots 0 to
     * 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_vertical,14);
        sViewsWithIds.put(R.id.card,15);
        sViewsWithIds.put(R.id.play,16);
        sViewsWithIds.put(R.id.tags,17);
        sViewsWithIds.put(R.id.textQuery,18);
    }

    /**
     * Bits: 0x1 score, 0x2 title, 0x4 subtitle and 0x8 full refresh. Bits 0x10 through 0x8000 only
     * record branch outcomes on the local copy in executeBindings.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;

    private final FrameLayout frameLayout;

    private final Group group;

    public ScoreItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: 0 is the root FrameLayout, 1 the clickable ConstraintLayout and 9 a
        // Group; the rest go to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ScoreItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (View) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[18]
                , (Guideline) bindings[14]
                , (LinearLayout) bindings[13]
                , (RoundedImageView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (ImageView) bindings[17]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.textRank.setTag(null);
        this.textName.setTag(null);
        this.textLevel.setTag(null);
        this.layoutTags.setTag(null);
        this.imageCover.setTag(null);
        this.textTag.setTag(null);
        this.textScore.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.group = (Group) bindings[9];
        this.group.setTag(null);
        this.textCount.setTag(null);
        this.textDuration.setTag(null);
        this.textStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps ids 1, 2 and 17 to their setters; any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setScore((ScoreBean) variable);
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
    public void setTitle(String Title) {
        // Title and subtitle only feed the click handler, so changing either alone rewrites
        // nothing but that handler.
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setScore(ScoreBean Score) {
        this.mScore = Score;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every derived value starts as null, false or 0. When score is null, the getters are
        // skipped and the views receive those defaults, for example an INVISIBLE textLevel.
        ScoreBean score = this.mScore;
        java.lang.String text = this.mSubtitle;
        java.lang.String title = this.mTitle;
        java.lang.String difficultyGrade = null;
        java.lang.String elasticNum = null;
        java.lang.String uploadUserName = null;
        java.lang.String restoreDegree = null;
        java.lang.String userTag = null;
        java.lang.String customizedTag = null;
        java.lang.String statusText = null;
        java.lang.String groupLabel = null;
        java.lang.String scoreText = null;
        java.lang.String extraText = null;
        java.lang.String singerName = null;
        java.lang.String imageAddress = null;
        java.lang.String transcriberText = null;
        java.lang.String restoreText = null;
        java.lang.String artistText = null;
        java.lang.String urlText = null;
        boolean textEmpty = false;
        int levelVisible = 0;
        int contentVisible = 0;
        int groupVisible = 0;
        int scoreVisible = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (score != null) {
                    difficultyGrade = score.getDifficultyGrade();
                    elasticNum = score.getElasticNum();
                    uploadUserName = score.getUploadUserName();
                    restoreDegree = score.getSimilarity();
                    userTag = score.getUserTag();
                    customizedTag = score.getCustomizedTag();
                    statusText = score.getStatusText();
                    groupLabel = score.getGroupLabel();
                    scoreText = score.getLearningName();
                    extraText = score.getExtraText();
                    singerName = score.getSinger();
                    imageAddress = score.getImageAddress();
                }

                // TextUtils.isEmpty treats null and "" alike. An empty difficulty hides textLevel
                // but keeps its space, an empty customized tag removes textTag, an empty group
                // label removes the Group's views, and an empty learning name hides textScore but
                // keeps its space. hasUserTag, hasScoreAudition and hasAiDifficulty are all true
                // when their field is empty.
                boolean levelEmpty = TextUtils.isEmpty(difficultyGrade);
                // Labels are built by concatenation: uploader "abc" gives "制谱：abc" and similarity
                // "92%" gives "92%还原".
                transcriberText = ("制谱："+ uploadUserName);
                textEmpty = TextUtils.isEmpty(restoreDegree);
                restoreText = (restoreDegree +"还原");
                boolean hasUserTag = TextUtils.isEmpty(customizedTag);
                boolean hasScoreAudition = TextUtils.isEmpty(groupLabel);
                boolean hasAiDifficulty = TextUtils.isEmpty(scoreText);
                artistText = ("歌手："+ singerName);

                if((dirtyFlags & 0x9L) != 0) {
                    if(levelEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(textEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasUserTag) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasScoreAudition) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(hasAiDifficulty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                levelVisible = levelEmpty ? View.INVISIBLE : View.VISIBLE;

                contentVisible = hasUserTag ? View.GONE : View.VISIBLE;

                groupVisible = hasScoreAudition ? View.GONE : View.VISIBLE;

                scoreVisible = hasAiDifficulty ? View.INVISIBLE : View.VISIBLE;

            }
            // Builds the detail deep link from the learning id, using 0 when score is null. This
            // runs for any of the four bits, so a title-only change rebuilds it too.
            urlText = ("renrevel://detail/single/" + (score != null ? score.getLearningId() : 0));

        }

        // the restore degree is only compared with "0" when it is not empty
        boolean hasEvenTags = false;
        if((dirtyFlags & 0x100L) != 0) {
            hasEvenTags = TextUtils.equals(restoreDegree, "0");
        }
        int restoreVisible = 0;
        // An empty similarity forces hiding without the string compare; otherwise the 0x100 branch
        // above decides. Similarity "" or "0" removes textDuration with GONE, while "85" shows
        // "85还原".
        if ((dirtyFlags & 0x9L) != 0) {
            if (textEmpty) {
                hasEvenTags = true;
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(hasEvenTags) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            restoreVisible = hasEvenTags ? View.GONE : View.VISIBLE;

        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The uploader text goes to textRank and the singer text to textName. All bean-driven
            // views are rewritten together whenever score or the full-refresh bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRank, transcriberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, artistText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLevel, difficultyGrade);

            this.textLevel.setVisibility(levelVisible);

            // Hands the raw user tag string to the app's setCustomizedTags adapter to fill
            // layoutTags.
            cn.renneno.music.ui.base.BindingAdapters.setCustomizedTags(this.layoutTags, userTag);

            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.imageCover, imageAddress, null, null, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTag, customizedTag);

            this.textTag.setVisibility(contentVisible);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScore, scoreText);

            this.textScore.setVisibility(scoreVisible);

            this.group.setVisibility(groupVisible);

            // setCountText formats the popularity number with the suffix "月人气".
            cn.renneno.music.ui.base.BindingAdapters.setCountText(this.textCount, elasticNum, "月人气", null, null);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDuration, restoreText);

            this.textDuration.setVisibility(restoreVisible);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, statusText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, extraText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The handler gets the deep link plus title and subtitle, so it is reset whenever any
            // of the four input bits is set.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.constraintLayout, urlText, null, title, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0x9 and 0xf masks, so every view is refreshed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
