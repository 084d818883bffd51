package renrevel.library.sheetplayer;

/**
 * Score scrolling modes: continuous Auto with value 0 or page-by-page ByPage with value 1, read
 * through getValue.
 */
public enum EScrollMode {
    Auto(0),
    ByPage(1);
    
    public static final ScrollModeCompanion Companion;
    private final int value;

    static {
        Companion = new ScrollModeCompanion();
    }

    private EScrollMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class ScrollModeCompanion {
    }
}
