package renrevel.library.sheetplayer;

/**
 * Score display modes, each mapped to a string key that its getter returns; for example, Normal
 * maps to "native".
 */
public enum EViewMode {
    Normal("native"),
    NoteOnly("noteOnly"),
    LyricsOnly("lyricsOnly");
    
    private final String value;

    private EViewMode(String value) {
        this.value = value;
    }

    public final String getValue$library_playerOnlyRelease() {
        return this.value;
    }
}
