/*
 * Wraps a native sheet-music player loaded through JNA and exposes it through the PlayerApi and
 * SheetProvider interfaces. Construction copies three bundled soundfonts into app storage, passes
 * their paths to the native side, creates one native player handle and registers a set of callback
 * objects on it. Most public methods forward directly to a native call with that handle. Native
 * events arrive on whatever thread the library uses and are reposted to the main dispatcher, where
 * weakly held listeners receive them. After destroy clears the handle, later calls pass a null
 * pointer to the native side.
 */
package renrevel.library.sheetplayer

import android.content.Context
import android.util.Log
import app.midi.MidiBridge
import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import interop.bridge.args.refs.IntReference
import kit.audio.midi.MidiHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

class SheetPlayer(context: Context) :
    PlayerApi, SheetProvider {
    companion object {
        /**
         * Synchronized on the companion, so concurrent constructions cannot copy the same file at
         * the same time. Each soundfont is copied only when its target file is missing, so an
         * existing file is never overwritten here.
         */
        @Synchronized
        fun copySoundfonts(context: Context) {
            File(context.filesDir, "soundfont/TimGM6mb.sf2").apply {
                if (!exists()) {
                    copyAsset(
                        context,
                        "sheetplayer/soundfont/TimGM6mb.sf2",
                        this
                    )
                }
            }
            File(context.filesDir, "soundfont/sounds.sf2").apply {
                if (!exists()) {
                    copyAsset(
                        context,
                        "sheetplayer/soundfont/sounds.sf2",
                        this
                    )
                }
            }
            File(context.filesDir, "soundfont/voice.sf2").apply {
                if (!exists()) {
                    copyAsset(
                        context,
                        "sheetplayer/soundfont/voice.sf2",
                        this
                    )
                }
            }
        }

        /**
         * Streams one asset into the target file in 1 KiB chunks, creating parent directories
         * first and deleting any old file. Errors are printed and swallowed, so callers cannot
         * tell whether the copy succeeded.
         */
        fun copyAsset(context: Context, assetPath: String, file: File) {
            try {
                file.parentFile?.mkdirs()
                // Deleting first means the output stream always starts from an empty file rather
                // than overwriting a longer old one in place.
                file.delete()
                val fileOutputStream = FileOutputStream(file)
                val inputStream = context.assets.open(assetPath)
                inputStream.use { fis ->
                    fileOutputStream.use { fos ->
                        val bytes = ByteArray(1 * 1024)
                        var len = fis.read(bytes)
                        // read returns -1 at end of stream, so the loop stops there; a 2500-byte
                        // asset is written as 1024, 1024 and 452 bytes.
                        while (len > 0) {
                            fos.write(bytes, 0, len)
                            fos.flush()
                            len = fis.read(bytes)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads the XML on the IO dispatcher and delivers the result on the main dispatcher. The
         * callback receives null when the native read returns a null pointer.
         */
        fun readXml(file: File, callback: (String?) -> Unit) {
            GlobalScope.launch(Dispatchers.IO) {
                val xml = SheetPlayerNative.getInstance().nativeReadXml(file.absolutePath)
                // Copies the native C string into a Kotlin String at offset 0, before the native
                // buffer is released on the next line.
                val str = xml?.getString(0)
                // Release runs whether or not the read returned null, and always after the string
                // has been copied out.
                SheetPlayerNative.getInstance().nativeReleaseXml(xml)
                GlobalScope.launch(Dispatchers.Main) {
                    callback.invoke(str)
                }
            }
        }
    }

    /**
     * Only the application context is kept, and only weakly, so holding the player does not keep
     * an Activity alive.
     */
    val appContext: WeakReference<Context> = WeakReference(context.applicationContext)
    /**
     * Every listener field holds its listener weakly, so a listener collected by the garbage
     * collector is silently skipped when events arrive.
     */
    var cursorListener: WeakReference<ValueListener>? = null
    var measureListener: WeakReference<MapListener>? = null
    var trackListener: WeakReference<TickListener>? = null
    var seekListener: WeakReference<IndexListener>? = null
    var countDownListener: WeakReference<CountDownListener>? = null
    var tempoListener: WeakReference<ProgressListener>? = null
    var notifyListener: WeakReference<NotifyEventListener>? = null
    var debuggerListener: WeakReference<ReportListener>? = null
    var loopListener: WeakReference<PlayerControl>? = null
    /**
     * State, note and countdown events support several listeners; the other event kinds each have
     * one slot that a new registration replaces.
     */
    var stateListeners: ArrayList<WeakReference<PlayStateListener>> = ArrayList()
    var noteListeners: ArrayList<WeakReference<FlagListener>> = ArrayList()
    var countDownListeners: ArrayList<WeakReference<CountDownListener>> = ArrayList()
    /**
     * Opaque handle to the native player, set in init and cleared in destroy; every native call
     * below passes it.
     */
    var nativePlayer: Pointer? = null
    /**
     * The callback objects are kept in fields because JNA needs a Java reference to a callback for
     * as long as native code may call it. Otherwise the object could be collected while still
     * registered.
     */
    private val nativeStateCallback = object : SheetPlayerNative.StateCallback {
        override fun onState(pointer: Pointer?, a: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                stateListeners.forEach {
                    // The native int is treated as an EPlayState ordinal, so it must lie within
                    // the enum's range.
                    it.get()?.onPlayState(EPlayState.values()[a])
                }
            }
        }
    }
    private val nativeNoteCallback = object : SheetPlayerNative.NoteCallback {
        override fun onNote(pointer: Pointer?, a: Boolean, b: Int, c: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                noteListeners.forEach {
                    it.get()?.onFlag(a, b, c)
                }
            }
        }
    }
    private val nativeCursorCallback = object : SheetPlayerNative.CursorCallback {
        override fun onCursor(pointer: Pointer?, a: Int, b: Int, c: Double) {
            GlobalScope.launch(Dispatchers.Main) {
                cursorListener?.get()?.onDoubleValue(a, b, c)
            }
        }
    }
    private val nativeScrollCallback = object : SheetPlayerNative.ScrollCallback {
        override fun onScroll(pointer: Pointer?, a: Int, b: Int, c: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                cursorListener?.get()?.onIntValue(a, b, c)
            }
        }
    }
    private val nativeMeasureCallback = object : SheetPlayerNative.MeasureCallback {
        // Keys and values arrive as two parallel native int arrays of length count and are paired
        // by index. For example, count 2, keys [3, 5] and values [10, 20] give {3=10, 5=20}; a
        // repeated key keeps its last value.
        override fun onMeasure(pointer: Pointer?, a: Int, b: Pointer?, c: Pointer?, count: Int) {
            val map = HashMap<Int, Int>()
            // When count is zero or negative, no arrays are read and the listener receives an
            // empty map.
            if (count > 0) {
                // The arrays are copied on the calling thread, before the post to main. If either
                // pointer is null while count is positive, the event is dropped and no listener is
                // called.
                val keyArr = b?.getIntArray(0, count) ?: return
                val valArr = c?.getIntArray(0, count) ?: return
                for (i in 0 until count) {
                    map[keyArr[i]] = valArr[i]
                }
            }
            GlobalScope.launch(Dispatchers.Main) {
                measureListener?.get()?.onMap(a, map)
            }
        }
    }
    private val nativeSeekChangeCallback = object : SheetPlayerNative.SeekChangeCallback {
        override fun onSeekChange(pointer: Pointer?, a: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                seekListener?.get()?.onIndex(a)
            }
        }
    }
    private val nativeCountDownCallback = object : SheetPlayerNative.CountDownCallback {
        override fun onCountDown(pointer: Pointer?, a: Int, b: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                // Both the list of countdown listeners and the single countDownListener slot
                // receive each countdown event.
                countDownListeners.forEach { it.get()?.onIntPair(a, b) }
                countDownListener?.get()?.onIntPair(a, b)
            }
        }
    }
    private val nativeTempoChangeCallback = object : SheetPlayerNative.TempoChangeCallback {
        override fun onTempoChange(pointer: Pointer?, a: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                tempoListener?.get()?.onProgress(a)
            }
        }
    }
    private val nativeNotifyEventCallback = object : SheetPlayerNative.NotifyEventCallback {
        override fun onNotifyEvent(pointer: Pointer?, a: Int) {
            GlobalScope.launch(Dispatchers.Main) {
                // Values above 100 are passed on as a raw index, for example 150 goes to
                // onIndex(150). Values from 0 to 100 are used as an ENotifyEventType ordinal, for
                // example 2 gives values()[2], so they must be valid ordinals.
                if (a > 100) {
                    notifyListener?.get()?.onIndex(a)
                } else {
                    notifyListener?.get()?.onNotifyEvent(ENotifyEventType.values()[a])
                }
            }
        }
    }
    private val nativeDebuggerErrorCallback = object : SheetPlayerNative.DebuggerErrorCallback {
        override fun onError(
            pointer: Pointer?,
            a: String?,
            b: String?,
            c: Int,
            d: Int,
            e: String?
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                // The event is dropped unless all three strings are non-null, because the listener
                // takes non-null parameters.
                if (a != null && b != null && e != null)
                    debuggerListener?.get()?.onReportStart(a, b, c, d, e)
            }
        }
    }
    private val nativeDebuggerStatusCallback = object : SheetPlayerNative.DebuggerStatusCallback {
        override fun onStatus(
            pointer: Pointer?,
            a: String?,
            b: String?,
            c: Int,
            d: Int,
            e: String?
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                if (a != null && b != null && e != null)
                    debuggerListener?.get()?.onReportEnd(a, b, c, d, e)
            }
        }
    }

    /**
     * Steps run in this order: copy soundfonts, pass their paths to the native side, create the
     * player, then register every callback on the new handle. The paths passed on are the same
     * files that copySoundfonts writes.
     */
    init {
        println("[PowerPlayer]SheetPlayer::init")
        // Called with the constructor's context before any soundfont or native setup.
        Security.INSTANCE.signatureValidate(context)
        copySoundfonts(context)
        val timGmPath = File(context.filesDir, "soundfont/TimGM6mb.sf2").absolutePath
        val soundsPath = File(context.filesDir, "soundfont/sounds.sf2").absolutePath
        val voicePath = File(context.filesDir, "soundfont/voice.sf2").absolutePath
        SheetPlayerNative.getInstance().nativePlayerSetupSoundfont(timGmPath, soundsPath, voicePath)
        nativePlayer = SheetPlayerNative.getInstance().nativePlayerCreate()
        SheetPlayerNative.getInstance().nativePlayerSetStateCallback(nativePlayer, nativeStateCallback)
        SheetPlayerNative.getInstance().nativePlayerSetNoteCallback(nativePlayer, nativeNoteCallback)
        SheetPlayerNative.getInstance().nativePlayerSetCursorCallback(nativePlayer, nativeCursorCallback)
        SheetPlayerNative.getInstance().nativePlayerSetScrollCallback(nativePlayer, nativeScrollCallback)
        SheetPlayerNative.getInstance().nativePlayerSetMeasureCallback(nativePlayer, nativeMeasureCallback)
        SheetPlayerNative.getInstance().nativePlayerSetSeekChangeCallback(nativePlayer, nativeSeekChangeCallback)
        SheetPlayerNative.getInstance().nativePlayerSetCountDownCallback(nativePlayer, nativeCountDownCallback)
        SheetPlayerNative.getInstance().nativePlayerSetTempoChangeCallback(nativePlayer, nativeTempoChangeCallback)
        SheetPlayerNative.getInstance().nativePlayerSetNotifyEventCallback(nativePlayer, nativeNotifyEventCallback)
        SheetPlayerNative.getInstance().nativeDebuggerSetErrorCallback(nativePlayer, nativeDebuggerErrorCallback)
        SheetPlayerNative.getInstance().nativeDebuggerSetStatusCallback(nativePlayer, nativeDebuggerStatusCallback)
        // Only the playerWithAi build flavor initializes the MIDI host and attaches it. A null
        // handle is passed when the host instance is not a MidiBridge.
        if (BuildConfig.FLAVOR == "playerWithAi") {
            MidiHost.initialize(context)
            SheetPlayerNative.getInstance().nativePlayerAttachMidi(nativePlayer, (MidiHost.getInstance() as? MidiBridge)?.handle)
        }
    }

    override fun start() {
        SheetPlayerNative.getInstance().nativePlayerStart(nativePlayer)
    }

    override fun pause() {
        SheetPlayerNative.getInstance().nativePlayerPause(nativePlayer)
    }

    /**
     * Downloads the URL through UrlCacheLoader and loads the resulting file. The call does nothing
     * if the application context has been collected, and nothing is loaded when the download
     * yields no file.
     */
    override fun setFontPath(url: String) {
        appContext.get()?.let ctx@{ ctx ->
            Log.d("SheetPlayer", "load url:$url")
            UrlCacheLoader.downloadToCache(ctx, url) { file ->
                Log.d("SheetPlayer", "load url result:${file?.absolutePath}")
                if (file != null) loadFile(file)
            }
        }

    }

    override fun setTransposition(transposition: Short) {
        SheetPlayerNative.getInstance().nativePlayerSetTransposition(nativePlayer, transposition)
    }

    /**
     * Counts both CountingDown and Playing as playing, by comparing the native state int with
     * those ordinals.
     */
    override val isPlaying: Boolean get() {
        return SheetPlayerNative.getInstance().nativePlayerGetState(nativePlayer)
            .let { state -> state == EPlayState.CountingDown.ordinal || state == EPlayState.Playing.ordinal }
    }

    /**
     * Forwards to nativePlayerMoveToNextChord.
     */
    override fun stop() {
        SheetPlayerNative.getInstance().nativePlayerMoveToNextChord(nativePlayer)
    }

    /**
     * Sets the native enabled track, then notifies trackListener synchronously on the caller's
     * thread rather than through the main dispatcher.
     */
    override fun seekTo(position: Int) {
        SheetPlayerNative.getInstance().nativePlayerSetEnabledTrack(nativePlayer, position)
        trackListener?.get()?.onTick(position)
    }

    /**
     * Reads the native enabled track.
     */
    override val position: Int get() {
        return SheetPlayerNative.getInstance().nativePlayerGetEnabledTrack(nativePlayer)
    }

    /**
     * Reads the native count of non-empty tracks.
     */
    override val duration: Int get() {
        return SheetPlayerNative.getInstance().nativePlayerGetUnEmptyTrackCount(nativePlayer)
    }

    /**
     * Removes the first registered state listener whose referent equals the argument. The break
     * stops iteration right after the removal, because continuing a for-each over an ArrayList
     * after removing from it would throw ConcurrentModificationException.
     */
    override fun setErrorListener(stateCallback: PlayStateListener) {
        for (reference in stateListeners) {
            if (reference.get() == stateCallback) {
                stateListeners.remove(reference)
                break
            }
        }
    }

    /**
     * If the loop listener reports that it is playing, its range is cleared with -1 in all four
     * fields and it is restarted. Then the native AB loop is cancelled.
     */
    override fun reset() {
        // 取消 AB 循环
        println("SheetPlayer::loopABCancel")
        if (loopListener?.get()?.isPlaying() == true) {
            loopListener?.get()?.setRange(-1, -1, -1, -1)
            loopListener?.get()?.start()
        }
        SheetPlayerNative.getInstance().nativePlayerLoopABCancel(nativePlayer)
    }

    /**
     * Forwards to nativePlayerResetPlay; the handle and listeners are kept.
     */
    override fun release() {
        SheetPlayerNative.getInstance().nativePlayerResetPlay(nativePlayer)
    }

    override val isLoaded: Boolean get() {
        return SheetPlayerNative.getInstance().nativePlayerIsReady(nativePlayer)
    }

    /**
     * Detaches MIDI before destroying the native player, then drops the handle and clears most
     * listeners. The tempo, notify, debugger and loop listeners are left as they are.
     */
    override fun destroy() {
        println("[PowerPlayer]SheetPlayer::destroy")
        SheetPlayerNative.getInstance().nativePlayerDetachMidi(nativePlayer)
        SheetPlayerNative.getInstance().nativePlayerDestroy(nativePlayer)
        this.nativePlayer = null
        stateListeners.clear()
        noteListeners.clear()
        cursorListener = null
        measureListener = null
        trackListener = null
        seekListener = null
        countDownListener = null
        countDownListeners.clear()
    }

    override fun setStateListener(stateCallback: PlayStateListener) {
        stateListeners.add(WeakReference(stateCallback))
    }

    /**
     * Passing null clears the slot; otherwise the listener is stored weakly in trackListener.
     */
    override fun setNoteListener(listener: TickListener?) {
        trackListener = if (listener == null) null else WeakReference(listener)
    }

    /**
     * The three IntReference objects are output parameters filled by the native call. By position
     * they are offset into range1, count into eventCount and notesPerSecond into range2.
     */
    override fun getSheet(): WaterfallData {
        val eventCount = IntReference()
        val range1 = IntReference()
        val range2 = IntReference()
        val noteBuffer = SheetPlayerNative.getInstance().nativePlayerGetWaterfallEvents(
            nativePlayer, range1, eventCount, range2
        )
        // A null native buffer gives an empty array; otherwise NoteEvent is built over the buffer
        // and toArray produces eventCount entries from it.
        val notes: Array<NoteEvent> = if (noteBuffer == null) {
            emptyArray()
        } else {
            NoteEvent(noteBuffer).run {
                read()
                toArray(Array(eventCount.value) {
                    NoteEvent()
                }) as Array<NoteEvent>
            }
        }
        return WaterfallData(notes, range1.value, range2.value)
    }

    /**
     * Forwards the argument to nativePlayerSetInitialTempo.
     */
    override fun setTrack(track: Int) {
        SheetPlayerNative.getInstance().nativePlayerSetInitialTempo(nativePlayer, track)
    }

    override val tempo: Int get() {
        return SheetPlayerNative.getInstance().nativePlayerGetInitialTempo(nativePlayer)
    }

    /**
     * Parses the native JSON into a MidiData. Any parse failure, including a missing "notes"
     * array, returns null. Missing per-note fields become 0 through optInt. For example,
     * {"duration":4000,"notes":[{"note":60}]} gives one Note with note 60, all other fields 0, and
     * a MidiData duration of 4000.
     */
    override val midiData: MidiData? get() {
        val json = SheetPlayerNative.getInstance().nativePlayerGetMidiData(nativePlayer)
        return try {
            val list: ArrayList<Note> = ArrayList()
            JSONObject(json).run {
                val array = getJSONArray("notes")
                val duration = optInt("duration")
                for (i in 0 until array.length()) {
                    array.getJSONObject(i).run {
                        val index = optInt("index")
                        val note = optInt("note")
                        val velocity = optInt("velocity")
                        val measure = optInt("measure")
                        val channel = optInt("channel")
                        val track = optInt("track")
                        val time = optInt("time")
                        // This per-note duration shadows the top-level one, which is still the
                        // value passed to MidiData below.
                        val duration = optInt("duration")
                        // Note's arguments are positional, with track passed before channel.
                        list.add(
                            Note(
                                index,
                                note,
                                velocity,
                                measure,
                                track,
                                channel,
                                time,
                                duration
                            )
                        )
                    }
                }
                MidiData(list, duration)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * This is the only forwarding method that skips the native call when the handle is null, for
     * example after destroy.
     */
    override fun selectNote(ch: Int, note: Int) {
        this.nativePlayer?.apply {
            SheetPlayerNative.getInstance().nativePlayerPlaceTo(this, ch, note)
        }
    }

    /**
     * Reports nativePlayerIsAutoFingerSupported.
     */
    override val isMuted: Boolean get() {
        return SheetPlayerNative.getInstance().nativePlayerIsAutoFingerSupported(nativePlayer)
    }

    override fun setMute(mute: Boolean) {
        SheetPlayerNative.getInstance().nativePlayerSetMute(nativePlayer, mute)
    }

    /**
     * Forwards the flag to nativePlayerSetMetronomeOn.
     */
    override fun setLooping(looping: Boolean) {
        SheetPlayerNative.getInstance().nativePlayerSetMetronomeOn(nativePlayer, looping)
    }

    override fun setCursorListener(listener: ValueListener?) {
        cursorListener = if (listener == null) null else WeakReference(listener)
    }

    /**
     * Mirrors the AB-loop measure to the loop listener first, then to the native player.
     */
    override fun scrollTo(index: Int, position: Int) {
        println("SheetPlayer::loopABMeasure($index, $position)")
        loopListener?.get()?.seek(index, position)
        SheetPlayerNative.getInstance().nativePlayerLoopABMeasure(nativePlayer, index, position)
    }

    /**
     * Passes the same four values to the loop listener's setRange and then to the native AB loop
     * call.
     */
    override fun setViewport(unit: Int, i1: Int, i2: Int, i3: Int) {
        println("SheetPlayer::loopABMeasureAndIndex($unit, $i1, $i2, $i3)")
        loopListener?.get()?.setRange(unit, i1, i2, i3)
        SheetPlayerNative.getInstance().nativePlayerLoopABMeasureAndIndex(nativePlayer, unit, i1, i2, i3)
    }

    override fun setListener(listener: CountDownListener?) {
        this.countDownListener = if (listener == null) null else WeakReference(listener)
    }

    /**
     * Loads on the IO dispatcher and ignores the Boolean result, so callers learn the outcome only
     * through callbacks or isLoaded.
     */
    fun loadFile(file: File) {
        GlobalScope.launch(Dispatchers.IO) {
            SheetPlayerNative.getInstance()
                .nativePlayerLoad(nativePlayer, file.absolutePath)
        }
    }

    /**
     * JNA maps each method here to the exported native function of the same name in the
     * powerplayer library. Parameter types set the marshalling: Pointer for handles, Boolean and
     * Short for the matching C values, and String for C strings.
     */
    interface SheetPlayerNative : Library {
        fun nativePlayerSetupSoundfont(timGmPath: String, soundsPath: String, voicePath: String)
        fun nativePlayerCreate(): Pointer
        fun nativePlayerLoad(player: Pointer?, path: String): Boolean
        fun nativePlayerIsReady(player: Pointer?): Boolean
        fun nativePlayerStart(player: Pointer?)
        fun nativePlayerPause(player: Pointer?)
        fun nativePlayerGetState(player: Pointer?): Int
        fun nativePlayerLoopABMeasure(player: Pointer?, a: Int, b: Int)
        fun nativePlayerLoopABCancel(player: Pointer?)
        fun nativePlayerDestroy(player: Pointer?)
        fun nativePlayerSetTransposition(player: Pointer?, transposition: Short)
        fun nativePlayerResetPlay(player: Pointer?)
        fun nativePlayerMoveToNextChord(player: Pointer?)
        fun nativePlayerPlaceTo(player: Pointer?, ch: Int, note: Int)
        fun nativePlayerGetEnabledTrack(player: Pointer?): Int
        fun nativePlayerSetEnabledTrack(player: Pointer?, track: Int)
        fun nativePlayerGetUnEmptyTrackCount(player: Pointer?): Int
        fun nativePlayerSetMetronomeOn(player: Pointer?, enable: Boolean)
        fun nativePlayerSetInitialTempo(player: Pointer?, index: Int)
        fun nativePlayerSetNoteCallback(player: Pointer?, callback: NoteCallback)
        fun nativePlayerSetCursorCallback(player: Pointer?, callback: CursorCallback)
        fun nativePlayerSetScrollCallback(player: Pointer?, callback: ScrollCallback)
        fun nativePlayerSetMeasureCallback(player: Pointer?, callback: MeasureCallback)
        fun nativePlayerGetBlackKeys(player: Pointer?): String
        fun nativePlayerGetMidiData(player: Pointer?): String
        fun nativePlayerIsAutoFingerSupported(player: Pointer?): Boolean
        fun nativePlayerSetSeekChangeCallback(player: Pointer?, callback: SeekChangeCallback)
        fun nativeReadXml(path: String): Pointer?
        fun nativeReleaseXml(xml: Pointer?)
        fun nativePlayerSetStateCallback(player: Pointer?, callback: StateCallback)
        fun nativePlayerGetAllTrackCount(player: Pointer?): Int
        fun nativePlayerGetWaterfallEvents(
            b: Pointer?,
            offset: IntReference,
            count: IntReference,
            notesPerSecond: IntReference
        ): Pointer?

        fun nativePlayerGetInitialTempo(player: Pointer?): Int
        fun nativePlayerSetCountDownCallback(player: Pointer?, callback: CountDownCallback)
        fun nativePlayerAttachMidi(player: Pointer?, handle: Pointer?)
        fun nativePlayerDetachMidi(player: Pointer?)
        fun nativePlayerSetMute(player: Pointer?, mute: Boolean)
        fun nativePlayerGetXmlData(player: Pointer?): String
        fun nativePlayerGetFingerXmlData(player: Pointer?): String
        fun nativePlayerSetTempoChangeCallback(player: Pointer?, callback: TempoChangeCallback)
        fun nativePlayerLoopABMeasureAndIndex(player: Pointer?, a: Int, b: Int, c: Int, d: Int)
        fun nativePlayerSetNotifyEventCallback(player: Pointer?, callback: NotifyEventCallback)
        fun nativeDebuggerSetErrorCallback(player: Pointer?, callback: DebuggerErrorCallback)
        fun nativeDebuggerSetStatusCallback(player: Pointer?, callback: DebuggerStatusCallback)
        /**
         * Each callback interface has a single method, which JNA invokes when native code calls
         * the registered function pointer. The first argument is a native pointer that the
         * handlers above ignore.
         */
        interface StateCallback : Callback {
            fun onState(a: Pointer?, b: Int)
        }

        interface NoteCallback : Callback {
            fun onNote(a: Pointer?, b: Boolean, c: Int, d: Int)
        }

        interface CursorCallback : Callback {
            fun onCursor(a: Pointer?, b: Int, c: Int, d: Double)
        }

        interface ScrollCallback : Callback {
            fun onScroll(a: Pointer?, b: Int, c: Int, d: Int)
        }

        interface MeasureCallback : Callback {
            fun onMeasure(a: Pointer?, b: Int, c: Pointer?, d: Pointer?, count: Int)
        }

        interface SeekChangeCallback : Callback {
            fun onSeekChange(a: Pointer?, b: Int)
        }

        interface CountDownCallback : Callback {
            fun onCountDown(a: Pointer?, b: Int, c: Int)
        }

        interface TempoChangeCallback : Callback {
            fun onTempoChange(a: Pointer?, b: Int)
        }

        interface NotifyEventCallback : Callback {
            fun onNotifyEvent(a: Pointer?, b: Int)
        }

        interface DebuggerErrorCallback : Callback {
            fun onError(a: Pointer?, b: String?, c: String?, d: Int, e: Int, f: String?)
        }

        interface DebuggerStatusCallback : Callback {
            fun onStatus(a: Pointer?, b: String?, c: String?, d: Int, e: Int, f: String?)
        }

        companion object {
            /**
             * The library is loaded the first time getInstance is called. The default lazy
             * initializer is synchronized, so it loads only once even when first accessed from
             * several threads.
             */
            private val lazyInstance: SheetPlayerNative by lazy {
                Native.load("powerplayer", SheetPlayerNative::class.java)
            }

            fun getInstance(): SheetPlayerNative {
                return lazyInstance
            }
        }
    }
}
