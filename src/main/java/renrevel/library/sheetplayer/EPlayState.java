package renrevel.library.sheetplayer;

/**
 * Player lifecycle states, from loading and prepared through count-down and playing to paused and
 * end.
 */
public enum EPlayState {
    None,
    Error,
    Loading,
    Stopped,
    Prepared,
    CountingDown,
    Playing,
    Paused,
    End
}
