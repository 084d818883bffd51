/*
 * Shows one home tab: a paged list bound to an activity-scoped view model chosen by the tab id, a
 * novice-coupon banner with a per-second countdown, and a one-time startup advert dialog.
 * newInstance puts the id in the arguments, and onActivityCreated reads it, wires both paged
 * results to the same RecyclerView and status views, and then runs the advert and coupon checks.
 * onResume pushes the id into the view model's params when it differs. When the countdown expires,
 * it hides the banner and asks the server for the coupon state again.
 */
package cn.renneno.music.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.music.R
import cn.renneno.music.network.bean.AdvertisementBean
import cn.renneno.music.network.bean.HomePopups
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.common.AdvertisingDialog
import cn.renneno.music.ui.main.customized.CustomizedAdapter
import cn.renneno.music.ui.main.customized.LabelProvider
import cn.renneno.music.ui.main.customized.MainCustomizedViewModel
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.android.synthetic.main.main_home_child.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainHomeChildFragment : Fragment() {
    companion object {
        /**
         * The id is stored under "id" and read back in onActivityCreated, which falls back to 1
         * when no arguments exist.
         */
        fun newInstance(id: Int): MainHomeChildFragment {
            val args = Bundle()
            args.putInt("id", id)
            val fragment = MainHomeChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onActivityCreated runs, and onResume compares it with viewModel.params.
     */
    private var fragmentId: Int? = null
    private lateinit var viewModel: MainCustomizedViewModel
    /**
     * Epoch millis of the last coupon request; starting at 0 lets the first check run.
     */
    private var lastCouponCheckTime: Long = 0
    private var countDownTimer: Timer? = null

    /**
     * time is in seconds. Cancelling first keeps only one timer alive. Each tick runs on the timer
     * thread but hops into lifecycleScope to touch views, so timeTemp is changed inside those
     * coroutines. Example: time 5 shows 00:00:05, and about five ticks later it reaches 0, hides
     * the banner and rechecks.
     */
    private fun startCountDown(time: Int) {
        var timeTemp = time
        cancelCountDown()
        couponTime.text = formatCountdown(timeTemp)
        countDownTimer = timer("tab_find_coupon", false, initialDelay = 1000, period = 1000) {
            lifecycleScope.launch {
                timeTemp--
                couponTime?.text = formatCountdown(timeTemp)
                if (timeTemp == 0) {
                    cancelCountDown()
                    setGone(noviceCoupons)
                    checkNoviceCouponState()
                }
            }
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    private fun checkNoviceCouponState() {
        // Calls within 3500 ms of the previous request are dropped, such as a countdown expiring
        // right after the initial check.
        if (System.currentTimeMillis() - lastCouponCheckTime < 3500) {
            return
        }
        lastCouponCheckTime = System.currentTimeMillis()
        Api.apiService.getCouponPopups().doRequest { resp ->
            bindNoviceCoupons(resp?.list)
        }
    }

    private fun showAdvertisingDialog(advertisement: AdvertisementBean.Bean, imagePath: String) {
        // Exceptions are swallowed, for example parentFragmentManager throwing when the fragment
        // is no longer attached after the advert delay.
        try {
            val dialogFragment = AdvertisingDialog()
            val bundle = Bundle()
            bundle.putString("file", imagePath)
            bundle.putParcelable("advert", advertisement)
            dialogFragment.arguments = bundle
            parentFragmentManager?.beginTransaction()?.apply {
                add(dialogFragment, "Advertising")
                // The dialog arrives after a network call and a delay, so the commit may happen
                // after state is saved; allowing state loss avoids the exception in that case.
                commitAllowingStateLoss()
            } ?: childFragmentManager?.beginTransaction()?.apply {
                add(dialogFragment, "Advertising")
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindNoviceCoupons(popups: HomePopups?) {
        // The response can arrive after the view is destroyed, when the synthetic view lookup
        // yields null.
        noviceCoupons ?: return
        // Only state "1" shows the banner; a null response, list or state hides it.
        if (popups?.suspension_list?.state != "1") {
            setGone(noviceCoupons)
            return
        }
        setVisible(noviceCoupons)
        couponsAmount.text = popups.suspension_list.discount_price ?: ""
        couponUseBtn.text = popups.suspension_list.btn
        couponTitle.text = popups.suspension_list.title ?: ""
        noviceCouponsClose.setDebouncedClickListener {
            setGone(noviceCoupons)
        }
        couponUseBtn.setDebouncedClickListener {
            if (AuthAccount.requireLogin(requireContext())) {
                UrlRouter.handleUrl(requireContext(), popups.suspension_list.jumpurl)
            }
        }
        // A missing time counts as 0, and then the static title1 text replaces the countdown.
        val time = popups.suspension_list.time ?: 0
        if (time > 0) {
            startCountDown(time)
        } else {
            couponTime.text = popups.suspension_list.title1
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds; 3725 gives 01:02:05.
     */
    fun formatCountdown(time: Int): String {
        return String.format(
            Locale.getDefault(), "%02d:%02d:%02d",
            time / 3600,
            time % 3600 / 60,
            time % 60
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses 1 when the fragment was created without arguments.
        fragmentId = this.arguments?.getInt("id") ?: 1
        // Keyed by the tab id and scoped to the activity, so each id gets its own instance, and
        // fragments with the same id share one.
        viewModel = ViewModelProviders.of(requireActivity()).get(
            "MainCustomizedViewModel-${fragmentId}",
            MainCustomizedViewModel::class.java
        )
        // switchMap subscribes to its source only while observed, so these empty observers keep
        // the inner data active for the view's lifetime.
        Transformations.switchMap(viewModel.listResult) { it.data }.observe(viewLifecycleOwner) { }

        Transformations.switchMap(viewModel.tabPageResult) { it.data }.observe(viewLifecycleOwner) { }

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = CustomizedAdapter(this, retry = {
            viewModel.listResult.retryPagedData()
        }).apply {
            tabListener = (object :
                LabelProvider {
                override fun getLabel(): String = viewModel.tabId

                override fun setLabel(id: String) {
                    viewModel.selectTab(id)
                }
            })
        }
        recycler_view.clipToPadding = false
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.listResult.invalidatePagedData()
        }

        // Both results drive the same recycler and the same loading, refresh, retry and empty
        // views.
        viewModel.listResult.bindPagedList(
            viewLifecycleOwner,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry,
            empty
        )
        viewModel.tabPageResult.bindPagedList(
            viewLifecycleOwner,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry,
            empty
        )
        // Any change to the user info reloads the list.
        AuthAccount.userInfoLiveData.observe(viewLifecycleOwner) {
            viewModel.listResult.invalidatePagedData()
        }
        // eqidIsNew is 1 only until the first advert response clears firstStartUp.
        if (DataStore.getConfigPrefs().getBoolean("isStartUp", false)) {
            Api.apiService.getAdvertisement(
                positionType = 0,
                eqidIsNew = if (DataStore.getConfigPrefs().getBoolean("firstStartUp", true)) {
                    1
                } else {
                    0
                }
            ).doRequest { rsp ->
                DataStore.getConfigPrefs().edit().putBoolean("firstStartUp", false).apply()
                // Both flags are cleared before the null check, so the advert is requested once
                // per isStartUp being set, even when nothing comes back.
                DataStore.getConfigPrefs().edit().putBoolean("isStartUp", false).apply()
                if (rsp?.list == null) {
                    return@doRequest
                }
                // Download the advert image in the background, then show it on the main thread after its delay
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // submit().get() blocks until the file is downloaded, which is why this
                        // runs on the IO dispatcher.
                        RequestManagers
                            .with(this@MainHomeChildFragment)
                            .asFile()
                            .disallowHardwareConfig()
                            .error(R.drawable.search_million_1)
                            .load(rsp.list.picpath ?: "")
                            .submit()
                            .get()
                            ?.run {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // delay_time is taken as milliseconds, and a null value shows
                                    // the dialog at once.
                                    delay(rsp.list.delay_time ?: 0L)
                                    showAdvertisingDialog(rsp.list, path)
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        checkNoviceCouponState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_home_child, container, false)
    }

    override fun onDestroyView() {
        // Stops the timer so no further ticks try to update views that are being torn down.
        cancelCountDown()
        player?.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posting only on change avoids re-emitting the same id to params observers on every
        // resume.
        if (viewModel.params.value != fragmentId) {
            viewModel.params.postValue(fragmentId)
        }
    }

}
