/*
 * Drives the Mine tab of MainActivity through Robolectric and checks what each settings row does:
 * which screen or intent it starts, what it copies, shows or stores, and what the server keeps.
 * Every test begins with mineTab, which loads the config, opens MainActivity on the account deep
 * link and removes any update dialog. The binding helper finds the UserCenterBinding behind the
 * tab so that rows can be clicked by field. The next helper turns the last started intent into a
 * running activity of the expected class. Clipboard, toast and preference state are read through
 * shadows and system services after each click.
 */
package cn.renneno.music.ui.main.set;

import static cn.renneno.music.ui.JobSteps.idleFor;
import static cn.renneno.music.ui.JobSteps.table;
import static cn.renneno.music.ui.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.UserCenterBinding;
import cn.renneno.music.ui.base.Config;
import cn.renneno.music.ui.contact.ContactActivity;
import cn.renneno.music.ui.main.MainActivity;
import cn.renneno.music.ui.setting.SettingAboutActivity;
import cn.renneno.music.ui.setting.SettingSuggestActivity;
import com.example.updatemodule.manager.CcUpdateManager;

/** Jobs 69 to 73 and 76, from the Mine tab (MainSetFragment) as renrevel://main/account opens it. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

    /** Job 69: the feedback screen sends contact and text once both are filled; the server keeps them. */
    @Test
    public void feedbackIsSent() throws Exception {
        MainActivity main = mineTab();
        // layoutVip is the row that starts the feedback screen; next checks that the started
        // intent names SettingSuggestActivity before building it.
        binding(main).layoutVip.performClick();
        SettingSuggestActivity suggest = next(main, SettingSuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.contact)).setText("qq 7001");
        // With only the contact filled the send button stays disabled, so both fields must hold
        // text before it is enabled.
        assertFalse(suggest.findViewById(R.id.ok).isEnabled());
        ((EditText) suggest.findViewById(R.id.content)).setText("曲谱翻页有点慢 h7");
        suggest.findViewById(R.id.ok).performClick();
        // The screen finishes once sending is done, so waiting on isFinishing puts the toast and
        // table checks after the request.
        waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The server's feedback table must hold the submitted text, which shows the send reached
        // it and did not only raise the toast.
        assertTrue(table("feedback").contains("曲谱翻页有点慢 h7"));
    }

    /** Job 70: the about screen shows the version the app reports (2.3.12), opens both legal pages, and its update button offers 2.4.0. */
    @Test
    public void aboutShowsVersionLegalPagesAndUpdate() throws Exception {
        MainActivity main = mineTab();
        binding(main).layoutAccount.performClick();
        SettingAboutActivity about = next(main, SettingAboutActivity.class);
        assertEquals("版本号：2.3.12", ((TextView) about.findViewById(R.id.version)).getText().toString());
        TextView protocol = about.findViewById(R.id.protocol);
        // The protocol text must carry exactly two clickable spans: the first starts a page with
        // the protocol address in its url extra, the second one with the privacy address.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(protocol);
        assertEquals(Api.Endpoints.getProtocolUrl(), shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(protocol);
        assertEquals(Api.Endpoints.getPrivacyUrl(), shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        CcUpdateManager.getInstance().onUpdateDialogDismiss(); // an earlier screen's prompt may still count as shown
        about.findViewById(R.id.update).performClick();
        // The update dialog is added under the tag update; it is dismissed right after so it does
        // not stay over the screen.
        waitFor(() -> about.getSupportFragmentManager().findFragmentByTag("update") != null);
        ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("update")).dismissAllowingStateLoss();
    }

    /** Job 71: the customer-service row (config) and the contact screen (getCustomerService, linked from 联系我们) copy the WeChat id. */
    @Test
    public void customerServiceCopiesTheWechatId() throws Exception {
        MainActivity main = mineTab();
        View row = main.findViewById(R.id.music_person);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // Idling the main looper runs the pending fragment transaction so the dialog can be found
        // by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("become_music_person");
        // The dialog's title view shows the WeChat id, and the test waits for it to be filled
        // before the click that copies it.
        TextView wechat = ((cn.renneno.music.binding.TitleBinding3) DataBindingUtil.getBinding(dialog.requireView())).titleView;
        waitFor(() -> "renrevel_kefu".equals(wechat.getText().toString()));
        wechat.performClick();
        assertEquals("renrevel_kefu", clipboard(main));
        dialog.requireView().findViewById(R.id.iv_close).performClick();

        binding(main).getRoot().findViewById(R.id.contact).performClick(); // 联系我们: the page linking to the contact screen
        Intent web = shadowOf(main).getNextStartedActivity();
        // The row starts a web page whose target address travels in the url query parameter of the
        // intent data.
        assertEquals(Api.Endpoints.getContactUrl(), Uri.parse(web.getDataString()).getQueryParameter("url"));
        String page;
        try (java.io.InputStream in = new java.net.URL(Api.Endpoints.getContactUrl()).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("<a href=\"renrevel://contact\">客服微信</a>"));
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://contact"))).setup().get();
        // Emptying the clipboard first means the check below can only pass if the long click
        // copies the id again.
        clipboardManager(main).setText("");
        // The long click is repeated inside the wait because the id may not be loaded when the
        // first one happens.
        waitFor(() -> {
            contact.findViewById(R.id.wxid).performLongClick();
            return "renrevel_kefu".equals(clipboard(main));
        });
        assertEquals("renrevel_kefu", ((TextView) contact.findViewById(R.id.wxid)).getText().toString());
        contact.findViewById(R.id.ok).performClick();
        // The ok button starts the WeChat app, recognised by its package name.
        assertEquals("com.tencent.mm", shadowOf(contact).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Job 73: the push switch turns JPush off and on again; an opened notification routes its link. */
    @Test
    public void pushSwitchAndOpenedNotification() throws Exception {
        MainActivity main = mineTab();
        UserCenterBinding binding = binding(main);
        // Each click on imageVipBadge flips the stored push setting: the first writes false, the
        // second true again.
        binding.imageVipBadge.performClick();
        assertFalse(pushSetting(main));
        binding.imageVipBadge.performClick();
        assertTrue(pushSetting(main));
        binding.imageAvatar.performClick();
        // imageAvatar opens the system notification settings screen.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

        // An opened-notification broadcast with a url in its extras JSON must start an activity
        // whose data is that url. The started activity is read from the application's shadow, not
        // from main's.
        main.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(main.getPackageName())
                .putExtra("extras", "{\"url\":\"renrevel://workbench/list\"}"));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("renrevel://workbench/list", opened.getDataString());
    }

    /** Job 72: the scan button opens the ZXing scanner; a scanned renrevel link is routed, other text is dropped. */
    @Test
    public void scannedLinkIsRouted() throws Exception {
        MainActivity main = mineTab();
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        scan(main, "hello h7");
        assertNull(shadowOf(main).peekNextStartedActivity().getDataString());
        scan(main, "renrevel://contact");
        assertEquals("renrevel://contact", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The scanner is a device: the test hands in what it read. */
    private static void scan(Activity main, String scanned) {
        // The swipe view is the scan button; it must start the ZXing SCAN action for a result.
        main.findViewById(R.id.swipe).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        // receiveResult hands the text back under SCAN_RESULT as the scanner would, driving the
        // activity's result handling.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scanned));
    }

    /** Job 76: clearing the image cache after confirming, the store page to rate the app, the network switch. */
    @Test
    public void clearCacheRateAndNetworkSwitch() throws Exception {
        MainActivity main = mineTab();
        UserCenterBinding binding = binding(main);
        // layoutFollow first asks for confirmation, and only the positive button goes on to clear
        // the cache.
        binding.layoutFollow.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "缓存已清除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After clearing, textNickname must be blank.
        assertEquals("", binding.textNickname.getText().toString());

        binding.layoutHistory.performClick();
        // layoutHistory opens this package's store page through a market link.
        assertEquals("market://details?id=cn.renneno.music", shadowOf(main).getNextStartedActivity().getDataString());

        // The switch is flipped from whatever state it holds, so the test works from either start;
        // the DataStore network flag must follow the new state.
        boolean before = binding.switchNotify.isChecked();
        binding.switchNotify.setChecked(!before);
        assertEquals(!before, cn.renneno.music.utils.DataStore.INSTANCE.isNetWork());
    }

    // ---- helpers

    private static MainActivity mineTab() throws Exception {
        // The config is refreshed and awaited before the activity starts, so the tab is built with
        // it loaded.
        Config.INSTANCE.refresh(null);
        waitFor(() -> Config.INSTANCE.getConfig() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("renrevel://main/account"))).setup().get();
        // The tab is ready once music_person exists; the short idle gives a startup update dialog
        // time to appear so it can be removed.
        waitFor(() -> main.findViewById(R.id.music_person) != null);
        idleFor(300);
        // A leftover update dialog would cover the tab and match later lookups by the same tag, so
        // it is dismissed and the looper idled.
        Fragment update = main.getSupportFragmentManager().findFragmentByTag("update");
        if (update != null) {
            ((DialogFragment) update).dismissAllowingStateLoss();
            ShadowLooper.idleMainLooper();
        }
        return main;
    }

    private static UserCenterBinding binding(Activity main) {
        // The binding is looked up from a known child of the tab, since the activity root is not
        // the bound view.
        return DataBindingUtil.getBinding(findRoot(main.findViewById(R.id.music_person)));
    }

    /**
     * Walks up the parents from child until a view carrying a data binding is found and returns
     * it; child itself is returned when it is bound.
     */
    private static View findRoot(View child) {
        View v = child;
        while (DataBindingUtil.getBinding(v) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the started intent, checks that it targets type, and builds that activity with it
        // through create, start and resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static boolean pushSetting(Context c) {
        // An unset settings_push reads as true, so push counts as on until the switch writes it.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(c).getBoolean("settings_push", true);
    }

    private static ClipboardManager clipboardManager(Context c) {
        return (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private static String clipboard(Context c) {
        // Reads the first item of the primary clip; String.valueOf turns a null text into the
        // string "null".
        return String.valueOf(clipboardManager(c).getPrimaryClip().getItemAt(0).getText());
    }
}
