/*
 * Runs a request form where the user enters a name and an author and picks three options: a song
 * type from a RecyclerView of radio rows, and a style and a tonality from single-choice dialogs.
 * The view model holds the loaded option lists and the three chosen options as LiveData. Observers
 * on those values refresh the labels, the rows and the submit button's enabled state. Submitting
 * calls searchSeek and observes the returned LiveData, and a LOADED result finishes the screen
 * with RESULT_OK.
 */
package cn.renneno.music.ui.seek

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.SeekOptionBinding
import cn.renneno.music.network.bean.SeekOptionsBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.base.BindingViewHolder
import com.umeng.analytics.MobclickAgent

class SeekActivity : AppCompatActivity() {

    private val viewModel by viewModels<SeekViewModel>()
    private val diffCallback = OptionDiffCallback()

    /**
     * The button is enabled only when both trimmed texts are non-empty and all three options are
     * non-null. For example, a name of "  " trims to empty, so the button stays disabled. Both
     * text watchers and every option observer call this, so any change re-checks all five
     * conditions.
     */
    private fun updateSubmitState() {
        val enable = findViewById<AppCompatEditText>(R.id.name).text.toString().trim().isNotEmpty()
                && findViewById<AppCompatEditText>(R.id.author).text.toString().trim().isNotEmpty()
                && viewModel.songTypeOption.value != null
                && viewModel.operaTypeOption.value != null
                && viewModel.tonalityOption.value != null
        findViewById<AppCompatButton>(R.id.submit).apply {
            isEnabled = enable
        }
    }

    private fun onNavigateBackClick(view: View) {
        supportFinishAfterTransition()
    }

    /**
     * The keyboard is hidden through the name field's window token before the dialog opens, and
     * the current style is passed in so the dialog can pre-check it.
     */
    private fun onStyleClick(view: View) {
        val imManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.name).windowToken, 0)
        showStyleDialog(viewModel.operaTypeOption.value)
    }

    /**
     * Each elvis return leaves before searchSeek runs if its option is null, so no request is made
     * and no observer is added. Every successful click observes a new LiveData returned by
     * searchSeek.
     */
    private fun onSubmitClick(view: View) {
        val imManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.name).windowToken, 0)
        viewModel.searchSeek(
            findViewById<AppCompatEditText>(R.id.name).text.toString().trim(),
            findViewById<AppCompatEditText>(R.id.author).text.toString().trim(),
            viewModel.songTypeOption.value?.key ?: return,
            viewModel.operaTypeOption.value?.key ?: return,
            viewModel.tonalityOption.value?.key ?: return
        ).observe(this) { onSeekResult(it) }
        // The analytics value joins the untrimmed author and name with a hyphen. Author "A" and
        // name "B" give "A-B".
        MobclickAgent.onEvent(
            this, "onActionSeek", mapOf(
                "name" to "${findViewById<AppCompatEditText>(R.id.author).text}-${
                    findViewById<AppCompatEditText>(
                        R.id.name
                    ).text
                }"
            )
        )
    }

    /**
     * LOADED shows a toast, sets RESULT_OK and finishes. ERROR shows a toast only when msg is
     * non-null. Any other status changes nothing on screen.
     */
    private fun onSeekResult(result: ResponseData<SimpleBean>) {
        when (result.dataState.status) {
            Status.LOADED -> {
                val toast = Toast.makeText(this, "求谱成功", Toast.LENGTH_SHORT)
                toast.show()
                setResult(RESULT_OK)
                supportFinishAfterTransition()
            }
            Status.ERROR -> {
                result.dataState.msg?.let {
                    val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }
            else -> {
            }
        }
    }

    private fun onSongsPaged(list: PagedList<*>?) {}

    /**
     * Only song_types feed the list. The style and tonality dialogs read opern_types and tonalitys
     * later from optionsData.value. The safe cast does nothing if the RecyclerView holds some
     * other adapter.
     */
    private fun onTypesLoaded(bean: SeekOptionsBean) {
        val adapter = findViewById<RecyclerView>(R.id.type).adapter
        (adapter as? OptionAdapter)?.submitList(bean.list.song_types)
    }

    /**
     * Changing the selection leaves the submitted list unchanged, so DiffUtil would rebind
     * nothing. notifyDataSetChanged rebinds every row, and each row then reads the new selected
     * key.
     */
    private fun onTypeSelected(bean: SeekOptionsBean.OptionBean?) {
        updateSubmitState()
        findViewById<RecyclerView>(R.id.type).adapter?.notifyDataSetChanged()
    }

    private fun onStyleSelected(bean: SeekOptionsBean.OptionBean) {
        updateSubmitState()
        findViewById<AppCompatTextView>(R.id.select_style).setText(bean.name)
    }

    private fun onToneSelected(bean: SeekOptionsBean.OptionBean) {
        updateSubmitState()
        findViewById<AppCompatTextView>(R.id.select_tone).setText(bean.name)
    }

    private fun onToneClick(view: View) {
        val imManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imManager.hideSoftInputFromWindow(findViewById<AppCompatEditText>(R.id.name).windowToken, 0)
        showToneDialog(viewModel.tonalityOption.value)
    }

    /**
     * This does nothing until optionsData has a value. indexOfFirst returns -1 when no style is
     * chosen or its key is not in opern_types, and the dialog then opens with no item checked.
     */
    private fun showStyleDialog(bean: SeekOptionsBean.OptionBean?) {
        val options = viewModel.optionsData.value
        options?.let {
            val adapter = ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item)
            val list = options.list.opern_types.map { it.name }
            adapter.addAll(list)
            val index = options.list.opern_types.indexOfFirst { it.key == bean?.key }
            val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, index) { di, which ->
                    onStyleChosen(options, di, which)
                }
                .create()
            dialog.show()
        }
    }

    /**
     * which is the adapter position. It matches opern_types because the adapter's names were
     * mapped from that list in the same order. Setting the LiveData triggers onStyleSelected,
     * which updates the label and the button.
     */
    private fun onStyleChosen(options: SeekOptionsBean, di: DialogInterface, i: Int) {
        viewModel.operaTypeOption.value = options.list.opern_types[i]
        di.dismiss()
    }

    /**
     * This mirrors showStyleDialog but uses tonalitys and tonalityOption. With no options loaded
     * it does nothing, and with no match the index is -1.
     */
    private fun showToneDialog(bean: SeekOptionsBean.OptionBean?) {
        val options = viewModel.optionsData.value
        options?.let {
            val adapter = ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item)
            val list = options.list.tonalitys.map { it.name }
            adapter.addAll(list)
            val index = options.list.tonalitys.indexOfFirst { it.key == bean?.key }
            val dialog = AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, index) { di, which ->
                    onToneChosen(options, di, which)
                }
                .create()
            dialog.show()
        }
    }

    /**
     * The index comes from the dialog built over tonalitys in the same order. Assigning the value
     * runs onToneSelected.
     */
    private fun onToneChosen(options: SeekOptionsBean, di: DialogInterface, i: Int) {
        viewModel.tonalityOption.value = options.list.tonalitys[i]
        di.dismiss()
    }

    /**
     * The OptionAdapter is installed before the observers are registered, so onTypesLoaded finds
     * it when optionsData delivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { onNavigateBackClick(it) }
        findViewById<AppCompatTextView>(R.id.select_style)
            .setOnClickListener { onStyleClick(it) }
        findViewById<AppCompatTextView>(R.id.select_tone)
            .setOnClickListener { onToneClick(it) }
        // Only afterTextChanged matters: each edit to the name re-checks the submit state.
        findViewById<AppCompatEditText>(R.id.name).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

            }
        )
        // The author field re-checks the submit state the same way, so clearing either field
        // disables submit.
        findViewById<AppCompatEditText>(R.id.author).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

            }
        )
        findViewById<RecyclerView>(R.id.type).adapter = OptionAdapter()
        findViewById<AppCompatButton>(R.id.submit)
            .setOnClickListener { onSubmitClick(it) }
        // onSongsPaged has an empty body, so paged results are observed but not shown.
        viewModel.pagedResults.observe(this) { onSongsPaged(it) }
        viewModel.optionsData.observe(this) { onTypesLoaded(it) }
        // A LiveData that already holds a value delivers it once this activity starts, so the
        // labels, rows and button catch up after recreation.
        viewModel.songTypeOption.observe(this) { onTypeSelected(it) }
        viewModel.operaTypeOption.observe(this) { onStyleSelected(it) }
        viewModel.tonalityOption.observe(this) { onToneSelected(it) }
        MobclickAgent.onEvent(this, "onEnterSeek")
    }

    /**
     * Rows are matched by key, and a row is rebound only when the whole OptionBean compares
     * unequal.
     */
    class OptionDiffCallback : DiffUtil.ItemCallback<SeekOptionsBean.OptionBean>() {
        override fun areItemsTheSame(
            oldItem: SeekOptionsBean.OptionBean,
            newItem: SeekOptionsBean.OptionBean
        ): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(
            oldItem: SeekOptionsBean.OptionBean,
            newItem: SeekOptionsBean.OptionBean
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Being inner lets the holder reach the activity's getSystemService, findViewById and
     * viewModel.
     */
    inner class OptionViewHolder(parent: ViewGroup) :
        BindingViewHolder<SeekOptionBinding>(parent, R.layout.item_seek_option) {
        init {
            binding?.radioButton?.setOnClickListener { onItemClick(it) }
        }

        /**
         * The click reads the option bound to this row and returns without effect if none has been
         * bound yet.
         */
        private fun onItemClick(view: View) {
            val imManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imManager.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.name).windowToken,
                0
            )
            val option = binding?.option ?: return
            // postValue applies the value on a later main-thread pass, not at once. onTypeSelected
            // then runs and refreshes every row and the submit state.
            viewModel.songTypeOption.postValue(option)
        }

    }

    inner class OptionAdapter :
        ListAdapter<SeekOptionsBean.OptionBean, OptionViewHolder>(diffCallback) {
        /**
         * Each bind reads the currently selected key fresh and passes it through setTitle. A
         * rebind after notifyDataSetChanged therefore shows the latest choice, and a null
         * selection passes null.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.binding?.option = getItem(position)
            val current = viewModel.songTypeOption.value
            holder.binding?.setTitle(current?.key)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent)
        }

    }
    
}
