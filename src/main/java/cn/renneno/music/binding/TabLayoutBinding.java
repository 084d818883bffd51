/*
 * Abstract binding that exposes its layout's single TabLayout as a public final field. The field
 * is set after ViewDataBinding is set up with the component, root and local field count.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

}
