/*
 * Abstract binding for a search keyword rank row that holds keyword, rank and tag text views and a
 * bindable RankItem. A subclass implements setItem, while getItem returns whatever is held in the
 * protected field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.search.keyword.SearchKeywordViewModel;

public abstract class SearchKeywordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView keywordText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatTextView tagText;

  @Bindable
  protected SearchKeywordViewModel.RankItem item;

  protected SearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView keywordText, AppCompatTextView rankText, AppCompatTextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordText = keywordText;
    this.rankText = rankText;
    this.tagText = tagText;
  }

  public abstract void setItem(@Nullable SearchKeywordViewModel.RankItem item);

  @Nullable
  public SearchKeywordViewModel.RankItem getItem() {
    // Returns null until a subclass stores an item.
    return item;
  }
}
