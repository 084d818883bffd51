/*
 * Picks a PuluEventRoute from three flags through a stateless singleton: an uninitialized event
 * waits for initialization first, a login-required event with no login waits for login, and
 * anything else is sent.
 */
package cn.renneno.music.application;

public final class PuluEventRouter {
    public static final PuluEventRouter INSTANCE = new PuluEventRouter();

    private PuluEventRouter() {
    }

    public final PuluEventRoute resolveRoute(
            boolean initializedForEvent,
            boolean shouldLoginForEvent,
            boolean loggedInForEvent) {
        if (!initializedForEvent) {
            return PuluEventRoute.WAITING_FOR_INITIALIZATION;
        }
        if (shouldLoginForEvent && !loggedInForEvent) {
            return PuluEventRoute.WAITING_FOR_LOGIN;
        }
        return PuluEventRoute.SEND;
    }
}
