/*
 * Abstract binding with no view fields that carries one SearchHistory record. A subclass
 * implements setRecord, and getRecord returns the stored value, which is null before one is set.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.searchhistory.SearchHistory;

public abstract class RecordBinding extends ViewDataBinding {
  protected SearchHistory mRecord;

  protected RecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRecord(SearchHistory record);

  public SearchHistory getRecord() {
    return this.mRecord;
  }
}
