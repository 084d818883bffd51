package renrevel.library.sheetplayer;

/**
 * Kinds of waterfall entries: measure, note and end; all returns a new array of the three on each
 * call.
 */
public enum WaterfallType {
    WaterfallMeasure,
    WaterfallNote,
    WaterfallEnd;

    public static final WaterfallType[] all() {
        return new WaterfallType[]{
                WaterfallMeasure, WaterfallNote, WaterfallEnd
        };
    }
}
