/*
 * Lazily starts one shared server and publishes its base URL as the app.server property. The
 * getter is synchronized, so concurrent first calls start the server only once.
 */
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The one backend stand-in of a test JVM, on a free localhost port. The app reads {@code app.server} once per class
 * loader, so the property is set before the first application starts and the server is never stopped.
 * AppTestRunner keeps this package out of Robolectric's sandboxes, so every test sees the same instance.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {}

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port, and baseUrl then reports the port that
                // was actually bound.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.server", server.baseUrl());
        }
        return server;
    }
}
