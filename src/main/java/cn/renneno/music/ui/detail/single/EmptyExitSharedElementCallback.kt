/*
 * A shared-element callback that overrides nothing, so every hook keeps its default behaviour.
 */
package cn.renneno.music.ui.detail.single

import androidx.core.app.SharedElementCallback

internal open class EmptyExitSharedElementCallback : SharedElementCallback() {
}
