package renrevel.library.sheetplayer;

/**
 * Supplies waterfall sheet data on request.
 */
public interface SheetProvider {

    WaterfallData getSheet();
}
