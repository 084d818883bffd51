/*
 * Shows a list of image URLs as full-screen pages that can be swiped, starting at the position
 * passed in the intent. The enter shared-element transition is postponed in onCreate and resumed
 * once the starting page's image has loaded. On back press, the current page index is returned as
 * the result. If that page differs from the opening one, the shared element is mapped to that
 * page's image, so the return transition lands on the view now shown.
 */
package cn.renneno.music.ui.detail.single

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.PhotoBinding
import cn.renneno.music.utils.loadUrlWithPlaceholder
import cn.renneno.music.utils.setTransparentStatusBar
import kotlinx.android.synthetic.main.activity_fullscreen_score.*

/**
 * 全屏查看图片，支持左右滑动查看
 */
class ScoreFullscreenActivity : AppCompatActivity() {
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", viewflow.currentItem)
        if (viewflow.currentItem != this.intent.getIntExtra("position", 0)) {
            // Relies on the current page's view being tagged with its position; the image inside
            // it becomes the shared element.
            val view = viewflow
                .findViewWithTag<View>(viewflow.currentItem)
                .findViewById<View>(R.id.image)
            setCallback(view)
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar(true)
        setContentView(R.layout.activity_fullscreen_score)
        val images = intent.getStringArrayListExtra("images")
        val position = intent.getIntExtra("position", 0)
        viewflow.adapter = ImagePageAdapter(images)
        viewflow.setCurrentItem(position, false)

        toolbar.setNavigationOnClickListener { onNavigateBack(it) }
        supportPostponeEnterTransition()
    }

    /**
     * 为共享view设置回调
     */
    fun setCallback(sharedView: View) {
        setEnterSharedElementCallback(SharedViewElementCallback(sharedView))
    }

    private class SharedViewElementCallback(private val sharedView: View) : SharedElementCallback() {
        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {

            // Without a transition name, the default mapping is kept unchanged.
            val sharedElementTransitionName: String = ViewCompat.getTransitionName(sharedView) ?: return

            // Replaces the whole mapping with this one view, so exactly one element animates under
            // its transition name.
            names?.clear()
            sharedElements?.clear()

            names?.add(sharedElementTransitionName)
            sharedElements?.put(sharedElementTransitionName, sharedView)

        }

    }

    private inner class ImagePageAdapter(private val images: List<String>?) :
        RecyclerView.Adapter<ImageViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val view = LayoutInflater.from(this@ScoreFullscreenActivity)
                .inflate(R.layout.photo, parent, false)
            return ImageViewHolder(view)
        }

        override fun getItemCount() = images?.size ?: 0

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // For example, the first of five images shows "1/5".
            holder.binding.countView.text = "${position + 1}/${images?.size ?: 0}"
            holder.binding.photoView.loadUrlWithPlaceholder(
                images!![position], null, true, ImageView.ScaleType.FIT_CENTER.ordinal
            ) {
                // Only the page opened from the intent resumes the postponed transition; other
                // pages finishing their load do not.
                if (position == intent.getIntExtra("position", 0)) {
                    supportStartPostponedEnterTransition()
                }
            }
            holder.binding.setPosition(position)
        }

    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = PhotoBinding.bind(itemView)
    }

    private fun onNavigateBack(view: View) {
        // Unlike the back button, this path sets no result and keeps the original shared element.
        supportFinishAfterTransition()
    }
}
