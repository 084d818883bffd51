/*
 * Provides a run method whose call has no effect.
 */
package cn.renneno.music.utils;

public final class NoOp {
    public final void run() {
        //NO-OP
    }
}
