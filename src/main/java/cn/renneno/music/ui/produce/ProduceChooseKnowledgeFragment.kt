/*
 * Shows knowledge points as chip groups under section headers and lets the user tick them.
 * Navigation arguments supply the course id and the ids already chosen, which seed selectedIds.
 * Each chip's listener adds or removes its id in that set. The save menu item turns the ids into
 * names through the view model's titles map and passes both to ProduceEditGistAction.setKnowledges
 * before navigating up. The view model is taken from the activity, so the loaded list and titles
 * outlive this fragment. Each paged item is either a SectionHeader or a List of points, and each
 * kind has its own view type.
 */
package cn.renneno.music.ui.produce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ChipBinding2
import cn.renneno.music.binding.ChipGroupBinding
import cn.renneno.music.binding.StringItemBinding
import cn.renneno.music.network.bean.KnowledgePointsBean
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.inflate
import cn.renneno.music.ui.base.trackPageView

class ProduceChooseKnowledgeFragment : Fragment() {
    private lateinit var viewModel: ProduceChooseKnowledgeViewModel

    /**
     * Stays 0 until the navigation arguments are read in onActivityCreated.
     */
    private var courseId = 0
    /**
     * Ids of the chips currently checked. Because it is a HashSet, duplicate origin ids collapse,
     * and the saved names follow the set's unspecified order rather than the list's order.
     */
    private val selectedIds = HashSet<Int>()

    init {
        trackPageView("选择知识点")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_produce_choose_knowledge, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, not the fragment, so the knowledge list is built once per
        // activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(
            ProduceChooseKnowledgeViewModel::class.java
        )

        val editPlanViewModel = ViewModelProviders.of(requireActivity())
            .get(ProduceCourseViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = KnowledgeAdapter()

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController()
                .navigateUp()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            if (it.itemId == R.id.btn_save) {
                // If titles has not been posted yet, nothing is saved, but the screen still
                // navigates up. The names are joined with the default comma-and-space separator.
                viewModel.titles.value?.let { titles ->
                    ProduceEditGistAction.setKnowledges(courseId, selectedIds.toIntArray(),
                        selectedIds
                            .map { id -> titles[id] }
                            .joinToString()
                    )
                }

                findNavController()
                    .navigateUp()
            }

            // Returning true marks every menu click as handled, not only the save button.
            true
        }

        arguments?.let { args ->
            val originKnowledges = ProduceChooseKnowledgeFragmentArgs.fromBundle(args).origin
            courseId = ProduceChooseKnowledgeFragmentArgs.fromBundle(args).course
            // The origin ids are nullable. When they are absent, the selection starts empty.
            originKnowledges?.let { selectedIds.addAll(it.toList()) }
        }

        viewModel.knowledgeList.bindPagedList(this, requireView().findViewById(R.id.recycler_view))
    }

    /**
     * Item identity uses equals. For contents, each item is reduced to a tag: a header's title, a
     * list's hashCode, or otherwise the item's class. Two headers both titled "A" therefore count
     * as unchanged.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldTag: Any = if (oldItem is ProduceChooseKnowledgeViewModel.SectionHeader) {
                oldItem.title
            } else if (oldItem is List<*>) {
                oldItem.hashCode()
            } else {
                oldItem::class.java
            }

            val newTag = if (newItem is ProduceChooseKnowledgeViewModel.SectionHeader) {
                newItem.title
            } else if (newItem is List<*>) {
                newItem.hashCode()
            } else {
                newItem::class.java
            }

            return oldTag == newTag
        }
    }

    inner class KnowledgeGroupViewHolder(parent: ViewGroup) :
        BindingViewHolder<ChipGroupBinding>(
            parent,
            R.layout.item_chip_group
        ) {
        /**
         * Keeps this holder out of the recycled pool, so a chip group built for one section is not
         * handed to another position.
         */
        init {
            setIsRecyclable(false)
        }
    }

    inner class TitleViewHolder(parent: ViewGroup) :
        BindingViewHolder<StringItemBinding>(
            parent,
            R.layout.item_string
        )

    inner class KnowledgeAdapter :
        PagedListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
        init {
            // Stable ids depend on getItemId below, which gives each header and each list a
            // distinct id.
            setHasStableIds(true)
        }

        /**
         * Header ids are the title's Int hash, inside the Int range. A list's hash is shifted by
         * 2^32, so list ids lie between 2^31 and 3·2^31−1 and can never equal a header id. For
         * example, a list hash of −5 gives 4294967291.
         */
        override fun getItemId(position: Int): Long {
            return when (val item = getItem(position)) {
                is ProduceChooseKnowledgeViewModel.SectionHeader -> item.title.hashCode().toLong()
                is List<*> -> item.hashCode() + 0x100000000L
                else -> 0L
            }
        }

        /**
         * Any other item, including a null placeholder, gets −1, and onCreateViewHolder throws for
         * it.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is ProduceChooseKnowledgeViewModel.SectionHeader -> 0
                is List<*> -> 1
                else -> -1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> TitleViewHolder(parent)
                1 -> KnowledgeGroupViewHolder(parent)
                else -> throw Exception()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is ProduceChooseKnowledgeViewModel.SectionHeader -> {
                    (holder as TitleViewHolder).binding?.setText(item.title)
                }

                is List<*> -> {
                    (holder as KnowledgeGroupViewHolder).binding?.chipGroup?.removeAllViews()

                    // The group was emptied on the line above, so rebinding does not stack
                    // duplicate chips. Each point then becomes one freshly inflated chip.
                    holder.binding?.chipGroup?.run {
                        item.forEach { element ->
                            val knowledge = element as KnowledgePointsBean.KnowledgePointBean
                            val view = inflate(
                                R.layout.item_chip
                            )
                            val chipBinding = ChipBinding2.bind(view)

                            // The checked state comes from the set before any listener is
                            // attached, so restoring it does not fire the listener.
                            chipBinding.chip.isChecked = selectedIds.contains(knowledge.id)
                            // The binding's position slot holds the knowledge id, not an adapter
                            // position. The listener reads it back from there.
                            chipBinding.setPosition(knowledge.id)
                            chipBinding.chip.setOnCheckedChangeListener { _, isChecked ->
                                chipBinding.getPosition().let { id ->
                                    if (isChecked) {
                                        selectedIds.add(id)
                                    } else {
                                        selectedIds.remove(id)
                                    }
                                }
                            }
                            chipBinding.setLabel(knowledge.name)

                            addView(view)
                        }
                    }
                }
            }
        }
    }
}
