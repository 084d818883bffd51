/*
 * Mutable settings for a score view, covering display, scrolling, locking and A-B loop behaviour,
 * with every field defaulted so ScoreState() gives a usable starting state.
 */
package renrevel.library.sheetplayer

/**
 * Since this is a data class of var properties, equals and hashCode change whenever a field is
 * set, so an instance used as a map key must not be mutated. The two colour defaults are written
 * differently: cursorColor has no leading '#' and blackKeyColor has one.
 */
data class ScoreState(
    var inited: Int = 0,
    var loopABStep: Int = 0,
    var jianpuMode: Int = 0,
    var locked: Boolean = false,
    var covered: Boolean = false,
    var userSeekDisabled: Boolean = false,
    var userClickDisabled: Boolean = false,
    var autoScrollDisabled: Boolean = false,
    var userScrollDisabled: Boolean = false,
    var pageCount: Int = 0,
    var drawCountDown: Boolean = true,
    var hideTitle: Boolean = false,
    var singleLine: Boolean = false,
    var scrollMode: EScrollMode = EScrollMode.Auto,
    var fixedHeader: Boolean = false,
    var cursorColor: String = "FFC6204D",
    var showAutoFinger: Boolean = false,
    var paged: Boolean = true,
    var autoScale: Boolean = false,
    var enableBlackKey: Boolean = false,
    var blackKeyColor: String = "#0000ffff",
    var transposition: Short = 0,
    var loopABTipsEnabled: Boolean = false,
    var loopABDragEnabledWhilePlaying: Boolean = false,
    var loopABDragEnabledWhilePaused: Boolean = false
)
