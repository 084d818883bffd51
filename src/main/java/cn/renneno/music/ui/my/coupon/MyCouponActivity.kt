/*
 * Shows the user's coupons in a paged, swipe-to-refresh list filtered by tab, and redeems a typed
 * code through the view model. Tab changes write a status into filterState and typed text into
 * couponCode; the redeem button calls findCoupon, and findResult then opens a result dialog whose
 * button reloads the list. Each loaded first page restarts one activity-wide seconds counter,
 * which every row's countdown reads to work out its remaining time. The dialog and the adapter
 * share animatePending, so the first row pulses once after some redemptions.
 */
package cn.renneno.music.ui.my.coupon

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.binding.CouponItemBinding2
import cn.renneno.music.binding.TripleTextBinding
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CouponBean
import cn.renneno.music.network.bean.FindCouponBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.addTabSelectedListeners
import cn.renneno.music.utils.addTextChangedListeners
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.getDisplayWidth
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.launch

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MyCouponActivity : AppCompatActivity() {

    private val viewModel: MyCouponViewModel by viewModels()

    /**
     * Lazy because the display width is only read once the activity has a context; for example a
     * 1080 px wide screen at density 3 loses 276 px for 92 dp, giving 804 px.
     */
    private val dialogWidth by lazy {
        (getDisplayWidth() - dpToPx(92F)).toInt()
    }

    /**
     * Set by the result dialog's button and cleared by the next bind of position 0, so the scale
     * pulse plays at most once per dialog dismissal.
     */
    private var animatePending = false

    /**
     * Drives elapsedSeconds on its own thread; it is replaced on every first-page load and
     * cancelled on destroy.
     */
    private var refreshTimer: Timer? = null

    // Seconds since the first page was loaded; the item countdowns subtract it from their start value
    var elapsedSeconds = 0

    /**
     * Maps tab positions to filter values: 0 gives 0, 1 gives 2, 2 gives 4, and any other position
     * falls back to 0. These match the state values that onBindItem handles.
     */
    private fun tabIndexToStatus(index: Int): Int = when (index) {
        1 -> 2
        2 -> 4
        else -> 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492930)
        findViewById<View>(R.id.loading).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.recycler_view).adapter = CouponAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        // Besides toggling the loading, retry and empty views, the callback restarts the shared
        // clock only when page 1 has loaded, so every row's start value and elapsedSeconds count
        // from the same moment.
        viewModel.coupons.bindPagedList(
            this,
            findViewById<RecyclerView>(R.id.recycler_view),
            findViewById<View>(R.id.loading),
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout),
            findViewById<TextView>(R.id.retry),
            findViewById<TextView>(R.id.empty)) { state ->
            if (state.status == Status.LOADED && state.page == 1) {
                startTimer()
            }
        }

        val tabLayout = findViewById<TabLayout>(R.id.tablayout)
        tabLayout.addTabSelectedListeners(onTabSelected = { tab ->
            viewModel.filterState.value = tabIndexToStatus(tab?.position ?: 0)
        })

        val editCouponConvert = findViewById<AppCompatEditText>(R.id.editCouponConvert)
        editCouponConvert.addTextChangedListeners({ text ->
            viewModel.couponCode.value = text?.trim()?.toString() ?: ""
        })

        // Always hides the loading view first. A loaded result with a null bean or list returns
        // without a dialog, and an error with no message shows an empty toast.
        viewModel.findResult.observe(this) {
            setGone(findViewById<View>(R.id.loading))
            if (it.dataState.status == Status.LOADED) {
                showConvertResultDialog(it.data?.list ?: return@observe)
            } else if (it.dataState.status == Status.ERROR) {
                Toast.makeText(this, it.dataState.msg ?: "", Toast.LENGTH_SHORT).show()
            }
        }

        bindListeners()

        // Setting the initial filter after the listeners are in place lets the first query use
        // whichever tab starts selected.
        viewModel.filterState.value = tabIndexToStatus(tabLayout.selectedTabPosition)
    }

    private fun bindListeners() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.coupons.invalidatePagedData()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        // Shows loading before the request; findResult hides it again. A code that was never typed
        // is sent as an empty string.
        findViewById<AppCompatTextView>(R.id.tvCouponConvert).setOnClickListener {
            setVisible(findViewById<View>(R.id.loading))
            viewModel.findCoupon(viewModel.couponCode.value ?: "")
        }
    }

    /**
     * Clears and unfocuses the code field and hides the keyboard before showing the result. The
     * dialog cannot be cancelled, so its first text is the only way to dismiss it, and tapping it
     * also reloads the list.
     */
    private fun showConvertResultDialog(bean: FindCouponBean.FindBean) {
        findViewById<EditText>(R.id.editCouponConvert).setText("")
        findViewById<AppCompatEditText>(R.id.editCouponConvert).clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)

        val dialogBinding = TripleTextBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this, 2131951638)
        builder.setView(dialogBinding.root)
        builder.setCancelable(false)
        val dialog = builder.create()

        dialogBinding.thirdText.text = if (TextUtils.isEmpty(bean.title)) "" else bean.title
        dialogBinding.secondText.text = if (TextUtils.isEmpty(bean.desc)) "" else bean.desc

        dialogBinding.firstText.setOnClickListener {
            // A vtype of 999 dismisses the dialog without the pulse; any other value animates the
            // first row after the reload.
            animatePending = bean.vtype != 999
            dialog.dismiss()
            viewModel.coupons.invalidatePagedData()
        }

        try {
            // The width is set after show so it is applied to the dialog's live window. Any
            // exception from showing or sizing is printed and not rethrown.
            dialog.show()
            dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels any earlier clock before resetting to zero, so two timers never increment the
     * counter at once. The first tick comes after one second and then once per second; the timer
     * thread is not a daemon.
     */
    private fun startTimer() {
        stopTimer()
        elapsedSeconds = 0
        refreshTimer = Timer("my_coupon_adapter", false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    elapsedSeconds++
                }
            }, 1000, 1000)
        }
    }

    private fun stopTimer() {
        refreshTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 9999 reloads the list; other results are ignored.
        if (requestCode == 9999) {
            viewModel.coupons.invalidatePagedData()
        }
    }

    /**
     * Scales about the view's centre from 1.0 to 1.3 in 200 ms, then reverses once, so one pulse
     * takes about 400 ms and ends at normal size. A null view is ignored.
     */
    fun showScaleAnimation(view: View?) {
        if (view == null) {
            return
        }
        val scaleAnimation = ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 200
        scaleAnimation.fillAfter = true
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = 1
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        view.startAnimation(animationSet)
    }

    /**
     * Inner class, so rows can read the activity's view model, animatePending and elapsedSeconds
     * directly.
     */
    inner class CouponAdapter : KeyedListAdapter<CouponBean>() {

        override fun createItemViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        override fun onRetry() {
            viewModel.coupons.retryPagedData()
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int,  item: KeyedItem<CouponBean>) {

            if (position == 0) {
                if (animatePending) {
                    val itemHolder = holder as ItemHolder
                    showScaleAnimation(itemHolder.itemView)
                    animatePending = false
                }
            }

            (holder as ItemHolder).binding?.let { binding ->

                val bean = item.value
                applyTheme(bean.colour_state ?: "", binding)
                binding.setCoupon(bean)

                // State 0 shows a countdown only when time is positive. For example, a time of 90
                // sets the buy button to 00:01:30 and starts ticking; a zero or null time hides
                // the buy button and shows the other expiry text. States 2 and 4 grey out the
                // action button and hide both the buy button and the expiry text.
                when (bean.state) {
                    0 -> {
                        binding.actionButton.setText(2131886152)
                        binding.actionButton.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#FF6464"))
                        setVisible(binding.expireText)
                        if ((bean.time ?: 0) > 0) {
                            setVisible(binding.buyButton)
                            binding.expireText.setText("后失效")
                            holder.startCountDown(bean.time!!, position)
                        } else {
                            setGone(binding.buyButton)
                            binding.expireText.setText("即将失效")
                        }
                    }
                    2, 4 -> {
                        binding.actionButton.setText(if (bean.state == 2) 2131886153 else 2131886151)
                        binding.actionButton.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#D6D6D6"))
                        setGone(binding.buyButton)
                        setGone(binding.expireText)
                    }
                }
            }
        }

        /**
         * Cancels the row's timer so a reused holder is no longer written to by a countdown
         * started for an earlier item.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? ItemHolder)?.stopCountDown()
        }

        /**
         * Picks images and text colours from colour_state. An empty, null or unrecognised value
         * falls through to the else theme, and "2001" paints every text and the buy button white.
         */
        private fun applyTheme(state: String, binding: CouponItemBinding2) {
            when (state) {
                "1001" -> { // 蓝色
                    binding.bgImage.setImageResource(2131231068)
                    binding.iconImage.setImageResource(2131231063)
                    binding.titleText.setTextColor(Color.parseColor("#475F9B"))
                    binding.stateText.setTextColor(Color.parseColor("#7E95B8"))
                    binding.discountText.setTextColor(Color.parseColor("#596D96"))
                    binding.priceText.setTextColor(Color.parseColor("#596D96"))
                    binding.descText.setTextColor(Color.parseColor("#7D96B7"))
                    binding.expireText.setTextColor(Color.parseColor("#7588B5"))
                    binding.buyButton.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#87A0D6"))
                }
                "1002" -> { // 红色
                    binding.bgImage.setImageResource(2131231070)
                    binding.iconImage.setImageResource(2131231065)
                    binding.titleText.setTextColor(Color.parseColor("#C7403B"))
                    binding.stateText.setTextColor(Color.parseColor("#F36D60"))
                    binding.discountText.setTextColor(Color.parseColor("#CF5146"))
                    binding.priceText.setTextColor(Color.parseColor("#CF5146"))
                    binding.descText.setTextColor(Color.parseColor("#E47977"))
                    binding.expireText.setTextColor(Color.parseColor("#EA726B"))
                    binding.buyButton.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#EA726B"))
                }
                "2001" -> {
                    binding.bgImage.setImageResource(2131231069)
                    binding.iconImage.setImageResource(2131231064)
                    binding.titleText.setTextColor(Color.WHITE)
                    binding.stateText.setTextColor(Color.WHITE)
                    binding.discountText.setTextColor(Color.WHITE)
                    binding.priceText.setTextColor(Color.WHITE)
                    binding.descText.setTextColor(Color.WHITE)
                    binding.expireText.setTextColor(Color.WHITE)
                    binding.buyButton.backgroundTintList =
                        ColorStateList.valueOf(Color.WHITE)
                }
                else -> {
                    binding.bgImage.setImageResource(2131231071)
                    binding.iconImage.setImageResource(2131231066)
                    binding.titleText.setTextColor(Color.parseColor("#B28232"))
                    binding.stateText.setTextColor(Color.parseColor("#C99B50"))
                    binding.discountText.setTextColor(Color.parseColor("#BD8B36"))
                    binding.priceText.setTextColor(Color.parseColor("#BD8B36"))
                    binding.descText.setTextColor(Color.parseColor("#D5A658"))
                    binding.expireText.setTextColor(Color.parseColor("#C08D38"))
                    binding.buyButton.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#C08D38"))
                }
            }
        }
    }

    inner class ItemHolder(parent: ViewGroup) :
        BindingViewHolder<CouponItemBinding2>(parent, 2131493186) {

        private var countDownTimer: Timer? = null

        init {
            // Every row opens the same web route built from Api.couponPageUrl, whatever its item.
            // Clicks go through the debounced listener.
            binding?.actionButton?.setDebouncedClickListener {
                val url = Api.couponPageUrl
                val result = "renrevel://web/site?translucentStatusBar=true&url=$url"
                UrlRouter.handleUrl(this@MyCouponActivity, result)
            }
        }

        fun stopCountDown() {
            countDownTimer?.cancel()
        }

        /**
         * Writes the starting text at once so the row never shows stale time, then replaces any
         * earlier timer. The timer name combines position and hash code so each row's thread can
         * be told apart.
         */
        fun startCountDown(seconds: Int, position: Int) {
            binding?.buyButton?.text = formatRemaining(seconds)
            stopCountDown()

            countDownTimer = Timer("my_coupon_${position}_${hashCode()}", false).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the timer thread. Once the activity is destroyed the row's timer
                        // cancels itself instead of scheduling further UI work.
                        if (this@MyCouponActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                            stopCountDown()
                            return
                        }
                        // lifecycleScope runs on the main thread, which the button text update
                        // requires. Remaining time is the start value minus the shared clock,
                        // floored at zero: a start of 3700 with elapsedSeconds at 100 shows
                        // 01:00:00.
                        lifecycleScope.launch {
                            val remaining = maxOf(seconds - elapsedSeconds, 0)
                            binding?.buyButton?.text = formatRemaining(remaining)
                            if (remaining == 0) {
                                stopCountDown()
                                // At zero the row stops and reloads the list; the reloaded first
                                // page restarts the shared clock for the new values.
                                viewModel.coupons.invalidatePagedData()
                            }
                        }
                    }
                }, 1000, 1000)
            }
        }

        /**
         * Splits seconds into hours, minutes and seconds with two-digit padding: 3725 gives
         * 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
         */
        fun formatRemaining(total: Int): String {
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
        }
    }
}
