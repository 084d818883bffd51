/*
 * Shows a number formatted with grouping and two decimals, either at once or by counting up from
 * zero over one second. setNumber stores the target and starts a ValueAnimator whose updates
 * interpolate towards it, write the text and notify the optional Listener; state marks whether an
 * animation is running.
 */
package cn.renneno.music.ui.widget.risenumber

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

class RiseNumberTextView : AppCompatTextView {
    /**
     * 0 when idle, 1 while an animation runs; only startRising sets 1 and only the final animation
     * frame resets it.
     */
    private var state = 0
    private var number = 0.0
    private var startNumber = 0.0

    private var listener: Listener? = null

    private var format: DecimalFormat? = null

    private var duration = 1000L

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    private fun startAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener { animation ->
            onAnimationUpdate(animation)
        }
        animator.start()
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads this.number on every frame, so a target set during a running animation is picked
        // up without a restart; with target 1234.5 at fraction 0.5 the text is 617.25, and at
        // fraction 1 it is 1,234.50.
        val text = format?.format(startNumber + (number - startNumber) * animation.animatedFraction)
            ?: ""
        this.text = text
        listener?.onTextUpdate(text)
        if (animation.animatedFraction >= 1f) {
            //终于结束了，多么痛的领悟
            state = 0
            listener?.onAnimationEnd()
        }
    }


    private fun startRising() {
        if (!isRising) {
            state = 1
            startAnimation()
        }
    }

    /**
     * 校验是否正在进行数字动画
     */
    val isRising: Boolean
        get() = state == 1

    /**
     * 开始播放
     * @param number 最终显示的数字
     * @param isAnimation 是否需要数字增长动画
     * @return 是否可以开始动画 ，虽然可以播放动画，但如果动画需要播放的值与现在的值相等，
     * 动画将不会被播放，此时会返回false给予用户提示
     */
    fun setNumber(number: Double, isAnimation: Boolean): Boolean {
        // The same target with visible text means nothing would change; an empty text lets even
        // the same value be shown once.
        if (this.number == number && text.toString().isNotEmpty()) {
            //后面的限制条件是为了保证至少执行一次动画
            return false
        }
        format = DecimalFormat("#,##0.00")
        this.number = number
        // Every call counts from zero, not from the value currently shown.
        startNumber = 0.0
        if (isAnimation) {
            startRising()
        } else {
            setText(format!!.format(number))
        }
        return true
    }

    /**
     * 获取最终显示的数字
     * Returns the number.
     *
     * @return number
     */
    fun getNumber(): Double {
        return number
    }

    /**
     * Sets listener.
     * 设置监听器
     *
     * @param listener the listener
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        /**
         * On animation end.
         * 数字动画结束时回调
         */
        fun onAnimationEnd()

        /**
         * On text update.
         * 动画进行过程中，每一次数字更新时回调
         *
         * @param text the text 此时最新的动画
         */
        fun onTextUpdate(text: String)
    }
}
