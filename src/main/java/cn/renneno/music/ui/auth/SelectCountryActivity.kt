/*
 * Shows a country list grouped under sticky letter headers, with a side letter bar for jumping,
 * and returns the tapped country's dial code to the caller as an activity result. Rows, headers
 * and letter lookups all read from Country.instance. The adapter maps positions to names and
 * codes, and the sticky decoration asks it for header ids. HeaderDataObserver keeps that
 * decoration's header cache in step with data changes.
 */
package cn.renneno.music.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.ui.widget.SideBar
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import kotlinx.android.synthetic.main.activity_choose_country.*

internal class SelectCountryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_country)

        recycler_view.setLayoutManager(LinearLayoutManager(this))
        val countryAdapter = CountryAdapter()
        recycler_view.setAdapter(countryAdapter)
        // The sticky decoration is built from the adapter set just above, so the adapter must be
        // in place before this line; it is added before the divider decoration.
        val decoration = StickyRecyclerHeadersDecoration(recycler_view.getAdapter() as StickyRecyclerHeadersAdapter<*>)
        recycler_view.addItemDecoration(decoration)
        recycler_view.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Without this observer, headers drawn from old data would stay cached after
        // notifyDataSetChanged.
        recycler_view.getAdapter()?.registerAdapterDataObserver(HeaderDataObserver(decoration))
        toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition();
        }
        // Maps a touched letter to its first row. A position of -1 means there is no row for that
        // letter, and the list stays put; otherwise that row is scrolled to the very top with
        // offset 0.
        val listener = SideBar.OnTouchingLetterChangedListener { index, letter ->
            val position = Country.instance.findPositionByLetter(letter)
            if (position != -1) {
                (recycler_view.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
        sidebar.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_small))
        sidebar.setTextView(character)
        sidebar.setOnTouchingLetterChangedListener(listener)
    }

    inner class CountryAdapter :
        RecyclerView.Adapter<CountryAdapter.CountryViewHolder>(),
        StickyRecyclerHeadersAdapter<CountryAdapter.HeaderViewHolder> {

        /**
         * Rows that share a header id are drawn under one sticky header, so the id that Country
         * returns decides the grouping.
         */
        override fun getHeaderId(position: Int): Long {
            return Country.instance.getHeaderId(position)
        }

        override fun onBindHeaderViewHolder(
            holder: HeaderViewHolder?,
            position: Int
        ) {
            (holder?.itemView as? TextView)?.text = Country.instance.getHeaderLetter(position)
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
            val headerView = LayoutInflater.from(this@SelectCountryActivity).inflate(
                R.layout.header_country, parent, false
            )
            return HeaderViewHolder(headerView)
        }

        override fun getItemCount() = Country.instance.getCountryNames().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
            val itemView =
                LayoutInflater.from(this@SelectCountryActivity).inflate(R.layout.item_country, parent, false)
            return CountryViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            holder.apply {
                title.text = Country.instance.getCountryNames()[position]
                // The dial code is shown here with a leading plus sign, but the result intent
                // carries it without one.
                subtitle.text =
                    "+" + Country.instance.getDialCode(Country.instance.getCountryNames()[position])
            }
        }

        inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val subtitle: TextView = view.findViewById(R.id.subtitle)
            init {
                itemView.setOnClickListener {
                    val intent = Intent().apply {
                        // adapterPosition is read at click time, so the code matches the row this
                        // holder is bound to now, not the row it was created for.
                        putExtra("country", Country.instance.getDialCode(Country.instance.getCountryNames()[adapterPosition]))
                    }
                    setResult(Activity.RESULT_OK, intent)
                    supportFinishAfterTransition()
                }
            }
        }

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
