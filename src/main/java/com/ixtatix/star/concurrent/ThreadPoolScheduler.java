/*
 * Runs tasks on a fixed-size scheduled pool whose threads come from NamedThreadFactory. Both
 * schedule and execute wrap each task in SafeRunnable before handing it over, and both are
 * synchronized on the scheduler.
 */
package com.ixtatix.star.concurrent;

import android.util.SparseArray;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.loader.SdkLoader;

import sdk.SdkMark;

@SdkMark(code = 532)
public class ThreadPoolScheduler extends TaskScheduler
{

    static
    {
        SdkLoader.init();
    }

    /**
     * The pool always has at least two threads, so a one-core device gets 2 and an eight-core
     * device gets 8.
     */
    public static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final AtomicInteger job_seq = new AtomicInteger(0);
    public final ScheduledExecutorService executor;
    private final SparseArray future_map = new SparseArray();
    private final SparseArray runnable_map = new SparseArray();

    public ThreadPoolScheduler(ScheduledExecutorService scheduledexecutorservice)
    {
        NamedThreadFactory namedthreadfactory=new NamedThreadFactory();
        executor = Executors.newScheduledThreadPool(POOL_SIZE, namedthreadfactory);
    }


    @Override
    public synchronized void schedule(long l, java.lang.Runnable runnable)
    {
        runnable = new SafeRunnable(this, runnable);
        long l1 = l;
        // Negative delays are clamped, so a delay of -500 runs the task as soon as a thread is
        // free, the same as 0.
        if(l <= 0L)
            l1 = 0L;
        // The returned future is not kept, so the task cannot be cancelled through this class; a
        // rejection from the executor reaches the caller here.
        executor.schedule(runnable, l1, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void execute(java.lang.Runnable runnable)
    {
        runnable = new SafeRunnable(this, runnable);
        try
        {
            executor.execute(runnable);
        }
        // a task the executor refuses is dropped silently
        catch(Throwable throwable) { }
        return;
    }

}
