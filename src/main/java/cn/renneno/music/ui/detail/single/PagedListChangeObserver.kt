/*
 * An observer whose onChanged ignores every value it receives.
 */
package cn.renneno.music.ui.detail.single

import androidx.lifecycle.Observer

internal open class PagedListChangeObserver<T> : Observer<T> {
    override fun onChanged(value: T) {
    }
}
