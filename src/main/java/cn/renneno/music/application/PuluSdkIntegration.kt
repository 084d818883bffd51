/*
 * Connects the app's account state to the partner SDK. It starts SDK initialization and logs the
 * signed-in app user into the SDK. It keeps the resulting login snapshot in memory and on disk,
 * and routes tracking events either straight to the SDK or into a bounded in-memory queue. All
 * mutable state lives in this singleton and is guarded by one lock; SDK calls run on IO coroutines
 * outside the lock and re-enter it to publish their results. initialize must run first, because it
 * creates the context, provider and login store and registers the init and account observers.
 * After that, init changes, account changes and finished logins each flush the queue and may
 * report a daily-active event.
 */
package cn.renneno.music.application

import android.content.Context
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DeviceUtil
import com.zalnelor.sdk.PuluSdkManager
import com.zalnelor.sdk.bean.IInitResult
import com.zalnelor.sdk.bean.ILoginResult
import com.zalnelor.sdk.bean.InitStatus
import com.zalnelor.sdk.bean.ListenableValue
import com.zalnelor.sdk.exception.PuluSdkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object PuluSdkIntegration {

    /**
     * trackEvent drops events outright only in UNAVAILABLE or FAILED; login attempts and queue
     * flushes need AVAILABLE, and any other state is reported to the router as not yet available.
     */
    enum class Availability {
        UNCONFIGURED,
        INITIALIZING,
        AVAILABLE,
        UNAVAILABLE,
        FAILED
    }

    /**
     * buildLoginRequest fills both fields with the same trimmed account id, while login() may
     * receive a different userId.
     */
    private data class LoginRequest(
        val partnerUserId: String,
        val userId: String
    )

    private val lock = Any()
    /**
     * Events waiting for initialization or login, guarded by lock and capped at 100 by
     * enqueueEvent.
     */
    private val eventQueue = ArrayList<PuluTrackEvent>()
    /**
     * Null statuses are ignored, so availability keeps its last value on such a change.
     */
    private val initStatusListener = object : ListenableValue.IValueListener<InitStatus> {
        override fun onValueChanged(oldInitStatus: InitStatus?, newInitStatus: InitStatus?) {
            if (newInitStatus != null) {
                handleInitStatus(newInitStatus)
            }
        }
    }
    /**
     * Decides whether a daily-active event is due; touched only while holding lock.
     */
    private val dauTracker = PartnerLoginTracker()

    private var appContext: Context? = null
    private var benefitCache: PuluSdkProvider? = null
    private var loginStore: PuluLoginCache? = null
    private var availability = Availability.UNCONFIGURED
    /**
     * When null, loadValidLoginState falls back to the snapshot saved in loginStore.
     */
    private var loginState: PuluLoginSnapshot? = null
    /**
     * Partner id the SDK is currently logged in as; a pending request for the same id is dropped
     * instead of sent again.
     */
    private var currentPartnerUserId: String? = null
    /**
     * Latest login wanted; newer calls overwrite it, and the login coroutine compares against it
     * to detect a superseded request.
     */
    private var pendingLogin: LoginRequest? = null
    /**
     * Allows only one SDK login call in flight at a time.
     */
    private var isLoggingIn = false
    /**
     * This flag and observingAccount make repeated initialize calls add no duplicate listener or
     * observer.
     */
    private var listenerRegistered = false
    private var observingAccount = false

    /**
     * Safe to repeat in the sense that the provider, store, listener and observer are created only
     * once. After registering the listener it reads the current status directly, so an init that
     * already finished is handled without waiting for a change.
     */
    fun initialize(context: Context) {
        val applicationContext = context.applicationContext
        log("initialize request: businessId=1003, pid=100301, bundleId=${applicationContext.packageName}")

        synchronized(lock) {
            appContext = applicationContext
            if (benefitCache == null) {
                benefitCache = PuluSdkProvider(applicationContext)
            }
            if (loginStore == null) {
                loginStore = PuluLoginCache(applicationContext)
            }
        }
        // Account observation and restore run before the status check, so a pending login is
        // already recorded when handleInitStatus reports AVAILABLE.
        observeAccountLogin()
        restoreLoginState()

        val manager = PuluSdkManager.getInstance()
        val initValue = manager.initValue
        synchronized(lock) {
            if (!listenerRegistered) {
                initValue.addListener(initStatusListener)
                listenerRegistered = true
            }
        }

        // A success is handled as the listener would handle it, Initing just waits for the
        // listener, and any other status starts a fresh manager.init.
        when (val status = initValue.data) {
            is InitStatus.InitSucs -> handleInitStatus(status)
            is InitStatus.Initing -> synchronized(lock) {
                availability = Availability.INITIALIZING
                log("initialize pending: status=$status")
            }
            else -> {
                synchronized(lock) {
                    availability = Availability.INITIALIZING
                }
                try {
                    manager.init(benefitCache!!, benefitCache!!)
                    log("initialize request sent")
                } catch (t: Throwable) {
                    synchronized(lock) {
                        availability = Availability.FAILED
                    }
                    logError("initialize threw an exception", t)
                }
            }
        }
    }

    /**
     * Returns true when the event was sent or queued. It returns false for a blank id, parameters
     * the factory rejects, an UNAVAILABLE or FAILED SDK, or a login-wait route with no app user.
     * The route is chosen under the lock, but the send or login attempt starts only after the lock
     * is released.
     */
    fun trackEvent(eventId: String, parameters: Map<String, Any>): Boolean {
        val normalizedEventId = eventId.trim()
        val normalizedParameters = TrackEventFactory.normalizeParameters(parameters)
        if (normalizedParameters == null || normalizedEventId.isEmpty()) {
            return false
        }
        val event = PuluTrackEvent(normalizedEventId, normalizedParameters)
        var shouldSendNow = false
        var shouldLoginAndQueue = false
        var queued = false
        var routeStatus = "rejected"
        synchronized(lock) {
            if (availability != Availability.UNAVAILABLE && availability != Availability.FAILED) {
                val isLoggedIn = AuthAccount.isLoggedIn()
                val loginRequest = buildLoginRequest()
                // Checking validity has side effects: a valid snapshot is loaded into memory and
                // the provider, and an invalid one is cleared.
                val hasValidLogin = loginRequest != null &&
                    loadValidLoginState(loginRequest.partnerUserId) != null
                when (PuluEventRouter.INSTANCE.resolveRoute(
                    availability == Availability.AVAILABLE,
                    isLoggedIn,
                    hasValidLogin
                )) {
                    PuluEventRoute.SEND -> {
                        routeStatus = "sending"
                        shouldSendNow = true
                        // The SEND route reports true even though the event never enters
                        // eventQueue.
                        queued = true
                    }
                    // Stale state is cleared, the current user becomes pendingLogin and the event
                    // waits in the queue; with no user the event is dropped and false is returned.
                    PuluEventRoute.WAITING_FOR_LOGIN -> {
                        if (loginRequest != null) {
                            clearLoginState()
                            pendingLogin = loginRequest
                            shouldLoginAndQueue = true
                            enqueueEvent(event)
                            routeStatus = "queued for login"
                            queued = true
                        }
                    }
                    PuluEventRoute.WAITING_FOR_INITIALIZATION -> {
                        enqueueEvent(event)
                        routeStatus = "queued"
                        queued = true
                    }
                }
            }
        }
        log("event $routeStatus: eventId=$normalizedEventId, params=$normalizedParameters")
        if (shouldSendNow) {
            dispatchEvent(event)
        } else if (shouldLoginAndQueue) {
            loginPendingUserIfPossible()
        }
        return queued
    }

    /**
     * Null fields become empty strings before the factory builds the event; a null event returns
     * false, otherwise it goes through trackEvent's normal routing.
     */
    fun trackEventFields(
        serviceId: String?,
        eventId: String?,
        eventName: String?,
        modelId: String?,
        target: String?,
        customData: String?
    ): Boolean {
        val event = TrackEventFactory.buildDetailEvent(
            serviceId = serviceId,
            eventId = eventId ?: "",
            eventName = eventName ?: "",
            modelId = modelId ?: "",
            target = target ?: "",
            customData = customData ?: ""
        ) ?: return false
        return trackEvent(event.eventId, event.parameters)
    }

    /**
     * A logged-out app triggers a full logout, and a blank partner id is ignored without touching
     * state. A still-valid cached snapshot for the id is adopted without an SDK call, then the
     * queue is flushed and DAU checked; otherwise the state is cleared and a new SDK login is
     * requested.
     */
    fun login(partnerUserId: String, userId: String?) {
        if (!AuthAccount.isLoggedIn()) {
            log("login skipped: app is logged out")
            logout()
            return
        }

        val normalizedPartnerUserId = partnerUserId.trim()
        val normalizedUserId = userId?.trim().orEmpty()
        if (normalizedPartnerUserId.isEmpty()) {
            log("login skipped: partnerUserId is empty")
            return
        }

        val cachedSnapshot = synchronized(lock) {
            // The tracker gets the id even when no cached login exists.
            dauTracker.setPartnerUserId(normalizedPartnerUserId)
            val snapshot = loadValidLoginState(normalizedPartnerUserId)
            if (snapshot == null) {
                clearLoginState()
                pendingLogin = LoginRequest(normalizedPartnerUserId, normalizedUserId)
                null
            } else {
                pendingLogin = null
                currentPartnerUserId = normalizedPartnerUserId
                snapshot
            }
        }
        if (cachedSnapshot != null) {
            log(
                "login cache restored: partnerUserId=${cachedSnapshot.partnerUserId}, " +
                    "expireTime=${cachedSnapshot.expireTimeSeconds}, " +
                    "benefit_type=${cachedSnapshot.benefitType}"
            )
            flushEventQueue()
            recordDauIfNeeded()
            return
        }
        loginPendingUserIfPossible()
    }

    /**
     * Also resets isLoggingIn; if an SDK login is still running, its result is discarded because
     * pendingLogin is now null. The following flush can send queued events, since canSendEvents
     * allows sending while the app is logged out.
     */
    fun logout() {
        synchronized(lock) {
            dauTracker.clearPartnerUserId()
            pendingLogin = null
            isLoggingIn = false
            clearLoginState()
        }
        log("login state cleared: benefit_type=0")
        flushEventQueue()
    }

    /**
     * Enables the tracker first, so the following check can report a daily-active event.
     */
    fun onManualAppOpen() {
        synchronized(lock) {
            dauTracker.enable()
        }
        log("manual app open recorded")
        recordDauIfNeeded()
    }

    private fun observeAccountLogin() {
        synchronized(lock) {
            if (observingAccount) {
                return
            }
            observingAccount = true
        }
        // LiveData requires observeForever on the main thread, so initialize must be called there;
        // with no lifecycle owner the observer stays registered for the process lifetime.
        AuthAccount.userInfoLiveData.observeForever { userInfo ->
            onAccountChanged(userInfo)
        }
    }

    /**
     * Brings SDK login in line with the account state found at startup.
     */
    private fun restoreLoginState() {
        val loginRequest = buildLoginRequest()
        if (loginRequest == null) {
            logout()
        } else {
            login(loginRequest.partnerUserId, loginRequest.userId)
        }
    }

    private fun onAccountChanged(userInfo: UserInfoBean?) {
        if (userInfo == null || !AuthAccount.isLoggedIn()) {
            log("login skipped: app is logged out")
            logout()
            return
        }
        val userId = PuluRequestParams.trimToNull(userInfo.id)
        if (userId == null) {
            log("login skipped: logged-in user id is empty")
            logout()
            return
        }
        // The trimmed id becomes the partner id and the raw id the user id; login trims both
        // again.
        login(userId, userInfo.id)
    }

    /**
     * Uses the same three flags as trackEvent. The tracker's pending mark is cleared only when
     * trackEvent accepted the event, so a rejected report stays pending for the next trigger.
     */
    private fun recordDauIfNeeded() {
        synchronized(lock) {
            val isLoggedIn = AuthAccount.isLoggedIn()
            val loginRequest = buildLoginRequest()
            val hasValidLogin = loginRequest != null &&
                loadValidLoginState(loginRequest.partnerUserId) != null
            if (!dauTracker.shouldReport(
                    isSdkAvailable = availability == Availability.AVAILABLE,
                    isLoggedIn = isLoggedIn,
                    hasValidLogin = hasValidLogin
                )
            ) {
                return
            }
            if (trackEvent("dau", mapOf("type" to "1"))) {
                dauTracker.clearPending()
            }
        }
    }

    /**
     * Null when the app is logged out, has no user info or has a blank id; an id of " 42 " gives
     * LoginRequest("42", "42").
     */
    private fun buildLoginRequest(): LoginRequest? {
        if (!AuthAccount.isLoggedIn()) {
            return null
        }
        val userInfo = AuthAccount.userInfoLiveData.value ?: return null
        val userId = userInfo.id?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return LoginRequest(partnerUserId = userId, userId = userId)
    }

    /**
     * Caller holds lock. With 100 events queued, the oldest is removed before the 101st is added,
     * so the size stays at 100.
     */
    private fun enqueueEvent(event: PuluTrackEvent) {
        if (eventQueue.size >= 100) {
            eventQueue.removeAt(0)
        }
        eventQueue.add(event)
    }

    /**
     * Takes a copy and clears the queue under the lock, then replays each event through
     * trackEvent, so each is routed again and may return to the queue.
     */
    private fun flushEventQueue() {
        val events = synchronized(lock) {
            if (!canSendEvents() || eventQueue.isEmpty()) {
                return
            }
            eventQueue.toList().also { eventQueue.clear() }
        }
        events.forEach { event ->
            trackEvent(event.eventId, event.parameters)
        }
        log("event queue flushed: count=${events.size}")
    }

    /**
     * Caller holds lock. Sending needs AVAILABLE plus either a logged-out app or a valid snapshot
     * for the current user.
     */
    private fun canSendEvents(): Boolean {
        if (availability != Availability.AVAILABLE) {
            return false
        }
        if (!AuthAccount.isLoggedIn()) {
            return true
        }
        val request = buildLoginRequest() ?: return false
        return loadValidLoginState(request.partnerUserId) != null
    }

    /**
     * Does nothing before initialize has stored a context. A missing track tool or a failed SDK
     * call is only logged; the event is not queued again.
     */
    private fun dispatchEvent(event: PuluTrackEvent) {
        val context = synchronized(lock) { appContext } ?: return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val trackTool = PuluSdkManager.getInstance().trackTool
                if (trackTool == null) {
                    log("event result: track tool is unavailable, eventId=${event.eventId}")
                    return@launch
                }
                trackTool.track(context, event.eventId, event.parameters)
                log(
                    "event result: submitted, eventId=${event.eventId}, " +
                        "params=${event.parameters}, benefit_type=${benefitCache?.benefitType ?: 0}"
                )
            } catch (t: Throwable) {
                logError(
                    "event result: SDK call failed, eventId=${event.eventId}, " +
                        "params=${event.parameters}",
                    t
                )
            }
        }
    }

    /**
     * Caller holds lock. The in-memory snapshot wins over the stored one. One that fails
     * isValidFor, because of a different id or expiry, is cleared from memory, provider and disk;
     * a valid one is kept in memory and pushed to the provider.
     */
    private fun loadValidLoginState(partnerUserId: String): PuluLoginSnapshot? {
        val snapshot = loginState ?: loginStore?.load()
        val nowSeconds = currentTimeSeconds()
        val isValid = snapshot?.isValidFor(partnerUserId, nowSeconds) == true
        if (!isValid) {
            if (snapshot != null) {
                clearLoginState()
            }
            return null
        }
        loginState = snapshot
        benefitCache?.setUser(snapshot!!.puluUserId, snapshot.benefitType)
        return snapshot
    }

    /**
     * Clears memory, partner id, provider user and disk together so they never disagree; caller
     * holds lock.
     */
    private fun clearLoginState() {
        loginState = null
        currentPartnerUserId = null
        benefitCache?.resetUser()
        loginStore?.clear()
    }

    /**
     * Runs from the init listener or from initialize. Only a success with a valid pid starts the
     * login, flush and DAU steps. The login runs asynchronously, so this flush sends only what is
     * sendable now, and the login's completion flushes again.
     */
    private fun handleInitStatus(status: InitStatus) {
        when (status) {
            is InitStatus.InitSucs -> {
                synchronized(lock) {
                    // An invalid pid gives UNAVAILABLE, which makes trackEvent reject every later
                    // event.
                    availability = if (status.initResult.isPidValid) {
                        Availability.AVAILABLE
                    } else {
                        Availability.UNAVAILABLE
                    }
                }
                log("initialize result: ${describeInitResult(status.initResult)}")
                if (status.initResult.isPidValid) {
                    loginPendingUserIfPossible()
                    flushEventQueue()
                    recordDauIfNeeded()
                }
            }
            is InitStatus.InitErr -> {
                synchronized(lock) {
                    availability = Availability.FAILED
                }
                log("initialize result: failed, status=$status")
            }
            is InitStatus.Initing -> {
                synchronized(lock) {
                    availability = Availability.INITIALIZING
                }
                log("initialize result: pending, status=$status")
            }
            else -> {
                synchronized(lock) {
                    availability = Availability.UNCONFIGURED
                }
                log("initialize result: unconfigured, status=$status")
            }
        }
    }

    /**
     * The guard needs AVAILABLE, no login in flight and a pending request; a request for the
     * already logged-in id is simply dropped. isLoggingIn is set before leaving the lock, so a
     * concurrent caller returns at the guard.
     */
    private fun loginPendingUserIfPossible() {
        val loginRequest: LoginRequest
        synchronized(lock) {
            if (availability != Availability.AVAILABLE || isLoggingIn) {
                log("login pending: availability=$availability, isLoggingIn=$isLoggingIn")
                return
            }
            loginRequest = pendingLogin ?: return
            if (currentPartnerUserId == loginRequest.partnerUserId) {
                pendingLogin = null
                return
            }
            isLoggingIn = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            val checkParameters = PuluRequestParams.buildParams(
                imei = DeviceUtil.DEVICEID,
                userId = loginRequest.userId
            )
            // The check parameters, built from the device id and user id, are sent to the SDK as
            // one JSON string.
            val checkParametersJson = JSONObject(checkParameters).toString()
            log(
                "login request: partnerUserId=${loginRequest.partnerUserId}, " +
                    "checkParameters=$checkParametersJson, " +
                    "benefit_type=${benefitCache?.benefitType ?: 0}"
            )
            // A missing login tool and a thrown exception both give null and are treated alike as
            // failure.
            val result = try {
                val loginTool = PuluSdkManager.getInstance().loginTool
                if (loginTool != null) {
                    loginTool.login(
                        loginRequest.partnerUserId,
                        checkParametersJson
                    )
                } else {
                    log("login result: login tool is unavailable")
                    null
                }
            } catch (t: Throwable) {
                val sdkException = t as? PuluSdkException
                logError(
                    "login result: SDK call failed, errCode=${sdkException?.errCode}, errMsg=${sdkException?.errMsg}",
                    t
                )
                null
            }
            log("login result: partnerUserId=${loginRequest.partnerUserId}, ${describeLoginResult(result)}")
            var shouldRetry = false
            synchronized(lock) {
                isLoggingIn = false
                // If pendingLogin changed during the call, through logout or another user, the
                // result is discarded; a retry follows only when a different request is now
                // waiting.
                if (pendingLogin?.partnerUserId != loginRequest.partnerUserId) {
                    shouldRetry = pendingLogin != null
                    return@synchronized
                }
                if (result != null) {
                    val snapshot = PuluLoginSnapshot.create(
                        partnerUserId = loginRequest.partnerUserId,
                        puluUserId = result.userId.toString(),
                        benefitType = result.benefitType,
                        expireTimeSeconds = result.expireTime
                    )
                    val nowSeconds = currentTimeSeconds()
                    // The snapshot must be valid for this partner id right now; for example, an
                    // expireTime already in the past rejects it.
                    val shouldKeepLogin =
                        snapshot.isValidFor(loginRequest.partnerUserId, nowSeconds)
                    if (shouldKeepLogin) {
                        currentPartnerUserId = loginRequest.partnerUserId
                        pendingLogin = null
                        loginState = snapshot
                        loginStore?.save(snapshot)
                        benefitCache?.setUser(snapshot.puluUserId, snapshot.benefitType)
                        log(
                            "login state saved: expireTime=${snapshot.expireTimeSeconds}, " +
                                "benefit_type=${snapshot.benefitType}"
                        )
                    } else {
                        // pendingLogin is left set here, so a later trigger such as an account
                        // change or init success tries the login again.
                        clearLoginState()
                        log("login result rejected: expireTime=${snapshot.expireTimeSeconds}")
                    }
                }
            }
            // The flush and DAU check run after any non-null result, even a rejected one;
            // canSendEvents keeps events queued in that case.
            if (shouldRetry) {
                loginPendingUserIfPossible()
            } else if (result != null) {
                flushEventQueue()
                recordDauIfNeeded()
            }
        }
    }

    /**
     * Whole seconds, the same unit as expireTimeSeconds used in isValidFor.
     */
    private fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000L

    private fun describeInitResult(result: IInitResult): String {
        return "pidValid=${result.isPidValid}, deviceType=${result.deviceType}, " +
            "expireTime=${result.expireTime}, bid=${result.bid}, businessName=${result.bName}, " +
            "pid=${result.pid}, productName=${result.pName}"
    }

    private fun describeLoginResult(result: ILoginResult?): String {
        if (result == null) {
            return "success=false"
        }
        return "success=true, userId=${result.userId}, expireTime=${result.expireTime}, " +
            "isNew=${result.isNew}, benefitType=${result.benefitType}, " +
            "memberExpireTime=${result.memberExpireTime}"
    }

    private fun log(message: String) {
        // Intentionally empty.
    }

    private fun logError(message: String, throwable: Throwable) {
        // Intentionally empty.
    }
}
