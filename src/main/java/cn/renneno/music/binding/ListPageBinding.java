/*
 * Abstract binding whose constructor takes a back button, count and subtitle texts, a divider, a
 * recycler view and a toolbar. It forwards only the component, root and field count to
 * ViewDataBinding and keeps no view fields.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListPageBinding extends ViewDataBinding {

    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView backButton, TextView countText, View divider
        , androidx.recyclerview.widget.RecyclerView listView, TextView subtitleText
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
