/*
 * Renders a falling-notes piano roll on a SurfaceView from its own drawing thread. Surface
 * callbacks start and stop RenderThread through the shared running flag. The thread calls
 * postFrame about 60 times a second, which locks the canvas and calls drawScene. drawScene paints
 * a gradient and firefly particles, then reads the sheet from sourceRef and draws bar lines, notes
 * and sparkles in that order, each layer over the one before. Events at the current time sit at
 * the bottom of the available height, events gapTime ahead sit at the top, and getNoteBounds maps
 * note numbers to key columns.
 */
package renrevel.library.sheetplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

open class WaterfallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
  /**
   * Written by the surface callbacks and read by the render thread; clearing it ends the thread's
   * loop after its current frame.
   */
  private var running = false

  init {
    // Registers this view for the surface callbacks that start and stop rendering.
    holder?.addCallback(this)
    holder?.setFormat(PixelFormat.TRANSPARENT)
    val ts = context.obtainStyledAttributes(attrs, R.styleable.WaterfallView, defStyleAttr, 0)
    val padding = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_padding, 0)
    val paddingLeft = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingLeft, 0)
    val paddingStart = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingStart, 0)
    val paddingRight = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingRight, 0)
    val paddingEnd = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingEnd, 0)
    val paddingTop = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingTop, 0)
    val paddingBottom = ts.getDimensionPixelSize(R.styleable.WaterfallView_android_paddingBottom, 0)

    // Each side takes the largest of the general padding and its side-specific attributes, so an
    // unset attribute (read as 0) never shrinks a larger one.
    setPadding(
        max(padding, max(paddingLeft, paddingStart)),
        max(padding, paddingTop),
        max(padding, max(paddingRight, paddingEnd)),
        max(padding, paddingBottom),
    )
    ts.getDimensionPixelSize(R.styleable.WaterfallView_android_padding, -1)
    ts.recycle()
  }

  private val paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL_AND_STROKE
    }
  }

  /**
   * The shader is built once, on first draw, from the height at that moment; it runs from the top
   * colour at y=0 to the bottom colour at that height.
   */
  private val gradientPaint by lazy {
    Paint().apply {
      shader = LinearGradient(
        0f, 0f, 0f, measuredHeight.toFloat(), intArrayOf(
          0xFF0B0D22.toInt(),
          0xFF1A2D76.toInt(),
        ), null, Shader.TileMode.CLAMP
      )
    }
  }

  private val fireflyPaint by lazy { Paint() }
  private val particles = ParticleField()
  private val fireflyDrawable by lazy {
    resources.getDrawable(DrawableIds.ic_waterfall_firefly, null) as? BitmapDrawable
  }
  private val shiningYellowDrawables by lazy {
    arrayOf(
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_1, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_2, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_3, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_4, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_5, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_6, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_7, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_yellow_8, null) as? BitmapDrawable,
    )
  }
  private val shiningBlueDrawables by lazy {
    arrayOf(
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_1, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_2, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_3, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_4, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_5, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_6, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_7, null) as? BitmapDrawable,
      resources.getDrawable(DrawableIds.ic_waterfall_shining_blue_8, null) as? BitmapDrawable,
    )
  }

  /**
   * Usable drawing size inside the padding; the time-to-y mapping and key layout are scaled to
   * these, while the background and bar lines span the full measured size.
   */
  val availableHeight: Int get() = measuredHeight - paddingTop - paddingBottom
  val availableWidth: Int get() = measuredWidth - paddingStart - paddingEnd

  /**
   * When true, drawScene keeps at least 20 firefly particles alive; when false it adds none.
   */
  var dense = false

  /**
   * Lays 52 white keys across availableWidth, shifted left by 12 white widths, with C at each
   * multiple of 12. With availableWidth 1040, white keys are 20 wide and black keys
   * ((20-1)*0.597).toInt() = 11 wide. Note 21 lands at x=0, and note 108 at x=1020, ending at the
   * right edge. Note 60 gives (paddingStart+460, 20). Note 61 is black with keyIndex 0, so it is
   * centred on the boundary after note 60: (paddingStart+475, 11).
   */
  fun getNoteBounds(note: Int): Pair<Int, Int> {
    val whiteWidth = availableWidth / 52.0
    // black keys are narrower than white ones
    val w = ((whiteWidth - 1) * 0.59722227f).toInt()
    val start = -availableWidth / 52.0 * 12
    val lineIndex = floor(note / 12.0)
    val noteIndex = note % 12
    // Within an octave, 0, 2 and 4 are white below 5, and 5, 7, 9 and 11 are white from 5 up; 1,
    // 3, 6, 8 and 10 are black.
    val isWhite = if (noteIndex < 5) (noteIndex % 2 == 0) else (noteIndex % 2 == 1)
    // index of the white key (or of the white key left of a black one) within the octave
    val keyIndex = floor((if (isWhite) noteIndex + 1 else noteIndex) / 2.0)
    val x = start + lineIndex * whiteWidth * 7 + keyIndex * whiteWidth
    if (isWhite) {
      return Pair(paddingStart + x.toInt(), whiteWidth.toInt())
    }
    return Pair(paddingStart + (x + whiteWidth - w / 2).toInt(), w)
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

  /**
   * Starts at most one thread while the flag is set, even if the surface is created again before
   * the old loop sees the flag cleared.
   */
  override fun surfaceCreated(holder: SurfaceHolder) {
    if (!running) {
      running = true
      RenderThread().start()
    }
    Log.d("WaterfallView", "surface created")
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    running = false
    Log.d("WaterfallView", "surface destroyed")
  }

  fun drawScene(canvas: Canvas) {
    canvas.drawRect(
      Rect(0, 0, measuredWidth, measuredHeight), gradientPaint
    )

    particles.width = measuredWidth
    particles.height = measuredHeight
    // When dense and below 20 particles, the target is a random 20 to 29; once at 20 or more it is
    // 20, so nothing is added. When not dense it is 0.
    val maxParticles = if (dense) if (particles.particles.size < 20) {
      20 + Random.nextInt(10)
    } else 20
    else 0
    while (particles.particles.size < maxParticles) {
      particles.particles.add(Particle().apply {
        x = Random.nextInt(particles.width).toFloat()
        y = Random.nextInt(particles.height).toFloat()
        size = Random.nextInt(10, 50).toFloat()
        speed = Random.nextInt(1, 10) / 10f
        angle = Random.nextInt(360).toFloat()
        alpha = 0f
        alphaStep = Random.nextInt(1, 100) / 100f
      })
    }
    // Removes every particle the filter matches, after the top-up.
    particles.particles.removeAll(NegatedFilter(particles, dense))
    fireflyDrawable?.bitmap?.let { it1 ->
      particles.particles.forEach {
        val x = it.x.toFloat()
        val y = it.y.toFloat()
        val size = it.size.toFloat()
        // Each firefly is drawn into a square of side 2*size centred on the particle.
        val src = RectF(x - size, y - size, x + size, y + size)

        fireflyPaint.alpha = it.alpha.toInt()
        canvas.drawBitmap(
          it1, null, src, fireflyPaint
        )
      }
    }

    // Without a live provider or a sheet, the frame shows only the background and particles.
    val data = sourceRef?.get()?.getSheet() ?: return
    val events = data.events
    val time = data.currentTime
    val gapTime = data.gapTime
    // Guards the divisions by gapTime in the time-to-y mapping below.
    if (gapTime <= 0) return
    drawBarLines(canvas, events, time, gapTime)

    drawNotes(canvas, events, time, gapTime)
    drawSparkles(canvas, events, time, gapTime)
  }

  fun drawBar(canvas: Canvas, x: Float, y: Float, width: Float, height: Float) {
    // Translucent white; radius 0 makes this a plain rectangle.
    paint.color = 0x34_FFFFFF
    val rect = RectF(x, y, x + width, y + height)
    val radius = 0f
    canvas.drawRoundRect(rect, radius, radius, paint)
  }

  open fun drawNotes(canvas: Canvas, events: Array<NoteEvent>, time: Int, gapTime: Int) {
    events.filter { it.type == 1 }.forEach {
      drawNote(canvas, it, time, gapTime)
    }
  }

  /**
   * Keeps the earliest onset of type-1 events per measure and draws a 1px horizontal line there,
   * across the full measured width. Example: with availableHeight 800, gapTime 4000 and a bar 1000
   * ahead of time, the line sits at 800 - 1000*800/4000 = 600.
   */
  open fun drawBarLines(canvas: Canvas, events: Array<NoteEvent>, time: Int, gapTime: Int) {
    val barLines = ConcurrentHashMap<Int, Int>()
    val filtered = events.filter { it.type == 1 }
    filtered.forEach {
      if (barLines.containsKey(it.measure)) {
        barLines[it.measure]?.let { earliest ->
          barLines[it.measure] = min(earliest, it.time)
        }
      } else {
        barLines[it.measure] = it.time
      }
    }
    val availableHeight = availableHeight
    val availableWidth = availableWidth
    barLines.forEach {
      val barTime = it.value
      drawBar(
        canvas, 0f, availableHeight - (barTime - time).toFloat() * availableHeight / gapTime,
        measuredWidth.toFloat(), 1f
      )
    }

    // Vertical lines at x = start + k*7 white widths, for k from 2 to 10, match
    // getNoteBounds(12*k).first, the left edge of each C from note 24 up. With width 1040, k=10
    // gives x=1160, which is past the right edge.
    val w = availableWidth / 52.0
    val start = -availableWidth / 52.0 * 12
    (2..10).forEach {
      val x = (start + it * w * 7).toInt()
      drawBar(
        canvas,
        (paddingStart + x).toFloat(),
        0f,
        1f,
        measuredHeight.toFloat()
      )
    }
  }

  /**
   * The bar's bottom edge is the note's onset on the time axis and its height is duration scaled
   * by availableHeight/gapTime. The top is clamped at 0, so long notes are cut at the top edge.
   */
  open fun drawNote(canvas: Canvas, event: NoteEvent, time: Int, gapTime: Int) {
    val availableHeight = availableHeight
    val y = availableHeight - (event.time - time).toFloat() * availableHeight / gapTime
    val h = availableHeight * event.duration / gapTime
    val xAndWidth = getNoteBounds(event.note)
    val x = xAndWidth.first.toFloat()
    val width = xAndWidth.second.toFloat()
    val height = h.toFloat()
    // Even and odd tracks get different colours, matching the yellow and blue sparkle sets.
    paint.color = (if (event.track % 2 == 0) 0xFFF0853F else 0xFF75FAD0).toInt()
    val rect = RectF(x, max(y - height, 0f), x + width, y)
    // Corner radius is a quarter of the width, capped at 3: width 20 gives 3, width 11 gives 2.75.
    val rx = min(width / 4f, 3f)
    val ry = rx
    canvas.drawRoundRect(rect, rx, ry, paint)
  }

  open fun drawSparkles(canvas: Canvas, events: Array<NoteEvent>, time: Int, gapTime: Int) {
    // Only notes sounding now, started strictly before time and ending strictly after it.
    val playingNotes =
      events.filter { it.type == 1 }.filter { it.time < time && (it.time + it.duration) > time }
    playingNotes.map { Pair(it.note, it.track % 2 == 0) }.forEach {
      val noteNumber = it.first
      val xAndWidth = getNoteBounds(noteNumber)
      val x = xAndWidth.first.toFloat()
      val width = xAndWidth.second.toFloat()

      val even = it.second

      val availableHeight = availableHeight
      // A new random frame is picked on every render, and both arrays hold eight entries, so the
      // index is valid for either set.
      val spriteIndex = Random.nextInt(shiningYellowDrawables.size)
      val drawable =
        if (even) shiningYellowDrawables[spriteIndex] else shiningBlueDrawables[spriteIndex]
      val bitmap = (drawable?.bitmap ?: return@forEach)
      val aspect = if (bitmap.width > 0) bitmap.width.toFloat() else return@forEach

      // Scales the sprite to four key widths wide, keeping its aspect, centred on the key with its
      // bottom at availableHeight. Example: key width 20 and a 40x60 bitmap give scale 2 and an
      // 80x120 sprite starting 30 left of the key.
      val scale = 4f * width / aspect
      val y = availableHeight.toFloat()
      val left = x + width / 2f - bitmap.width * scale / 2f
      val top = y - bitmap.height * scale
      val right = x + width / 2f + bitmap.width * scale / 2f
      val bottom = y

      val src = RectF(left, top, right, bottom)
      canvas.drawBitmap(bitmap, null, src, null)
    }
  }

  /**
   * Holds the provider without keeping it reachable; drawScene reads it each frame.
   */
  var sourceRef: WeakReference<SheetProvider>? = null

  inner class RenderThread : Thread() {
    override fun run() {
      while (isRunning(this@WaterfallView)) {
        val start = System.currentTimeMillis()
        postFrame(this@WaterfallView)
        val span = System.currentTimeMillis() - start
        // 1000/60 in integer math is 16 ms. A frame taking 5 ms sleeps 11, and a frame taking 16
        // ms or more does not sleep.
        val timeSlot = 1000L / 60
        if (span < timeSlot) {
          try {
            sleep(timeSlot - span)
          } catch (e: InterruptedException) {
            // An interrupt is only logged; the loop continues until the flag is cleared.
            e.printStackTrace()
          }
        }
      }
    }
  }

  companion object {
    private fun isRunning(view: WaterfallView): Boolean {
      return view.running
    }

    private fun postFrame(view: WaterfallView) {
      if (!view.running) return
      var canvas: Canvas? = null
      try {
        // lockCanvas can return null when the surface is not ready, and that frame is skipped.
        canvas = view.holder?.lockCanvas()
        if (canvas != null) {
          view.drawScene(canvas)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        // Unlocks in finally, so a drawing exception still posts the frame and releases the
        // canvas.
        if (canvas != null) try {
          view.holder?.unlockCanvasAndPost(canvas)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
