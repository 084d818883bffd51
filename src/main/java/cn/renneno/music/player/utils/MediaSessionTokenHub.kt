/*
 * Holds the current media session token for the whole process and passes it to listeners that are
 * held only weakly. setToken notifies every listener that is still alive. A listener that joins
 * late receives the current token at once. A listener that is removed receives null.
 */
package cn.renneno.music.player.utils

import android.support.v4.media.session.MediaSessionCompat
import java.lang.ref.WeakReference

object MediaSessionTokenHub {
    interface TokenListener {
        fun onTokenChanged(token: MediaSessionCompat.Token?)
    }

    private var currentToken: MediaSessionCompat.Token? = null
    private val listeners = ArrayList<WeakReference<TokenListener>>()

    private fun notifyListeners() {
        for (listenerWk in listeners) {
            listenerWk.get()?.onTokenChanged(currentToken)
        }
    }

    fun addListener(listener: TokenListener) {
        // Listeners are matched by identity, so adding the same one twice is ignored.
        val contains = listeners.any { it.get().let { inter -> inter != null && inter === listener } }
        if (!contains) {
            listeners.add(WeakReference(listener))
            // A late listener is called only if a token is already set.
            currentToken?.let { listener.onTokenChanged(it) }
        }
    }

    fun setToken(token: MediaSessionCompat.Token?) {
        // The check compares references, so setting the same token again does not notify; setting
        // null sends null to all listeners.
        if (currentToken !== token) {
            currentToken = token
            notifyListeners()
        }
    }

    fun removeListener(listener: TokenListener) {
        listeners.forEachIndexed { index, weakRef ->
            if (weakRef.get() != null && weakRef.get() === listener) {
                listeners.removeAt(index)
                listener.onTokenChanged(null)
                // This return exits removeListener from inside the inline forEachIndexed, so
                // iteration stops right after the list is changed.
                return
            }
        }
    }
}
