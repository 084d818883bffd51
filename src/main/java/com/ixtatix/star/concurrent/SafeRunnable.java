/*
 * ThreadPoolScheduler wraps every task in this class before handing it to its executor, so an
 * exception from the task does not reach the executor's worker thread.
 */
package com.ixtatix.star.concurrent;

import lib.engine.base.error.ErrorHandler;
import lib.engine.base.log.Logger;

import app.loader.SdkLoader;

import sdk.SdkMark;

/**
 * Runs the wrapped task and logs any failure instead of letting it escape.
 */
@SdkMark(code = 532)
public class SafeRunnable
    implements java.lang.Runnable
{

    public final java.lang.Runnable task;

    static
    {
        SdkLoader.init();
    }

    public SafeRunnable(ThreadPoolScheduler threadpoolscheduler, java.lang.Runnable runnable)
    {
        task = runnable;
    }

    @Override
    public void run()
    {
        try
        {
            task.run();
            return;
        }
        catch(Throwable throwable)
        {
            Logger.log(throwable.getMessage());
            ErrorHandler.handle(throwable);
        }
    }

}
