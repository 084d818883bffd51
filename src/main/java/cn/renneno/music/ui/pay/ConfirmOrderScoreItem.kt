/*
 * One selectable score row on the order-confirmation screen; only check can change.
 */
package cn.renneno.music.ui.pay

import android.graphics.drawable.Drawable

data class ConfirmOrderScoreItem(var check: Boolean = false, val type: Int = 0, val drawable: Drawable? = null, val title: String = "", val money: Double? = 0.0, val score_id: Int? = null)
