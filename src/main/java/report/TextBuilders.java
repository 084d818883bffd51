/*
 * of starts a fresh StringBuilder holding the text, ready for appends.
 */
package report;

public final class TextBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
