/*
 * Shows the play queue as a bottom panel and lets the user act on it. PlaylistAdapter renders the
 * queue from MusicQueueUtils and marks the row whose sequence equals the controller's active queue
 * item id. Each ViewHolder routes taps to MusicHelper or to the transport controls. The list is
 * refilled from onChange, while controller callbacks, attached between onStart and onStop, only
 * redraw rows so the highlight follows playback.
 */
package cn.renneno.music.player.ui

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.CardItemBinding
import cn.renneno.music.db.MusicQueueUtils
import cn.renneno.music.db.media.SongRecord
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.utils.setDebouncedClickListener
import com.google.android.material.button.MaterialButton
import io.realm.RealmChangeListener
import io.realm.u_2

class PlaylistActivity : AppCompatActivity(), RealmChangeListener<u_2<SongRecord>>,
    ActivityMediaController.ControllerCallback {

    /**
     * Read once when the activity is built; updateList reads its current contents each time it
     * runs.
     */
    private val queue = MusicQueueUtils.instance.queue
    private val mediaController = ActivityMediaController()
    private val musicHelper by lazy { MusicHelper.instance }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_playlist)

        // Full width, content height and bottom gravity place the window as a sheet along the
        // bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setAdapter(PlaylistAdapter())

        val deleteButton = findViewById<MaterialButton>(R.id.action_delete)
        deleteButton.setOnClickListener { showDeleteConfirm(it) }
        try {
            // The first fill runs before queue.j. An exception from either is printed, and the
            // activity stays open.
            updateList()
            queue.j(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        queue.p(this)
        super.onDestroy()
    }

    private fun showDeleteConfirm(view: View) {
        val builder = AlertDialog.Builder(this);
        builder.setMessage(getString(2131886391))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                musicHelper.clearQueue()
                this@PlaylistActivity.finish()
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun updateList() {
        try {
            // The adapter is handed the queue object itself, not a copy.
            val data: List<SongRecord> = queue
            val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as? PlaylistAdapter
            if (null != adapter) {
                adapter.setItems(data)
            }
            // An empty queue leaves the subtitle as it was. With 3 records it shows search_item
            // formatted with 3.
            if (data.size > 0) {
                findViewById<AppCompatTextView>(R.id.actionbar_subtitle).setText(
                    String.format(getString(R.string.search_item), data.size)
                )
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun updateMetadata(mediaMetadata: MediaMetadataCompat?) {
    }

    override fun onChange(u_: u_2<SongRecord>) {
        updateList()
    }

    override fun onStart() {
        super.onStart()
        mediaController.attach(this, this)
    }

    override fun onStop() {
        super.onStop()
        mediaController.detach()
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // A full refresh lets the selected row follow the new active queue item id.
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat) {
        updateMetadata(mediaMetadata)
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    override fun onControllerReleased() {
    }

    override fun onControllerReady(controller: MediaControllerCompat) {
        val playbackState: PlaybackStateCompat? = controller?.playbackState
        updateMetadata(controller?.metadata)
        // Redraws once a controller exists, since onBindViewHolder reads the selection from it.
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    inner class ViewHolder(parent: ViewGroup) :
        BindingViewHolder<CardItemBinding>(parent, R.layout.item_new_queue) {

        init {

            val cover = binding?.cover
            cover?.setDebouncedClickListener {
                // A tap on the row's delete control removes that item if it is valid. If the queue
                // is then empty, the panel closes.
                val bean = binding!!.cardItem ?: return@setDebouncedClickListener
                if (bean.isValid) {
                    musicHelper.removeFromQueue(bean.sequence)
                }
                if (musicHelper.isQueueEmpty) {
                    this@PlaylistActivity.finish()
                }
            }

            itemView.setOnClickListener { onItemClick() }
        }

        /**
         * Tapping the row that is already active toggles play and pause; any other row switches
         * playback to it. With active id 4, tapping sequence 4 while playing pauses, and tapping
         * sequence 7 calls setActiveQueueItem(7). Nothing happens without a controller or for an
         * invalid record.
         */
        private fun onItemClick() {
            val item = binding?.cardItem ?: return
            if (item.isValid) {
                val controller = MediaControllerCompat.getMediaController(this@PlaylistActivity)
                if (controller != null) {

                    if (controller.playbackState.activeQueueItemId == item.sequence) {
                        if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                            controller.transportControls.pause()
                        } else {
                            controller.transportControls.play()
                        }
                    } else {
                        musicHelper.setActiveQueueItem(item.sequence)
                    }
                }
            }
        }
    }

    inner class PlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<SongRecord>? = null


        init {
            // Stable ids let RecyclerView keep row identity across notifyDataSetChanged.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            // The id is the hash of mediaId, so records with the same mediaId share an id. A
            // missing item or mediaId gives 0.
            return items?.get(position)?.mediaId?.hashCode()?.toLong() ?: 0L
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val item = items?.get(position)
            if (null == item) {
                return
            }

            val viewHolder = holder as ViewHolder

            // Records that fail isValid are not bound.
            if (!item.isValid) {
                return
            }
            viewHolder.binding?.cardItem = item;

            val controller = MediaControllerCompat.getMediaController(this@PlaylistActivity)

            if (controller != null) {
                val currentPlaying = controller.playbackState.activeQueueItemId
                // A row is selected only when its sequence equals the active queue item id. With
                // no controller, every row is unselected.
                holder.itemView.setSelected(item.sequence == currentPlaying)
            } else {
                holder.itemView.setSelected(false)
            }
            // Copies the view's selected flag back onto the record.
            item.isSelected = holder.itemView.isSelected
        }

        override fun getItemCount(): Int {
            return if (items == null) 0 else items!!.size
        }

        fun setItems(newItems: List<SongRecord>?) {
            // Replaces the list and redraws every row, with no diffing.
            items = newItems
            notifyDataSetChanged()
        }
    }
}
