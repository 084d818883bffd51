/*
 * Abstract binding base for an item row showing a ProduceCourseItemBean with an avatar, two image
 * views, a time and a title. Besides the item it carries an Integer-to-Integer map, an
 * Integer-to-String map and a list of tag strings, each with an abstract setter left to a
 * subclass; only the item has a getter.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ProduceCourseItemBean;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Map;

public abstract class ProduceCourseItemBinding3 extends ViewDataBinding {
    public final RoundedImageView avatar;

    public final AppCompatImageView lock;

    public final AppCompatImageView me;

    public final TextView time;

    public final TextView title;

    protected Map<Integer, Integer> mCountMap;

    protected Map<Integer, String> mNameMap;

    protected ProduceCourseItemBean mItem;

    protected List<String> mTags;

    protected ProduceCourseItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView avatar, AppCompatImageView lock, AppCompatImageView me, TextView time,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.lock = lock;
        this.me = me;
        this.time = time;
        this.title = title;
    }

    public abstract void setItem(ProduceCourseItemBean item);

    /**
     * Returns mItem, null until something assigns it.
     */
    public ProduceCourseItemBean getItem() {
        return mItem;
    }

    public abstract void setCountMap(Map<Integer,Integer> countMap);

    public abstract void setTags(List<String> tags);

    public abstract void setNameMap(Map<Integer,String> nameMap);
}
