/*
 * Shows a full-screen dialog after a score payment succeeds. newInstance puts id and order_id into
 * the arguments bundle, and onViewCreated reads id back to log an analytics event. It then wires
 * three click targets. The toolbar navigation and the back button only dismiss the dialog, while
 * the text link first routes to the authorized page and then dismisses.
 */
package cn.renneno.music.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import cn.renneno.music.R
import cn.renneno.music.utils.UrlRouter
import com.google.android.material.button.MaterialButton
import com.umeng.analytics.MobclickAgent

class PaySuccessDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(id: Int, order_id: String): DialogFragment {
            val bundle = Bundle().apply {
                putInt("id", id)
                putString("order_id", order_id)
            }
            return PaySuccessDialogFragment().apply { arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, so it has to be called here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.RenrevelAppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_pay_success_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, id falls back to 0, so the event still logs.
        val id = arguments?.getInt("id") ?: 0
        MobclickAgent.onEvent(context, "onEnterScorePaySuccess", mapOf("ID" to id.toString()))

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onNavigationClicked)
        requireView().findViewById<MaterialButton>(R.id.back).setOnClickListener(this::onBackClicked)
        requireView().findViewById<AppCompatTextView>(R.id.click).setOnClickListener(this::onAuthorizedClicked)
    }

    private fun onNavigationClicked(view: View) {
        dismiss()
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onAuthorizedClicked(view: View) {
        // Routing goes through requireActivity, so this must run while the fragment is attached,
        // and the dialog is dismissed only after routing.
        UrlRouter.handleUrl(requireActivity(), "renrevel://my/authorized")
        dismiss()
    }
}
