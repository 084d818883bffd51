/*
 * A single shared instance holds the Settings; Settings and the two role interfaces declare no
 * members of their own here.
 */
package sdk;

/**
 * The tracking SDK's shared state: its settings, and the roles a context holder and a handler
 * take in it.
 */
public final class BiSdk {
    public static final BiSdk instance = new BiSdk();
    public final Settings settings = new Settings();

    public static final class Settings {
    }

    /** Something that holds the application context for the SDK. */
    public interface ContextReceiver {
    }

    /** A handler the SDK hands its work to. */
    public interface Handler {
    }
}
