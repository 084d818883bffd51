/*
 * Customises Robolectric so that the test backend and the generated protobuf classes stay outside
 * the sandbox, sharing one copy with the app. It also makes every test start and end with the
 * app's network clients idle. The constructor starts the server before any sandboxed application
 * exists. createClassLoaderConfig keeps the shared packages and classes out of instrumentation.
 * Settle runs inside the sandbox: it resets the click debounce and polls both clients' dispatchers
 * until they stay empty.
 */
package cn.renneno.music;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import backend.TestBackend;
import cn.renneno.music.api.Api;
import cn.renneno.music.api.Api2;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Robolectric with the backend stand-in started (and app.server set) before any application is created, and the
 * app's requests settled before and after each test: the app's clients are one per class loader, so a request one
 * test leaves queued would otherwise answer in the next one.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Runs before any test class loader is built, so app.server is already set when the first
        // application reads it.
        TestBackend.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes Robolectric does not acquire come from the parent loader, so their static state
        // is the same in every sandbox.
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                        .doNotAcquirePackage("backend.")
                        .doNotAcquirePackage("com.google.protobuf.");
        // The stand-in reads the app's protobuf messages: both sides share one copy of the generated classes.
        for (String inner : new String[]{"", "$1", "$PuluTobMobileAction", "$PuluTobMobileAction$1",
                "$PuluTobMobileAction$Builder", "$PuluTobMobileActionOrBuilder", "$PuluTobMobileActions",
                "$PuluTobMobileActions$1", "$PuluTobMobileActions$Builder", "$PuluTobMobileActionsOrBuilder"}) {
            // Every nested and anonymous class of the generated message type is listed, so neither
            // the server nor the app ends up with a second, incompatible copy of any of them.
            builder.doNotAcquireClass("com.zaltatro.protobuf.bean.PuluTobMobileActionVo" + inner);
        }
        return builder.build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Settle.class;
    }

    /**
     * Runs in the sandbox: waits until both clients' requests are answered and their callbacks have run. Before each
     * test it also forgets the last debounced click: Robolectric's clock starts again at each test, so a click time
     * kept from an earlier test would lie in the future and swallow every click.
     */
    public static class Settle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                // The Kotlin file's static field is reached by name through reflection. If that
                // field is renamed, every test fails here with an AssertionError instead of
                // quietly keeping stale click times.
                Field lastClick = Class.forName("cn.renneno.music.utils.ViewExtensionsKtKt").getDeclaredField("lastClickTime");
                lastClick.setAccessible(true);
                lastClick.setLong(null, 0L);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            settle();
        }

        @Override
        public void afterTest(Method method) {
            settle();
            super.afterTest(method);
        }

        private static void settle() {
            Dispatcher api = dispatcher(Api.Endpoints.getApiService());
            Dispatcher api2 = dispatcher(Api2.ApiHolder.getInstance());
            // Ends after three consecutive rounds with no running call, or after 400 rounds. Each
            // round idles the main looper and then sleeps 20 ms, so the wait is bounded near eight
            // seconds. One quiet reading is not trusted, because a callback the looper runs can
            // start a new request.
            for (int quiet = 0, i = 0; quiet < 3 && i < 400; i++) {
                ShadowLooper.idleMainLooper();
                quiet = api.runningCallsCount() + api2.runningCallsCount() == 0 ? quiet + 1 : 0;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops settling instead of swallowing the
                    // interruption.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        private static Dispatcher dispatcher(Object service) {
            try {
                // Retrofit services are dynamic proxies. The handler's Retrofit field is found by
                // its type, and its call factory is cast to OkHttpClient, whose dispatcher counts
                // the running calls.
                Object handler = Proxy.getInvocationHandler(service);
                for (Field field : handler.getClass().getDeclaredFields()) {
                    if (field.getType() == Retrofit.class) {
                        field.setAccessible(true);
                        return ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            throw new AssertionError("no Retrofit behind " + service);
        }
    }
}
