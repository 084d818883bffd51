// Stand-in for WheelPicker (WheelAreaPicker): a picker is a device here; it holds no area list and returns only the
// province, city and area that were handed to it.
package com.aigestudio.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class WheelAreaPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var province: String = ""
    var city: String = ""
    var area: String = ""
}
