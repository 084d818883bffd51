/*
 * Draws one circle per page of a bound ViewPager2, plus a filled circle over the current page.
 * setViewPager registers pageChangeListener, whose onPageSelected stores the page and redraws.
 * onMeasure and onDraw read the page count from the adapter cast to PageAdapter, so a pager with
 * such an adapter must be bound before they size or paint anything. Orientation 0 lays the circles
 * along the width, 1 along the height. SavedState keeps the current page across state saves.
 */
package cn.renneno.music.ui.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.renneno.music.R;

public class CirclePageIndicator extends View {

    /**
     * writeToParcel appends currentPage after the parent state, and the parcel constructor reads
     * it back in the same order.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        int currentPage;

        private SavedState(Parcel parcel) {
            super(parcel);
            this.currentPage = parcel.readInt();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.currentPage);
        }
    }

    private boolean centered;
    private int currentPage;
    private float positionOffset;
    private float radius;
    /**
     * Page index where the filled circle is drawn when snap is on; every place that sets
     * currentPage sets this to the same value.
     */
    private int scrollPosition;
    private boolean snap;
    private int orientation;
    private final Paint pagePaint = new Paint(1);
    private final Paint strokePaint = new Paint(1);
    private final Paint fillPaint = new Paint(1);
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {

            // The modulo folds the pager position into 0..count-1, so with 4 pages position 9
            // selects circle 1.
            currentPage = position % ((PageAdapter) viewPager.getAdapter()).getCount();
            scrollPosition = currentPage;
            invalidate();

        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attributeSet) {
        // Passes 2130969534 to the three-argument constructor as its default style attribute.
        this(context, attributeSet, 2130969534);
    }

    public CirclePageIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (!isInEditMode()) {
            getResources();
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CirclePageIndicator, i, 0);
            // Without attributes the circles are centred, horizontal, radius 16 and snapping.
            this.centered = obtainStyledAttributes.getBoolean(2, true);
            this.orientation = obtainStyledAttributes.getInt(0, 0);
            this.pagePaint.setStyle(Paint.Style.FILL);
            this.pagePaint.setColor(obtainStyledAttributes.getColor(4, -16777216));
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(obtainStyledAttributes.getColor(7, -16777216));
            this.strokePaint.setStrokeWidth(obtainStyledAttributes.getDimension(8, 0.0f));
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(obtainStyledAttributes.getColor(3, -16777216));
            this.radius = obtainStyledAttributes.getDimension(5, 16.0f);
            this.snap = obtainStyledAttributes.getBoolean(6, true);
            Drawable drawable = obtainStyledAttributes.getDrawable(1);
            if (drawable != null) {
                setBackground(drawable);
            }
            obtainStyledAttributes.recycle();
            ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        }
    }

    private int measureWidth(int i) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        // A mode other than 1073741824 sizes the view from the page count. Mode Integer.MIN_VALUE
        // caps that result at the spec size; any other mode uses it unchanged. With no pager
        // bound, the spec size is returned.
        if (mode != 1073741824) {
            if (this.viewPager != null) {
                int count = ((PageAdapter) this.viewPager.getAdapter()).getCount();
                float paddingLeft = (float) (getPaddingLeft() + getPaddingRight());
                float f = this.radius;
                // Two diameters per page, one radius of gap between neighbours, padding, and 1.
                // Three pages of radius 10 with no padding give 60 + 20 + 1 = 81.
                int result = (int) (paddingLeft + count * 2 * f + (count - 1) * f + 1.0f);
                if (mode == Integer.MIN_VALUE) {
                    size = Math.min(result, size);
                } else {
                    size = result;
                }
            }
        }
        return size;
    }

    private int measureHeight(int i) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        if (mode != 1073741824) {
            // One diameter plus top and bottom padding plus 1: radius 10 with padding 4 on each
            // side gives 20 + 8 + 1 = 29.
            int result = (int) ((this.radius * 2.0f) + ((float) (getPaddingTop() + getPaddingBottom())) + 1.0f);
            if (mode == Integer.MIN_VALUE) {
                size = Math.min(result, size);
            } else {
                size = result;
            }
        }
        return size;
    }

    public int getFillColor() {
        return this.fillPaint.getColor();
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getPageColor() {
        return this.pagePaint.getColor();
    }

    public float getRadius() {
        return this.radius;
    }

    public int getStrokeColor() {
        return this.strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return this.strokePaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager == null) {
            return;
        }
        int count = ((PageAdapter) this.viewPager.getAdapter()).getCount();
        if (count == 0) {
            return;
        }
        // Nothing is drawn when the stored page is out of range, as with a restored page beyond a
        // smaller adapter.
        if (this.currentPage >= count) {
            return;
        }
        int longSize;
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        // Orientation 0 treats the width as the long axis; otherwise the height is. The padding
        // pairs swap so the same arithmetic serves both axes.
        if (this.orientation == 0) {
            longSize = getWidth();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
        } else {
            longSize = getHeight();
            paddingLeft = getPaddingTop();
            paddingRight = getPaddingBottom();
            paddingTop = getPaddingLeft();
        }
        // distance between the centres of two neighbouring circles
        float spacing = 3.0f * this.radius;
        float shortOffset = paddingTop + this.radius;
        float longOffset = paddingLeft + this.radius;
        if (this.centered) {
            // Centring shifts the first centre by half the free length minus half of count *
            // spacing. Width 300, no padding, radius 10 and 3 pages give 10 + 150 - 45 = 115, so
            // the centres are 115, 145 and 175.
            longOffset += (longSize - paddingLeft - paddingRight) / 2.0f - count * spacing / 2.0f;
        }
        float pageRadius = this.radius;
        // A stroke shrinks the page fill by half its width, so radius 16 with stroke 4 fills to
        // 14. The ring is then drawn at full radius, and only when a stroke exists, since
        // otherwise pageRadius equals radius.
        if (this.strokePaint.getStrokeWidth() > 0.0f) {
            pageRadius -= this.strokePaint.getStrokeWidth() / 2.0f;
        }
        for (int i = 0; i < count; i++) {
            float dX = i * spacing + longOffset;
            float dY;
            if (this.orientation == 0) {
                dY = shortOffset;
            } else {
                // Vertical layout swaps the axes: the long-axis offset becomes y and the short
                // offset becomes x.
                dY = dX;
                dX = shortOffset;
            }
            if (this.pagePaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageRadius, this.pagePaint);
            }
            if (pageRadius != this.radius) {
                canvas.drawCircle(dX, dY, this.radius, this.strokePaint);
            }
        }
        // With snap the fill sits on scrollPosition; without it, at currentPage plus
        // positionOffset pages. Page 2 at offset 0.5 with spacing 30 gives 75.
        float fillOffset = (this.snap ? this.scrollPosition : this.currentPage) * spacing;
        if (!this.snap) {
            fillOffset += this.positionOffset * spacing;
        }
        if (this.orientation == 0) {
            canvas.drawCircle(longOffset + fillOffset, shortOffset, this.radius, this.fillPaint);
        } else {
            canvas.drawCircle(shortOffset, longOffset + fillOffset, this.radius, this.fillPaint);
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int measureHeight;
        int measureWidth;
        // Despite the local names, the first value passed on is always the width and the second
        // the height. The page-count formula sizes the width when horizontal and the height when
        // vertical.
        if (this.orientation == 0) {
            measureHeight = measureWidth(i);
            measureWidth = measureHeight(i2);
        } else {
            measureHeight = measureHeight(i);
            measureWidth = measureWidth(i2);
        }
        setMeasuredDimension(measureHeight, measureWidth);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPage = savedState.currentPage;
        // The fill follows the restored page, and requestLayout schedules a new layout pass.
        this.scrollPosition = this.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.currentPage = this.currentPage;
        return savedState;
    }

    public void setCentered(boolean z) {
        this.centered = z;
        invalidate();
    }

    /**
     * Moves only the indicator, not the pager, and throws until setViewPager has bound one.
     */
    public void setCurrentItem(int i) {
        if (this.viewPager != null) {
            this.currentPage = i;
            this.scrollPosition = i;
            invalidate();
            return;
        }
        throw new IllegalStateException("ViewPager has not been bound.");
    }

    public void setFillColor(int i) {
        this.fillPaint.setColor(i);
        invalidate();
    }

    public void setOrientation(int i) {
        // Only 0 and 1 are accepted; requestLayout is needed because measurement swaps axes with
        // orientation.
        if (i == 0 || i == 1) {
            this.orientation = i;
            requestLayout();
            return;
        }
        throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
    }

    public void setPageColor(int i) {
        this.pagePaint.setColor(i);
        invalidate();
    }

    public void setRadius(float f) {
        this.radius = f;
        invalidate();
    }

    public void setSnap(boolean z) {
        this.snap = z;
        invalidate();
    }

    public void setStrokeColor(int i) {
        this.strokePaint.setColor(i);
        invalidate();
    }

    public void setStrokeWidth(float f) {
        this.strokePaint.setStrokeWidth(f);
        invalidate();
    }

    public void setViewPager(ViewPager2 viewPager) {
        // Rebinding the same pager does nothing; otherwise the previous pager's callback is
        // removed so it stops moving this indicator.
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
            }
            // An adapter must already be set, because measuring and drawing read its page count.
            if (viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            this.viewPager = viewPager;
            this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
            requestLayout();
            invalidate();
        }
    }
}
