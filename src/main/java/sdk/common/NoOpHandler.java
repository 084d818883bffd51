/*
 * Empty BiSdk.Handler implementation with no behavior of its own.
 */
package sdk.common;

import sdk.BiSdk;

public final class NoOpHandler implements BiSdk.Handler {
}
