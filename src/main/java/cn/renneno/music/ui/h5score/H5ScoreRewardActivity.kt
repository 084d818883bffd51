/*
 * Full-screen list of reward scores for the level carried by the launching intent. onCreate binds
 * the view model's paged result to the list and installs the adapter. It then sets the level from
 * the "level" extra, which feeds the view model's trigger, and shows the "level_number" extra as
 * header text. Tapping a row opens H5ScoreViewActivity for the score bound to that row.
 */
package cn.renneno.music.ui.h5score

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ScoreItemBinding7
import cn.renneno.music.network.bean.H5ScoreItem
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.setTransparentStatusBar
import kotlinx.android.synthetic.main.activity_h5_score_reward.*

class H5ScoreRewardActivity:AppCompatActivity() {

    private val viewModel: H5ScoreRewardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_score_reward)
        setTransparentStatusBar()
        val result = viewModel.result
        result.bindPagedList(
            this,
            recycler_view
        )
        // supportFinishAfterTransition lets a return transition play before the activity closes.
        toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        recycler_view.adapter = RewardAdapter()
        // Falls back to 0 when the extra is missing; unlike the fragment's seed-once check, this
        // runs on every onCreate, so a recreated activity sets the level again.
        viewModel.level.value = intent.getIntExtra("level", 0)
        level.text = intent.getStringExtra("level_number")
    }


    internal inner class RewardViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreItemBinding7>(parent, R.layout.score_item7) {


        init {
            // The score is read from the binding at click time, so a recycled holder opens the
            // item it currently shows.
            binding?.root?.setOnClickListener { view ->
                openScoreDetail(this, this@H5ScoreRewardActivity, view)
            }
        }

        /**
         * Does nothing while no score is bound; otherwise sends the score's unit_id, id and name
         * to the viewer as the "unit_id", "id" and "title" extras.
         */
        private fun openScoreDetail(holder: RewardViewHolder, activity: H5ScoreRewardActivity, view:View) {
            val data = holder.binding?.score
            if (data != null) {
                val intent = Intent(activity, H5ScoreViewActivity::class.java)
                    .putExtra("unit_id", data.unit_id)
                    .putExtra("id", data.id)
                    .putExtra("title", data.name)
                activity.startActivity(intent)
            }
        }
    }

    inner class RewardAdapter : KeyedListAdapter<H5ScoreItem>() {


        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RewardViewHolder(parent)
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<H5ScoreItem>
        ) {
            // Every holder made by createItemViewHolder is a RewardViewHolder, so the cast holds
            // for item rows; a null binding leaves the row unbound.
            val binding = (holder as RewardViewHolder).binding
            binding?.score = item.value
        }
    }
}
