/*
 * Suspending extension named startAnimationOnce on MainDiscoverFragment, callable only from a
 * coroutine.
 */
package cn.renneno.music.ui.main.discover

internal suspend fun MainDiscoverFragment.startAnimationOnce() {
    startAnimationOnce()
}
