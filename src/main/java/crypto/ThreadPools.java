/*
 * Sets up shared threading when the class is first loaded. It creates a Handler that posts to the
 * main looper, a growable thread pool and a one-thread scheduled pool, each with its own
 * thread-naming scheme.
 */
package crypto;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        // The executors are created here but no reference to them is kept
        int corePoolSize = Runtime.getRuntime().availableProcessors();
        // A SynchronousQueue holds no tasks, so each submitted task goes straight to an idle
        // thread or a new one. The unbounded maximum means a burst of tasks creates as many
        // threads as needed.
        int maximumPoolSize = Integer.MAX_VALUE;
        long keepAliveTime = 30L;
        TimeUnit unit = TimeUnit.SECONDS;
        BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
        String tag = "KT0-";
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger();

                    @Override
                    public final Thread newThread(Runnable r) {
                        StringBuilder sb = new StringBuilder(tag);
                        // The name is the tag, then a per-factory count starting at 1, then the
                        // JVM's active thread count; for example, the third thread made while 12
                        // are active is named "KT0-3-12".
                        sb.append(this.counter.incrementAndGet()).append("-").append(Thread.activeCount());
                        return new Thread((ThreadGroup) null, r, sb.toString());
                    }
                });

        // Even the core threads end after 30 idle seconds, so the pool can shrink to zero threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        int scheduledCorePoolSize = 1;
        Executors.newScheduledThreadPool(scheduledCorePoolSize, new ThreadFactory() {
            private AtomicInteger counter = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable r) {
                StringBuilder sb = new StringBuilder("TU-");
                // The counter starts at 1 and getAndIncrement is used, so the first thread is
                // "TU-1-n", matching the first number of the other factory.
                sb.append(this.counter.getAndIncrement()).append("-").append(Thread.activeCount());
                return new Thread((ThreadGroup) null, r, sb.toString());
            }
        });
    }
}
