/*
 * Shows a score page inside the web view. It reads the unit_id and id extras and asks
 * H5ScoreViewModel for the score, then loads the score's gtp_address once the state is LOADED.
 * When the page reports it has loaded, it submits the score and sets RESULT_OK with the same two
 * ids for the caller.
 */
package cn.renneno.music.ui.h5score

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.renneno.music.R
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.web.WebActivity

class H5ScoreViewActivity : WebActivity() {
    private lateinit var viewModel: H5ScoreViewModel

    override fun handleIntent(intent: Intent) {
        // Extras are read from the activity intent directly
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(H5ScoreViewModel::class.java)
        viewModel.score.observe(this, Observer {
            // Only a LOADED state with a non-null gtp_address loads a page; other statuses and a
            // missing address are ignored here.
            if (it.dataState.status == Status.LOADED) {
                it.data?.gtp_address?.apply {
                    loadUrlSafely(this)
                }
            }
        })
        viewModel.loadScore(intent.getIntExtra("unit_id", 0), intent.getIntExtra("id", 0))
        findViewById<AppCompatTextView>(R.id.actionbar_title).text = intent.getStringExtra("title")
    }

    override fun onPageLoaded() {
        val unit_id = intent.getIntExtra("unit_id", 0)
        val id = intent.getIntExtra("id", 0)
        viewModel.submitScore(unit_id, id)
        setResult(Activity.RESULT_OK, Intent().putExtra("unit_id", unit_id).putExtra("id", id))
    }
}
