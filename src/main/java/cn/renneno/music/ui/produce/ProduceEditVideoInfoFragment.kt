/*
 * Shows a video's thumbnail, blurred as a background and plain in an image view, with a title
 * field and a save button. Saving either adds a new video or edits an existing one through
 * ProduceEditGistAction, then hides the keyboard and navigates back. All setup happens in
 * onActivityCreated: the arguments are read, and a lifecycle-scoped coroutine loads the thumbnail
 * off the main thread. Only after that does it fill the title, bind the button's enabled state to
 * the text and install the save handler. Which action runs depends on whether a local file path
 * was passed and on the edit flag.
 */
package cn.renneno.music.ui.produce

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.renneno.music.R
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.utils.ImageUtils
import cn.renneno.music.utils.loadDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProduceEditVideoInfoFragment : Fragment() {

    init {
        trackPageView("编辑视频信息")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }

        val viewModel =
            ViewModelProviders.of(requireActivity()).get(ProduceCourseViewModel::class.java)

        // Without arguments only the toolbar is wired, so the title stays unfilled and the save
        // button gets no click handler.
        arguments?.let {

            val path = ProduceEditVideoInfoFragmentArgs.fromBundle(it).path
            val name = ProduceEditVideoInfoFragmentArgs.fromBundle(it).name
            val type = ProduceEditVideoInfoFragmentArgs.fromBundle(it).type
            val course = ProduceEditVideoInfoFragmentArgs.fromBundle(it).course
            val vid = ProduceEditVideoInfoFragmentArgs.fromBundle(it).vid
            val isEdit = ProduceEditVideoInfoFragmentArgs.fromBundle(it).edit

            val startTime = ProduceEditVideoInfoFragmentArgs.fromBundle(it).startTime
            val endTime = ProduceEditVideoInfoFragmentArgs.fromBundle(it).endTime

            // Everything below runs inside this coroutine, so the title text, watcher and save
            // handler appear only after the thumbnail has been decoded. They are also skipped if
            // the fragment's lifecycle ends first.
            lifecycleScope.launch {
                if (path != null) {
                    // Decoding the video file on Dispatchers.IO keeps disk work off the main
                    // thread, and the coroutine returns to the main thread before touching views.
                    // A null bitmap, such as from an unreadable file, leaves both image views
                    // untouched.
                    val bitmap = withContext(Dispatchers.IO) {
                        ThumbnailUtils.createVideoThumbnail(
                            path,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                    }
                    if (bitmap != null) {
                        ImageUtils.setBlurredBitmap(
                            requireView().findViewById(R.id.background),
                            bitmap
                        )
                        requireView().findViewById<ImageView>(R.id.image).loadDrawable(
                            BitmapDrawable(resources, bitmap)
                        )
                    }
                } else {
                    // With no path, the bundled film drawable is shown. Only a BitmapDrawable can
                    // feed the blurred background, so other drawable types appear only in the
                    // image view.
                    resources.getDrawable(R.drawable.film)?.let {

                        if (it is BitmapDrawable)
                            ImageUtils.setBlurredBitmap(
                                requireView().findViewById(R.id.background),
                                it.bitmap
                            )
                        requireView().findViewById<ImageView>(R.id.image).loadDrawable(
                            it
                        )
                    }
                }

                // The initial state mirrors the incoming name: null or "" disables saving. A name
                // of only spaces enables the button, though the save handler would then ignore it.
                requireView().findViewById<AppCompatButton>(R.id.save).isEnabled =
                    !name.isNullOrEmpty()

                val content = requireView().findViewById<AppCompatEditText>(R.id.title)
                content.setText(name ?: "")
                content.addTextChangedListener(object : TextWatcher {
                    // Re-evaluates the button on every edit with the same non-empty test, so
                    // clearing the field disables saving.
                    override fun afterTextChanged(s: Editable?) {
                        requireView().findViewById<AppCompatButton>(R.id.save).isEnabled =
                            !s.isNullOrEmpty()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })

                // The title is trimmed, and ifBlank turns an all-whitespace value into null. For
                // example, "  " becomes "" and then null, so the let block is skipped: nothing is
                // saved, and the screen stays open.
                requireView().findViewById<AppCompatButton>(R.id.save).setOnClickListener { view ->
                    content.text.toString().trim()
                        .ifBlank { null }
                        ?.let {
                            // Three outcomes: a path with isEdit edits the video identified by
                            // path; a path without isEdit adds a new video with its type and start
                            // and end times; no path edits the video identified by vid.
                            if (path != null) {
                                if (isEdit)
                                    ProduceEditGistAction.editVideo(course, path, it)
                                else
                                    ProduceEditGistAction.addVideo(
                                        requireContext(),
                                        course,
                                        path,
                                        it,
                                        type,
                                        startTime,
                                        endTime
                                    )
                            } else {
                                ProduceEditGistAction.editVideo(course, vid, it)
                            }

                            // The window token comes from the clicked save button, which sits in
                            // the same window as the title field the keyboard belongs to.
                            val manager =
                                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.hideSoftInputFromWindow(view.windowToken, 0)

                            // Navigation back happens only after a non-blank title has been handed
                            // to ProduceEditGistAction.
                            findNavController().navigateUp()
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_produce_course_edit_video_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
