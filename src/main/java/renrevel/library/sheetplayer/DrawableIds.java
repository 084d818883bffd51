/*
 * Holds integer drawable resource ids for waterfall effect frames and notification backgrounds as
 * fixed constants.
 */
package renrevel.library.sheetplayer;

public final class DrawableIds {

    /**
     * The waterfall ids are blank finals assigned in the static block, so they are not
     * compile-time constants; callers read them at run time instead of having them inlined.
     */
    public static final int ic_waterfall_firefly;
    public static final int ic_waterfall_shining_blue_1;
    public static final int ic_waterfall_shining_blue_2;
    public static final int ic_waterfall_shining_blue_3;
    public static final int ic_waterfall_shining_blue_4;
    public static final int ic_waterfall_shining_blue_5;
    public static final int ic_waterfall_shining_blue_6;
    public static final int ic_waterfall_shining_blue_7;
    public static final int ic_waterfall_shining_blue_8;
    public static final int ic_waterfall_shining_yellow_1;
    public static final int ic_waterfall_shining_yellow_2;
    public static final int ic_waterfall_shining_yellow_3;
    public static final int ic_waterfall_shining_yellow_4;
    public static final int ic_waterfall_shining_yellow_5;
    public static final int ic_waterfall_shining_yellow_6;
    public static final int ic_waterfall_shining_yellow_7;
    public static final int ic_waterfall_shining_yellow_8;
    /**
     * The notification ids are constant expressions, so javac copies their values into any class
     * that reads them; after changing one here, those classes must be recompiled.
     */
    public static final int notification_action_background = 0x7f0802da;
    public static final int notification_bg = 0x7f0802db;
    /**
     * The twelve notification ids run consecutively from 0x7f0802da to 0x7f0802e5 in declaration
     * order.
     */
    public static final int notification_bg_low = 0x7f0802dc;
    public static final int notification_bg_low_normal = 0x7f0802dd;
    public static final int notification_bg_low_pressed = 0x7f0802de;
    public static final int notification_bg_normal = 0x7f0802df;
    public static final int notification_bg_normal_pressed = 0x7f0802e0;
    public static final int notification_icon_background = 0x7f0802e1;
    public static final int notification_template_icon_bg = 0x7f0802e2;
    public static final int notification_template_icon_low_bg = 0x7f0802e3;
    public static final int notification_tile_bg = 0x7f0802e4;
    public static final int notify_panel_notification_icon_bg = 0x7f0802e5;

    static {
        // These values rise by one in declaration order: blue_1 to blue_8 span 0x7f0802ab to
        // 0x7f0802b2, and yellow_1 to yellow_8 continue at 0x7f0802b3 to 0x7f0802ba.
        ic_waterfall_firefly = 0x7f0802aa;
        ic_waterfall_shining_blue_1 = 0x7f0802ab;
        ic_waterfall_shining_blue_2 = 0x7f0802ac;
        ic_waterfall_shining_blue_3 = 0x7f0802ad;
        ic_waterfall_shining_blue_4 = 0x7f0802ae;
        ic_waterfall_shining_blue_5 = 0x7f0802af;
        ic_waterfall_shining_blue_6 = 0x7f0802b0;
        ic_waterfall_shining_blue_7 = 0x7f0802b1;
        ic_waterfall_shining_blue_8 = 0x7f0802b2;
        ic_waterfall_shining_yellow_1 = 0x7f0802b3;
        ic_waterfall_shining_yellow_2 = 0x7f0802b4;
        ic_waterfall_shining_yellow_3 = 0x7f0802b5;
        ic_waterfall_shining_yellow_4 = 0x7f0802b6;
        ic_waterfall_shining_yellow_5 = 0x7f0802b7;
        ic_waterfall_shining_yellow_6 = 0x7f0802b8;
        ic_waterfall_shining_yellow_7 = 0x7f0802b9;
        ic_waterfall_shining_yellow_8 = 0x7f0802ba;
    }
}
