package cn.renneno.music.ui.pay;

import static cn.renneno.music.ui.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.TestBackend;
import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.api.Api;
import cn.renneno.music.binding.CountButtonBinding;
import cn.renneno.music.binding.IconTextItemBinding2;
import cn.renneno.music.binding.ItemTitleInfoBase;
import cn.renneno.music.binding.VipInfoBinding;
import cn.renneno.music.network.bean.CourseInfoBase;
import cn.renneno.music.ui.auth.AuthAccount;

/** Purchases: jobs 63 to 68. Orders are paid from the balance or by the test's own payOrder call. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class PurchaseJobsTest {

    @After
    public void logOut() {
        closeAll();
        AuthAccount.INSTANCE.logout();
    }

    /** Job 63: a score bought from the balance after its confirmation; a balance too small leads to recharging. */
    @Test
    public void aScoreIsBoughtFromTheBalanceAndALackLeadsToRecharge() throws Exception {
        logIn("13900005805");
        AppCompatActivity buy = (AppCompatActivity) openLink("renrevel://buy/score/8?name=晴天&price=4");
        payFromBalance(buy);
        IconTextItemBinding2 confirm = binding(dialog(buy, "balance_pay_confirm_dialog").requireView());
        assertEquals("零钱余额4.5元，确认支付4元购买曲谱？", confirm.titleView.getText().toString());
        idleFor(500); // the pay click came just before: a click within 400 ms is dropped as a double tap
        confirm.subtitleView.performClick();
        waitForToast("购买成功");
        assertTrue(buy.isFinishing());
        JsonObject user = row("users", "uid", "5805");
        assertTrue(user.getAsJsonArray("bought").toString().contains("8"));
        assertEquals(0.5, user.get("balance").getAsDouble(), 0.001);

        AppCompatActivity again = (AppCompatActivity) openLink("renrevel://buy/score/3?name=天空之城&price=5");
        payFromBalance(again);
        ItemTitleInfoBase lack = binding(dialog(again, "balance_lack_dialog").requireView());
        idleFor(500);
        lack.rule.performClick();
        next(again, BalanceRechargeActivity.class);
    }

    /** Job 64: a course paid from the balance: the first order leads to the teacher's screen, a later one to the share screen. */
    @Test
    public void coursesBoughtFromTheBalanceShowTheirSuccessScreens() throws Exception {
        logIn("13900005806");
        Activity first = confirmCourse(4, "成都 单曲精讲", 7.5f);
        first.findViewById(R.id.pay_balance).performClick();
        first.findViewById(R.id.ok).performClick();
        assertEquals(4, next(first, PaySuccessFirstActivity.class).getIntent().getIntExtra("id", 0));
        Activity later = confirmCourse(2, "民谣吉他弹唱进阶", 49f);
        later.findViewById(R.id.pay_balance).performClick();
        later.findViewById(R.id.ok).performClick();
        next(later, PaySuccessActivity.class);
        assertEquals(3.5, row("users", "uid", "5806").get("balance").getAsDouble(), 0.001);
    }

    /** Job 65: course VIP paid from the balance leads to its success screen and extends the user's course VIP. */
    @Test
    public void courseVipIsBoughtFromTheBalance() throws Exception {
        logIn("13900005807");
        Activity vip = openLink("renrevel://confirm_order_vip/1");
        vip.findViewById(R.id.pay_balance).performClick();
        vip.findViewById(R.id.ok).performClick();
        next(vip, PayVipSuccessActivity.class);
        JsonObject user = row("users", "uid", "5807");
        assertEquals(51, user.get("balance").getAsDouble(), 0.001);
        assertFalse(user.get("course_vip_expire").getAsString().isEmpty());
    }

    /** Job 66: the VIP page's plan link opens the SVIP order; paid through WeChat, the user becomes a VIP. */
    @Test
    public void svipIsBoughtFromTheVipPageLink() throws Exception {
        logIn("13900005808");
        installWeChat();
        String page;
        try (InputStream in = new URL(Api.Endpoints.getVipUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"(renrevel://buy/svip/1)\"").matcher(page);
        assertTrue(link.find());
        Activity svip = openLink(link.group(1));
        VipInfoBinding screen = binding(svip.findViewById(android.R.id.content));
        text(root(svip), "18");
        assertEquals("月度会员", screen.getVipInfo().getName());
        screen.actionButton.performClick();
        String orderId = waitForOrder(5808, "10000_1023");
        weChatAnswers(0);
        idleFor(2500);
        assertFalse(svip.isFinishing());
        TestBackend.get().payOrder(orderId);
        waitFor(svip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(svip).getResultCode());
        assertFalse(row("users", "uid", "5808").get("vip_expire").getAsString().isEmpty());
    }

    /** Job 67: a recharge chosen on the recharge screen, paid through WeChat, raises the balance. */
    @Test
    public void theBalanceIsRecharged() throws Exception {
        logIn("13900005809");
        installWeChat();
        Activity options = start(BalanceRechargeActivity.class, null);
        row(root(options), "¥20.00").performClick();
        options.findViewById(R.id.btnPay).performClick();
        Activity confirm = next(options, ConfirmRechargeActivity.class);
        CountButtonBinding pay = binding(confirm.findViewById(android.R.id.content));
        idleFor(500);
        pay.actionButton.performClick();
        String orderId = waitForOrder(5809, "recharge");
        TestBackend.get().payOrder(orderId);
        weChatAnswers(0);
        waitForToast("充值成功");
        assertTrue(confirm.isFinishing());
        assertEquals(20, row("users", "uid", "5809").get("balance").getAsDouble(), 0.001);
    }

    /**
     * Job 68: WeChat Pay and the order polling. A cancelled payment is reported as failed; WeChat's "done" alone
     * leaves the order unpaid and the screen waiting; the server's payment then leads to the success screen.
     */
    @Test
    public void weChatPayRoundTripWaitsForTheServer() throws Exception {
        logIn("13900005810");
        installWeChat();
        Activity buy = confirmCourse(4, "成都 单曲精讲", 7.5f);
        buy.findViewById(R.id.ok).performClick();
        String cancelled = waitForOrder(5810, "1_16");
        weChatAnswers(-2);
        waitForToast("支付失败");
        assertEquals(0, row("orders", "order_id", cancelled).get("state").getAsInt());

        buy.findViewById(R.id.ok).performClick();
        waitFor(() -> !cancelled.equals(newestOrder(5810)));
        String orderId = waitForOrder(5810, "1_16");
        weChatAnswers(0);
        idleFor(3000);
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).peekNextStartedActivity());
        TestBackend.get().payOrder(orderId);
        next(buy, PaySuccessFirstActivity.class);
        assertTrue(buy.isFinishing());
    }

    private static Activity confirmCourse(int id, String name, float price) {
        return start(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("info", new CourseInfoBase(id, name, "", price, null)));
    }

    /** The score's pay methods open on the server's first (WeChat) and ask nothing until the balance is picked and paid. */
    private static void payFromBalance(AppCompatActivity buy) throws InterruptedException {
        View balance = row(root(buy), "零钱支付");
        idleFor(500);
        assertNull(buy.getSupportFragmentManager().findFragmentByTag("balance_pay_confirm_dialog"));
        assertNull(buy.getSupportFragmentManager().findFragmentByTag("balance_lack_dialog"));
        assertTrue(((android.widget.CheckedTextView) text(root(buy), "微信支付")).isChecked());
        balance.performClick();
        buy.findViewById(R.id.ok).performClick();
    }

    private static Fragment dialog(AppCompatActivity activity, String tag) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    /** WeChat is on the device: the pay screens hand payments to it only then. */
    /** The user's newest order of this type, once the screen has placed it and asked for its payment. */
    private static String waitForOrder(int uid, String itemType) throws InterruptedException {
        String[] id = new String[1];
        waitFor(() -> {
            for (com.google.gson.JsonElement e : rows("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsInt() == uid && itemType.equals(o.get("item_type").getAsString())) {
                    id[0] = o.has("payment_type") ? o.get("order_id").getAsString() : null;
                }
            }
            return id[0] != null;
        });
        idleFor(300);
        return id[0];
    }

    private static String newestOrder(int uid) {
        String id = null;
        for (com.google.gson.JsonElement e : rows("orders")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) id = e.getAsJsonObject().get("order_id").getAsString();
        }
        return id;
    }
}
