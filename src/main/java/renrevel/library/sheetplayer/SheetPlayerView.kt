/*
 * Shows a music score in a bundled HTML page inside a WebView and keeps that page in step with a
 * native score player. After attachSheetPlayer registers listeners, play-state, cursor, tick,
 * count-down and metronome events become evaluateJavascript calls on window.Player. The page
 * answers through the "android" JavaScript interface with note taps, state changes, loop A/B
 * ranges and cursor frames; these are posted to the main thread and passed to the player or to
 * weakly held callbacks. Settings live in a ScoreState: setters store them at any time but only
 * call the page once it reports "inited", and loadPlayerPage packs stored settings into the page
 * URL. The page load and the score XML can arrive in either order, so the XML is cached in xmlData
 * and sent by whichever of the two comes last.
 */
package renrevel.library.sheetplayer

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The default defStyleAttr is looked up at runtime as the platform "webViewStyle" attribute. The
 * WebView is built on a context created from an empty Configuration rather than on the caller's
 * context.
 */
class SheetPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"),
    defStyleRes: Int = 0
) : WebView(context.createConfigurationContext(Configuration()), attrs, defStyleAttr),
    PlayerControl {

    /**
     * Maps player state changes to page actions. While playing, loop A/B drag tips follow
     * loopABDragEnabledWhilePlaying. While paused, stopped or ended, they follow
     * loopABDragEnabledWhilePaused. Other states are ignored.
     */
    private val playStateListener = object : PlayStateListener {
        override fun onPlayState(playState: EPlayState) {
            when(playState){
                // A newly prepared score drops any pending scroll target. loadPlayerPage does
                // nothing after its first call, so only the XML push matters on later prepares.
                EPlayState.Prepared -> {
                    measure = -1
                    loopStep = -1
                    noteIndex = -1
                    loadPlayerPage();
                    updateXml(true)
                }
                EPlayState.Paused -> {
                    pausePlayerTimers()
                    setLoopABTipsEnabled(settings.loopABDragEnabledWhilePaused)
                }
                EPlayState.Playing -> {
                    resumePlayerTimers()
                    setLoopABTipsEnabled(settings.loopABDragEnabledWhilePlaying)
                }
                // Stopped and End share one branch: the page cursor is removed and page timers
                // pause, as in the Paused case.
                EPlayState.Stopped,
                EPlayState.End -> {
                    dropCursor()
                    pausePlayerTimers()
                    setLoopABTipsEnabled(settings.loopABDragEnabledWhilePaused)
                }
                else -> {
                }
            }
        }
    };

    /**
     * Scroll requests that arrive before the page is inited are stored in measure, loopStep and
     * noteIndex. The "inited" handler in onUpdateState replays them, but only when noteIndex >= 0.
     */
    private val cursorListener = object : ValueListener{
        override fun onIntValue(measure: Int, loopStep: Int, noteIndex: Int) {
            println("SheetPlayerView::OnScroll($measure, $loopStep)")
            if(settings.inited > 0){
                scrollToMeasure(measure, loopStep, noteIndex)
            }else{
                this@SheetPlayerView.measure = measure
                this@SheetPlayerView.loopStep = loopStep
                this@SheetPlayerView.noteIndex = noteIndex
            }
        }

        // Cursor progress is passed straight to onCursor, which drops it in single-line
        // auto-scroll mode or before the page is inited.
        override fun onDoubleValue(
            measure: Int,
            loopStep: Int,
            percent: Double
        ) {
            println("SheetPlayerView::OnCursor($measure, $loopStep)")
            onCursor(measure, loopStep, percent)
        }
    }

    /**
     * Each tick value is treated as a track selection and goes to setEnabledTrack, which also
     * reapplies the black-key colouring.
     */
    private val trackListener =
        object : TickListener {
            override fun onTick(value: Int) {
                setEnabledTrack(value)
            }
        }

    /**
     * Registered with SheetPlayer only through a WeakReference, so this field is what keeps the
     * listener alive for as long as the view lives.
     */
    private val countDownListener =
        object : CountDownListener {
            override fun onIntPair(a: Int, b: Int) {
                if (settings.inited > 0 && settings.drawCountDown) {
                    evaluateJavascript("javascript:window.Player.setCountDown($a, $b)"){

                    }
                }
            }

        }

    /**
     * Converts the millisecond time the page needs in seconds. For example, 1500 ms becomes 1.5
     * and calls metronomeCursor(1.5).
     */
    private val notifyListener = object: NotifyEventListener{
        override fun onIndex(timeInMs: Int) {
            val timeInS = timeInMs.toDouble() / 1000
            if (settings.inited > 0) {
                evaluateJavascript("javascript:window.Player.metronomeCursor($timeInS)"){

                }
            }
        }

        override fun onNotifyEvent(eventType: ENotifyEventType) {
            if (settings.inited > 0 && settings.drawCountDown) {
                // A Begin event clears the count-down overlay by sending (0, 0), but only when
                // count-down drawing is on.
                if(eventType == ENotifyEventType.Begin){
                    evaluateJavascript("javascript:window.Player.setCountDown(0, 0)"){

                    }
                }
            }
        }
    }

    /**
     * Time of the last ACTION_DOWN. The touch listener uses it to tell a short tap from a longer
     * press.
     */
    private var lastClickTime : Long = 0
    /**
     * All three callbacks are held weakly, so the caller must keep its own strong reference or the
     * callback is silently skipped.
     */
    private var loadCallback: WeakReference<Notifier>? = null
    private var loopCallback: WeakReference<LoopStateListener>? = null
    private var cursorCallback: WeakReference<FrameListener>? = null
    private var autoPlay = false
    private var readingMode = false
    private var initialized = false
    private var pageLoaded = false
    private var xmlData: String? = null
    private var sheetPlayer: PlayerApi? = null
    /**
     * When true, onPause and onResume pause and restart the player, and release destroys it.
     */
    private var lifecycleManaged = false // 决定相关联的SheetPlayer是否托管给SheetPlayerView
    private var sheetAttached = false
    /**
     * Pending scroll target for a scroll that arrives before the page is ready; -1 in all three
     * means none is pending.
     */
    private var measure = -1
    private var loopStep = -1
    private var noteIndex = -1
    private val settings = ScoreState()
    /**
     * Gates both the loop-state callback and the forwarding of loop ranges chosen in the page to
     * the player.
     */
    private var loopABCallbackEnabled = true
    private var backgroundColor: Int = 0xFFFFF6EB.toInt()
    private var foregroundColor: Int = 0xFF000000.toInt()
    /**
     * One mutable instance is reused for every cursor update, and the same object is handed to the
     * frame callback each time.
     */
    private var cursorInfo = CursorState(false, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0)
    private var viewMode = EViewMode.Normal
    val jianpuMode: Int
        get() = settings.jianpuMode
    val pageCount: Int
        get() = settings.pageCount
    val midiData
        get() = sheetPlayer?.midiData
    /**
     * In milliseconds. Used both as the longest press that counts as a tap and as the delay before
     * the click fires.
     */
    private val clickTimeout = 200L

    init {
        Security.INSTANCE.signatureValidate(context)
        // pageLoaded is still false here, so the override only records the colour and applies it
        // to the native view.
        setBackgroundColor(backgroundColor)
        WebViewConfigurator.configure(this, null)
        // Once the page finishes loading, any XML cached earlier is sent with a fade-in. This
        // covers XML that arrives before the page.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                pageLoaded = true
                xmlData?.let {
                    sendXml(it, true)
                }
            }
        }
        addJavascriptInterface(SheetPlayerJavascriptInterface(), "android")

        // A tap counts only if ACTION_UP comes less than 200 ms after ACTION_DOWN. The click then
        // fires 200 ms after the up. For example, down at 0 and up at 150 gives performClick near
        // 350, while up at 250 gives no click. The listener returns false, so the WebView still
        // gets every event.
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastClickTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    if (System.currentTimeMillis() - lastClickTime < clickTimeout) {
                        // 延时clickTimeout后触发点击
                        GlobalScope.launch(Dispatchers.Main) {
                            // Only the wait runs off the main thread; performClick runs back on
                            // Main. The attachment check skips the click if the view was removed
                            // during the delay.
                            withContext(Dispatchers.IO) {
                                delay(clickTimeout)
                            }
                            if(isAttachedToWindow) {
                                performClick()
                            }
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * Wires all player listeners to this view. The count-down and notify listeners can be attached
     * only when the player is the concrete SheetPlayer. Ends with updateXml, which pushes the
     * score at once if the player is already loaded.
     */
    fun attachSheetPlayer(sheetPlayer: PlayerApi, lifecycleManaged: Boolean = true){
        this.sheetPlayer = sheetPlayer
        this.sheetPlayer?.setStateListener(playStateListener)
        this.sheetPlayer?.setCursorListener(cursorListener)
        this.sheetPlayer?.setNoteListener(trackListener)
        (this.sheetPlayer as? SheetPlayer)?.let {
            it.countDownListeners.add(WeakReference(countDownListener))
        }
        (this.sheetPlayer as? SheetPlayer)?.notifyListener = WeakReference(notifyListener)
        this.lifecycleManaged = lifecycleManaged
        sheetAttached = true
        updateXml(true)
    }

    private inner class SheetPlayerJavascriptInterface {
        @Suppress("unused")
        @JavascriptInterface
        fun logger(message: String) {
            try {
                android.util.Log.i("[SheetPlayer]", "JS Log: $message")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun onClickCallback(data: String) {
            try {
                val json = JSONObject(data)
                // optInt gives 0 for a missing key, so a tap without indices selects measure 0,
                // note 0.
                val measureIndex = json.optInt("measure")
                val noteIndex = json.optInt("index")
                post {
                    sheetPlayer?.selectNote(measureIndex, noteIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun onUpdateState(data: String) {
            try {
                val json = JSONObject(data)
                // json.get throws when "name" is missing, and the catch below swallows it. Unknown
                // names fall through with no Runnable.
                val name = json.get("name")
                val jsonData = json.getJSONObject("data")
                var r : Runnable? = null
                when(name){
                    "inited" -> {
                        val inited = jsonData.getInt("inited")
                        r = Runnable {
                            // settings.inited is set first because every later setter here checks
                            // inited > 0 before it calls the page; without it those calls would be
                            // dropped.
                            if(inited == 1) {
                                settings.inited = 1
                                setCursorColor("FFC6204D")
                                autoStartPlayer()
                                // The single-line layout without a fixed header gets touch scroll
                                // and click turned off and its own loop A/B colours.
                                if(settings.singleLine && !settings.fixedHeader) {
                                    setUserScrollDisabled(true)
                                    setUserClickDisabled(true)
                                    setLoopABLineColor("57EAC1FF")
                                    setLoopABFillColor("57EAC124")
                                }
                                setUserSeekDisabled(settings.userSeekDisabled)
                                // Replays a scroll that arrived early, then clears it so it cannot
                                // run again.
                                if(noteIndex >= 0){
                                    scrollToMeasure(measure, loopStep, noteIndex)
                                    measure = -1
                                    loopStep = -1
                                    noteIndex = -1
                                }
                                setLoopABTipsEnabled(settings.loopABTipsEnabled)
                                // The load callback fires last, after the page has its colours,
                                // lock state and position.
                                loadCallback?.get()?.notifyEvent()
                            }
                        }
                    }
                    "pageCount" -> {
                        // Written directly on the JavaScript thread, not posted; pageCount reads
                        // this same field.
                        settings.pageCount = jsonData.getInt("pageCount")
                    }
                    "loopABStep" -> {
                        // The old step is read before the update so the posted Runnable fires the
                        // loop callback only on a real change. The new step is used as an index
                        // into ELoopState.values().
                        val oldLoopABStep = settings.loopABStep
                        settings.loopABStep = jsonData.getInt("loopABStep")
                        r = Runnable {
                            if(loopABCallbackEnabled && oldLoopABStep != settings.loopABStep) {
                                loopCallback?.get()?.onLoopState(ELoopState.values()[settings.loopABStep])
                            }
                        }
                    }
                    "covered" -> {
                        println("[javascript]covered=${jsonData.getBoolean("covered")}")
                    }
                }
                if(r != null) {
                    post(r)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        @Suppress("unused")
        @JavascriptInterface
        fun onPlayerControl(data: String) {
            try {
                val json = JSONObject(data)
                // getString throws if "type" is missing, and the exception is caught below.
                // Unknown types are ignored.
                when (json.getString("type")) {
                    "placeTo" -> {
                        val measureIndex = json.optInt("measure")
                        val noteIndex = json.optInt("index")

                        post {
                            sheetPlayer?.selectNote(measureIndex, noteIndex)
                        }
                    }

                    "loopABMeasure" -> {
                        val loopStartMeasure = json.optInt("loopStartMeasure")
                        // A default of -1 marks a range given by measures only. For example,
                        // measures 2 to 5 without indices go to scrollTo(2, 5), while indices 0
                        // and 3 go to setViewport(2, 0, 5, 3).
                        val loopStartIndex = json.optInt("loopStartIndex", -1)
                        val loopEndMeasure = json.optInt("loopEndMeasure")
                        val loopEndIndex = json.optInt("loopEndIndex", -1)
                        post {
                            if (loopABCallbackEnabled) {
                                println("SheetPlayerView::loopABMeasure($loopStartMeasure, $loopStartIndex, $loopEndMeasure, $loopEndIndex)")
                                if(loopStartIndex != -1 && loopEndIndex != -1){
                                    sheetPlayer?.setViewport(
                                        loopStartMeasure,
                                        loopStartIndex,
                                        loopEndMeasure,
                                        loopEndIndex
                                    )
                                }else{
                                    sheetPlayer?.scrollTo(loopStartMeasure, loopEndMeasure)
                                }
                            }else{
                                println("SheetPlayerView::loopABMeasure, loopABCallbackEnabled=false")
                            }
                        }
                    }
                    "moveToNextChord"->{
                        post {
                            sheetPlayer?.stop()
                        }
                    }
                    "loopABCancel"->{
                        post {
                            sheetPlayer?.reset()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Updates the shared cursorInfo on the JavaScript thread, then posts the callback.
         * optDouble gives NaN for a missing key. A hidden cursor has its rectangle zeroed so stale
         * positions are not reported.
         */
        @JavascriptInterface
        fun onUpdateCursor(data: String) {
            try {
                val json = JSONObject(data)
                val visible = json.optBoolean("visible")
                val measureIndex = json.optInt("measureIndex")
                val noteIndex = json.optInt("noteIndex")
                val percent = json.optDouble("percent")
                cursorInfo.visible = visible
                cursorInfo.measureIndex = measureIndex
                cursorInfo.noteIndex = noteIndex
                cursorInfo.percent = percent
                if(visible) {
                    val x = json.optDouble("x")
                    val y = json.optDouble("y")
                    val width = json.optDouble("width")
                    val height = json.optDouble("height")
                    cursorInfo.x = x
                    cursorInfo.y = y
                    cursorInfo.width = width
                    cursorInfo.height = height
                }else{
                    cursorInfo.x = 0.0
                    cursorInfo.y = 0.0
                    cursorInfo.width = 0.0
                    cursorInfo.height = 0.0
                }
                post {
                    cursorCallback?.get()?.onFrame(cursorInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only sent once the page is inited; earlier calls are dropped.
     */
    fun clearBlackKeyColor(){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.removeBlackKeyColor()") {

            }
        }
    }

    /**
     * Registers playStateListener as the player's error listener. If attach ran, it then clears
     * the cursor and note listeners, removes this view's count-down entry and clears the notify
     * listener, before dropping the player reference.
     */
    fun detachSheetPlayer(){
        sheetPlayer?.setErrorListener(playStateListener)
        if(sheetAttached) {
            sheetPlayer?.setCursorListener(null)
            sheetPlayer?.setNoteListener(null)
            (sheetPlayer as? SheetPlayer)?.let {
                for (l in it.countDownListeners) {
                    // Weak references are compared by what they point to. The loop stops at the
                    // first match, so only one entry is removed.
                    if (l.get() == countDownListener) {
                        it.countDownListeners.remove(l)
                        break
                    }
                }
            }
            (sheetPlayer as? SheetPlayer)?.notifyListener = null
        }
        sheetPlayer = null
    }

    fun dropCursor(){
        println("javascript:window.Player.dropCursor()")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.dropCursor()"){
                onDropCursorResult(it)
            }
        }
    }

    /**
     * The PlayerControl start turns loop A/B off in the page. Unlike most calls here, it is not
     * gated on inited.
     */
    override fun start(){
        println("SheetPlayerView javascript:window.Player.loopABOff()")
        evaluateJavascript("javascript:window.Player.loopABOff()"){
            onLoopOffResult(it)
        }
    }

    /**
     * Asks the page to loop between two measures. Calls made before the page is inited are
     * dropped, not queued.
     */
    override fun seek(startStep: Int, endStep: Int) {
        if(settings.inited > 0) {
            println("SheetPlayerView  javascript:window.Player.loopABMeasure($startStep, $endStep)")
            evaluateJavascript("javascript:window.Player.loopABMeasure($startStep, $endStep)") {
                onLoopMeasureResult(it)
            }
        }
    }

    override fun setRange(startMeasure: Int, startNote: Int, endMeasure: Int, endNote: Int) {
        if(settings.inited > 0) {
            println("SheetPlayerView  javascript:window.Player.loopABMeasureAndIndex($startMeasure, $startNote, $endMeasure, $endNote)")
            evaluateJavascript("javascript:window.Player.loopABMeasureAndIndex($startMeasure, $startNote, $endMeasure, $endNote)") {
                onLoopMeasureIndexResult(it)
            }
        }
    }

    /**
     * Reports the page's loop A/B step, not the audio state. Step 0 reads as false, and any step
     * above 0 reads as true.
     */
    override fun isPlaying(): Boolean {
        return settings.loopABStep > 0
    }

    /**
     * Only starts playback when auto-play is on and reading mode is off. Called once, when the
     * page reports inited.
     */
    private fun autoStartPlayer(){
        if(autoPlay && !readingMode){
            sheetPlayer?.start()
        }
    }

    /**
     * The initialized flag makes the page load at most once per view. Settings are read into the
     * query string at call time, so values stored before this call reach the page without any
     * JavaScript. viewMode chooses which HTML file is opened.
     */
    fun loadPlayerPage() {
        if(initialized){
            return
        }
        initialized = true
        val context = context
        val url =
            "file://${SheetPlayerUpdater.getSheetPlayerDir(context)}/${viewMode.`getValue$library_playerOnlyRelease`()}.html" +
                    "?fromApp=true" +
                    "&readingMode=${readingMode}" +
                    "&jianpuMode=${settings.jianpuMode}" +
                    "&singleLine=${settings.singleLine}" +
                    "&fixedHeader=${settings.fixedHeader}" +
                    "&disableTouchSeek=${settings.userSeekDisabled}" +
                    "&locked=${settings.locked}" +
                    "&covered=${settings.covered}" +
                    "&backgroundColor=${toHexColor(backgroundColor)}" +
                    "&foregroundColor=${toHexColor(foregroundColor)}" +
                    "&cursorColor=${settings.cursorColor}" +
                    "&hideTitle=${settings.hideTitle}" +
                    "&scrollMode=${settings.scrollMode.value}" +
                    "&paged=${settings.paged}" +
                    "&autoScale=${settings.autoScale}" +
                    "&appVersion=2"
        println(url)
        loadUrl(url)
    }

    /**
     * With a player attached, the URL only goes to setFontPath. Without one, the page is loaded
     * and the XML is fetched, cached and sent once the page is ready.
     */
    fun loadXmlFromUrl(url: String) {
        sheetPlayer?.let {
            it.setFontPath(url)
        } ?: run {
            loadPlayerPage()
            Log.d("SheetPlayer", "fetchXML:$url")
            FetchXml.fetchXML2(context, url, FetchXmlCallback { xml ->
                xml?.let {
                    xmlData = it
                    if (pageLoaded) {
                        sendXml(it, true)
                    }
                }
            })
        }
    }

    /**
     * The WebView is always paused. The player is paused only when its lifecycle is managed here,
     * and whether it was playing is recorded so onResume can restart it.
     */
    override fun onPause(){
        super.onPause()
        if(!lifecycleManaged){
            return
        }
        wasPlayingOnPause = sheetPlayer?.isPlaying ?: false
        sheetPlayer?.pause()
    }
    /**
     * Set in onPause and read in onResume. It stays false when the lifecycle is not managed.
     */
    private var wasPlayingOnPause = false

    override fun onResume() {
        super.onResume()
        // Runs before the managed check, so the page is loaded on resume even for a player the
        // view does not manage.
        loadPlayerPage()
        if(!lifecycleManaged){
            return
        }

        if(wasPlayingOnPause){
            sheetPlayer?.start()
        }
    }

    fun pausePlayerTimers(){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.pauseTimers()"){
                onPauseTimersResult(it)
            }
        }
    }

    /**
     * The order matters: destroy a managed player, detach the listeners, then destroy the WebView.
     * The view cannot be used afterwards.
     */
    fun release(){
        if(lifecycleManaged){
            sheetPlayer?.destroy()
        }
        detachSheetPlayer()
        destroy()
    }

    fun resumePlayerTimers()
    {
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.resumeTimers()"){
                onResumeTimersResult(it)
            }
        }
    }

    /**
     * Moves an ARGB int to RRGGBBAA text with alpha last. For example, 0x80112233 becomes
     * "11223380".
     */
    fun toHexColor(color: Int) : String{
        return "%02x%02x%02x%02x".format((color shr 16) and 0xFF, (color shr 8) and 0xFF, (color and 0xFF), (color shr 24) and 0xFF)
    }

    /**
     * Base64 with NO_WRAP keeps quotes and newlines in the XML from breaking the single-quoted
     * JavaScript string. After a fade-in load while a loop step is active, start() is called,
     * which turns loop A/B off.
     */
    fun sendXml(xmlData: String, fadeIn : Boolean){
        val base64 = Base64.encode(xmlData.toByteArray(), Base64.NO_WRAP)
        evaluateJavascript("javascript:window.Player.setupXml('${String(base64)}',$fadeIn)"){
        }
        if(fadeIn && isPlaying())
            start()
    }

    /**
     * Does nothing until the player is loaded. The finger-annotated XML is chosen only when the
     * player is muted and auto-finger display is on. XML comes only from a concrete SheetPlayer,
     * so null or empty results leave the cache unchanged. If the page is not loaded yet,
     * onPageFinished sends the cached XML.
     */
    fun updateXml(fadeIn: Boolean){
        if(!(sheetPlayer?.isLoaded ?: false)) {
            return
        }
        val enablePlayAll = sheetPlayer?.isMuted ?: false
        val xmlData =
            if(enablePlayAll && settings.showAutoFinger) (sheetPlayer as? SheetPlayer)?.let { SheetPlayer.SheetPlayerNative.getInstance().nativePlayerGetFingerXmlData(it.nativePlayer) }
            else (sheetPlayer as? SheetPlayer)?.let { SheetPlayer.SheetPlayerNative.getInstance().nativePlayerGetXmlData(it.nativePlayer) }
        if(xmlData.isNullOrEmpty())
            return

        this.xmlData = xmlData
        if(pageLoaded) {
            sendXml(xmlData, fadeIn)
        }
    }

    fun setAutoPlay(enabled: Boolean){
        autoPlay = enabled
    }

    /**
     * The colour is stored for the page URL. It is pushed to the page as soon as the page has
     * loaded, gated on pageLoaded rather than on inited.
     */
    override fun setBackgroundColor(color: Int){
        super.setBackgroundColor(color)
        this.backgroundColor = color
        if(pageLoaded) {
            evaluateJavascript("javascript:window.Player.setBackgroundColor(\'${toHexColor(color)}\')") {

            }
        }
    }

    /**
     * Takes effect only through the URL in loadPlayerPage, so it must be called before the page
     * loads.
     */
    fun setForegroundColor(color: Int){
        this.foregroundColor = color
        if(pageLoaded) {
            println("[ERROR]setForegroundColor after render is not supported!")
        }
    }

    /**
     * The flag reaches the page as a quoted string ('true' or 'false'). It is stored even before
     * init, and the "inited" handler replays it.
     */
    fun setLoopABTipsEnabled(enabled: Boolean){
        println("setLoopABTipsEnables(enabled=$enabled, loopABDragEnabledWhilePlaying=${settings.loopABDragEnabledWhilePlaying}, loopABDragEnabledWhilePaused=${settings.loopABDragEnabledWhilePaused})")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setLoopABTipsEnabled(\'${enabled}\')") {

            }
        }
        settings.loopABTipsEnabled = enabled
    }

    /**
     * Follows the same pattern as most setters below: call the page only once it is inited, and
     * always store the value for the page URL.
     */
    fun setAutoScale(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setAutoScale($enabled)"){

            }
        }
        settings.autoScale = enabled
    }

    @Suppress("unused")
    fun setScrollMode(mode: EScrollMode){
        if(settings.inited > 0) {
            // The page gets the enum ordinal here, while the page URL carries scrollMode.value.
            evaluateJavascript("javascript:window.Player.setScrollMode(${mode.ordinal})"){

            }
        }
        settings.scrollMode = mode
    }

    @Suppress("unused")
    fun setReadingMode(enabled: Boolean){
        readingMode = enabled
    }

    fun setUserScrollDisabled(disabled: Boolean){
        println("javascript:window.Player.setUserScrollDisabled($disabled)")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setUserScrollDisabled($disabled)"){

            }
        }
        settings.userScrollDisabled = disabled
    }

    fun setUserSeekDisabled(disabled: Boolean){
        println("javascript:window.Player.setUserSeekDisabled($disabled)")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setUserSeekDisabled($disabled)"){

            }
        }
        settings.userSeekDisabled = disabled
    }

    fun setUserClickDisabled(disabled: Boolean){
        println("javascript:window.Player.setUserClickDisabled($disabled)")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setUserClickDisabled($disabled)"){

            }
        }
        settings.userClickDisabled = disabled
    }

    fun setViewMode(mode: EViewMode) {
        viewMode = mode
    }

    /**
     * The length is checked on the raw string, so "#" plus 8 hex digits or 8 bare digits pass, and
     * a 6-digit colour is ignored. The stored value has no "#"; the page gets it with one.
     */
    fun setCursorColor(color: String) {
        if (color.length < 8)
            return
        val c = if (color.startsWith("#")) color.substring(1) else color
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setCursorColor('#$c')") {

            }
        }
        settings.cursorColor = c
    }

    /**
     * Not stored in settings, so calls made before the page is inited are lost.
     */
    fun setLoopABLineColor(color: String) {
        if (color.length < 8)
            return

        val c = if (color.startsWith("#")) color.substring(1) else color
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setLoopABLineColor('#$c')") {

            }
        }
    }
    fun setLoopABFillColor(color: String) {
        if(color.length < 8)
            return
        val c = if (color.startsWith("#")) color.substring(1) else color
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setLoopABFillColor('#$c')") {

            }
        }
    }

    //设置黑键颜色
    fun setBlackKeyColor(blackKeys: String, color: String) {
        // Needs at least 6 characters, so 6-digit colours are accepted here, unlike the cursor and
        // loop colours.
        if(color.length < 6)
            return
        val c = if (color.startsWith("#")) color.substring(1) else color
        if(settings.inited > 0) {
            System.out.println("setBlackKeys($blackKeys, $color)");
            evaluateJavascript("javascript:window.Player.setBlackKeyColor('$blackKeys', '#${c}')") {

            }
        }
    }

    //设置是否显示游标
    @Suppress("unused")
    fun setCursorVisibility(value: Boolean) {
        // Sent without an inited check, so it reaches the page whenever the page can run it.
        evaluateJavascript("javascript:window.Player.setCursorVisibility($value)"){

        }
    }

    fun setMute(enabled: Boolean){
        sheetPlayer?.setMute(enabled)
    }

    fun setFixedHeader(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setFixedHeader($enabled)"){

            }
        }
        settings.fixedHeader = enabled
    }

    fun setCovered(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setCovered($enabled)"){

            }
            println("javascript:window.Player.setCovered($enabled)")
        }
        settings.covered = enabled
    }

    fun setNoteResults(noteResults: String){
        if(settings.inited > 0) {
            val base64 = Base64.encode(noteResults.toByteArray(), Base64.NO_WRAP)
            evaluateJavascript("javascript:window.Player.setNoteResults('${String(base64)}')"){

            }
        }
    }

    fun setHideTitle(enabled: Boolean){
        println("setHideTitle($enabled)")
        if(settings.inited > 0) {
            println("javascript:window.Player.setHideTitle($enabled)")
            evaluateJavascript("javascript:window.Player.setHideTitle($enabled)"){

            }
        }
        settings.hideTitle = enabled
    }

    /**
     * Locking also disables the Android view through isEnabled, in addition to telling the page.
     */
    fun setLocked(enabled: Boolean){
        isEnabled = !enabled
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setLocked($enabled)"){

            }
        }
        settings.locked = enabled
    }

    fun setPaged(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setPaged($enabled)"){

            }
        }
        settings.paged = enabled
    }

    /**
     * Like the loop tips flag, the page gets this boolean as a quoted string.
     */
    fun setSingleLineMode(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setSingleLine(\'$enabled\')"){

            }
        }
        settings.singleLine = enabled
    }

    /**
     * Sent to the page, stored, and forwarded to the player, so score and audio transpose
     * together.
     */
    fun setTransposition(transposition: Short){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setTransposition(${transposition.toInt()})"){

            }
        }
        settings.transposition = transposition
        sheetPlayer?.setTransposition(transposition)
    }

    fun setJianpuMode(mode: Int){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setJianpuMode($mode)"){

            }
        }
        settings.jianpuMode = mode
    }

    /**
     * Held weakly and fired after the page reports inited.
     */
    fun setLoadCallback(callback: Notifier) {
        loadCallback = WeakReference(callback)
    }

    fun setLoopCallback(callback: LoopStateListener) {
        loopCallback = WeakReference(callback)
    }

    fun setCursorStateCallback(callback: FrameListener) {
        cursorCallback = WeakReference(callback)
    }

    /**
     * Reapplies the stored black-key settings first. The track count comes from the native player,
     * or 0 when the player is not a SheetPlayer.
     */
    fun setEnabledTrack(enabled: Int){
        setBlackKeysEnabled(settings.enableBlackKey, settings.blackKeyColor)
        evaluateJavascript("javascript:window.Player.setEnabledTrack($enabled,${(sheetPlayer as? SheetPlayer)?.let { SheetPlayer.SheetPlayerNative.getInstance().nativePlayerGetAllTrackCount(it.nativePlayer) } ?: 0})"){

        }
    }

    /**
     * Both drag flags are only stored. Play-state changes read them and pass them to
     * setLoopABTipsEnabled.
     */
    fun setLoopABDragEnabledWhilePaused(enabled: Boolean){
        println("setLoopABDragEnabledWhilePaused($enabled)")
        settings.loopABDragEnabledWhilePaused = enabled
    }
    fun setLoopABDragEnabledWhilePlaying(enabled: Boolean){
        println("setLoopABDragEnabledWhilePlaying($enabled)")
        settings.loopABDragEnabledWhilePlaying = enabled
    }

    fun setDrawCountDown(enabled: Boolean){
        settings.drawCountDown = enabled
    }

    fun setAutoScrollDisabled(disabled: Boolean){
        println("javascript:window.Player.setAutoScrollDisabled($disabled)")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setAutoScrollDisabled($disabled)"){

            }
        }
        settings.autoScrollDisabled = disabled
    }

    /**
     * Clears any pending scroll target before sending. Before init the call is dropped; the cursor
     * listener stores early targets instead.
     */
    fun scrollToMeasure(measure: Int, loopStep: Int, noteIndex: Int) {
        if(settings.inited > 0) {
            this.measure = -1
            this.loopStep = -1
            this.noteIndex = -1
            println("javascript:window.Player.onScrollToMeasure($measure, $loopStep, $noteIndex)")
            evaluateJavascript("javascript:window.Player.onScrollToMeasure($measure, $loopStep, $noteIndex)"){
                onScrollToMeasureResult(it)
            }
        }
    }

    // 控制乐谱上黑键的颜色显示
    fun setBlackKeysEnabled(enabled: Boolean, color: String) {
        // Stored before any early return, so setEnabledTrack can reapply them later once the
        // player is loaded.
        settings.enableBlackKey = enabled
        settings.blackKeyColor = color
        if (enabled) {
            if (!(sheetPlayer?.isLoaded ?: false))
                return
            val blackKeys = (sheetPlayer as? SheetPlayer)?.let { SheetPlayer.SheetPlayerNative.getInstance().nativePlayerGetBlackKeys(it.nativePlayer) }
            if (blackKeys.isNullOrEmpty())
                return

            setBlackKeyColor(blackKeys, color)
        } else {
            clearBlackKeyColor()
        }

    }

    // 光标位置改变时刷新乐谱上游标的位置
    // 单行且自动滚动模式下不刷新
    fun onCursor(measure: Int, loopStep: Int, percent: Double) {
        if(settings.singleLine && settings.scrollMode == EScrollMode.Auto) {
            return
        }
        println("javascript:window.Player.onCursorCallback($measure,$loopStep,$percent)")
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.onCursorCallback($measure,$loopStep,$percent)"){
                onCursorCallbackResult(it)
            }
        }
    }

    /**
     * Writes the same settings.covered flag as setCovered, so whichever of the two runs last
     * decides the covered value in the page URL.
     */
    fun setShowMask(enabled: Boolean){
        if(settings.inited > 0) {
            evaluateJavascript("javascript:window.Player.setShowMask($enabled)"){

            }
            println("javascript:window.Player.setShowMask($enabled)")
        }
        settings.covered = enabled
    }
    /**
     * These handlers receive the result strings of the matching evaluateJavascript calls; their
     * bodies take no action, so the results are discarded.
     */
    private fun onDropCursorResult(value: String?){

    }
    private fun onResumeTimersResult(value: String?){

    }
    private fun onScrollToMeasureResult(value: String?){

    }
    private fun onLoopOffResult(value: String?){

    }
    private fun onPauseTimersResult(value: String?){

    }

    private fun onLoopMeasureIndexResult(value: String?){

    }

    private fun onLoopMeasureResult(value: String?){

    }
    private fun onCursorCallbackResult(value: String?){

    }
};
