/*
 * Shows a full-screen dialog with customer-service contact details from a
 * ConfigBean.CustomService. After inflation, the view is bound through TitleBinding3 and the
 * service's fields fill the title and subtitle. Tapping the title copies the text it shows to the
 * clipboard and pops a short toast, and the close icon dismisses the dialog. showInActivity adds
 * the dialog to the activity's support fragment manager under a fixed tag.
 */
package cn.renneno.music.ui.main.set

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.renneno.music.R
import cn.renneno.music.binding.TitleBinding3
import cn.renneno.music.network.bean.ConfigBean

/**
 * The default gives the no-argument constructor that the fragment manager restores with; a
 * restored dialog, whose service is gone, closes at once.
 */
class CustomServiceDialog(
    val customService: ConfigBean.CustomService = ConfigBean.CustomService("", "")
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // The style has to be set before the dialog is built, and that happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialogLight)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_custom_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click handler runs inside apply, so this refers to the binding, not the fragment.
        val binding = TitleBinding3.bind(view).apply {
            titleView.setOnClickListener {
                copyWeixinNumber(this, it)
            }
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener {
                dismissDialog(this, it)
            }
        binding.setSubtitle(customService.wechat)
        binding.setTitle(customService.wechat_url)

    }

    private fun copyWeixinNumber(
        binding: TitleBinding3,
        view: View
    ) {
        val weixinNumber = binding.titleView.text.toString()
        // An empty title copies nothing and shows no toast.
        if (weixinNumber.length > 0) {
            val cm = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText("weixin", weixinNumber) //"weixin" is label for clip data
            cm.setPrimaryClip(clipData)
            val toast = Toast.makeText(
                view.context,
                "微信号已复制到剪贴板",
                Toast.LENGTH_SHORT
            )
            toast.show()
        }


    }

    private fun dismissDialog(
        dialog: CustomServiceDialog,
        it: View
    ) {
        dialog.dismiss()
    }

    /**
     * Calling this again while one is showing adds a second dialog under the same tag.
     */
    fun showInActivity(activity: FragmentActivity) {
        show(activity.getSupportFragmentManager(), "become_music_person")
    }

}
