/*
 * Adapts a View-receiver lambda into a plain function that takes the View.
 */
package cn.renneno.music.utils

import android.view.View

/**
 * 将被点击的 View 转发给 onClick
 */
internal class SetOnclickNoRepeatClick(private val onClick: View.() -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        this.onClick.invoke(view)
    }
}
