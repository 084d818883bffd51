/*
 * Post-payment screen for a first order. It loads contacts through ContactViewModel, binds them,
 * and colours the first_order red_part inside the tip text. The view button routes to the course
 * and closes; the OK button starts WeChat's launcher activity. Long-pressing label1, label2 or
 * wxid copies the first_order WeChat ID. The same analytics event as the share screen is logged
 * with an extra "type" entry.
 */
package cn.renneno.music.ui.pay

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.ContactBinding
import cn.renneno.music.network.bean.ContactBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.contact.ContactViewModel
import cn.renneno.music.utils.UrlRouter
import com.umeng.analytics.MobclickAgent

class PaySuccessFirstActivity : AppCompatActivity() {
    private lateinit var contactViewModel: ContactViewModel
    private lateinit var binding: ContactBinding

    /**
     * Runs on each LOADED contacts result. Inside run, desc and red_part refer to first_order's
     * properties.
     */
    private fun onContactChanged(contact: ContactBean?) {
        binding.setContact(contact)
        contact?.list?.first_order?.run {
            val span = SpannableString(desc)

            // Only the first occurrence is coloured. It is skipped when red_part is blank or absent
            // from desc.
            if (red_part?.isNotBlank() == true) {
                val start = desc.indexOf(red_part)
                if (start != -1) {
                    // The end is exclusive. For "hello world" with red_part "world": start 6, end
                    // 11.
                    span.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.red1)),
                        start, start + red_part.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Set only when first_order exists; otherwise the tip keeps its layout text.
            findViewById<TextView>(R.id.tip).text = span
        }
    }

    /**
     * The route embeds the course ID, so a missing "id" extra yields ".../single_course/0". The
     * activity finishes after the hand-off, so going back does not return here.
     */
    private fun onViewCourseClicked(courseId: Int, view: View) {
        //navigate
        UrlRouter.handleUrl(this, "renrevel://play/single_course/$courseId")
        supportFinishAfterTransition()
    }

    /**
     * Names WeChat's launcher component explicitly, and FLAG_ACTIVITY_NEW_TASK starts it in its
     * own task rather than on this activity's stack.
     */
    private fun openWechat(view: View) {
        //获取ComponentName，第一个参数：empackage包名，第二个参数，启动的界面路径
        val intent = Intent()
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.component = cmp
        startActivity(intent)
    }

    private fun copyWechatId() {
        // Silently does nothing until contacts have loaded with a first_order WeChat ID.
        val wxId = contactViewModel.contacts.value?.data?.list?.first_order?.wx ?: return
        // The label "weixin" is only a clip description; the pasted text is wxId.
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("weixin", wxId))
        Toast.makeText(this, "微信号已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returning true consumes the long press, so no ordinary click fires after it; all three label
     * handlers share this behaviour.
     */
    private fun onLabel1LongClick(view: View): Boolean {
        copyWechatId()
        return true
    }


    private fun onLabel2LongClick(view: View): Boolean {
        copyWechatId()
        return true
    }

    private fun onWxidLongClick(view: View): Boolean {
        copyWechatId()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success_first)
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel::class.java)
        // Registered before loadContacts at the end of onCreate, and it only reacts to LOADED
        // states, ignoring loading and error states.
        contactViewModel.contacts.observe(this, { resource ->
            if (resource.dataState.status == Status.LOADED) {
                onContactChanged(resource.data)
            }
        })

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        val id = intent.getIntExtra("id", 0)

        var infoMap = mutableMapOf<String, String>()
        infoMap["ID"] = id.toString()
        // This type entry is what separates this event from the share screen's identically named
        // event, which sends only the ID.
        infoMap["type"] = "首单"
        MobclickAgent.onEvent(this.applicationContext, "onEnterCoursePaySuccess",infoMap)

        // The click lambda captures id, read once at creation.
        findViewById<TextView>(R.id.view).setOnClickListener {
            onViewCourseClicked(id, it)
        }

        findViewById<AppCompatButton>(R.id.ok).setOnClickListener {
            openWechat(it)
        }

        findViewById<TextView>(R.id.label1).setOnLongClickListener {
            onLabel1LongClick(it)
        }

        findViewById<TextView>(R.id.label2).setOnLongClickListener {
            onLabel2LongClick(it)
        }

        findViewById<TextView>(R.id.wxid).setOnLongClickListener {
            onWxidLongClick(it)
        }

        // Called last, so every listener is attached before contact data can arrive.
        contactViewModel.loadContacts()
    }
}
