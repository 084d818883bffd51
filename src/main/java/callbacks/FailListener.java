/*
 * Callback contract with a single no-argument method that signals a failed operation.
 */
package callbacks;

public interface FailListener {
    void onFail();
}
