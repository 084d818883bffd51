/*
 * Holds a bindable int position with an abstract setter, and keeps one public view, textTitle, out
 * of the nine views its constructor receives.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

    /**
     * Starts at 0 until a subclass's setPosition runs.
     */
    @Bindable
    protected int mPosition;
    public abstract void setPosition(int position);
    @NonNull
    public final android.widget.TextView textTitle;
    /**
     * textTitle is the last parameter; the eight before it are passed but not kept.
     */
    protected SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvDescription
        , android.widget.FrameLayout frameTitle
        , android.widget.TextView textSubtitle
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView recyclerSearch
        , android.widget.TextView textMenu
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout viewSwipe
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
    }
}
