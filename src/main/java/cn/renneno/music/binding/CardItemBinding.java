/*
 * Exposes a cover image and a caption for one card that shows a song record. The record lives in
 * mCardItem, which a subclass fills through setCardItem and getCardItem reads back.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.media.SongRecord;

public abstract class CardItemBinding extends ViewDataBinding {
    protected SongRecord mCardItem;
    public final AppCompatImageView cover;
    public final TextView caption;


    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cover, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.caption = caption;
    }


    public abstract void setCardItem(SongRecord cardItem);

    /**
     * Returns null until a record has been stored in mCardItem.
     */
    public SongRecord getCardItem() {
        return mCardItem;
    }

}
