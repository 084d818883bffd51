/*
 * Abstract binding base for a score entry, holding ten views and two bound values: a ScoreBean and
 * a boxed Integer rank. The constructor keeps every view it receives except the one passed as
 * line; setScore and setRank are abstract.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.ScoreBean;

public abstract class ScoreBinding2 extends ViewDataBinding {
    public final TextView accuracy;

    public final View divider;

    public final ImageView header;

    public final TextView date;

    public final AppCompatTextView score;

    public final ImageView scoreRank;

    public final TextView name;

    public final LinearLayout container;

    public final TextView rank;

    public final TextView speed;

    protected ScoreBean mScore;

    /**
     * Boxed Integer rather than int, so null is a possible rank value.
     */
    protected Integer mRank;

    /**
     * The line view sits between scoreRank and name in the parameter list and is dropped, so
     * callers must pass arguments in this exact order.
     */
    protected ScoreBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView accuracy, View divider, ImageView header, TextView date, AppCompatTextView score, ImageView scoreRank, View line, TextView name, LinearLayout container, TextView rank, TextView speed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accuracy = accuracy;
        this.divider = divider;
        this.header = header;
        this.date = date;
        this.score = score;
        this.scoreRank = scoreRank;
        this.name = name;
        this.container = container;
        this.rank = rank;
        this.speed = speed;
    }

    public abstract void setScore(ScoreBean score);

    public abstract void setRank(Integer rank);
}
