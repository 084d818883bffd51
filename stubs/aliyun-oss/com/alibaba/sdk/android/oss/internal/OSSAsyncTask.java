// Stand-in for the Aliyun OSS client (OSSAsyncTask): a running upload that can be cancelled or waited for.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private volatile Future<?> future;
    private volatile boolean canceled;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * In this stub cancel only sets a flag, which the upload checks between 64 KB chunks and
     * before a retry. The real task also cancels the HTTP call that is in flight.
     */
    public void cancel() {
        canceled = true;
    }

    /** Blocks until the upload and its callback have finished. */
    public void waitUntilFinished() {
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException ignored) {
        }
    }
}
