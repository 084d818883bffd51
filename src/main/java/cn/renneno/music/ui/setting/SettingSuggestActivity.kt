/*
 * Feedback form with a contact field and a content field. The submit button is enabled only while
 * both fields hold text. Tapping it sends both fields to SettingSuggestViewModel. The observer on
 * viewModel.result shows the loading view, and on success it shows a toast and closes the screen.
 * On error it shows the message carried in the response.
 */
package cn.renneno.music.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.repository.Status

class SettingSuggestActivity : AppCompatActivity(), TextWatcher {
    lateinit var viewModel: SettingSuggestViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SettingSuggestViewModel::class.java)
        // This observer is registered before setContentView. The findViewById calls inside it
        // still find the layout, because LiveData delivers only once the activity is started,
        // which is after onCreate has set the layout.
        viewModel.result.observe(this) {
            when (it.dataState.status) {
                Status.LOADING -> {
                    findViewById<View>(R.id.loading).visibility = View.VISIBLE
                }
                Status.LOADED -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    Toast.makeText(this, R.string.suggest_success, Toast.LENGTH_SHORT).show()
                    this.supportFinishAfterTransition()
                }
                Status.ERROR -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    Toast.makeText(this, it.dataState.msg, Toast.LENGTH_SHORT).show()

                }
            }

        }
        setContentView(R.layout.setting_suggest)
        // The same watcher is on both fields, so editing either one re-evaluates the button from
        // both values.
        findViewById<AppCompatEditText>(R.id.contact).addTextChangedListener(this)
        findViewById<AppCompatEditText>(R.id.content).addTextChangedListener(this)
        // Arguments are passed as contact first, then content, matching submitSuggestion.
        findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            val content = findViewById<AppCompatEditText>(R.id.content).text.toString()
            val contact = findViewById<AppCompatEditText>(R.id.contact).text.toString()
            viewModel.submitSuggestion(contact, content)
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Reads both fields on every change. The button is enabled only when neither is empty, and a
     * field holding only spaces counts as filled.
     */
    override fun afterTextChanged(s: Editable?) {
        val content = findViewById<AppCompatEditText>(R.id.content).text.toString()
        val contact = findViewById<AppCompatEditText>(R.id.contact).text.toString()
        findViewById<AppCompatButton>(R.id.ok).isEnabled = !TextUtils.isEmpty(contact) && !TextUtils.isEmpty(content)
    }

}
