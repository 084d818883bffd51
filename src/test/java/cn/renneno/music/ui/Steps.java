/*
 * Helpers the social and search tests use to drive screens against the test backend. They log in
 * or sign in through the app's own API calls, open a link or follow the screen another one
 * started, then find, read and tap views by their text. Every wait goes through waitFor, which
 * sleeps and idles the main looper so posted replies are handled. On a timeout waitFor prints the
 * texts of the screen that open or next stored in last. Screens opened here are not tracked for
 * teardown.
 */
package cn.renneno.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.renneno.music.api.Api;
import cn.renneno.music.network.utils.SimpleRequestKt;
import cn.renneno.music.ui.auth.AuthAccount;
import kotlin.Unit;

/** Steps the social and search job tests share: log in, open a link or the next screen, wait, read and tap texts. */
public final class Steps {
    private Steps() {}

    /** Logs a seed user in with account and password through the app's own request, kept as the login screen keeps it. */
    public static void logIn(String account, String password) {
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByPassword(account, password), null, data -> {
            AuthAccount.INSTANCE.saveUserInfo(data.getList());
            return Unit.INSTANCE;
        });
        // The wait only needs some user info to appear. The assertion below then checks that the
        // info belongs to this account.
        waitFor(() -> AuthAccount.INSTANCE.getUserInfoLiveData().getValue() != null);
        assertEquals(account, AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getUsername());
    }

    /** A fresh SMS user signed in through the app's own requests, as the login screen does. */
    public static void signIn(String phone) {
        // Asking for a code first makes the backend record one for the number. The code is then
        // read back from the backend and not from an SMS. "86" is sent as the country code in both
        // requests.
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().verifyCodeInternal("86", phone), null, null);
        waitFor(() -> backend.TestBackend.get().lastSmsCode("86", phone) != null);
        SimpleRequestKt.doRequest(Api.Endpoints.getApiService().loginByCode("86", phone,
                backend.TestBackend.get().lastSmsCode("86", phone)), null, data -> {
            AuthAccount.INSTANCE.saveUserInfo(data.getList());
            return Unit.INSTANCE;
        });
        waitFor(() -> AuthAccount.INSTANCE.getUserInfoLiveData().getValue() != null);
    }

    /** The screen last opened, whose texts a failed wait prints. */
    private static Activity last;

    /** Logs out, and waits for the page cache that logging out empties in the background, so no later test loses its cache. */
    public static void logOut() {
        AuthAccount.INSTANCE.logout();
        long start = System.currentTimeMillis();
        // The condition is wall-clock time, so this waits about one second, roughly 20 rounds of
        // waitFor. The main looper is idled meanwhile, so work posted after logout can run.
        waitFor(() -> System.currentTimeMillis() - start > 1000);
    }

    public static <T extends Activity> T open(Class<T> type, String link) {
        // The link arrives as the data of a VIEW intent, the way an opened link reaches a screen.
        T screen = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        last = screen;
        return screen;
    }

    /** The screen the last one started, which must be of the given type, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent in place, so the get below can take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An implicit intent is copied and pointed at the activity the package manager picks, so
        // the intent that was started stays unchanged.
        Intent resolved = intent.getComponent() != null ? intent
                : new Intent(intent).setClassName(from, from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        assertEquals(type.getName(), resolved.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, resolved).setup().get();
        last = screen;
        return screen;
    }

    public static void waitFor(BooleanSupplier done) {
        // Runs up to 200 rounds of a 50 ms sleep plus 20 ms of main looper time, so a wait ends
        // within about ten seconds. A condition that is already met skips the loop entirely.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption is turned into a test failure, so callers need not declare
                // InterruptedException.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // On a timeout, the texts of the last screen opened are printed before the assertion
        // fails.
        if (!done.getAsBoolean() && last != null) System.out.println("SCREEN " + last + "\n" + texts(last));
        assertTrue(done.getAsBoolean());
    }

    /** Every text shown under the view, one a line, and the rows that its paged lists hold. */
    public static String texts(View view) {
        // A GONE or INVISIBLE view adds nothing, and neither does anything under it.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // For paged and list adapters, the adapter's whole current list is printed, including rows
        // that have no laid-out view.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PagedListAdapter) {
            out.append(((PagedListAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getCurrentList()).append('\n');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ListAdapter) {
            out.append(((ListAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getCurrentList()).append('\n');
        }
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Waits for the text on the screen and taps it (or the nearest clickable view around it). */
    public static void tap(Activity screen, String text) {
        waitFor(() -> find(screen.getWindow().getDecorView(), text) != null);
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        // Runs what the click posted to the main thread before the caller checks the outcome.
        ShadowLooper.idleMainLooper();
    }

    public static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the given type under the view, in layout order. */
    public static <T extends View> T first(View view, Class<T> type) {
        // The view itself is checked before its children, so a matching root is returned at once.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An array field of a row of the stand-in's store, as text. */
    public static String serverArray(String table, String key, int id, String field) {
        // The row is found where key equals the id's decimal text. The field's JsonElement prints
        // as JSON, so an array reads like "[1,2]" and a missing field reads as "null".
        return String.valueOf(JobSteps.row(table, key, String.valueOf(id)).get(field));
    }

    /** The view of the list's row at the index, the list laid out at a fixed size so that its first rows have views. */
    public static View row(RecyclerView list, int index) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index);
        // A fixed 320 by 4000 pixel layout gives view holders only to rows that fit within that
        // height. A row further down has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    public static void tapRow(RecyclerView list, int index) {
        assertTrue(row(list, index).performClick());
        ShadowLooper.idleMainLooper();
    }
}
