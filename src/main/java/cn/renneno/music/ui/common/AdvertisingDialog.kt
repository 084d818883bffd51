/*
 * Shows a full-screen advertisement dialog whose ad bean and image file path arrive as fragment
 * arguments. The image is loaded into the dialog, and a label either counts down seconds or reads
 * as a close button, depending on close_type. Tapping the image routes to the ad's target and
 * dismisses the dialog. Tapping the label dismisses it only for close_type 1. Display, close and
 * activate are each logged as MobclickAgent events keyed by the ad id.
 */
package cn.renneno.music.ui.common

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.binding.ImageTextBinding2
import cn.renneno.music.network.bean.AdvertisementBean
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.UrlRouter
import com.bumptech.glide.request.target.Target
import com.tencent.bugly.Bugly
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdvertisingDialog : DialogFragment() {
    private var advertisement: AdvertisementBean.Bean? = null
    private var filePath: String? = null
    private lateinit var binding: ImageTextBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AdvertisingDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_advertising, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        advertisement = arguments?.getParcelable("advert")
        filePath = arguments?.getString("file") ?: ""

        binding = ImageTextBinding2.bind(view)

        // Logged before the null check, so a dialog without an ad still records a display event
        // with an empty ID.
        MobclickAgent.onEvent(
            Bugly.applicationContext,
            "onFullScreenAdDispaly",
            mapOf("ID" to (advertisement?.advertisement_id ?: ""))
        )

        // Without an ad, no image is loaded and the label text is not set here, though both click
        // listeners are still attached.
        advertisement?.let { ad ->

            RequestManagers.with(this)
                .load(filePath)
                .disallowHardwareConfig()
                .timeout(40000)
                .error(R.drawable.ic_empty_data)
                .override(Target.SIZE_ORIGINAL)
                .into(binding.image)
                .clearOnDetach()

            when (ad.close_type) {
                0 -> { //过一段时间后关闭
                    // Example: close_time 5000 shows "5 s" and ticks each second, while a missing
                    // close_time becomes 0 and finishes almost at once.
                    val total = ad.close_time ?: 0L
                    binding.text.text = "${total / 1000} s"
                    openCountDownTimer(total, 1000).start()
                }

                1 -> { //立即关闭
                    binding.text.text = "关闭"
                }

                else -> {
                    binding.text.text = "关闭"
                }
            }
        }

        binding.text.setOnClickListener {
            onCloseClick(it)
        }

        binding.image.setOnClickListener {
            onActivateClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        // Only close_type 1 lets the label dismiss; type 0 closes when the countdown finishes.
        if (advertisement?.close_type == 1) {
            dismiss()
            MobclickAgent.onEvent(
                Bugly.applicationContext,
                "onFullScreenAdClickClose",
                mapOf("ID" to (advertisement?.advertisement_id ?: ""))
            )
        }
    }

    private fun onActivateClick(view: View) {
        val target = advertisement?.target ?: ""
        // Routing, logging and dismissal all happen only for a non-empty target.
        if (!TextUtils.isEmpty(target)) {
            UrlRouter.handleUrl(requireActivity(), advertisement?.target)

            MobclickAgent.onEvent(
                Bugly.applicationContext,
                "onFullScreenAdClickActivate",
                mapOf("ID" to (advertisement?.advertisement_id ?: ""))
            )
            dismiss()
        }
    }

    private fun openCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ): CountDownTimer {

        return object : CountDownTimer(millisInFuture, countDownInterval) {

            override fun onFinish() {
                // Posted to the main dispatcher and guarded by isAdded, so dismiss is called only
                // while the fragment is attached.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (isAdded) {
                        dismiss()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4999 ms left shows "4 s".
                binding.text.text = "${millisUntilFinished / 1000} s"
            }
        }
    }
}
