/*
 * Binding adapters that turn layout attributes into view updates: formatted counts, times, dates,
 * ages, tags, star ratings, image levels and tints, and click routing. Generated binding code
 * calls each static method with the attribute values, and with requireAll false any of those
 * values may be null. A click goes through handleClick, which checks login with AuthAccount,
 * routes through UrlRouter and then logs an analytics event. setHitNum reuses setPlayCount, and
 * setPlayCount uses formatWan for counts of 1000 or more.
 */
package cn.renneno.music.ui.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import cn.renneno.music.R
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.LevelClassifier
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.applyColorWithLevel
import cn.renneno.music.utils.applyDrawableWithLevel
import cn.renneno.music.utils.applyImageUrl
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.setVisibleOrGone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object BindingAdapters {

    @BindingAdapter(value = ["text", "fromHtml"], requireAll = false)
    @JvmStatic
    fun setRedHtmlText(v: TextView, text: String?, html: String?) {
        // A non-empty text becomes a label followed by a full-width colon, and only the html part
        // is red. A null or empty text shows just the red part, and a null html gives an empty red
        // span.
        v.text = Html
            .fromHtml(if (text?.isNotEmpty() == true)"$text："+"<font color='#FF2B44'>" + (html?:"") + "</font>" else "<font color='#FF2B44'>" + (html?:"") + "</font>")
    }

    @BindingAdapter(value = ["countValue", "prefix", "suffix", "goneIfNull"], requireAll = false)
    @JvmStatic
    fun setCountText(v: TextView, value: String?, prefix: String?, suffix: String?, goneIfNull: Boolean?) {
        // A null or non-numeric value counts as 0.
        val num = value?.toLongOrNull() ?: 0
        // For 123456, 12.3456 rounds to "12万". For 23456, "#.#" gives "2.3万". Both limits are
        // strict, so exactly 10000 stays "10000" and exactly 100000 becomes "10万" in the middle
        // branch.
        val content = (prefix ?: "") + if (num > 100000) (num / 10000f).roundToInt().toString() + "万"
        else if (num > 10000) DecimalFormat("#.#").format(num / 10000.0) + "万"
        else num.toString()
        v.text = content + (suffix ?: "")
        // Visibility changes only when goneIfNull is true. Otherwise a count of 0 still shows "0".
        if (goneIfNull == true) setVisibleOrGone(v, num > 0)
    }

    @BindingAdapter(value = ["onClick", "loginRequire", "eventId", "eventParams"], requireAll = false)
    @JvmStatic
    fun setClickEvent(
        v: View,
        path: String?,
        loginRequire: Boolean?,
        eventId: String?,
        params: String?
    ) {
        // A null path sets no listener, so any listener already on the view stays.
        path?.let {
            v.setOnClickListener {
                handleClick(loginRequire, v, path, eventId, params, it)
            }
        }
    }

    // Opens the path (unless a required login is not granted), then reports the analytics event if one is set
    private fun handleClick(
        loginRequire: Boolean?,
        v: View,
        path: String?,
        eventId: String?,
        params: String?,
        it: View
    ) {
        // Routing is skipped only when login is required and requireLogin returns false. The
        // analytics event below is still sent in that case.
        if (!(loginRequire == true && !AuthAccount.requireLogin(v.context))) {
            UrlRouter.handleUrl(v.context, path)
        }

        eventId?.let {
            params?.let {
                try {
                    // params must be a JSON object of string values. If parsing fails, the stack
                    // trace is printed and the event is not sent.
                    val map: Map<String, String> = Gson().fromJson(params, object : TypeToken<Map<String, String>>() {}.type)

                    MobclickAgent.onEvent(v.context.applicationContext, eventId, map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Without params, the event is sent with no attribute map.
            if (params == null) {
                MobclickAgent.onEvent(v.context.applicationContext, eventId)
            }
        }
    }

    @BindingAdapter(value = ["relativeTime"], requireAll = true)
    @JvmStatic
    fun setRelativeTime(v: TextView, time: String?) {
        var showTime = time
        try {
            val fStr = "yyyy-MM-dd HH:mm:ss"
            val sdf = SimpleDateFormat(fStr, Locale.getDefault())
            // A null time or a parse failure is caught, and the raw string is shown unchanged.
            val date = sdf.parse(time!!)
            val diff = (System.currentTimeMillis() - date.time) / 1000

            // For example, a diff of 90 gives "1分钟前" and 7200 gives "2小时前". Thirty days or more
            // shows only the date. A time in the future gives a negative diff and shows "刚刚".
            showTime = if (diff <= 5) "刚刚"
            else if (diff < 60) "${diff}秒前"
            else if (diff < 3600) "${diff / 60}分钟前"
            else if (diff < 24 * 3600) "${diff / 3600}小时前"
            else if (diff < 30 * 24 * 3600) "${diff / (24 * 3600)}天前"
            else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        v.text = showTime
    }

    @BindingAdapter(value = ["dimensionRatio"], requireAll = true)
    @JvmStatic
    fun setDimensionRatio(v: View, ratio: String) {
        val parent = v.parent
        // The ratio can only be applied through a ConstraintSet of a ConstraintLayout parent. Any
        // other parent is ignored.
        if (parent !is ConstraintLayout) return

        val set = ConstraintSet()
        set.clone(parent)
        // A blank ratio leaves the cloned constraints unapplied, so the layout keeps its current
        // ratio.
        if (ratio.isNotBlank()) {
            set.setDimensionRatio(v.id, ratio)
            set.applyTo(parent)
        }
    }

    @BindingAdapter(value = ["drawableLevel"], requireAll = true)
    @JvmStatic
    fun setDrawableLevel(v: TextView, level: Int?) {
        if (level != null) {
            val drawables = v.compoundDrawables
            drawables.forEach { drawable ->
                drawable?.level = level
            }
            // The drawables are set again with their intrinsic bounds, so the level change is laid
            // out even if it changes a drawable's size.
            v.setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                drawables[2],
                drawables[3]
            )
        }
    }

    @BindingAdapter(value = ["classifyLevel"], requireAll = true)
    @JvmStatic
    fun setStarRating(layout: LinearLayout, value: String?) {
        // Stars whose index is below the level are full. Level 3 gives three full stars and two
        // empty ones, level 5 or more gives all full, and 0 or less gives all empty.
        val level = LevelClassifier.levelOf(value)
        val iconSize = dpToPx(12F).roundToInt()
        val marginSize = dpToPx(2F).roundToInt()

        // Old stars are cleared first, so rebinding never stacks more than five.
        layout.removeAllViews()
        for (idx in 0 until 5) {
            val iconView = ImageView(layout.context)

            val layoutParam = LinearLayout.LayoutParams(iconSize, iconSize)
            // The margin goes only between stars, not after the fifth.
            if (idx < 4) layoutParam.marginEnd = marginSize

            iconView.layoutParams = layoutParam
            iconView.scaleType = ImageView.ScaleType.FIT_CENTER
            iconView.setImageResource(if (idx < level) R.drawable.ic_star_full else R.drawable.ic_star_none)

            layout.addView(iconView)
        }
    }

    @BindingAdapter(value = ["imageLevel"], requireAll = true)
    @JvmStatic
    fun setImageLevel(v: ImageView, level: Int?) {
        if (level != null) {
            v.setImageLevel(level)
            // Without a drawable, the minimum width is left unchanged.
            val imageWidth = v.drawable?.intrinsicWidth ?: return
            v.minimumWidth = imageWidth
        }
    }

    @BindingAdapter(value = ["scale"], requireAll = true)
    @JvmStatic
    fun setImageScale(v: ImageView, scale: Float) {
        v.scaleX = scale
        v.scaleY = scale
    }

    @BindingAdapter(value = ["imageColor"], requireAll = true)
    @JvmStatic
    fun setImageColor(v: ImageView, color: Int) {
        v.setImageDrawable(ColorDrawable(color))
    }

    @BindingAdapter(value = ["imageColor", "imageLevel"], requireAll = true)
    @JvmStatic
    fun setImageColorWithLevel(v: ImageView, color: Int, level: Int?) {
        v.applyColorWithLevel(color, level)
    }

    @BindingAdapter(value = ["src", "imageLevel"], requireAll = true)
    @JvmStatic
    fun setImageDrawableWithLevel(v: ImageView, src: Drawable, level: Int?) {
        v.applyDrawableWithLevel(src, level)
    }

    @BindingAdapter(value = ["imageUrl", "placeHolder", "centerCrop", "blur"], requireAll = false)
    @JvmStatic
    fun setImageUrl(
        v: ImageView,
        url: String?,
        placeHolder: Drawable?,
        centerCrop: Boolean?,
        blurRadius: Int?
    ) {
        v.applyImageUrl(url, placeHolder, centerCrop, blurRadius)
    }

    @BindingAdapter(value = ["imageTintState", "applyToView"], requireAll = false)
    @JvmStatic
    fun setImageTint(v: ImageView, checked: Boolean, csl: ColorStateList, applyToView: Boolean?) {
        // When checked, the list collapses to its state_checked color, or 0 if that state is not
        // defined. When unchecked, the whole list is used.
        val color = if (checked) ColorStateList.valueOf(csl.getColorForState(intArrayOf(android.R.attr.state_checked),0)) else csl
        ImageViewCompat.setImageTintList(v, color)
        // Any non-null applyToView value tints the background with the same list.
        if (applyToView != null) ViewCompat.setBackgroundTintList(v, color)
    }

    @BindingAdapter(value = ["data"], requireAll = false)
    @JvmStatic
    fun setTextColorByType(v: AppCompatTextView, data: String?) {
        v.text = data
        // The same color is used for the background tint and the text.
        val color = when (data) {
            "弹唱","弹唱谱" -> "#FF003A"
             "指弹","指弹谱" -> "#0BBF83"
            else -> "#FFAA00"
        }
        ViewCompat.setBackgroundTintList(v, ColorStateList.valueOf(Color.parseColor(color)))
        v.setTextColor(Color.parseColor(color))
    }

    // Count in units of 10,000 with one decimal, dropping a trailing ".0"
    private fun formatWan(num: Int):String {
        // Zero or negative counts give an empty string.
        if (num <= 0) return ""
        // 12345 becomes 1.2345, which rounds to 1.2 and gives "1.2万". 20000 becomes 2.0, and the
        // zero decimal is cut below to give "2万".
        var value = BigDecimal(num / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString()
        if (value.contains(".")) {
            val float = value.substring(value.indexOf(".")+1, value.length)
            if (float.toInt() == 0) {
                value = value.substring(0,value.indexOf("."))
            }
        }
        return "${value}万"
    }

    @BindingAdapter(value = ["num"], requireAll = false)
    @JvmStatic
    fun setPlayCount(v: TextView, data: String?) {
        val num:Int = try {
            // A null or unparsable value becomes 0.
            data?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }

        when {
            // Counts from 1 to 999 show "<1000". Zero or negative counts return early and leave
            // the text untouched. 1000 and up use formatWan, so 1000 shows "0.1万".
            num in 1..999 -> "<1000"
            num < 1000 -> return

            else -> formatWan(num)
        }.let {
            v.text = it
        }
    }

    @BindingAdapter(value = ["tStyle"], requireAll = false)
    @JvmStatic
    fun setTextStyle(v: TextView, data: String) {
        // Any other string, including an empty one, gives normal style.
        val style = when (data) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            "bold_italic" -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        // A null typeface keeps the default family and applies only the style.
        v.setTypeface(null, style)
    }

    @BindingAdapter(value = ["fromTodayNext"], requireAll = false)
    @JvmStatic
    fun setDateRange(v: TextView, days: Int) {
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        val startDate = calendar.time
        // The end date is today plus days, and a negative value moves it back. The text reads
        // "start至end" in yyyy/MM/dd.
        calendar.add(Calendar.DAY_OF_MONTH, days)
        val endDate = calendar.time

        val date = "${sdf.format(startDate)}至${sdf.format(endDate)}"
        v.text = date
    }

    @BindingAdapter(value = ["age"], requireAll = false)
    @JvmStatic
    fun setAgeText(v: TextView, data: String?) {
        // "0000-00-00" is treated as no birthday.
        if (data.isNullOrEmpty() || data == "0000-00-00") {
            v.text = "年龄：-"
        } else {
            // The decade index is (year - 1950) / 10, clamped to 0..5. 1960 gives 60后 and 1995
            // gives 90后. Any year before 1960 gives the empty entry, so only the sign is shown.
            // 2015 clamps to 00后, so the last empty entry is never reached.
            val times = arrayOf("", "60后", "70后", "80后", "90后", "00后", "")
            val signs = arrayOf(
                "摩羯座",
                "水瓶座",
                "双鱼座",
                "白羊座",
                "金牛座",
                "双子座",
                "巨蟹座",
                "狮子座",
                "处女座",
                "天秤座",
                "天蝎座",
                "射手座",
                "摩羯座"
            )
            // Day of each month on which the next zodiac sign begins
            val splitDay = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = sdf.parse(data)
                val calendar = Calendar.getInstance()
                calendar.time = date

                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH)
                // 15 January is month 0 and before the 20th, so it gives signs[0]. 25 December is
                // month 11, on or after the 22nd, so it gives signs[12]. That is why signs has 13
                // entries, with 摩羯座 at both ends.
                val astro = if (day < splitDay[month]) signs[month] else signs[month + 1]

                val year = calendar.get(Calendar.YEAR)
                val timeIdx =  (year - 1950) / 10
                val time = times[min(5, max(0, timeIdx))]

                val text = if (time.isEmpty()) "年龄：$astro" else "年龄：${time}，$astro"
                v.text = text
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure falls back to the no-birthday text.
                v.text = "年龄：-"
            }
        }
    }


    @BindingAdapter(value = ["formattedDate"], requireAll = false)
    @JvmStatic
    fun setFormattedDate(v: TextView, date: String?) {
        var formatDate = date
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A null or unparsable date is shown as the raw string.
            val date = sdf.parse(date!!)
            formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        v.text = formatDate
    }

    // The play count goes into the layout's first text view
    @BindingAdapter(value = ["hitNum"], requireAll = false)
    @JvmStatic
    fun setHitNum(v: ViewGroup, num: String?) {
        (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { it is TextView }?.let { setPlayCount(it as TextView, num) }
    }

    // A non-zero status shows the text in its selected (highlighted) state
    @BindingAdapter(value = ["highlight"], requireAll = false)
    @JvmStatic
    fun setHighlight(v: TextView, status: Int) {
        v.isSelected = status != 0
    }

    // One small text view a tag, from a comma-separated list; an empty list hides the layout
    @BindingAdapter(value = ["customizedTags"], requireAll = false)
    @JvmStatic
    fun setCustomizedTags(layout: LinearLayout, tags: String?) {
        layout.removeAllViews()
        // Empty and blank entries are dropped, so "a, ,b" gives two tags.
        val list = tags?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        list.forEach { tag ->
            layout.addView(TextView(layout.context).apply {
                text = tag
                textSize = 10f
                setPadding(dpToPx(4F).roundToInt(), 0, dpToPx(4F).roundToInt(), 0)
            })
        }
        setVisibleOrGone(layout, list.isNotEmpty())
    }
}
