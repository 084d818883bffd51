package renrevel.library.sheetplayer;

/**
 * Count-down styles before playback: none, fixed, and beat-based or three-second variants, each
 * with or without sound.
 */
public enum ECountDownMode {
    None,
    Fixed,
    Beats,
    BeatsWithSound,
    ThreeSeconds,
    ThreeSecondsWithSound,
    ThreeBeats,
    ThreeBeatsWithSound,
    Beats3,
    BeatsWithSound3,
}
