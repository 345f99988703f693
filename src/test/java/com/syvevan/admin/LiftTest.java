/*
 * Walks the lift-control screens that open from home's "梯控管理" module: groups, a group's
 * controllers, its floors and its lift key form. Each test checks the lists shown and the rows the
 * backend stores. Every test reaches the screens through openLiftGroups, directly or through
 * openFirstGroup, and that call is also where the backend is started and stored for stopBackend.
 * Dialog helpers fill in and confirm AlertDialogs, then idle the main looper so the button
 * handlers run before the test goes on.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syvevan.admin.AppTestSupport.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerFloorActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerSendKeyActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lift groups, their controllers, floors and lift keys, from home's
 * "梯控管理" against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LiftTest {

    /**
     * Set in openLiftGroups rather than in each test; null only if a test fails before opening the
     * groups.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Types a name into the latest edit-text dialog and confirms it. */
    static void enterName(String name) {
        // The latest dialog must be the name dialog with an et_input field; any other dialog would
        // fail the cast or the lookup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands button clicks on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LiftControllerActivity openLiftGroups() throws Exception {
        backend = AppTestSupport.startBackend();
        Intent intent = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理");
        return AppTestSupport.start(LiftControllerActivity.class, intent);
    }

    @Test
    public void groupsListAndAddOne() throws Exception {
        LiftControllerActivity activity = openLiftGroups();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four groups are seeded.
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).size() == 4);
        assertEquals(Arrays.asList("一号楼电梯", "二号楼电梯", "三号楼电梯", "四号楼电梯"), shown(list, R.id.tv_name));
        // The first group has three controllers.
        assertEquals("3", shown(list, R.id.tv_count).get(0));

        // An empty name is refused before any request.
        activity.findViewById(R.id.iv_title_right).performClick();
        // The empty name gets a toast and no request, as the call count shows.
        enterName("");
        AppTestSupport.waitUntil(() -> "名称不能为空".equals(AppTestSupport.latestToast()));
        assertEquals(0, backend.calls("POST ec-group/new"));

        activity.findViewById(R.id.iv_title_right).performClick();
        enterName("五号楼电梯");
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).contains("五号楼电梯"));
        assertEquals("分组创建成功", AppTestSupport.latestToast());
        // The new group follows the four seeded ones, at index 4.
        assertEquals("五号楼电梯", AdminBackend.string(backend.table("ec_group").get(4), "name"));
    }

    /** Opens the first group's controllers from the group list. */
    private LiftControllerManagerActivity openFirstGroup() throws Exception {
        LiftControllerActivity groups = openLiftGroups();
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        // Row 0 is the first group, whose three controllers openFirstGroup's callers expect.
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        return AppTestSupport.startNext(groups, LiftControllerManagerActivity.class);
    }

    /** Clicks a view of a screen and starts the Activity that the click starts. */
    private static <T extends Activity> T clickToOpen(Activity screen, int id, Class<T> cls) {
        screen.findViewById(id).performClick();
        return AppTestSupport.startNext(screen, cls);
    }

    @Test
    public void controllersOfAGroupListAndAddOne() throws Exception {
        LiftControllerManagerActivity activity = openFirstGroup();
        RecyclerView list = activity.findViewById(R.id.recycler_lift);
        // The third seeded controller is unbound, as its status shows.
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).size() == 3);
        assertEquals(Arrays.asList("1号梯", "2号梯", "3号梯"), shown(list, R.id.tv_name));
        assertEquals(Arrays.asList("已绑定", "已绑定", "未绑定"), shown(list, R.id.tv_status));

        activity.findViewById(R.id.iv_title_right).performClick();
        enterName("4号梯");
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_name).contains("4号梯"));
        // The new controller gets id 5 and belongs to group 1, the one opened.
        JsonObject created = backend.find("ec", "5");
        assertEquals("1", AdminBackend.string(created, "ec_group_id"));

        // An unbound controller offers binding, which AddLockActivity does over Bluetooth.
        list.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's positive handler run and start AddLockActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(AddLockActivity.class.getName(), bind.getComponent().getClassName());
        // The binding screen is told it binds a controller, codename "ec", and gets the lift as an
        // extra.
        assertEquals("ec", bind.getStringExtra("codename"));
        assertTrue(bind.hasExtra("lift"));
    }

    @Test
    public void floorsOfAGroup() throws Exception {
        LiftControllerFloorActivity activity =
                clickToOpen(openFirstGroup(), R.id.enter_lc_manager_btn, LiftControllerFloorActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The group has six floors; the sixth row shows 6 in tv_stakes.
        AppTestSupport.waitUntil(() -> shown(list, R.id.tv_floor).size() == 6);
        assertEquals(Arrays.asList("1层", "2层", "3层", "4层", "5层", "6层"), shown(list, R.id.tv_floor));
        assertEquals("6", shown(list, R.id.tv_stakes).get(5));
    }

    /**
     * This test's taller screen lets all six floor rows be laid out, which the childCount wait
     * needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void liftKeyForAPhoneOnChosenLiftsAndFloors() throws Exception {
        LiftControllerSendKeyActivity activity =
                clickToOpen(openFirstGroup(), R.id.create_lc_btn, LiftControllerSendKeyActivity.class);
        RecyclerView floors = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> floors.getChildCount() == 6);
        ((EditText) activity.findViewById(R.id.phone)).setText("13900000009");

        // The role comes back from RoleActivity.
        RoleActivity roles = clickToOpen(activity, R.id.key_role, RoleActivity.class);
        RecyclerView roleList = roles.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> roleList.getChildCount() == 3);
        // Row 1 of the three roles is "普通用户", handed back into key_role.
        roleList.getChildAt(1).performClick();
        assertEquals("普通用户", ((TextView) activity.findViewById(R.id.key_role)).getText().toString());

        // Only the bound controllers are offered; the second is chosen.
        activity.findViewById(R.id.ll_select_lifts).performClick();
        AlertDialog lifts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two of the three controllers are bound, so two are listed; item 1 is "2号梯".
        assertEquals(2, lifts.getListView().getCount());
        lifts.getListView().performItemClick(null, 1, 1);
        lifts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler, which fills the flexbox with one text per
        // chosen controller.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2号梯"), texts(activity.findViewById(R.id.flexbox_layout)));

        // Floors 1 and 3: bits 0 and 2, so 5.
        floors.getChildAt(0).findViewById(R.id.cb_floor).performClick();
        floors.getChildAt(2).findViewById(R.id.cb_floor).performClick();
        activity.findViewById(R.id.sendKey).performClick();
        AppTestSupport.waitUntil(activity::isFinishing);
        assertEquals("钥匙发送成功", AppTestSupport.latestToast());
        JsonObject key = backend.table("key").get(backend.table("key").size() - 1);
        assertEquals("ec", AdminBackend.string(key, "codename"));
        // item_id "2" is the chosen controller, "2号梯".
        assertEquals("2", AdminBackend.string(key, "item_id"));
        assertEquals("13900000009", AdminBackend.string(key.getAsJsonObject("user"), "phone"));
        assertEquals("普通用户", AdminBackend.string(key, "role_name"));
        // Floors 1 and 3 give 1 + 4 = 5.
        assertEquals("5", AdminBackend.string(key, "auth_code"));
    }

    /**
     * Every child of the group must be a TextView, or the cast fails.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
