/*
 * Abstract binding base for one like entry of a video: it keeps the name, avatar and status views
 * passed to the constructor and a VideoLikeBean in mLike, whose abstract setLike a subclass
 * implements.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.VideoLikeBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VideoLikeBinding extends ViewDataBinding {
    public final TextView name;

    public final RoundedImageView avatar;

    public final TextView status;

    protected VideoLikeBean mLike;

    protected VideoLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, RoundedImageView avatar, TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.avatar = avatar;
        this.status = status;
    }

    public abstract void setLike(VideoLikeBean like);
}
