/*
 * formatId brings a hex string up to a fixed width of sixteen digits.
 */
package sdk.core;

public final class IdUtils {

    /** Left-pads a hex id with zeros to 16 digits, e.g. "ff" gives "00000000000000ff". */
    public static String formatId(String hexId) {
        StringBuilder sb = new StringBuilder(16);
        // An id of 16 or more digits comes back unchanged, never cut.
        for (int i = hexId.length(); i < 16; i++) {
            sb.append('0');
        }
        return sb.append(hexId).toString();
    }
}
