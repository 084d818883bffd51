/*
 * Helpers the library and purchase tests call to drive the app under Robolectric against the test
 * backend. Every wait sleeps and idles the main looper in 50 ms steps until a condition holds, so
 * replies posted to the main thread are handled between checks. Screens opened through start,
 * openLink or next go into one shared controller list, and closeAll tears that list down, so a
 * test that starts screens should end with closeAll. View lookups walk the tree depth-first from a
 * root view. The table and row readers copy the backend store as JSON text while holding the
 * backend's lock.
 */
package cn.renneno.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.auth.AuthAccount;
import kotlin.Unit;

/** Steps the library and purchase job tests share: logging in, following links and started screens, waiting. */
public final class JobSteps {
    private JobSteps() {}

    /** Logs a seed user in as the login screen does (password 123456). */
    public static void logIn(String phone) throws InterruptedException {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByPassword(phone, "123456"), null, data -> {
            AuthAccount.INSTANCE.saveUserInfo(data.getList());
            return Unit.INSTANCE;
        });
        // The saved uid must equal the phone number from its eighth character on, so "13800000004"
        // waits for uid 4. The wait is not met while a different user stays logged in.
        waitFor(() -> AuthAccount.INSTANCE.isLoggedIn()
                && Integer.valueOf(phone.substring(7)).equals(AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUid()));
    }

    /** Opens a renrevel:// link on the screen the manifest gives it, as UrlRouter's VIEW intent does. */
    public static Activity openLink(String url) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Flags 0 accept any matching activity. A null answer means no manifest entry handles the
        // link, and the assertion then reports the URL.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(url, target);
        // Setting the class makes the intent explicit, which launch needs because it loads the
        // class from the component name.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return launch(intent);
    }

    /** The screen that `from` started last, which must be of the given class, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in a
        // one-slot array the lambda can write to, instead of being read a second time.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        Intent intent = started[0];
        if (from.isFinishing()) { // a finished screen is destroyed, as on a device
            // Only controllers started through start are matched here. They stay in the list
            // afterwards, so closeAll may meet them again, and its catch allows for that.
            JobSteps.started.stream().filter(c -> c.get() == from).forEach(c -> c.pause().stop().destroy());
        }
        // An implicit intent is resolved through the package manager, the same way openLink
        // resolves a link.
        if (intent.getComponent() == null) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        // When the screen started is not the one the test expects, the assertion fails and shows
        // both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(launch(intent));
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the component name, so the intent must already be explicit.
        // Both callers make it so before calling.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Holds the controllers of every screen started through start, in start order. It is static,
     * so it is shared across tests until closeAll empties it.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    /** Starts a screen; closeAll() destroys it, as leaving it on a device would, so it stops observing shared state. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the screen through create, start, resume and making it visible before it is
        // handed back.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package under WeChat's name with the shadow package manager, so package
        // lookups for that name succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat returns to the app with its answer to the payment (0 done, -2 cancelled). */
    public static void weChatAnswers(int errCode) {
        start(cn.renneno.music.wxapi.WXPayEntryActivity.class, new Intent().putExtra("errCode", errCode));
    }

    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : started) {
            try {
                // Pause, stop and destroy run in the order a leaving screen goes through them. A
                // controller that was already destroyed, for instance by next, throws, and the
                // loop carries on with the rest.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Emptying the list lets the next test start with no screens from this one.
        started.clear();
    }

    /** The first view under root showing exactly this text (waits for it). */
    public static View text(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        // Uses the same one-slot array as next, so the view found by the successful check is the
        // one returned.
        waitFor(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The list row (RecyclerView child) showing this text. */
    public static View row(View root, String text) throws InterruptedException {
        View v = text(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static View find(View view, String text) {
        // Only the root of a search lacks a View parent, since every child has one. Measuring and
        // layout therefore happen once per search, at the root's current size.
        if (view.getParent() == null || !(view.getParent() instanceof View)) { // lays lists out as a frame would
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        // isShown excludes text under a hidden ancestor. String.valueOf turns a null text into
        // "null", so a null text never matches a real string.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A table of the backend stand-in, as JSON (its Gson classes are not the sandbox's). */
    public static com.google.gson.JsonArray rows(String table) {
        return com.google.gson.JsonParser.parseString(table(table)).getAsJsonArray();
    }

    public static com.google.gson.JsonObject row(String table, String field, String value) {
        com.google.gson.JsonObject found = null;
        for (com.google.gson.JsonElement e : rows(table)) {
            // Every row is scanned and the last match is kept. The field is read as a string, so a
            // numeric id matches its decimal text. The result is null when nothing matches.
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    /** The binding of the layout an activity or dialog fragment shows. */
    public static <T extends androidx.databinding.ViewDataBinding> T binding(View view) {
        T b = androidx.databinding.DataBindingUtil.getBinding(view);
        // When the view itself has no binding, the search goes down through each first child in
        // turn, for example from a decor view to the layout root that data binding inflated.
        if (b == null && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) return binding(((ViewGroup) view).getChildAt(0));
        return b;
    }

    public static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast that has since been replaced does
        // not count.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    public static void idleFor(long millis) throws InterruptedException {
        // Advances time with no condition to check. millis is rounded up to a multiple of 50: for
        // 120, t takes the values 0, 50 and 100, so three 50 ms steps run.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The first check happens before any sleep, so a condition that is already met returns at
        // once. Otherwise up to 600 steps of 50 ms run, about 30 seconds, each followed by 50 ms
        // of main looper time.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** A table of the stand-in's store as text, read under the server's lock as its handlers are; its Gson types live outside the sandbox. */
    public static String table(String name) {
        synchronized (backend.TestBackend.get()) {
            // String.valueOf gives the table's text form, which rows parses as a JSON array.
            return String.valueOf(backend.TestBackend.get().store.table(name));
        }
    }
}
