// Stand-in for WheelPicker (WheelAreaPicker): three wheels (province, city, area) over a small region list of its own.
package com.aigestudio.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker

class WheelAreaPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * A fixed list of four provinces, unlike WheelPicker, whose area picker loads the full region
     * data of China from its bundled asset file.
     */
    private val regions = linkedMapOf(
        "北京" to linkedMapOf("北京" to listOf("东城区", "西城区", "海淀区")),
        "上海" to linkedMapOf("上海" to listOf("黄浦区", "徐汇区", "浦东新区")),
        "浙江" to linkedMapOf(
            "杭州" to listOf("西湖区", "上城区", "拱墅区"),
            "宁波" to listOf("海曙区", "江北区", "鄞州区")
        ),
        "广东" to linkedMapOf(
            "广州" to listOf("天河区", "越秀区", "海珠区"),
            "深圳" to listOf("南山区", "福田区", "罗湖区")
        )
    )
    /**
     * Plain NumberPicker wheels stand in for the library's own WheelPicker views.
     */
    private val provinceWheel = addWheel()
    private val cityWheel = addWheel()
    private val areaWheel = addWheel()

    val province: String get() = provinceWheel.displayedValues[provinceWheel.value]
    val city: String get() = cityWheel.displayedValues[cityWheel.value]
    val area: String get() = areaWheel.displayedValues[areaWheel.value]

    init {
        orientation = HORIZONTAL
        show(provinceWheel, regions.keys.toList())
        showCities()
        provinceWheel.setOnValueChangedListener { _, _, _ -> showCities() }
        cityWheel.setOnValueChangedListener { _, _, _ -> showAreas() }
    }

    private fun addWheel(): NumberPicker = NumberPicker(context).also {
        it.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun show(wheel: NumberPicker, names: List<String>) {
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = names.size - 1
        wheel.displayedValues = names.toTypedArray()
        wheel.value = 0
    }

    private fun showCities() {
        show(cityWheel, regions.getValue(province).keys.toList())
        showAreas()
    }

    private fun showAreas() = show(areaWheel, regions.getValue(province).getValue(city))
}
