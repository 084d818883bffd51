/*
 * Binds one score bean to a detail row. setScore stores the bean and sets bit 0x1 of mDirtyFlags,
 * and invalidateAll sets bit 0x8; both then request a rebind. executeBindings reads the bean's
 * getters into texts, visibilities, a star rating, a cover image and a click target. The flags are
 * read and changed only under synchronized(this). Empty fields decide which views are hidden or
 * collapsed.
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

import cn.renneno.music.network.bean.ScoreBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.aliyun.player.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ScoreDetailBinding3 extends ScoreItemBinding9
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	/**
	 * Maps view ids to slots 13 to 18, so mapBindings places these views, which have ids but no
	 * bound expressions here, into the array handed to the parent.
	 */
	static
	{
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296628, 13);
		sViewsWithIds.put(R.id.time, 14);
		sViewsWithIds.put(2131296397, 15);
		sViewsWithIds.put(2131296419, 16);
		sViewsWithIds.put(2131296684, 17);
		sViewsWithIds.put(2131296552, 18);
	}

	private final FrameLayout mboundView0;

	private final ConstraintLayout mboundView1;

	private final Group mboundView8;

	private long mDirtyFlags;

	public ScoreDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root)
	{
		// The bindings array has 19 slots: slots 0 to 12 hold views that are bound or retagged
		// below, and slots 13 to 18 hold the id-only views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private ScoreDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The casts follow the parent constructor's parameter order, not slot order, so a layout
		// change must keep the casts and the setTag calls below in step.
		super(bindingComponent, root, 0, (TextView)bindings[7], (View)bindings[15], (ImageView)bindings[16], (TextView)bindings[6], (TextView)bindings[10], (TextView)bindings[18], (Guideline)bindings[13], (LinearLayout)bindings[12], (RoundedImageView)bindings[2], (AppCompatTextView)bindings[4], (ImageView)bindings[17], (TextView)bindings[11], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[14], (TextView)bindings[3]);
		// This value is temporary: invalidateAll at the end of the constructor replaces it with
		// 0x8 alone.
		this.mDirtyFlags = -1L;
		// Clearing the tags removes the binding markers that the layout placed on these views.
		this.arrangerText.setTag(null);
		this.singerText.setTag(null);
		this.titleText.setTag(null);
		this.ratingLayout.setTag(null);
		this.coverImage.setTag(null);
		this.typeText.setTag(null);
		this.tonalityText.setTag(null);
		this.mboundView0 = (FrameLayout)bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (ConstraintLayout)bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView8 = (Group)bindings[8];
		this.mboundView8.setTag(null);
		this.restoredText.setTag(null);
		this.durationText.setTag(null);
		this.descriptionText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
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
	protected boolean onFieldChange(int index, Object field, int fieldId)
	{
		// No observable fields are registered, so the score is rebound only through setScore or
		// invalidateAll.
		return false;
	}

	@Override
	public void setScore(ScoreBean Score)
	{
		this.score = Score;
		synchronized (this)
		{
			// The bit is set under the same lock that executeBindings uses to read and clear the
			// flags, so a change made during a pass is kept for the next pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized (this)
		{
			// Snapshotting and clearing the flags together lets a setter called during this pass
			// queue another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ScoreBean score = this.score;
		String scoreTitle = this.scoreTitle;
		String scoreSubtitle = this.scoreSubtitle;
		String duration;
		boolean restoreRateEmpty;
		int tonalityVisibility;
		int titleVisibility;
		int typeVisibility;
		String detailUrl;
		String restoreRate;
		String restoreLabel;
		String rating;
		String tonality;
		String arrangerLabel;
		String title;
		String singerLabel;
		String type;
		String description;
		String coverUrl;
		int labelVisibility;
		// Mask 0xf also admits bits 0x2 and 0x4. When only those bits are set, the score branch
		// below is skipped and only the click target is rebound.
		if ((dirtyFlags & 0xfL) != 0)
		{
			long scoreDirtyFlags = dirtyFlags & 0x9L;
			if (scoreDirtyFlags != 0)
			{
				String arranger;
				String label;
				String singer;
				// A null score makes every value null, so every empty check below is true and
				// hides the title, type, tonality, label group and restore text.
				if (score != null)
				{
					title = score.getLearningName();
					arranger = score.getUploadUserName();
					restoreRate = score.getSimilarity();
					rating = score.getDifficultyGrade();
					type = score.getOpernTypeDesc();
					duration = score.getDuration();
					label = score.getCategoryName();
					tonality = score.getTonality();
					description = score.getParentCategoryName();
					singer = score.getSinger();
					coverUrl = score.getImageAddress();
				}
				else
				{
					arranger = null;
					restoreRate = null;
					singer = null;
					title = null;
					rating = null;
					type = null;
					duration = null;
					label = null;
					tonality = null;
					description = null;
					coverUrl = null;
				}
				boolean titleEmpty = TextUtils.isEmpty(title);
				arrangerLabel = "制谱：" + arranger;
				restoreRateEmpty = TextUtils.isEmpty(restoreRate);
				// The label is built even when the rate is empty, but the restore text is then
				// hidden. For example, a rate of "85" gives "85还原".
				restoreLabel = restoreRate + "还原";
				boolean typeEmpty = TextUtils.isEmpty(type);
				boolean labelEmpty = TextUtils.isEmpty(label);
				boolean tonalityEmpty = TextUtils.isEmpty(tonality);
				singerLabel = "歌手：" + singer;
				if (scoreDirtyFlags != 0)
				{
					// Bits from 0x10 upward only record which branch was taken; of these, only
					// 0x100 (restore rate not empty) is read again, further down.
					dirtyFlags |= titleEmpty ? 0x800L : 0x400L;
				}
				if ((dirtyFlags & 0x9L) != 0)
				{
					if (restoreRateEmpty)
					{
						dirtyFlags |= 0x200L;
					}
					else
					{
						dirtyFlags |= 0x100L;
					}
				}
				if ((dirtyFlags & 0x9L) != 0)
				{
					dirtyFlags |= typeEmpty ? 0x80L : 0x40L;
				}
				if ((dirtyFlags & 0x9L) != 0)
				{
					dirtyFlags |= labelEmpty ? 0x2000L : 0x1000L;
				}
				if ((dirtyFlags & 0x9L) != 0)
				{
					dirtyFlags |= tonalityEmpty ? 0x20L : 0x10L;
				}
				// 4 = INVISIBLE, 8 = GONE
				titleVisibility = titleEmpty ? 4 : 0;
				// Title and tonality keep their space when empty, while the type text and the
				// label group collapse.
				typeVisibility = typeEmpty ? 8 : 0;
				// The visibility goes to the Group mboundView8, which applies it to every view the
				// group references; the category name itself is never set as text here.
				labelVisibility = labelEmpty ? 8 : 0;
				tonalityVisibility = tonalityEmpty ? 4 : 0;
			}
			else
			{
				singerLabel = null;
				tonalityVisibility = 0;
				arrangerLabel = null;
				restoreRate = null;
				titleVisibility = 0;
				typeVisibility = 0;
				restoreRateEmpty = false;
				restoreLabel = null;
				labelVisibility = 0;
				title = null;
				rating = null;
				type = null;
				duration = null;
				tonality = null;
				description = null;
				coverUrl = null;
			}
			detailUrl = "renrevel://detail/single/" + (score != null ? score.getLearningId() : 0);
		}
		else
		{
			restoreRate = null;
			type = null;
			tonalityVisibility = 0;
			coverUrl = null;
			title = null;
			singerLabel = null;
			tonality = null;
			titleVisibility = 0;
			typeVisibility = 0;
			restoreRateEmpty = false;
			arrangerLabel = null;
			labelVisibility = 0;
			rating = null;
			detailUrl = null;
			description = null;
			duration = null;
			restoreLabel = null;
		}
		boolean restoreRateHidden;
		if ((dirtyFlags & 0x100L) != 0)
		{
			// The rate is compared with "0" only when it is non-empty (bit 0x100); a rate of
			// exactly "0" hides the restore text just like an empty one.
			restoreRateHidden = TextUtils.equals(restoreRate, "0");
		}
		else
		{
			restoreRateHidden = false;
		}
		long bindDirtyFlags = dirtyFlags & 0x9L;
		int restoredVisibility;
		if (bindDirtyFlags != 0)
		{
			if (restoreRateEmpty)
			{
				restoreRateHidden = true;
			}
			if (bindDirtyFlags != 0)
			{
				dirtyFlags |= restoreRateHidden ? 0x8000L : 0x4000L;
			}
			// The restore text is GONE for a null, empty or "0" rate; for example, "85" stays
			// visible.
			restoredVisibility = restoreRateHidden ? 8 : 0;
		}
		else
		{
			restoredVisibility = 0;
		}
		if ((dirtyFlags & 0x9L) != 0)
		{
			// The data views are rebound only for a score change or a full rebind (mask 0x9).
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrangerText, arrangerLabel);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerText, singerLabel);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
			this.titleText.setVisibility(titleVisibility);
			BindingAdapters.setStarRating(this.ratingLayout, rating);
			BindingAdapters.setImageUrl(this.coverImage, coverUrl, null, null, null);
			BindingAdapters.setTextColorByType(this.typeText, type);
			this.typeText.setVisibility(typeVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tonalityText, tonality);
			this.tonalityText.setVisibility(tonalityVisibility);
			this.mboundView8.setVisibility(labelVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restoredText, restoreLabel);
			this.restoredText.setVisibility(restoredVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, duration);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
		}
		if ((dirtyFlags & 0xfL) != 0)
		{
			// The click target carries detailUrl together with the scoreTitle and scoreSubtitle
			// values read at the start of this pass.
			BindingAdapters.setClickEvent(this.mboundView1, detailUrl, null, scoreTitle, scoreSubtitle);
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Assigning instead of OR-ing drops other pending bits. Because 0x8 lies inside both
			// masks 0x9 and 0xf, every view is rebound on the next pass.
			mDirtyFlags = 0x8L;
		}
		super.requestRebind();
	}

}
