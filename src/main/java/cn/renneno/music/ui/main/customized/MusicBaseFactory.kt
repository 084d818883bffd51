/*
 * Zero-argument factory object that builds a new ActivityMediaController on every invoke call.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.player.ui.ActivityMediaController

private object MusicBaseFactory : () -> ActivityMediaController {
    override fun invoke(): ActivityMediaController {
        return ActivityMediaController()
    }
}
