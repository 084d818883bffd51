/*
 * Collects three star ratings plus a text comment for one item and submits them through
 * SimpleRequestViewModel. The item id comes from the launching intent, or a later one via
 * onNewIntent, and is stored in the view model's selectedData. Every rating or text change
 * re-checks whether submit may be enabled. Submitting observes the returned request state to
 * toggle a loading view and show a toast, and on success it finishes with RESULT_OK.
 */
package cn.renneno.music.ui.evaluate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import cn.renneno.music.repository.Status

class EvaluateActivity : AppCompatActivity() {

    private val viewModel: SimpleRequestViewModel by viewModels()
    /**
     * Ratings are truncated with toInt, so a bar at 0.5 counts as unrated and keeps submit
     * disabled. A comment of only spaces also fails the check, because it is trimmed first.
     */
    private fun updateSubmitButton() {
        val star1 = findViewById<AppCompatRatingBar>(R.id.star1).rating.toInt()
        val star2 = findViewById<AppCompatRatingBar>(R.id.star2).rating.toInt()
        val star3 = findViewById<AppCompatRatingBar>(R.id.star3).rating.toInt()
        val comment = findViewById<AppCompatEditText>(R.id.comment)

        val allStarsRated = star1 > 0 && star2 > 0 && star3 > 0
        val commentNotEmpty = comment.text.toString().trim().isNotEmpty()
        findViewById<AppCompatButton>(R.id.ok).isEnabled =  allStarsRated && commentNotEmpty
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.supportFinishAfterTransition()
        }
        findViewById<TextView>(R.id.comment).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(str: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {

                // Shows the current length against 120; for example, 37 characters gives "37/120".
                // This line only displays the count and does not cap input.
                findViewById<TextView>(R.id.limit).text = "${str?.length ?: 0}/120"
                updateSubmitButton()
            }

        })
        findViewById<AppCompatRatingBar>(R.id.star1).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
          findViewById<TextView>(R.id.text1).text = ratingLabels[rating.toInt()]
            updateSubmitButton()
        }
        findViewById<AppCompatRatingBar>(R.id.star2).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            findViewById<TextView>(R.id.text2).text = ratingLabels[rating.toInt()]
            updateSubmitButton()

        }
        findViewById<AppCompatRatingBar>(R.id.star3).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            findViewById<TextView>(R.id.text3).text = ratingLabels[rating.toInt()]
            updateSubmitButton()

        }
        findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            val id = viewModel.selectedData.value
            // Nothing is sent while selectedData still has no value.
            id?.let {
                // Each click issues a new request and registers a new observer on the LiveData it
                // returns.
                viewModel.requestSimple(
                    id,
                    findViewById<AppCompatEditText>(R.id.comment).text.toString(),
                    findViewById<AppCompatRatingBar>(R.id.star1).rating.toInt(),
                    findViewById<AppCompatRatingBar>(R.id.star2).rating.toInt(),
                    findViewById<AppCompatRatingBar>(R.id.star3).rating.toInt()
                ).observe(this){
                    if(it.dataState.status== Status.LOADING){
                        findViewById<View>(R.id.loading).visibility=View.VISIBLE
                    }else{
                        findViewById<View>(R.id.loading).visibility=View.GONE
                        if(it.dataState.status==Status.LOADED){
                            val message = "评价成功"
                            val toast = Toast.makeText(
                                this,
                                message,
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                            setResult(Activity.RESULT_OK)
                            supportFinishAfterTransition()
                        }else if(it.dataState.status==Status.ERROR){
                            // Shows the message from dataState when present, otherwise a fixed
                            // failure text.
                            val message = it.dataState.msg
                            val toast = Toast.makeText(
                                this,
                                if(message!=null) message else "评价失败",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                    }
                }
            }

        }
        applyIntent(intent)
    }
    
    /**
     * For ACTION_VIEW, the id is the last path segment of the data URI, so a path ending in 42
     * gives 42. A missing or non-numeric segment, or any other intent without an "id" extra, falls
     * back to 0.
     */
    private fun applyIntent(intent: Intent) {
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.getData()
            val id = uri?.let { it.lastPathSegment?.toIntOrNull() } ?: 0
            viewModel.selectedData.setValue(id)
        } else {
            viewModel.selectedData.setValue(intent.getIntExtra("id", 0))
        }
    }

    /**
     * Index 0 is empty, so a bar set to zero stars clears its label text.
     */
    companion object {
        private val ratingLabels = arrayOf(
            "",  // 0星
            "糟透了",
            "差",
            "一般",
            "好",
            "极好"
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent() in step before the new id replaces the
        // previous selection.
        setIntent(intent)
        applyIntent(intent)
    }
}
