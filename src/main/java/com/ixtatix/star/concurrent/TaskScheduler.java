/*
 * Abstract base for delayed and immediate task submission, with one shared instance that is
 * created lazily.
 */
package com.ixtatix.star.concurrent;

import app.loader.SdkLoader;

import sdk.SdkMark;

@SdkMark(code = 532)
public abstract class TaskScheduler
{

    public static volatile TaskScheduler instance;

    static
    {
        SdkLoader.init();
    }

    public TaskScheduler()
    {
    }

    /**
     * Synchronized so that concurrent first calls build only one ThreadPoolScheduler; every later
     * call returns that same one.
     */
    public static synchronized TaskScheduler getInstance()
    {
        if(instance == null)
            instance = new ThreadPoolScheduler(null);
        return instance;
    }

    public abstract void schedule(long l, Runnable runnable);

    public abstract void execute(Runnable runnable);
}
