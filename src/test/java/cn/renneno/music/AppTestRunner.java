package cn.renneno.music;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import backend.TestBackend;

/** Robolectric with the backend stand-in started (and app.server set) before any application is created. */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestBackend.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                        .doNotAcquirePackage("backend.")
                        .doNotAcquirePackage("com.google.protobuf.");
        // The stand-in reads the app's protobuf messages: both sides share one copy of the generated classes.
        for (String inner : new String[]{"", "$1", "$PuluTobMobileAction", "$PuluTobMobileAction$1",
                "$PuluTobMobileAction$Builder", "$PuluTobMobileActionOrBuilder", "$PuluTobMobileActions",
                "$PuluTobMobileActions$1", "$PuluTobMobileActions$Builder", "$PuluTobMobileActionsOrBuilder"}) {
            builder.doNotAcquireClass("com.zaltatro.protobuf.bean.PuluTobMobileActionVo" + inner);
        }
        return builder.build();
    }
}
