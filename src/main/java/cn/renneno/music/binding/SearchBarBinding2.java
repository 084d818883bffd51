/*
 * Abstract binding for a search bar layout whose constructor receives an edit text, a search
 * button, a back button, a PlayMusicWidget and a toolbar, and stores none of them, passing only
 * the binding component, root and field count to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.player.ui.PlayMusicWidget;

abstract public class SearchBarBinding2 extends ViewDataBinding {

    protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatEditText searchInput
            , AppCompatButton searchButton
            , AppCompatImageButton backButton
            , PlayMusicWidget playMusicWidget
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
