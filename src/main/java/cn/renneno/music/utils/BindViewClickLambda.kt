package cn.renneno.music.utils

import android.view.View

/**
 * 事件绑定点击事件空实现
 */
internal val BindViewClickLambda: (View) -> Unit = {
    //do nothing
}
