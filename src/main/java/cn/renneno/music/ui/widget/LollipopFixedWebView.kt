/*
 * Constructs a WebView on a context derived from the caller's but carrying a blank Configuration
 * instead of the caller's own.
 */
package cn.renneno.music.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    WebView(context.createConfigurationContext(Configuration()), attrs, defStyle)
