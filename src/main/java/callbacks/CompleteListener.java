/*
 * Callback contract that adds a success notification to the failure callback it inherits.
 */
package callbacks;

public interface CompleteListener extends FailListener {
    void onComplete();
}
