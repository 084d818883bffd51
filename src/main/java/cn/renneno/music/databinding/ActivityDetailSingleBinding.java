/*
 * Holds typed references to every view the activity_detail_single layout needs, all found once
 * when the binding is built. inflate creates the layout and passes it to bind. bind looks up each
 * required id in a fixed order and stops at the first one missing, so a built instance has all its
 * view fields set. setDetail sends the detail through the layout's MyAssetDetailBinding data
 * binding and applies it at once. getDetail returns the last value stored.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.renneno.music.R;
import cn.renneno.music.binding.MyAssetDetailBinding;
import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.network.bean.DetailSingleBean;

/**
 * View binding of the activity_detail_single layout: its root and one field for each view with an id.
 */
public final class ActivityDetailSingleBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  private DetailSingleBean.Detail detail;
  @Nullable
  public MyAssetBean asset;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatTextView actionbarTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView reply;

  @NonNull
  public final TextView buy;

  @NonNull
  public final FrameLayout vipBuy;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final FrameLayout vipBuyOnly;

  @NonNull
  public final TextView vipBuyOnlyEnd;

  @NonNull
  public final TextView vipBuyPriceForever;

  /**
   * commentnum, download, favor and print are typed as plain View, so a caller must cast them to
   * use anything beyond View methods.
   */
  @NonNull
  public final View commentnum;

  @NonNull
  public final View download;

  @NonNull
  public final View favor;

  @NonNull
  public final View print;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView vipPrice;

  @NonNull
  public final LinearLayout vipBuyLayout;

  @NonNull
  public final TextView vipBuyText;

  @NonNull
  public final View buyPlaceholder;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: instances come only from bind, which has already checked that none of these views is
   * null.
   */
  private ActivityDetailSingleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar loading, @NonNull AppCompatTextView actionbarTitle, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView reply, @NonNull TextView buy, @NonNull FrameLayout vipBuy, @NonNull TextView tvVipPrice, @NonNull FrameLayout vipBuyOnly, @NonNull TextView vipBuyOnlyEnd, @NonNull TextView vipBuyPriceForever, @NonNull View commentnum, @NonNull View download, @NonNull View favor, @NonNull View print, @NonNull TextView title, @NonNull TextView price, @NonNull TextView vipPrice, @NonNull LinearLayout vipBuyLayout, @NonNull TextView vipBuyText, @NonNull View buyPlaceholder, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loading = loading;
    this.actionbarTitle = actionbarTitle;
    this.recyclerView = recyclerView;
    this.reply = reply;
    this.buy = buy;
    this.vipBuy = vipBuy;
    this.tvVipPrice = tvVipPrice;
    this.vipBuyOnly = vipBuyOnly;
    this.vipBuyOnlyEnd = vipBuyOnlyEnd;
    this.vipBuyPriceForever = vipBuyPriceForever;
    this.commentnum = commentnum;
    this.download = download;
    this.favor = favor;
    this.print = print;
    this.title = title;
    this.price = price;
    this.vipPrice = vipPrice;
    this.vipBuyLayout = vipBuyLayout;
    this.vipBuyText = vipBuyText;
    this.buyPlaceholder = buyPlaceholder;
    this.viewPager = viewPager;
  }

  @Nullable
  public DetailSingleBean.Detail getDetail() {
    // Returns the value last passed to setDetail, or null before the first call. The value is not
    // read back from the data binding.
    return detail;
  }

  /** Shows the detail on the bottom bar through the layout's data binding (comment count, favour, PDF). */
  public void setDetail(@Nullable DetailSingleBean.Detail detail) {
    this.detail = detail;
    // DataBindingUtil.bind yields a data binding over this same root, so the values it sets land
    // on the views this class also references.
    MyAssetDetailBinding data = DataBindingUtil.bind(rootView);
    data.setDetail(detail);
    // Pushes the bound values onto the views now instead of on the next frame, so a caller can
    // read or measure them as soon as setDetail returns.
    data.executePendingBindings();
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so the returned root is
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_detail_single, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailSingleBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error below.
    // Reaching the return means all 22 lookups found their view.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it, which triggers the break.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      AppCompatTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reply;
      AppCompatTextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.vip_buy;
      FrameLayout vipBuy = ViewBindings.findChildViewById(rootView, id);
      if (vipBuy == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.vip_buy_only;
      FrameLayout vipBuyOnly = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyOnly == null) {
        break missingId;
      }

      id = R.id.vip_buy_only_end;
      TextView vipBuyOnlyEnd = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyOnlyEnd == null) {
        break missingId;
      }

      id = R.id.vip_buy_price_forever;
      TextView vipBuyPriceForever = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyPriceForever == null) {
        break missingId;
      }

      id = R.id.commentnum;
      View commentnum = ViewBindings.findChildViewById(rootView, id);
      if (commentnum == null) {
        break missingId;
      }

      id = R.id.download;
      View download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.favor;
      View favor = ViewBindings.findChildViewById(rootView, id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.print;
      View print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.vip_price;
      TextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vip_buy_layout;
      LinearLayout vipBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyLayout == null) {
        break missingId;
      }

      id = R.id.vip_buy_text;
      TextView vipBuyText = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyText == null) {
        break missingId;
      }

      id = R.id.buy_placeholder;
      View buyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (buyPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Each argument is non-null here, since every lookup above succeeded.
      return new ActivityDetailSingleBinding((ConstraintLayout) rootView, toolbar, loading, actionbarTitle, recyclerView, reply, buy, vipBuy, tvVipPrice, vipBuyOnly, vipBuyOnlyEnd, vipBuyPriceForever, commentnum, download, favor, print, title, price, vipPrice, vipBuyLayout, vipBuyText, buyPlaceholder, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, in lookup order. For example, if both reply and buy
    // are absent, the message names reply.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
