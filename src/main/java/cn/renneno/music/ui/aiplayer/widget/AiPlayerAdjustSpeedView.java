/*
 * A custom View that draws a pill-shaped speed bar and lets the user drag it horizontally or
 * vertically. The internal speed runs from 40 to 276. Every value given to the listener is speed
 * minus 20, so it falls in 20..256. A scale in pixels per speed unit maps speed to bar length;
 * onMeasure, ACTION_DOWN and, as a fallback, onDraw recompute it. Each change calls
 * onSpeedChanged. The end of a drag and each one-step button change call onSpeedAdjusted.
 */
package cn.renneno.music.ui.aiplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.renneno.music.R;

/**
 * @desc  速度调整（水平/垂直），不支持wrap_content
 */
public class AiPlayerAdjustSpeedView extends View {

    private Paint paint = null;
    private final int backgroundColor = Color.parseColor("#FFFFFF");
    private int progressColor = getResources().getColor(R.color.ai_player_105RGB);
    /**
     * speed is the internal value, kept in 40..276 by setCurrentSpeed; viewWidth and viewHeight
     * stay -1 until the first ACTION_DOWN.
     */
    private int speed = 40, viewHeight = -1;
    private float scale = -1;
    private double lastX = 0, lastY = 0;
    private int viewWidth = -1;
    private SpeedListener speedListener = null;
    private boolean horizontal = true;
    private float padding = 5f;

    /**
     * Both callbacks get speed minus 20, so 20..256.
     */
    public interface SpeedListener {
        void onSpeedChanged(int speed); // 速度变化
        void onSpeedAdjusted(int speed); // 调整结束
    }

    public AiPlayerAdjustSpeedView(Context context) {
        super(context);
        initPaint(context);
    }

    public AiPlayerAdjustSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void drawBackground(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = canvas.getWidth();
        rectF.bottom = canvas.getHeight();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, 100f, 100f, paint);
    }

    private void drawProgress(Canvas canvas) {
        RectF rectF = new RectF();
        if (horizontal) { // 水平进度条
            rectF.left = padding;
            rectF.top = padding;
            // The bar starts at the left padding and is speed * scale long. With a measured width
            // of 286 and padding 5, scale is 1, and speed 40 ends the bar at x = 45.
            rectF.right = padding + speed * scale;
            rectF.bottom = canvas.getHeight() - padding;
        } else { // 垂直进度条
            rectF.left = 0;
            rectF.right = canvas.getWidth();
            rectF.bottom = canvas.getHeight();
            // Vertical mode fills from the bottom, with the top at (276 - speed) * scale, so speed
            // 276 fills the whole height.
            rectF.top = (276 - speed) * scale;
        }
        paint.setColor(progressColor);
        canvas.drawRoundRect(rectF, 100f, 100f, paint);
    }

    private void initPaint(Context context) {
        setWillNotDraw(false);
        paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
    }

    /**
     * 设置外界的进度
     */
    public void setProgress(int progress) {
        // Clamps the input to 20..256, so speed becomes 40..276, the same range setCurrentSpeed
        // keeps. Unlike setCurrentSpeed, this does not notify the listener.
        if (progress > 256) progress = 256;
        if (progress < 20) progress = 20;
        speed = 20 + progress;
        this.invalidate();
    }

    // 减速度
    public void decreaseSpeed() {
        // One-step changes report a finished adjustment at once, since no gesture follows that
        // ACTION_UP would close.
        this.setCurrentSpeed(speed - 1);
        if (speedListener != null) {
            speedListener.onSpeedAdjusted(speed - 20);
        }
    }

    // 加速度
    public void increaseSpeed() {
        this.setCurrentSpeed(speed + 1);
        if (speedListener != null) {
            speedListener.onSpeedAdjusted(speed - 20);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) return;
        // If no measure or touch has set the scale, it falls back to the last touched size, with
        // 10 standing for twice the default padding.
        if (scale <= 0) {
            scale = horizontal ? (viewWidth - 10) / 276f : viewHeight / 276f;
        }
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The scale spreads 276 units over the measured length, minus both paddings in horizontal
        // mode.
        scale = horizontal ? (getMeasuredWidth() - padding * 2f) / 276f : getMeasuredHeight() / 276f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Size and scale are taken again at each touch start, so a resize between gestures
                // is picked up.
                viewWidth = getWidth();
                viewHeight = getHeight();
                lastY = event.getY(); lastX = event.getX();
                scale = horizontal ? (viewWidth - padding * 2f) / 276f : viewHeight / 276f;
                break;
            case MotionEvent.ACTION_MOVE:
                // The step is half the finger travel since the last consumed point, truncated
                // toward zero; in vertical mode, moving up is positive.
                int step = (int) ( horizontal ? 0.5 * (event.getX() - lastX) : 0.5 * (lastY - event.getY()));
                setCurrentSpeed(speed + step);
                // Only the pixels turned into whole steps are consumed, so the rest carries over:
                // moving 7 px right gives step 3, lastX advances 6, and 1 px remains for the next
                // move.
                if (horizontal) lastX += step * 2; else lastY -= step * 2;
                break;
            // The final value is reported only when the finger lifts.
            case MotionEvent.ACTION_UP:
                if (speedListener != null) {
                    speedListener.onSpeedAdjusted(speed - 20);
                }
                break;
            default:
                break;
        }
        this.invalidate();
        // Consuming every event keeps the whole gesture, from down through move to up, coming to
        // this view.
        return true;
    }

    public void setCurrentSpeed(int currentSpeed) {
        // Clamping here holds 40..276 for touch, buttons and direct callers alike; the listener
        // gets the clamped value.
        if (currentSpeed > 276) currentSpeed = 276;
        if (currentSpeed < 40) currentSpeed = 40;
        speed = currentSpeed;
        if (speedListener != null)
            speedListener.onSpeedChanged(currentSpeed - 20);
        this.invalidate();
    }

    public void setOnSpeedListener(SpeedListener speedListener) {
        this.speedListener = speedListener;
    }
}
