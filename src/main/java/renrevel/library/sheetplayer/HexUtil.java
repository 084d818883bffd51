/*
 * Formats the low eight bits of an int as two lowercase hex digits, filling from the right; for
 * example, 5 gives "05" and 300 gives "2c".
 */
package renrevel.library.sheetplayer;

public final class HexUtil {

    public static String toHex2(int value) {

        char[] digits = new char[2];

        for (int i = 0; i < digits.length; i++) {

            int d = value & 0x0F;

            digits[digits.length - 1 - i] = Character.forDigit(d, 16);

            value = value >> 4;
        }

        return new String(digits);
    }
}
