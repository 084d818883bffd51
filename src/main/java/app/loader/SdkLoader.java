/*
 * Prints a banner only on the first call: the static flag starts true and is cleared at once, so
 * later calls print nothing.
 */
package app.loader;

public class SdkLoader {

    private static boolean loaded = true;

    /** Called as each SDK class loads. */
    public static void init() {
        printLoadedOnce();
    }

    public static void printLoadedOnce() {
        if (loaded) {
            loaded = false;
            System.out.println("Hello, sdk-532 loaded");
        }
    }
}
