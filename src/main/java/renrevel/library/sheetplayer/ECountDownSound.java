package renrevel.library.sheetplayer;

/**
 * Sound used for an audible count-down: metronome clicks or a voice.
 */
public enum ECountDownSound {
    Metronome,
    GirlVoice,
}
