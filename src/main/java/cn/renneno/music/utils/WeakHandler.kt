/*
 * A Handler bound to the calling thread's looper, or the main looper when that thread has none,
 * that holds its owner only weakly.
 */
package cn.renneno.music.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

open class WeakHandler<T>(owner: T): Handler(Looper.myLooper() ?: Looper.getMainLooper()) {
    private var mRef: WeakReference<T>? = WeakReference(owner)

    @Suppress("UNUSED_VARIABLE")
    override fun handleMessage(msg: Message) {
        val _mAct: T? = mRef?.get()
        super.handleMessage(msg)
    }
}
