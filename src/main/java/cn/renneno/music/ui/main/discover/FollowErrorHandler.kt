/*
 * Shows the error message from a failed follow request as a short toast. The first two arguments
 * are ignored, and nothing shows without a message or an attached activity.
 */
package cn.renneno.music.ui.main.discover

import android.widget.Toast

internal class FollowErrorHandler(val fragment: MainDiscoverFragment) : Function3<Boolean, Int, String?, Unit> {
    override fun invoke(p1: Boolean, p2: Int, p3: String?) {
        if (p3 != null) {
            fragment.activity?.apply {
                Toast.makeText(this, p3, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
