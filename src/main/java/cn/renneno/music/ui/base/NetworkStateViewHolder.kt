/*
 * A RecyclerView row that shows a paging load state: a progress bar while loading, and a retry
 * button with a message on error. create inflates the row and passes in the retry callback, which
 * the constructor wires to the button once. bind then only toggles visibility from the given
 * DataState, so a null state hides all three views.
 */
package cn.renneno.music.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.repository.DataState
import cn.renneno.music.repository.Status

class NetworkStateViewHolder private constructor(
    view: View,
    private val retryCallback: () -> Unit
) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val retryButton: Button = itemView.findViewById(R.id.retry_button)
    private val messageView: TextView = itemView.findViewById(R.id.error_msg)

    init {
        retryButton.setOnClickListener { retryCallback() }
    }

    fun bind(networkState: DataState?) {
        val status = networkState?.status
        progressBar.visibility = toVisibility(status == Status.LOADING)
        retryButton.visibility = toVisibility(status == Status.ERROR)

        // The message shows only on error with non-blank text. The text is still assigned when
        // hidden, so it is cleared when msg is null.
        messageView.visibility = toVisibility(status == Status.ERROR && !networkState?.msg.isNullOrBlank())
        messageView.text = networkState?.msg
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.network_state_item, parent, false)
            return NetworkStateViewHolder(view, retryCallback)
        }

        /**
         * GONE rather than INVISIBLE, so hidden views take no space in the row.
         */
        fun toVisibility(constraintsMet: Boolean): Int {
            return if (constraintsMet) View.VISIBLE else View.GONE
        }
    }
}
