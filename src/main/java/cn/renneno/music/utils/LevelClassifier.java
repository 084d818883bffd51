/*
 * Maps a numeric hotness string onto levels 2 to 5 using fixed thresholds.
 */
package cn.renneno.music.utils;

/**
 * 热度分级工具：只做数字区间判断。
 */
public final class LevelClassifier {
    /**
     * 将热度字符串转换为等级（2~5）：
     * - 解析为 Long 后与阈值比较，空值或无法解析时按 0 处理。
     */
    public static final int levelOf(String hotnessStr) {
        long hotness = 0;
        if (hotnessStr != null) {
            Long parsed = kotlin.text.StringsKt.toLongOrNull(hotnessStr);
            hotness = (parsed != null) ? parsed : 0;
        }

        // Bounds are exclusive: 10000 gives 4, 10001 gives 5, and negative values give 2.
        return hotness > 10000 ? 5 :
                hotness > 5000 ? 4 :
                        hotness > 1000 ? 3 : 2;
    }
}
