/*
 * Declares the bindable state of a course player bar as protected fields with abstract setters:
 * position, looping, shuffling, play mode, title and speed. It also exposes five of its text views
 * as public fields. Subclasses implement the setters and pass views into the constructor. The
 * static inflate methods attach this binding to a view that is already inflated rather than
 * inflating a new one.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CoursePlayerBinding extends ViewDataBinding {

    /**
     * The primitive bindables start at 0 or false until their setters run; playMode and title
     * start as null.
     */
    @Bindable
    protected int mPosition;
    public abstract void setPosition(int position);

    @Bindable
    protected boolean mIsLooping;
    public abstract void setIsLooping(boolean isLooping);

    @Bindable
    protected boolean mIsShuffling;
    public abstract void setIsShuffling(boolean isShuffling);

    @Bindable
    protected cn.renneno.music.ui.player.CoursePlayerViewModel.PlayMode mPlayMode;
    public abstract void setPlayMode(@Nullable cn.renneno.music.ui.player.CoursePlayerViewModel.PlayMode playMode);

    @Bindable
    protected String mTitle;
    public abstract void setTitle(@Nullable String title);

    @Bindable
    protected float mSpeed;
    public abstract void setSpeed(float speed);
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPrev;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNext;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPlay;
    @NonNull
    public final android.widget.TextView textTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMode;
    /**
     * Only textPrev, textNext, textPlay, textMode and textTime are stored, and the parameter order
     * must match what subclasses pass.
     */
    protected CoursePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat layoutPlayBar
        , androidx.appcompat.widget.AppCompatTextView textPrev
        , androidx.appcompat.widget.AppCompatTextView textNext
        , android.widget.TextView textAuthor
        , androidx.appcompat.widget.AppCompatTextView textPlay
        , android.view.View topDivider
        , androidx.appcompat.widget.AppCompatTextView textMode
        , android.widget.TextView textTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textPrev = textPrev;
        this.textNext = textNext;
        this.textPlay = textPlay;
        this.textMode = textMode;
        this.textTime = textTime;
    }
    @NonNull
    public static CoursePlayerBinding inflate(@NonNull android.view.View view) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CoursePlayerBinding inflate(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the binding produced for this view is a CoursePlayerBinding; if it
        // is not, a ClassCastException is thrown.
        return (CoursePlayerBinding)bind(component, view, 2131493074);
    }
}
