/*
 * Abstract binding base for a layout with three chips in a chip group, tag and empty texts, a
 * guideline, a status bar, a divider and a list. Its constructor accepts these views but passes
 * only the component, the root and the local field count to ViewDataBinding. It exposes no view
 * fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipFilterBinding extends ViewDataBinding {
  protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipFirst, Chip chipSecond, Chip chipThird, ChipGroup tagGroup, TextView tagText,
      Guideline guideline, View statusBar, View divider, RecyclerView contentList,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
