/*
 * Robolectric tests for the user's library: view history, wallet, coupons, bought scores with
 * certificates, and orders. Most tests log in with their own test phone number and open the screen
 * with start or openLink from JobSteps. They find rows by their text and follow each tap to the
 * next activity, toast or dialog. Several also read backend rows directly to check what the server
 * stored. After each test every activity is closed and the account logged out.
 */
package cn.renneno.music.ui.my;

import static cn.renneno.music.ui.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.binding.OrderItemBinding;
import cn.renneno.music.binding.TripleTextBinding;
import cn.renneno.music.ui.auth.AuthAccount;
import cn.renneno.music.ui.detail.single.DetailSingleActivity;
import cn.renneno.music.ui.my.authorized.CertificateViewModel;
import cn.renneno.music.ui.my.history.MyHistoryActivity;
import cn.renneno.music.ui.my.authorized.MyAuthorizedScoreActivity;
import cn.renneno.music.ui.my.order.MyOrderActivity;
import cn.renneno.music.ui.pay.PaySuccessDialogFragment;
import cn.renneno.music.ui.pay.BalanceRechargeActivity;

/** The user's library: jobs 57 to 62. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class LibraryJobsTest {

    /**
     * Closes the activities left open first, then logs out, so the next test starts with no
     * screens and no session.
     */
    @After
    public void logOut() {
        closeAll();
        AuthAccount.INSTANCE.logout();
    }

    /** Job 57: a score opened on its detail screen is listed in the view history and opens again from there. */
    @Test
    public void anOpenedScoreIsInTheViewHistory() throws Exception {
        // Opens the score as a visitor; the idle time lets the view be recorded before the history
        // screen loads.
        start(DetailSingleActivity.class, new Intent().putExtra("id", 7).putExtra("title", "致爱丽丝"));
        idleFor(1500);
        Activity history = start(MyHistoryActivity.class, null);
        row(root(history), "致爱丽丝").performClick();
        // The row in the history must open the same score, so the id extra must come back as 7.
        DetailSingleActivity again = next(history, DetailSingleActivity.class);
        assertEquals(7, again.getIntent().getIntExtra("id", 0));
    }

    /** Job 61: the wallet shows the balance and its top-ups; its button leads to the recharge screen. */
    @Test
    public void theWalletShowsBalanceAndHistory() throws Exception {
        // This account's wallet shows the balance and a +30 top-up in its history.
        logIn("13900005803");
        Activity asset = openLink("renrevel://my/asset");
        text(root(asset), "25.00");
        text(root(asset), "+30"); // the history lists what came in; the app signs each amount "+"
        asset.findViewById(R.id.charge).performClick();
        next(asset, BalanceRechargeActivity.class);
    }

    /** Job 62: coupons by state; a wrong code is refused, a right one adds its coupon to the usable ones. */
    @Test
    public void couponsByStateAndRedeemingACode() throws Exception {
        logIn("13900005804");
        Activity coupons = openLink("renrevel://my/coupon");
        text(root(coupons), "钢琴课9折券");
        TabLayout tabs = coupons.findViewById(R.id.tablayout);
        // Tabs 1 and 2 each list a coupon in a different state; the test returns to tab 0 to
        // redeem.
        tabs.getTabAt(1).select();
        text(root(coupons), "曲谱立减1元");
        tabs.getTabAt(2).select();
        text(root(coupons), "会员立减8元");
        tabs.getTabAt(0).select();
        EditText code = coupons.findViewById(R.id.editCouponConvert);
        // A wrong code only gives the error toast; the lower-case code that follows is accepted
        // and brings up a result dialog.
        code.setText("H5WRONG");
        coupons.findViewById(R.id.tvCouponConvert).performClick();
        waitForToast("兑换码无效或已过期");
        code.setText("h5score3");
        coupons.findViewById(R.id.tvCouponConvert).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        // findBinding gives the result dialog's binding through the text view naming the new
        // coupon.
        TripleTextBinding dialog = DataBindingUtil.findBinding(text(result.getWindow().getDecorView(), "曲谱立减3元"));
        // Tapping the dialog's first text closes it; the new coupon is then listed beside the one
        // that was already usable.
        dialog.firstText.performClick();
        text(root(coupons), "曲谱立减3元");
        text(root(coupons), "钢琴课9折券");
    }

    /** Job 59: a bought score is listed with its certificate, which shows the order's certificate image. */
    @Test
    public void boughtScoresShowTheirCertificates() throws Exception {
        logIn("13900005802");
        AppCompatActivity bought = (AppCompatActivity) openLink("renrevel://my/authorized");
        // findBinding gives the order item binding through the row's "成都" text view.
        OrderItemBinding item = DataBindingUtil.findBinding(text(root(bought), "成都"));
        // The licence text must not end in a null code.
        assertNotEquals("授权码：null", item.titleView.getText().toString());
        item.actionButton.performClick();
        // The one-element array lets the lambda store the dialog fragment it finds.
        Fragment[] shownFragment = new Fragment[1];
        waitFor(() -> (shownFragment[0] = bought.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment && f.getView() != null).findFirst().orElse(null)) != null);
        Fragment certificate = shownFragment[0];
        // A ViewModelProvider on the same fragment returns the instance that fragment already
        // holds, so its certificate LiveData can be read here.
        CertificateViewModel shown = new ViewModelProvider(certificate).get(CertificateViewModel.class);
        waitFor(() -> shown.getCertificateLiveData().getValue() != null && shown.getCertificateLiveData().getValue().getData() != null);
        assertTrue(shown.getCertificateLiveData().getValue().getData().getDatas().endsWith("/certificate_58021.png"));
        waitFor(() -> certificate.requireView().findViewById(R.id.save).getVisibility() == View.VISIBLE); // a ready certificate's picture and buttons show

        // Saved once storage is granted in the system prompt that the save opens.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        certificate.requireView().findViewById(R.id.save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Robolectric records the permission request without a prompt, so the test grants the
        // permissions and calls onRequestPermissionsResult itself.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(bought).getLastRequestedPermission();
        org.robolectric.Shadows.shadowOf(bought.getApplication()).grantPermissions(asked.requestedPermissions);
        bought.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitForToast("图片保存在SD卡Notely/Images目录");
    }

    /** Job 60: orders by state; an unpaid one is cancelled with a reason, then deleted; a paid one opens its score; one is paid. */
    @Test
    public void ordersByStateAreCancelledDeletedAndOpened() throws Exception {
        logIn("13900005801");
        Activity orders = start(MyOrderActivity.class, null);
        TabLayout tabs = orders.findViewById(R.id.tablayout);
        // Tab 2 lists the unpaid orders, from 2 and 3 July.
        tabs.getTabAt(2).select();
        text(root(orders), "2024-07-02 10:00:00");
        // On an unpaid row, this button starts the cancel; the negative button of the question
        // that follows leads on to the list of reasons.
        row(root(orders), "2024-07-03 10:00:00").findViewById(R.id.pay_button).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        android.app.AlertDialog reasons = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks reason 4; the backend row then holds that reason and state 4.
        reasons.getListView().performItemClick(null, 4, 4);
        waitForToast("取消订单成功");
        assertEquals("只是好奇随便看看", row("orders", "order_id", "58013").get("cancel_reason").getAsString());
        assertEquals(4, row("orders", "order_id", "58013").get("state").getAsInt());

        tabs.getTabAt(0).select();
        idleFor(500); // a second tap on the same kind of button within 400 ms is dropped as a double tap
        // On tab 0 the same button now deletes the cancelled order, after the positive button
        // confirms; the backend flags it deleted and the row leaves the list.
        row(root(orders), "2024-07-03 10:00:00").findViewById(R.id.pay_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除订单成功");
        assertEquals(1, row("orders", "order_id", "58013").get("deleted").getAsInt());
        waitFor(() -> find(root(orders), "2024-07-03 10:00:00") == null);

        tabs.getTabAt(1).select();
        // On tab 1 the paid order's button opens its score, id 3.
        row(root(orders), "2024-07-01 10:00:00").findViewById(R.id.refund_button).performClick();
        assertEquals(3, next(orders, DetailSingleActivity.class).getIntent().getIntExtra("id", 0));

        tabs.getTabAt(2).select(); // the pending score paid through WeChat: the success dialog leads to the authorized scores
        installWeChat();
        // The test waits until the backend row has a payment_type, marks the order paid on the
        // backend, then answers with code 0. Only then is the success dialog expected.
        row(root(orders), "2024-07-02 10:00:00").findViewById(R.id.refund_button).performClick();
        waitFor(() -> row("orders", "order_id", "58012").has("payment_type"));
        backend.TestBackend.get().payOrder("58012");
        weChatAnswers(0);
        Fragment[] paid = new Fragment[1];
        waitFor(() -> (paid[0] = ((AppCompatActivity) orders).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaySuccessDialogFragment).findFirst().orElse(null)) != null);
        text(((DialogFragment) paid[0]).getDialog().getWindow().getDecorView(), "查看已授权乐谱").performClick();
        next(orders, MyAuthorizedScoreActivity.class);
    }
}
