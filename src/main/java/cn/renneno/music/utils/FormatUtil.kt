/*
 * Formats numbers and date strings, with fixed fallbacks on bad input.
 */
package cn.renneno.music.utils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

object FormatUtil {
    fun formatNumber(d: Double?): String {
        // null gives 0.00; 1234.5 gives 1,234.50 in an English locale.
        return d?.toDouble()?.let {
            val decimalFormat = DecimalFormat("#,##0.00")
            decimalFormat.format(it)
        }?:"0.00"
    }

    /*跟split得到"yyyy-MM-dd"一样*/
    fun toDateString(dateString: String?): String {
        // A null string, or text that does not match the input pattern, makes parse throw and
        // yields an empty string.
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = inputFormat.parse(dateString)
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            outputFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
