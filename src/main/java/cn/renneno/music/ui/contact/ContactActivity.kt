/*
 * Shows loaded contact details in a dialog-styled window and offers two actions: a button that
 * launches another app's launcher activity, and long presses that copy the contact's wx value.
 * onCreate wires the observer and all listeners first and only then calls viewModel.loadContacts,
 * so the binding is filled once the contacts LiveData reports a LOADED state.
 */
package cn.renneno.music.ui.contact

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.ContactItemBinding2
import cn.renneno.music.repository.Status

class ContactActivity : AppCompatActivity() {

    private lateinit var binding: ContactItemBinding2
    private lateinit var viewModel: ContactViewModel

    /**
     * Does nothing when contacts has no value yet or when any step of the data?.list?.kefu?.wx
     * chain is null; otherwise it puts the value on the clipboard as plain text and shows a short
     * toast.
     */
    private fun copyWeixinId() {
        val contact = viewModel.contacts.value
        if (contact != null) {
            val wx = contact.data?.list?.kefu?.wx
            if (wx != null) {
                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("weixin", wx)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "微信号已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact)
        // Runs after setContentView so the window spans the full screen width but only wraps its
        // content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(R.drawable.dialog_background)
        viewModel = ViewModelProviders.of(this).get(ContactViewModel::class.java)
        viewModel.contacts.observe(this) {
            // Any state other than LOADED leaves the data already in the binding as it is.
            if (it.dataState.status === Status.LOADED) {
                binding.contact = it.data
            }
        }
        findViewById<Button>(R.id.ok).setOnClickListener {
            val intent = Intent()
            //包名 + 类名
            val intentcn = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets the target app start in its own task rather than inside this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = intentcn
            startActivity(intent)
        }
        findViewById<TextView>(R.id.label).setOnLongClickListener {
            copyWeixinId()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        findViewById<TextView>(R.id.label2).setOnLongClickListener {
            copyWeixinId()
            true
        }
        findViewById<TextView>(R.id.wxid).setOnLongClickListener {
            copyWeixinId()
            true
        }
        viewModel.loadContacts()
    }
}
