/*
 * Supplies the threads for ThreadPoolScheduler's pool and names each one with a running number
 * from a shared atomic counter. A thread that cannot be built comes back as null, and the executor
 * then has to cope with that.
 */
package com.ixtatix.star.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import lib.engine.base.error.ErrorHandler;

import app.loader.SdkLoader;

import sdk.SdkMark;

@SdkMark(code = 532)
public final class NamedThreadFactory
    implements ThreadFactory
{

    public final AtomicInteger threadCount;

    static
    {
        SdkLoader.init();
    }

    public NamedThreadFactory()
    {
        // The counter starts at 1, so the first thread is qm-thread-1 and the second is
        // qm-thread-2.
        threadCount = new AtomicInteger(1);
    }

    /**
     * Creates a numbered worker thread, or returns null when the thread cannot be created.
     */
    @Override
    public Thread newThread(Runnable runnable)
    {
        Runnable r=runnable;
        Thread thread;
        try
        {
            thread = new Thread(r, "qm-thread-" + threadCount.getAndIncrement());
        }
        catch(Exception e)
        {
            thread = null;
            ErrorHandler.handle(e);
        }
        catch(OutOfMemoryError outofmemoryerror)
        {
            // An out-of-memory error is not passed to ErrorHandler, unlike the exceptions caught
            // above.
            thread = null;
        }
        return thread;

    }

}
