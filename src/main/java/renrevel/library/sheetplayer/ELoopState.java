package renrevel.library.sheetplayer;

/**
 * Loop-selection states. Each carries an int code equal to its ordinal, from 0 for Off to 5 for
 * DragEnd, and the companion is created once in the static block.
 */
public enum ELoopState {
    Off(0),
    Init(1),
    ClickA(2),
    ClickB(3),
    DragStart(4),
    DragEnd(5);
    
    public static final LoopStateCompanion Companion;
    private final int state;

    static {
        Companion = new LoopStateCompanion();
    }

    private ELoopState(int state) {
        this.state = state;
    }

    public static final class LoopStateCompanion {
    }
}
