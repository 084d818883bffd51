/*
 * Abstract binding base for a collapsing header that shows a customized course's info bean. Of the
 * nine views the constructor receives it keeps only the bar name text, the cover image and the
 * description; the app bar, divider, list, toolbar and the rest are accepted but not stored.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.CourseCustomizedBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CourseCustomizedHeaderBinding extends ViewDataBinding {
    public final TextView title;

    public final AppCompatImageView cover;

    public final TextView desc;

    protected CourseCustomizedBean.InfoBean mInfo;

    protected CourseCustomizedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, TextView barName, AppCompatImageView cover, View divider, RecyclerView listView, TextView desc, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        // The barName view is exposed under the field name title, so code setting title text
        // writes into the bar name view.
        this.title = barName;
        this.cover = cover;
        this.desc = desc;
    }

    public abstract void setInfo(CourseCustomizedBean.InfoBean info);
}
