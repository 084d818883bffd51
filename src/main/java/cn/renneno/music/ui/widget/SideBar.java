/*
 * Draws a vertical strip of index entries and reports which one the finger is over. onDraw splits
 * the height into equal rows and highlights selectedIndex. onTouchEvent maps the touch y to a row,
 * then updates selectedIndex, the listener and the optional overlay TextView. It clears them when
 * the action is 1.
 */
package cn.renneno.music.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {
    /**
     * Public and replaceable; the default has 28 entries: the 26 letters between one leading entry
     * and a trailing "#".
     */
    public String[] letters = new String[]{"\u2606", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener listener;
    private Paint paint = new Paint();
    private int selectedIndex = -1;
    private int textSize = 20;
    private TextView overlayText;
    private Typeface typeface = Typeface.DEFAULT;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        // Integer division: a 560-pixel view with 28 entries gives rows of 20. Entry i's baseline
        // sits at 20 * (i + 1), so entry 0 is at 20 and the last at 560.
        int singleHeight = viewHeight / this.letters.length;
        for (int i = 0; i < this.letters.length; i++) {
            this.paint.setColor(-7303024);
            this.paint.setTypeface(this.typeface);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize((float) this.textSize);
            if (i == this.selectedIndex) {
                this.paint.setColor(Color.parseColor("#3399ff"));
                this.paint.setFakeBoldText(true);
            }
            canvas.drawText(this.letters[i], (((float) (viewWidth / 2)) - (this.paint.measureText(this.letters[i]) / 2.0f)), (float) ((singleHeight * i) + singleHeight), this.paint);
            // Resetting clears the highlight colour and fake bold, which is why every property is
            // set again at the top of each pass.
            this.paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = this.selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        float v = y / ((float) getHeight());
        String[] strArr = this.letters;
        // The fraction of the height times the entry count: y = 100 on a 560-pixel view gives 100
        // / 560 * 28 = 5, the entry "E". The cast truncates toward zero, so a y just above the top
        // still yields 0.
        int touchIndex = (int) (v * ((float) strArr.length));
        if (action != 1) {
            // Callbacks and the overlay fire only when the row changes and lies inside the array.
            // Moving within one row or past either end changes nothing.
            if (oldIndex != touchIndex && touchIndex >= 0 && touchIndex < strArr.length) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(touchIndex, strArr[touchIndex]);
                }
                if (this.overlayText != null) {
                    this.overlayText.setText(this.letters[touchIndex]);
                    this.overlayText.setVisibility(View.VISIBLE);
                }
                this.selectedIndex = touchIndex;
                postInvalidate();
            }
        } else {
            this.selectedIndex = -1;
            postInvalidate();
            if (this.overlayText != null) {
                this.overlayText.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true for every event keeps the following events of the gesture coming to this
        // view.
        return true;
    }

    public void setCharacters(String[] characters) {
        this.letters=characters;
        selectedIndex=-1;
        invalidate();
    }

    /**
     * Unlike setCharacters, this neither clears selectedIndex nor redraws; the new entries show on
     * the next draw.
     */
    public void setKeys(String[] keys) {
        this.letters = keys;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTextView(TextView textView) {
        this.overlayText = textView;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int i, String str);
    }
}
