/*
 * Edits user 2's profile through SettingProfileActivity and checks each change in two places: the
 * backend's users row and AuthAccount's live user info. Nickname and signature have their own
 * screens. open clicks a row, takes the intent the profile screen started and builds that
 * activity, and confirm fires the toolbar's OK action. Sex, birthday and area are edited in
 * dialogs on the profile screen. The area dialog's WheelAreaPicker is found by searching the
 * dialog's view tree, and pick turns its wheels. Saves complete asynchronously, so the checks poll
 * with waitFor.
 */
package cn.renneno.music.ui.setting;

import static cn.renneno.music.ui.JobSteps.logIn;
import static cn.renneno.music.ui.JobSteps.row;
import static cn.renneno.music.ui.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.renneno.music.AppTestRunner;
import cn.renneno.music.R;
import cn.renneno.music.ui.auth.AuthAccount;

/**
 * Job 9: a logged-in user (seed user 2) edits the profile on SettingProfileActivity: nickname and signature on their
 * own screens, sex, birthday and area in the screen's dialogs; an empty nickname is refused by the server and the
 * nickname screen stays open with its message.
 */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void aLoggedInUserEditsTheProfile() throws Exception {
        logIn("13800000002");
        SettingProfileActivity profile = Robolectric.buildActivity(SettingProfileActivity.class).setup().get();

        SettingProfileNickActivity nick = open(profile, R.id.nick, SettingProfileNickActivity.class);
        EditText nickField = nick.findViewById(R.id.content);
        // The nickname screen starts filled with the seeded user's current nickname.
        assertEquals("小明", nickField.getText().toString());
        nickField.setText("");
        // The empty nickname reaches the server, which refuses it. The screen shows the message
        // and stays open, and the stored nickname is unchanged.
        confirm(nick);
        waitFor(() -> "昵称不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(nick.isFinishing());
        assertEquals("小明", text("nickname"));
        nickField.setText("小红");
        confirm(nick);
        // A valid nickname closes the screen once it is saved.
        waitFor(nick::isFinishing);
        assertEquals("小红", text("nickname"));
        assertEquals("小红", AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getNickname());
        cn.renneno.music.ui.JobSteps.text(profile.getWindow().getDecorView(), "小红"); // the nickname row shows it

        SettingProfileSignatureActivity signature =
                open(profile, R.id.signature, SettingProfileSignatureActivity.class);
        ((EditText) signature.findViewById(R.id.content)).setText("周末去听音乐会");
        confirm(signature);
        waitFor(signature::isFinishing);
        assertEquals("周末去听音乐会", text("signature"));

        profile.findViewById(R.id.sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the sex list is stored as gender 2, so the stored value is not the list
        // index.
        sex.getListView().performItemClick(null, 1, 1);
        waitFor(() -> Integer.parseInt(text("gender")) == 2);
        waitFor(() -> AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getGender() == 2);

        profile.findViewById(R.id.birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the stored birthday's year, which is 2001 in the seed data.
        assertEquals(2001, birthday.getDatePicker().getYear());
        // DatePicker months are zero-based, so 11 is December and the saved value is 1999-12-31.
        birthday.updateDate(1999, 11, 31);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1999-12-31".equals(text("bday")));
        waitFor(() -> "1999-12-31".equals(AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getBday()));

        profile.findViewById(R.id.area).performClick();
        AlertDialog area = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelAreaPicker picker = findPicker(area);
        // The wheels are set from outer to inner (province, city, district), so each wheel's
        // listener has run before the next wheel's displayed names are read.
        pick((NumberPicker) picker.getChildAt(0), "广东");
        pick((NumberPicker) picker.getChildAt(1), "深圳");
        pick((NumberPicker) picker.getChildAt(2), "南山区");
        // Saving stores the district, province and city in separate fields, and the last waitFor
        // checks that the city also reached the live user info.
        area.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "南山区".equals(text("area")));
        assertEquals("广东", text("province"));
        assertEquals("深圳", text("city"));
        waitFor(() -> "深圳".equals(AuthAccount.INSTANCE.getUserInfoLiveData().getValue().getCity()));
    }

    /** A field of user 2 on the server. */
    private static String text(String field) {
        // Reads the backend row afresh on every call, so waitFor can poll it.
        return row("users", "uid", "2").get(field).getAsString();
    }

    /**
     * Robolectric records started activities instead of launching them. This checks that the row's
     * click targeted type, then builds that activity with the same intent so its extras arrive.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void confirm(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no action_ok item is found or handled, so the
        // assertion proves the screen has an OK action to save with.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_ok, 0));
    }

    /** Turns a wheel to a name, as a fling does: the value changes and the wheel's listener, where it has one, hears of it. */
    private static void pick(NumberPicker wheel, String name) {
        int old = wheel.getValue();
        // setValue takes an index into the displayed names, so the name is looked up there.
        // setValue does not call the value-change listener itself, so the listener is called
        // below.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name));
        NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
        if (listener != null) listener.onValueChange(wheel, old, wheel.getValue());
    }

    private static WheelAreaPicker findPicker(AlertDialog dialog) {
        return findPicker(dialog.getWindow().getDecorView());
    }

    private static WheelAreaPicker findPicker(android.view.View view) {
        // Depth-first search that returns the first WheelAreaPicker found, or null if the tree has
        // none.
        if (view instanceof WheelAreaPicker) return (WheelAreaPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelAreaPicker found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
