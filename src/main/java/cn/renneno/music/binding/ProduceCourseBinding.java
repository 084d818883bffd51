/*
 * Abstract binding base for a course production form, exposing thirteen of the constructor's views
 * as public fields plus four bound values: a data bean, a keyword, a position and a selected flag.
 * The constructor forwards component, root and field count to ViewDataBinding, then stores the
 * views it exposes; the barrier, title, three labels, divider and toolbar are accepted but not
 * kept. bind(View) supplies DataBindingUtil's default component and the two-argument bind casts
 * the library's result for a fixed layout id.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ProduceCourseBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProduceCourseBinding extends ViewDataBinding {
    public final AppCompatTextView actionText;

    public final EditText inputEdit;

    public final RoundedImageView cover;

    public final AppCompatButton coverButton;

    public final AppCompatTextView desc;

    public final AppCompatButton confirmButton;

    public final CheckedTextView checked;

    public final EditText remarkEdit;

    public final AppCompatTextView name;

    public final TextView time;

    public final AppCompatTextView price;

    public final AppCompatButton submitButton;

    public final AppCompatTextView tag;

    protected ProduceCourseBean.DataBean mData;

    protected String mKeyword;

    protected int mPosition;

    protected boolean mSelected;

    /**
     * The parameter order must match exactly, since several neighbouring parameters share a type
     * and a swapped argument would still compile.
     */
    protected ProduceCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actionText, EditText inputEdit, Barrier barrier, RoundedImageView cover,
            AppCompatButton coverButton, AppCompatTextView desc, AppCompatButton confirmButton, TextView title,
            AppCompatTextView coverLabel, AppCompatTextView descLabel, CheckedTextView checked,
            AppCompatTextView nameLabel, View divider, EditText remarkEdit, AppCompatTextView name,
            TextView time, AppCompatTextView price, AppCompatButton submitButton, AppCompatTextView tag,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.inputEdit = inputEdit;
        this.cover = cover;
        this.coverButton = coverButton;
        this.desc = desc;
        this.confirmButton = confirmButton;
        this.checked = checked;
        this.remarkEdit = remarkEdit;
        this.name = name;
        this.time = time;
        this.price = price;
        this.submitButton = submitButton;
        this.tag = tag;
    }

    public abstract void setData(ProduceCourseBean.DataBean data);

    public abstract void setKeyword(String keyword);

    public abstract void setPosition(int position);

    /**
     * Returns mPosition, which is 0 until a position is assigned.
     */
    public int getPosition() {
        return mPosition;
    }

    public abstract void setSelected(boolean selected);

    /**
     * Returns mSelected, which is false until a value is assigned.
     */
    public boolean isSelected() {
        return mSelected;
    }

    public static ProduceCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProduceCourseBinding bind(View view, Object component) {
        // The cast assumes the view came from the layout with this id; a binding of another type
        // throws ClassCastException.
        return (ProduceCourseBinding) ViewDataBinding.bind(component, view, 2131493039);
    }
}
