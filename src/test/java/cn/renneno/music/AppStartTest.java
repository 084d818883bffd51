/*
 * Drives the launcher activity under Robolectric. Setup brings up the privacy dialog, and the test
 * prints every visible text of the activity and the dialog and draws the dialog's window into a
 * PNG. It then clicks the dialog's secondary button and checks that the login activity was started
 * and that the launcher is finishing. The two helpers only report: printTexts walks the view tree
 * and writePng renders a view into a bitmap file.
 */
package cn.renneno.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import cn.renneno.music.binding.DialogButtonsBinding;
import cn.renneno.music.ui.auth.AuthLoginActivity;
import cn.renneno.music.ui.start.StartActivity;

/**
 * The program's start (README): StartActivity, the launcher, under Robolectric with AppApplication and the backend
 * stand-in. It prints what the screen shows, writes target/start.png, and agreeing to the privacy terms goes on to
 * the login screen (job 1; no account is signed in).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsThePrivacyTermsAndAgreeingOpensTheLogin() throws Exception {
        // setup runs the activity through create, start and resume, so the privacy dialog is
        // already showing when the latest dialog is read.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View screen = dialog.getWindow().getDecorView();
        System.out.println("StartActivity shows:");
        printTexts(controller.get().getWindow().getDecorView());
        printTexts(screen);
        writePng(screen, new File("target/start.png"));

        // The dialog's layout is a data-binding root, so the binding is taken from the first child
        // of the window content rather than by looking the button up by id.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        DialogButtonsBinding buttons = DataBindingUtil.getBinding(content.getChildAt(0));
        buttons.secondaryButton.performClick();
        // Advances the main looper by three seconds and runs the work the click posted, so
        // startActivity has happened before the next started activity is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AuthLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    private static void printTexts(View view) {
        // Hidden and gone subtrees are skipped whole, so only text the screen actually shows is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // A view that was never laid out reports zero size, so the bitmap falls back to 1080 by
        // 1920 and can still be created.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getPath());
    }
}
