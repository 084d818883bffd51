/*
 * Runs the search screen, whose toolbar text field drives a nav host between destinations. Each
 * edit to the field sends the user to the history destination when the field is empty, or to the
 * hint destination with the text under "keyword" when it is not. The IME search action opens the
 * multiple-results destination instead. The shared SearchViewModel's keyword flows back into the
 * field through applyKeyword, which detaches the watcher first so that text set by code causes no
 * navigation. onCreate must call setContentView before any of the view lookups.
 */
package cn.renneno.music.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import cn.renneno.music.R
import cn.renneno.music.player.ui.PlayMusicWidget

class SearchActivity : AppCompatActivity() {
    private lateinit var viewModel: SearchViewModel

    private val textWatcher = KeywordTextWatcher()

    /**
     * Writes a keyword chosen elsewhere into the field. The watcher is removed first, because
     * setText would otherwise fire onTextChanged and navigate back to the hint destination.
     */
    private fun applyKeyword(keyword: String) {
        findViewById<AppCompatEditText>(R.id.actionbar_title).removeTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.actionbar_title).setText(keyword)
        // Puts the cursor after the last character, for example at position 3 for "abc".
        findViewById<AppCompatEditText>(R.id.actionbar_title).setSelection(keyword.length)
        findViewById<AppCompatEditText>(R.id.actionbar_title).addTextChangedListener(textWatcher)
        val deleteBtn = findViewById<AppCompatImageButton>(R.id.delete)
        // GONE is used here, while the watcher uses INVISIBLE; unlike INVISIBLE, GONE also frees
        // the button's layout space.
        deleteBtn.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Turns every text change made by the user into a navigation on the nav host. The `!!` throws
     * if the layout has no my_nav_host_fragment.
     */
    private inner class KeywordTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Fires on each keystroke, so typing "ab" navigates twice: once with "a" and once with
         * "ab".
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s.toString()
            val bundle = Bundle()
            bundle.putString("keyword", text)
            if (text.isEmpty()) {
                findViewById<AppCompatImageButton>(R.id.delete).visibility = View.INVISIBLE
                this@SearchActivity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.findNavController().navigate(R.id.searchHistoryFragment)
            } else {
                findViewById<AppCompatImageButton>(R.id.delete).visibility = View.VISIBLE
                this@SearchActivity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.findNavController().navigate(R.id.searchHintFragment, bundle)
            }
        }
    }

    /**
     * Only a non-empty text starts a full search. Returning false reports the action as not
     * consumed, so the framework's default handling still runs.
     */
    private fun handleEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
        // 3 is the IME "search" action
        if (id == 3) {
            val text = view?.text.toString()
            if (text.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("keyword", text)
                this.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.findNavController().navigate(R.id.searchMultipleFragment, bundle)
            }
        }
        return false
    }

    private fun onCancelClicked(view: View) {
        supportFinishAfterTransition()
    }

    /**
     * Clearing the text goes through the watcher, which hides the button and shows the history
     * destination.
     */
    private fun onDeleteClicked(view: View) {
        findViewById<AppCompatEditText>(R.id.actionbar_title).setText("")
    }

    /**
     * The first press clears a non-empty field, which the watcher turns into a move to the history
     * destination. Only a press on an already-empty field closes the screen.
     */
    private fun onNavigateClicked(view: View) {
        val editText = findViewById<AppCompatEditText>(R.id.actionbar_title)
        if (editText.text.toString().isNotEmpty()) {
            editText.text?.clear()
        } else {
            supportFinishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so keywords set by fragments update
        // the field only while the activity is active.
        viewModel.keyword.observe(this, Observer {
            applyKeyword(it)
        })

        findViewById<AppCompatEditText>(R.id.actionbar_title).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.actionbar_title).setOnEditorActionListener { view, id, event ->
            handleEditorAction(view, id, event)
        }
        findViewById<AppCompatButton>(R.id.cancel).setOnClickListener(){
            onCancelClicked(it)
        }
        findViewById<AppCompatImageButton>(R.id.delete).setOnClickListener {
            onDeleteClicked(it)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigateClicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A safe call is used because the lookup may yield null when the layout has no player
        // view.
        val widget = findViewById<PlayMusicWidget>(R.id.player)
        widget?.release()
    }
}
