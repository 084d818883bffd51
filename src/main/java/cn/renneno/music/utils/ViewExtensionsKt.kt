/*
 * Helpers for views, the soft keyboard, text and tab listeners, and fragment context. The keyboard
 * helpers fetch the InputMethodManager from the given context on each call. The click debouncer
 * keeps one timestamp at file level, so its threshold applies across every view that uses it, not
 * per view.
 */
package cn.renneno.music.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.renneno.music.application.AppApplication
import cn.renneno.music.ui.base.ActivityHolder
import com.google.android.material.tabs.TabLayout

fun hideKeyboard(context: Context, v: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(v.windowToken, 0)
}

/**
 * hides the keyboard and, if it was showing, shows it again for the view
 * @param context Context
 * @param v View
 * @return Boolean: whether the keyboard was showing
 */
fun toggleKeyboardFor(context: Context, v: View): Boolean {
    // This cast throws if the service is null or of another type. hideKeyboard does nothing in
    // that case.
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (manager.hideSoftInputFromWindow(v.windowToken, 0)) {
        manager.showSoftInput(v, 0)
        return true
    }
    return false
}

fun toggleSoftKeyboard(context: Context) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
        // With HIDE_IMPLICIT_ONLY, a keyboard opened explicitly stays up when toggled.
        it.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

/**
 * Shared by every debounced listener. 0 means no click has been accepted yet.
 */
private var lastClickTime = 0L

fun View.setDebouncedClickListener(thresholdMillis: Long = 400L, action: (View) -> Unit) {
    setOnClickListener { v ->
        val clickTime = System.currentTimeMillis()
        // A click within thresholdMillis of the last accepted one is dropped without updating the
        // time. With 400 ms, clicks at 1000, 1300 and 1450 run the action at 1000 and 1450.
        if (lastClickTime != 0L && clickTime - lastClickTime < thresholdMillis) return@setOnClickListener
        lastClickTime = clickTime
        action.invoke(v)
    }
}

fun setGone(view: View?) {
    view?.visibility = View.GONE
}

fun setInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
}

fun setVisible(view: View?) {
    view?.visibility = View.VISIBLE
}

fun setVisibleOrInvisible(view: View?, visible: Boolean) {
    if (visible) {
        setVisible(view)
    } else {
        setInvisible(view)
    }
}

fun setVisibleOrGone(view: View?, visible: Boolean) {
    if (visible) {
        setVisible(view)
    } else {
        setGone(view)
    }
}

fun TextView.setStartDrawable(drawableId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
}

fun EditText.addTextChangedListeners(
    afterTextChanged: ((String) -> Unit)? = null,
    beforeTextChanged: ((CharSequence?) -> Unit)? = null,
    onTextChanged: ((CharSequence?) -> Unit)? = null,
) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" through toString, so callers always
            // receive a non-null String.
            afterTextChanged?.invoke(s.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            beforeTextChanged?.invoke(p0)
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            onTextChanged?.invoke(p0)
        }

    })
}

/**
 * for getting context even when the fragment is not attached any more
 * @receiver Fragment
 * @return Context
 */
fun Fragment.getSafeContext(): Context {
    // A fully detached fragment falls back to the current activity from ActivityHolder, then to
    // the application context, which must be set or the !! throws.
    if (context == null && activity == null) {
        return ActivityHolder.instance.currentActivity ?: AppApplication.appContext!!
    }
    // When the activity exists it is returned in preference to the plain context.
    return if (activity == null) {
        requireContext()
    } else requireActivity()
}

fun TabLayout.addTabSelectedListeners(
    onTabSelected: ((TabLayout.Tab?) -> Unit)? = null,
    onTabUnselected: ((TabLayout.Tab?) -> Unit)? = null,
    onTabReselected: ((TabLayout.Tab?) -> Unit)? = null,
) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            onTabUnselected?.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            onTabReselected?.invoke(tab)
        }
    })
}

/**
 * Posts [action] after [delayMillis] in place of the action this view last posted here, so a list
 * row that is bound again while one is pending keeps a single refresh going.
 */
fun View.postReplacing(delayMillis: Long, action: () -> Unit) {
    (tag as? Runnable)?.let { removeCallbacks(it) }
    // Storing the runnable in the view's tag overwrites any other tag the view held. Any Runnable
    // found there is removed first, even one set elsewhere.
    val runnable = Runnable(action)
    tag = runnable
    postDelayed(runnable, delayMillis)
}
