/*
 * A function object whose invoke returns the activity's default factory, usable wherever a () ->
 * ViewModelProvider.Factory producer is accepted.
 */
package cn.renneno.music.ui.pay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the [defaultViewModelProviderFactory][ComponentActivity] of [A].
 */
class ConfirmOrderSVipActivityFactory3<
        A : ComponentActivity>(
    private val activity: A
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read on each call rather than stored at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = activity
        return owner.defaultViewModelProviderFactory
    }
}
