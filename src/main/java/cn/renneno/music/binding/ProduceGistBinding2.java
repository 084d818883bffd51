/*
 * Abstract binding for a gist entry that keeps its content text view as a field but not its title
 * view. setGist is left to a subclass, and getGist returns the ProduceEditGistViewModel.Head
 * stored in mGist.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

public abstract class ProduceGistBinding2 extends ViewDataBinding {
  public final AppCompatTextView contentText;

  protected ProduceEditGistViewModel.Head mGist;

  protected ProduceGistBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, AppCompatTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  public abstract void setGist(ProduceEditGistViewModel.Head gist);

  public ProduceEditGistViewModel.Head getGist() {
    return this.mGist;
  }
}
