/*
 * Abstract binding base for a level list entry: a cover image bound to a TodayBean.LevelBean, a
 * list of level ids and the entry's position. All three setters are abstract and only the level
 * has a getter. bind(View) supplies DataBindingUtil's default component before delegating to the
 * two-argument form.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.TodayBean;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public abstract class LevelListBinding extends ViewDataBinding {
    public final RoundedImageView cover;

    protected TodayBean.LevelBean mLevel;

    protected List<Integer> mLevelIds;

    protected int mPosition;

    protected LevelListBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
    }

    public abstract void setLevelIds(List<Integer> levelIds);

    public abstract void setLevel(TodayBean.LevelBean level);

    public TodayBean.LevelBean getLevel() {
        return mLevel;
    }

    public abstract void setPosition(int position);

    public static LevelListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LevelListBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from the layout with this id; otherwise
        // it throws ClassCastException.
        return (LevelListBinding) ViewDataBinding.bind(component, view, 2131493167);
    }
}
