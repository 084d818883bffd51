/*
 * VIP payment success screen that loads contacts and binds them into the layout. The toolbar
 * navigation and the learn button both set RESULT_OK and finish, so the caller receives the same
 * result from either. The join button starts WeChat's launcher activity. Long-pressing label,
 * label2 or wxid copies the qun WeChat ID to the clipboard.
 */
package cn.renneno.music.ui.pay

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.ContactBinding2
import cn.renneno.music.network.bean.ContactBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.contact.ContactViewModel
import cn.renneno.music.utils.setTransparentStatusBar

class PayVipSuccessActivity : AppCompatActivity() {
    private lateinit var contactViewModel: ContactViewModel
    private lateinit var binding: ContactBinding2

    /**
     * Only binds the data; unlike the first-order screen, no text spans are applied here.
     */
    private fun onContactChanged(contact: ContactBean?) {
        binding.setContact(contact)
    }

    /**
     * Both this and onLearnClicked return RESULT_OK, so the calling screen cannot tell which one
     * closed the page.
     */
    private fun onCloseClicked(view: View) {
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    private fun onLearnClicked(view: View) {
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()
    }

    /**
     * Uses the same explicit WeChat launcher component and new-task flag as the first-order
     * screen.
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
        // Reads the qun entry rather than first_order, and returns without a toast until contacts
        // have loaded with that ID.
        val wxId = contactViewModel.contacts.value?.data?.list?.qun?.wx ?: return
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("weixin", wxId))
        Toast.makeText(this, "微信号已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returning true consumes the long press, so no click follows; label2 and wxid behave the same
     * way.
     */
    private fun onLabelLongClick(view: View): Boolean {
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
        // Called before setContentView, so it runs before the layout is inflated.
        setTransparentStatusBar(false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_vip_success)
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel::class.java)
        // Only LOADED results reach the binding; loading and error states leave the previous
        // contact in place.
        contactViewModel.contacts.observe(this, { resource ->
            if (resource.dataState.status == Status.LOADED) {
                onContactChanged(resource.data)
            }
        })
        binding.toolbar.setNavigationOnClickListener {
            onCloseClicked(it)
        }

        findViewById<AppCompatButton>(R.id.learn).setOnClickListener {
            onLearnClicked(it)
        }

        findViewById<AppCompatButton>(R.id.join).setOnClickListener {
            openWechat(it)
        }

        findViewById<TextView>(R.id.label).setOnLongClickListener {
            onLabelLongClick(it)
        }

        findViewById<TextView>(R.id.label2).setOnLongClickListener {
            onLabel2LongClick(it)
        }

        findViewById<TextView>(R.id.wxid).setOnLongClickListener {
            onWxidLongClick(it)
        }

        // Issued after all listeners are wired, so a quick response finds the binding and handlers
        // ready.
        contactViewModel.loadContacts()
    }
}
