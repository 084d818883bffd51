/*
 * Fills a coupon card from the coupon object kept in the parent binding. Discount value, title,
 * discount description, description, discount type and an expiry line go into text views. The
 * coupon state picks the badge image, decides whether the badge and expiry views show, and sets
 * the card's opacity. invalidateAll marks dirty bits under the instance lock and requests a
 * rebind. executeBindings later copies and clears those bits, reads the coupon once, derives every
 * display value, then writes them all to the views in one pass.
 */
package cn.renneno.music.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CouponBean;

public class CouponItemBinding extends CouponBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Views found by id take slots 9 to 11 of the 12-slot array. Slots 0 to 8 are filled from the
	 * layout's binding tags, which is why those views have their tags cleared in the constructor.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.top, 9);
		viewsWithIds.put(R.id.container, 10);
		viewsWithIds.put(R.id.right_triangle, 11);
	}

	/**
	 * invalidateAll sets the value 2 here. executeBindings treats either of the two low bits (mask
	 * 3) as a reason to refresh every view, and the higher bits exist only in its local copy.
	 */
	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;
	@NonNull private final AppCompatTextView nameText;
	@NonNull private final AppCompatTextView validUntilText;
	@NonNull private final AppCompatImageView badgeIcon;

	public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
	}

	private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes eight of the mapped views up to CouponBinding in the order its constructor
		// declares. The value, unit, couponName, range and expiry views used below are fields kept
		// by that parent.
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[10]
			, (AppCompatTextView) bindings[6]
			, (AppCompatImageView) bindings[11]
			, (AppCompatImageView) bindings[9]
			, (AppCompatTextView) bindings[1]
			, (AppCompatTextView) bindings[5]
			, (AppCompatTextView) bindings[4]
			, (AppCompatTextView) bindings[8]
		);
		this.dirtyFlags = -1;
		// Each tag-mapped view has its binding tag cleared once it has been captured, and
		// setRootTag then links this binding to the root.
		this.value.setTag(null);

		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		this.nameText = (AppCompatTextView) bindings[2];
		this.nameText.setTag(null);

		this.validUntilText = (AppCompatTextView) bindings[3];
		this.validUntilText.setTag(null);

		this.badgeIcon = (AppCompatImageView) bindings[7];
		this.badgeIcon.setTag(null);
		this.unit.setTag(null);
		this.couponName.setTag(null);
		this.range.setTag(null);
		this.expiry.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces any pending bits with 2, which falls inside mask 3, so the next
			// executeBindings refreshes every view.
			dirtyFlags = 2;
		}
		requestRebind();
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Every variable id is reported as handled, and nothing is stored.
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The coupon is read once into a local, so one pass works from a single object even if the
		// field is replaced meanwhile.
		CouponBean coupon = this.mCoupon;
		long dirtyFlags0 = dirtyFlags & 3;
		String value;
		boolean valueEmpty;
		boolean nameEmpty;
		boolean unitEmpty;
		boolean couponNameEmpty;
		Drawable badgeDrawable;
		int expiryVisibility;
		float rootAlpha;
		String validUntilString;
		boolean rangeEmpty;
		String name;
		int badgeVisibility;
		String couponName;
		String unit;
		String range;
		// Display values are derived only when a low dirty bit is set. Otherwise the else branch
		// fills placeholders that are never written to the views.
		if (dirtyFlags0 != 0) {
			String expireTime;
			int status;
			if (coupon != null) {
				value = coupon.getDiscount();
				name = coupon.getTitle();
				unit = coupon.getDiscount_desc();
				expireTime = coupon.getExpire_time();
				status = coupon.getState();
				range = coupon.getDescription();
				couponName = coupon.getDiscount_type();
			} else {
				couponName = null;
				value = null;
				name = null;
				unit = null;
				expireTime = null;
				status = 0;
				range = null;
			}
			// TextUtils.isEmpty is true for both null and "", and these flags drive the later
			// replacement of missing texts with "".
			valueEmpty = TextUtils.isEmpty(value);
			nameEmpty = TextUtils.isEmpty(name);
			unitEmpty = TextUtils.isEmpty(unit);
			// String concatenation turns a null expiry time into the text null after the prefix.
			validUntilString = "有效期至：" + expireTime;
			// status is already an int, so safeUnbox returns it unchanged.
			int couponStatus = ViewDataBinding.safeUnbox(status);
			rangeEmpty = TextUtils.isEmpty(range);
			couponNameEmpty = TextUtils.isEmpty(couponName);
			// OR-ing higher bits into the local copy never touches the two low bits. This test and
			// every following (dirtyFlags & 3) test therefore stay true throughout this block.
			if (dirtyFlags0 != 0) {
				if (valueEmpty) {
					dirtyFlags |= 32;
				} else {
					dirtyFlags |= 16;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (nameEmpty) {
					dirtyFlags |= 32768;
				} else {
					dirtyFlags |= 16384;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (unitEmpty) {
					dirtyFlags |= 2048;
				} else {
					dirtyFlags |= 1024;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (rangeEmpty) {
					dirtyFlags |= 8;
				} else {
					dirtyFlags |= 4;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (couponNameEmpty) {
					dirtyFlags |= 8192;
				} else {
					dirtyFlags |= 4096;
				}
			}

			// Three state tests drive the display. State 4 picks the badge image, state 0 shows
			// the expiry view, and any nonzero state shows the badge and dims the card.
			boolean statusIs4 = couponStatus == 4;
			boolean statusIs0 = couponStatus == 0;
			boolean statusNot0 = couponStatus != 0;
			if ((dirtyFlags & 3) != 0) {
				if (statusIs4) {
					dirtyFlags |= 512;
				} else {
					dirtyFlags |= 256;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (statusIs0) {
					dirtyFlags |= 131072;
				} else {
					dirtyFlags |= 65536;
				}
			}
			if ((dirtyFlags & 3) != 0) {
				if (statusNot0) {
					dirtyFlags |= 128 | 524288;
				} else {
					dirtyFlags |= 64 | 262144;
				}
			}

			// status 4 picks the first badge drawable, any other status the second
			Context badgeContext;
			int badgeDrawableId;
			if (statusIs4) {
				badgeContext = badgeIcon.getContext();
				badgeDrawableId = 2131231061;
			} else {
				badgeContext = badgeIcon.getContext();
				badgeDrawableId = 2131231072;
			}
			// AppCompatResources resolves the chosen drawable id against the badge view's context.
			badgeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeContext, badgeDrawableId);
			// Example: state 0 gives expiry VISIBLE, alpha 1.0 and badge GONE. State 4 gives
			// expiry GONE, alpha 0.56 and a visible badge with the first drawable. State 2 gives
			// the same with the second drawable.
			expiryVisibility = statusIs0 ? View.VISIBLE : View.GONE;
			rootAlpha = statusNot0 ? 0.56F : 1.0F;
			badgeVisibility = statusNot0 ? View.VISIBLE : View.GONE;
		} else {
			// With no low dirty bit, these placeholders only satisfy Java's definite-assignment
			// rule, since the write-out below is skipped too.
			couponName = null;
			value = null;
			rootAlpha = 0.0F;
			badgeDrawable = null;
			rangeEmpty = false;
			expiryVisibility = 0;
			badgeVisibility = 0;
			validUntilString = null;
			name = null;
			couponNameEmpty = false;
			unit = null;
			valueEmpty = false;
			nameEmpty = false;
			unitEmpty = false;
			range = null;
		}

		long dirtyFlags2 = dirtyFlags & 3;
		// Missing texts become "", so a coupon lacking a field shows an empty view. Non-empty
		// strings pass through unchanged.
		if (dirtyFlags2 != 0) {
			if (rangeEmpty) {
				range = "";
			}
			if (valueEmpty) {
				value = "";
			}
			if (unitEmpty) {
				unit = "";
			}
			if (couponNameEmpty) {
				couponName = "";
			}
			if (nameEmpty) {
				name = "";
			}
		} else {
			unit = null;
			value = null;
			couponName = null;
			range = null;
			name = null;
		}

		if (dirtyFlags2 != 0) {
			// Any low dirty bit rewrites every view. There is no per-field tracking, so one change
			// refreshes the whole card.
			TextViewBindingAdapter.setText(this.value, value);
			TextViewBindingAdapter.setText(this.nameText, name);
			TextViewBindingAdapter.setText(this.validUntilText, validUntilString);
			ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, badgeDrawable);
			this.badgeIcon.setVisibility(badgeVisibility);
			TextViewBindingAdapter.setText(this.unit, unit);
			TextViewBindingAdapter.setText(this.couponName, couponName);
			TextViewBindingAdapter.setText(this.range, range);
			this.expiry.setVisibility(expiryVisibility);
			// View.setAlpha needs API level 11, so the opacity is applied only when the build SDK
			// is at least that.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.root.setAlpha(rootAlpha);
			}
		}
	}


}
