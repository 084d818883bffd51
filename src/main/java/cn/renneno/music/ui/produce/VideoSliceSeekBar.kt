/*
 * A video range picker: two handle drawables mark a slice over a track, the area outside the slice
 * is dimmed, and an optional playhead shows frameProgress. Handle positions are stored as pixel x
 * values, and pixels 0 to width - 2 * thumbHalfWidth map linearly to progress 0 to maxValue.
 * ACTION_DOWN picks a handle or the playhead, and ACTION_MOVE moves it. Each move then passes
 * through applyThumbConstraints and clampAndNotify, which convert back to progress and report to
 * the listener. Setup that depends on layout waits for the first pre-draw, because width is 0
 * until then.
 */
package cn.renneno.music.ui.produce

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import cn.renneno.music.R

/**
 * 视频截取SeekBar
 */
class VideoSliceSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
  companion object {
    /**
     * These are raw pixels, not scaled by density: the bar thickness, the inner overlap of the
     * range bars, the snap distance to the track ends, and the extra touch reach around each
     * handle.
     */
    private val PROGRESS_HEIGHT = 10
    private val SLICE_BORDER_WIDTH = 5
    private val EDGE_SNAP_DISTANCE = 20
    private val TOUCH_SLOP = 50
  }

  /**
   * MORE_LEFT and MORE_RIGHT are chosen when a touch lands outside a handle's outer edge. They
   * move that handle by the drag distance instead of jumping it to the finger.
   */
  enum class SelectThumb {
    SELECT_THUMB_NONE, SELECT_THUMB_LEFT, SELECT_THUMB_MORE_LEFT, SELECT_THUMB_RIGHT, SELECT_THUMB_MORE_RIGHT, SELECT_THUMB_PROGRESS
  }

  interface OnSliceChangeListener {
    /**
     * Notification that the slice progress has changed.
     *
     * @param progressLeft left slice progress
     * @param progressRight right slice progress
     * @param slicePosition [-1 label-left 0 label-playhead 1 label-right]
     */
    fun onSliceChanged(progressLeft: Float, progressRight: Float, slicePosition: Int)

    /**
     * Notification that the user has started a touch gesture.
     */
    fun onSliceStart()

    /**
     * Notification that the user has finished a touch gesture.
     */
    fun onSliceEnd()

  }

  private val paint: Paint
  private var selectedThumb: SelectThumb? = null

  /**
   * These are the pixel x values of each handle drawable's left edge, as passed to setBounds in
   * onDraw.
   */
  private var leftPosition: Int = 0
  /**
   * This is a pixel cap on the right handle during a drag; a value of 0 or less disables it.
   */
  private var thumbMaxSliceRight: Int = 0
  private var rightPosition: Int = 0
  /**
   * Holds the x of ACTION_DOWN and is reset at ACTION_UP. The constraint check compares against it
   * to judge drag direction.
   */
  private var lastTouchX: Int = 0

  private val sweepLeftDrawable: Drawable
  private val sweepRightDrawable: Drawable
  private val frameDrawable: Drawable

  private var thumbHalfWidth: Int = 0
  private var progressHeight: Int = 0
  private var thumbPadding: Int = 0

  private var minSliceWidth: Int = 0
  private var maxValue = java.lang.Float.valueOf(100f)!!
  private var progressMinDiff = 25

  private var frameRes = R.drawable.video_scrubber_box
  private var frameVisible: Boolean = false
  /**
   * This is a fraction of the track width, not a value on the maxValue scale. onDraw multiplies it
   * by width - 2 * thumbHalfWidth, and a touch sets it by dividing by the same span.
   */
  var frameProgress: Float = 0.toFloat()
    set(progress) {
      field = progress

      invalidate()
    }

  var leftProgress: Float = 0f
    private set
  var rightProgress: Float = 0f
    private set
  /**
   * Holds the x last applied by a MORE_* drag. It is not advanced while a constraint pins a
   * handle, so the next delta is measured from the last unconstrained x.
   */
  private var lastDragX: Int = 0

  private var rightProgressSet: Boolean = false
  private var seekBarChangeListener: OnSliceChangeListener? = null

  private var sliceBlocked: Boolean = false
  private var notifyPending = false

  private var sweepLeftRes = R.drawable.video_scrubber_handle_left
  private var sweepRightRes = R.drawable.video_scrubber_handle_right


  private var dimColor = Integer.MIN_VALUE
  private var rangeColor = R.color.colorAccent


  init {
    paint = Paint()
    sweepLeftDrawable = context.resources.getDrawable(sweepLeftRes)
    sweepRightDrawable = context.resources.getDrawable(sweepRightRes)
    frameDrawable = context.resources.getDrawable(frameRes)
    selectedThumb = SelectThumb.SELECT_THUMB_NONE

    // The listener removes itself, so resetThumbs runs exactly once, on the first pre-draw, after
    // width is known.
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        resetThumbs()
        return true
      }
    })

  }

  /**
   * 重置拖杆滑动限制
   */
  private fun applyThumbConstraints(currX: Int): Boolean {
    // Checks run in order, and the method returns true when it pins a handle. First, if the slice
    // is at or below minSliceWidth and the dragged handle moves toward the other one (judged
    // against lastTouchX), that handle is placed exactly minSliceWidth away. Second, a right-side
    // drag past a positive thumbMaxSliceRight pins rightPosition there. Otherwise the ends snap
    // and the method returns false.
    val sliceWidth = rightPosition - leftPosition
    if (sliceWidth <= minSliceWidth && selectedThumb == SelectThumb.SELECT_THUMB_RIGHT && currX <= lastTouchX || sliceWidth <= minSliceWidth && selectedThumb == SelectThumb.SELECT_THUMB_LEFT && currX >= lastTouchX || sliceWidth <= minSliceWidth && selectedThumb == SelectThumb.SELECT_THUMB_MORE_RIGHT && currX <= lastTouchX || sliceWidth <= minSliceWidth && selectedThumb == SelectThumb.SELECT_THUMB_MORE_LEFT && currX >= lastTouchX) {
      if (selectedThumb == SelectThumb.SELECT_THUMB_RIGHT || selectedThumb == SelectThumb.SELECT_THUMB_MORE_RIGHT) {
        rightPosition = leftPosition + minSliceWidth
      } else if (selectedThumb == SelectThumb.SELECT_THUMB_LEFT || selectedThumb == SelectThumb.SELECT_THUMB_MORE_LEFT) {
        leftPosition = rightPosition - minSliceWidth
      }
      return true
    }
    if (thumbMaxSliceRight > 0 && currX > thumbMaxSliceRight && (selectedThumb == SelectThumb.SELECT_THUMB_RIGHT || selectedThumb == SelectThumb.SELECT_THUMB_MORE_RIGHT)) {
      rightPosition = thumbMaxSliceRight

      return true
    }
    // Example: width 700 and thumbHalfWidth 50 give a track end of 600. A rightPosition of 585 (at
    // least 580) becomes 600, and a leftPosition of 15 (under 20) becomes 0.
    if (rightPosition >= width - thumbHalfWidth * 2 - EDGE_SNAP_DISTANCE) {
      rightPosition = width - thumbHalfWidth * 2
    }
    if (leftPosition < EDGE_SNAP_DISTANCE) {
      leftPosition = 0
    }
    return false
  }

  /**
   * 进度转像素
   */
  private fun progressToPixel(progress: Int): Int {
    // Example: width 700, thumbHalfWidth 50 and maxValue 100 give 600 / 100 * 25 = 150 pixels for
    // progress 25. The Float result is truncated.
    return ((width - thumbHalfWidth * 2) / maxValue * progress).toInt()
  }

  /**
   * 更新进度(left progress  right progress)
   */
  private fun updateProgressValues() {
    // This is skipped before layout, while width is 0, so the previous progress values are kept.
    if (width == 0)
      return
    // This is the inverse of progressToPixel: a leftPosition of 150 on a 600-pixel track with
    // maxValue 100 gives 25.
    leftProgress = maxValue * leftPosition / (width - thumbHalfWidth * 2)
    rightProgress = maxValue * rightPosition / (width - thumbHalfWidth * 2)

  }


  /**
   * 重置拖杆
   */
  private fun resetThumbs() {
    // Only the left drawable's width sets thumbHalfWidth, which defines the track span used by
    // every pixel/progress conversion.
    thumbHalfWidth = sweepLeftDrawable.intrinsicWidth / 2
    // Example: progress 25 converts to 150 pixels, and subtracting 2 * thumbPadding of 10 gives a
    // minSliceWidth of 130.
    minSliceWidth = progressToPixel(progressMinDiff) - thumbPadding * 2
    selectedThumb = SelectThumb.SELECT_THUMB_NONE
    setLeftProgress(0)
    setRightProgress(maxValue.toInt())
    invalidate()
  }

  /**
   * Positions are clamped to [thumbPadding, width - thumbPadding]. Progress is refreshed on every
   * call. onSliceChanged fires only when a touch move set notifyPending, so the
   * public setters never trigger it.
   */
  private fun clampAndNotify() {
    if (leftPosition < thumbPadding) {
      leftPosition = thumbPadding
    }

    if (rightPosition < thumbPadding) {
      rightPosition = thumbPadding
    }

    if (leftPosition > width - thumbPadding) {
      leftPosition = width - thumbPadding
    }
    if (rightPosition > width - thumbPadding) {
      rightPosition = width - thumbPadding
    }
    // leftProgress and rightProgress are recomputed before the listener runs, so it receives the
    // clamped values.
    invalidate()
    updateProgressValues()
    if (seekBarChangeListener != null) {
      if (notifyPending) {
        // The slicePosition sent is -1 for either left variant, 1 for either right variant and 0
        // for the playhead; NONE sends nothing.
        when (selectedThumb) {
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_LEFT,
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_MORE_LEFT ->
            (seekBarChangeListener as OnSliceChangeListener).onSliceChanged(leftProgress, rightProgress, -1)

          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_MORE_RIGHT,
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_RIGHT ->
            (seekBarChangeListener as OnSliceChangeListener).onSliceChanged(leftProgress, rightProgress, 1)

          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_PROGRESS ->
            (seekBarChangeListener as OnSliceChangeListener).onSliceChanged(leftProgress, rightProgress, 0)

          else -> {
          }
        }
      }
    }
    notifyPending = false
  }


  /**
   * 是否显示拖动指针（播放指针）
   */
  fun setFrameVisible(visible: Boolean) {
    frameVisible = visible

  }


  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val left = leftPosition
    val right = rightPosition//绘制底色
    // The range color fills two bars, each PROGRESS_HEIGHT tall, along the top and bottom of the
    // handle height. They run from 5 pixels inside the left handle's right edge to 5 pixels past
    // right.
    paint.color = resources.getColor(rangeColor)
    canvas.drawRect((left + sweepLeftDrawable.intrinsicWidth - SLICE_BORDER_WIDTH).toFloat(), 0f, (right + SLICE_BORDER_WIDTH).toFloat(), PROGRESS_HEIGHT.toFloat(), paint)
    canvas.drawRect((left + sweepLeftDrawable.intrinsicWidth - SLICE_BORDER_WIDTH).toFloat(), (sweepLeftDrawable.intrinsicHeight - PROGRESS_HEIGHT).toFloat(), (right + SLICE_BORDER_WIDTH).toFloat(), sweepLeftDrawable.intrinsicHeight.toFloat(), paint)
    // The alpha is set after the color, so 127 replaces dimColor's own alpha. The dimmed areas run
    // from 0 to left + 5, and from 5 pixels inside the right handle's right edge to the view's
    // width.
    paint.color = dimColor
    paint.alpha = 127
    canvas.drawRect(0f, 0f, (left + SLICE_BORDER_WIDTH).toFloat(), sweepLeftDrawable.intrinsicHeight.toFloat(), paint)
    canvas.drawRect((sweepRightDrawable.intrinsicWidth + right - SLICE_BORDER_WIDTH).toFloat(), 0f, width.toFloat(),
        sweepLeftDrawable.intrinsicHeight.toFloat(), paint)

    sweepLeftDrawable.setBounds(left, 0, left + sweepLeftDrawable.intrinsicWidth, sweepLeftDrawable.intrinsicHeight)
    sweepLeftDrawable.draw(canvas)
    sweepRightDrawable.setBounds(right, 0, right + sweepRightDrawable.intrinsicWidth, sweepRightDrawable.intrinsicHeight)
    sweepRightDrawable.draw(canvas)
    if (frameVisible) {
      //播放指针
      var frameLeftPosition = frameProgress * (width - thumbHalfWidth * 2) - frameDrawable.intrinsicWidth / 2
      if (frameLeftPosition > right + thumbHalfWidth * 2) {
        frameLeftPosition = (right + thumbHalfWidth * 2).toFloat()
      }
      frameDrawable.setBounds(frameLeftPosition.toInt(), 0, frameLeftPosition.toInt() + frameDrawable.intrinsicWidth,
          frameDrawable.intrinsicHeight)
      frameDrawable.draw(canvas)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // While the view is blocked, every event is consumed without moving anything or calling the
    // listener.
    if (sliceBlocked) {
      return true
    }
    //当前x坐标
    val currX = event.x.toInt()
    var sliceWidth = 0
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // The left zone is tested first, so it wins when both zones overlap. Example with
        // thumbHalfWidth 50, leftPosition 0 and rightPosition 600: x up to 150 picks the left
        // handle, and x from 450 picks the right handle (MORE_RIGHT when x is past 600). Anything
        // in between moves the playhead.
        if (currX <= thumbHalfWidth * 2 + leftPosition + TOUCH_SLOP) {
          //左滑杆
          if (currX >= leftPosition) {
            selectedThumb = SelectThumb.SELECT_THUMB_LEFT
          } else {
            selectedThumb = SelectThumb.SELECT_THUMB_MORE_LEFT

          }
        } else if (currX >= rightPosition - thumbHalfWidth * 2 - TOUCH_SLOP) {
          //右滑杆
          if (currX <= rightPosition) {
            selectedThumb = SelectThumb.SELECT_THUMB_RIGHT
          } else {
            selectedThumb = SelectThumb.SELECT_THUMB_MORE_RIGHT
          }
        } else {
          //播放指针
          selectedThumb = SelectThumb.SELECT_THUMB_PROGRESS
        }
        lastTouchX = currX
        lastDragX = currX
        if (seekBarChangeListener != null) {
          (seekBarChangeListener as OnSliceChangeListener).onSliceStart()
        }
      }

      MotionEvent.ACTION_MOVE -> {
        when (selectedThumb) {
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_LEFT -> leftPosition = currX
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_RIGHT -> rightPosition = currX
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_MORE_RIGHT -> {
            //滑杆滑动距离
            sliceWidth = currX - lastDragX
            rightPosition += sliceWidth
          }

          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_MORE_LEFT -> {
            sliceWidth = currX - lastDragX
            leftPosition += sliceWidth
          }

          // The playhead moves only while the finger is within [leftPosition, rightPosition).
          VideoSliceSeekBar.SelectThumb.SELECT_THUMB_PROGRESS -> if (currX < rightPosition && leftPosition <= currX) {
            frameProgress = currX.toFloat() / (width - thumbHalfWidth * 2)
          }

          else -> {

          }
        }
        if (!applyThumbConstraints(currX)) {
          lastDragX = currX
        }
        // The comparison is with the down x, so a move back to exactly that x skips clamping and
        // notification.
        if (currX != lastTouchX) {
          notifyPending = true
          clampAndNotify()
        }
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        lastTouchX = currX
        // Positions changed here are not redrawn or converted to progress until the next
        // clampAndNotify.
        applyThumbConstraints(currX)
        selectedThumb = SelectThumb.SELECT_THUMB_NONE
        if (seekBarChangeListener != null) {
          seekBarChangeListener!!.onSliceEnd()
        }
      }
    }
    return true
  }

  fun setLeftProgress(leftProgress: Int) {
    // A value that would leave less than progressMinDiff is ignored. rightProgress is refreshed
    // by clampAndNotify.
    if (leftProgress <= rightProgress - progressMinDiff) {
      leftPosition = progressToPixel(leftProgress)
    }
    clampAndNotify()
  }

  /**
   * Only the scale changes and the pixel positions stay put, so the next clampAndNotify reports
   * them against the new maximum.
   */
  fun setMaxValue(maxValue: Int) {
    this.maxValue = maxValue.toFloat()
  }

  fun setProgressHeight(progressHeight: Int) {
    this.progressHeight = this.progressHeight / 2
    invalidate()
  }

  fun setProgressMinDiff(progressMinDiff: Int) {
    this.progressMinDiff = progressMinDiff
    // Unlike resetThumbs, this pixel width does not subtract 2 * thumbPadding.
    minSliceWidth = progressToPixel(progressMinDiff)
  }

  fun setRightProgress(rightProgress: Int) {
    // The value is ignored if it would sit less than progressMinDiff above leftProgress, but
    // clampAndNotify still runs. rightProgressSet only ever becomes true.
    if (rightProgress >= leftProgress + progressMinDiff) {
      this.rightPosition = progressToPixel(rightProgress)
      if (!rightProgressSet) {
        this.rightProgressSet = true
      }
    }
    clampAndNotify()
  }

  fun setSeekBarChangeListener(seekBarChangeListener: OnSliceChangeListener) {
    this.seekBarChangeListener = seekBarChangeListener
  }

  fun setSliceBlocked(blocked: Boolean) {
    sliceBlocked = blocked
    invalidate()
  }

  fun setThumbMaxSliceRightx(thumbMaxSliceRight: Int) {
    this.thumbMaxSliceRight = thumbMaxSliceRight
  }

  /**
   * The padding narrows clampAndNotify's bounds straight away, but it reaches minSliceWidth only
   * when resetThumbs runs on the first pre-draw.
   */
  fun setThumbPadding(thumbPadding: Int) {
    this.thumbPadding = thumbPadding
    invalidate()
  }
}
