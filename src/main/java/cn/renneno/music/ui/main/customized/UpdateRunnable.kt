/*
 * Adapts a no-argument callback to Function0; invoking it just runs the callback.
 */
package cn.renneno.music.ui.main.customized

class UpdateRunnable(val update: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        update.invoke()
    }
}
