/*
 * Drives the admin app's settings screens for a door unit, a lift controller and a lift caller
 * under Robolectric. Each setting is checked twice: in the toast or dialog the app shows, and in
 * the BleDeviceStandIn device's state or the AdminBackend tables. SdkCloud runs once per class;
 * each test starts Bluetooth, builds its own device, backend and navigation path, and tearDown
 * stops that backend. The static toastOf and dialogOf first let simulated time pass beyond the
 * device's idle-link timeout, then run an action and wait for a new toast or dialog, so each
 * setting uses a new connection; CardIssueTest reuses toastOf. Other tests check that invalid
 * input is refused before any connection or backend call.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.MainThreadScannerStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonObject;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.mvp.property.activity.PropertyAccessControlSettingActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyChooseCityActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.AndroidPlatformStandIn;

/** Door unit, lift controller and lift caller settings over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = {AndroidPlatformStandIn.class, MainThreadScannerStandIn.class}, instrumentedPackages = "retrofit2")
public class DeviceSettingsTest {

    /** The universal key of room 3201 (the first door's unit) in sdk-cloud-seed.json. */
    static final String ROOM_3201_KEY = "00000000000000000000000000000000c1a2b30002010718293a4b5c6d7e8f90";

    private static SdkCloud cloud;
    // Assigned during each test, after its devices are in range; tearDown and the assertions use
    // it.
    private AdminBackend backend;

    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = AppTestSupport.startSdkCloud();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        cloud.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Only Bluetooth is shared; each test sets up its own device and backend.
        AppTestSupport.startBluetooth();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeScreens();
        BleDeviceStandIn.clear();
        backend.stop();
    }

    /** Clicks the n-th view showing this text (tree order) under the screen. */
    static void click(Activity screen, String text, int n) {
        // find collects matches in tree order, so n counts identical labels from the top, as with
        // the three 写入设备 buttons.
        List<View> views = AppTestSupport.find(screen.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        views.get(n).performClick();
    }

    /** The user's pause before the next setting: the unit has dropped its idle link by then. */
    static void pause() {
        // Moves the main looper's clock 500 ms past BleDeviceStandIn.IDLE_LINK_MILLIS and runs
        // every delayed task due by then, so the device has dropped the previous link before the
        // next action.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(BleDeviceStandIn.IDLE_LINK_MILLIS + 500));
    }

    /** Runs the action and waits for the toast it ends with. */
    static String toastOf(Runnable action) throws InterruptedException {
        // Because the pause runs first, toasts it triggers are already in before and cannot be
        // mistaken for this action's result.
        pause();
        int before = ShadowToast.shownToastCount();
        action.run();
        // Waits for the count to grow, not for a given text, so the same text shown twice in a row
        // is still detected.
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > before);
        return AppTestSupport.latestToast();
    }

    /** Runs the action and waits for the dialog it ends with; gives its message. */
    static String dialogOf(Runnable action) throws InterruptedException {
        pause();
        // A new dialog is recognised by identity against this one, because an earlier result
        // dialog may still be the latest.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // The wait ends only on a showing AlertDialog other than before; a dialog of another type,
        // or one already dismissed, keeps it waiting.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Home, 物业管理, 一号楼大门, 门禁设置: the Intent of the settings screen. */
    private Intent doorSettingsIntent() throws Exception {
        // The backend starts after the test has put its unit in range, and is kept in the field
        // for tearDown and assertions.
        backend = AppTestSupport.startBackend();
        Activity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(modules, "物业管理") != null);
        AppTestSupport.row(modules, "物业管理").performClick();
        PropertyActivity list = AppTestSupport.startNext(home, PropertyActivity.class);
        RecyclerView doors = list.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(doors, "一号楼大门") != null);
        AppTestSupport.row(doors, "一号楼大门").performClick();
        PropertyDetailActivity detail = AppTestSupport.startNext(list, PropertyDetailActivity.class);
        detail.findViewById(R.id.acs).performClick();
        // Returns the Intent without starting the screen, so a test can open it again, as it does
        // after the open-duration change finishes the screen.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The settings screen started with the Intent, once its super token is in. */
    private static PropertyAccessControlSettingActivity open(Intent intent) throws InterruptedException {
        PropertyAccessControlSettingActivity settings = AppTestSupport.start(PropertyAccessControlSettingActivity.class, intent);
        // Expects the screen to have shown a dialog by now; the wait ends when that latest dialog
        // is hidden.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    /** The door's unit (ISHB) in range, holding its room's universal key. */
    private static BleDeviceStandIn doorUnitInRange() {
        // The unit holds ROOM_3201_KEY, the key SdkCloud has for that room; a device without its
        // room's key is refused on connect.
        BleDeviceStandIn unit = CommandDeviceStandIn.device("ISHB01", "C1:A2:B3:00:02:01",
                CommandDeviceStandIn.ENTRANCE, "c1a2b3000201", new CommandDeviceStandIn().holdsKey(ROOM_3201_KEY));
        BleDeviceStandIn.inRange(unit);
        return unit;
    }

    @Test
    public void doorUnitSettingsAreWrittenAndReadBack() throws Exception {
        BleDeviceStandIn unit = doorUnitInRange();
        Intent intent = doorSettingsIntent();
        PropertyAccessControlSettingActivity s = open(intent);
        EditText blacklistId = s.findViewById(R.id.et_blacklist_content);

        // Location code: the city chosen (广州市, weather not subscribed yet) goes to the unit and
        // its weather subscription to the backend.
        click(s, "选择城市", 0);
        PropertyChooseCityActivity choose = AppTestSupport.startNext(s, PropertyChooseCityActivity.class);
        RecyclerView provinces = choose.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(provinces, "广东省") != null);
        AppTestSupport.row(provinces, "广东省").performClick();
        AppTestSupport.waitUntil(() -> choose.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView cities = choose.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(cities, "广州市") != null);
        AppTestSupport.row(cities, "广州市").performClick();
        // Hands the chosen city back as the picker's result; nothing is written to the unit until
        // 修改地址编号 is clicked.
        shadowOf(s).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("修改地址编号成功！请重启设备后查看", dialogOf(() -> click(s, "修改地址编号", 0)));
        // The unit stores the location code as a long, hence the L suffix.
        assertEquals(101280101L, unit.state().get("locationCode"));
        assertEquals(1, backend.find("device_city", "1").get("status").getAsInt());

        // Blacklist, community id, device group id and first sector.
        blacklistId.setText("7");
        assertEquals("添加成功", toastOf(() -> click(s, "添加黑名单", 0)));
        blacklistId.setText("8");
        assertEquals("添加成功", toastOf(() -> click(s, "添加黑名单", 0)));
        // 8 is still in the field, so the delete removes 8 and leaves only 7.
        assertEquals("删除成功", toastOf(() -> click(s, "删除黑名单", 0)));
        assertEquals(Arrays.asList(7L), unit.state().get("blacklist"));
        assertEquals("清空黑名单成功", toastOf(() -> click(s, "清空黑名单", 0)));
        // Clearing leaves an empty list, not a missing entry.
        assertEquals(Arrays.asList(), unit.state().get("blacklist"));
        // Each 写入设备 is followed by 读取设备 at the same index, so the read confirms the write:
        // community 1001, group 1, first sector 8.
        assertEquals("设置小区ID成功", toastOf(() -> click(s, "写入设备", 0)));
        assertEquals("设备内小区ID：1001", dialogOf(() -> click(s, "读取设备", 0)));
        assertEquals("设置设备组ID成功", toastOf(() -> click(s, "写入设备", 1)));
        assertEquals("设备内设备组ID：1", dialogOf(() -> click(s, "读取设备", 1)));
        assertEquals("设置首个扇区号成功", toastOf(() -> click(s, "写入设备", 2)));
        assertEquals("设备内首个扇区号：8", dialogOf(() -> click(s, "读取设备", 2)));

        // The QR code feature, on the backend's door.
        click(s, "设置二维码", 0);
        // The QR dialog is the latest dialog right after the click, so it is filled without
        // waiting.
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) qr.findViewById(R.id.community_code)).setText("123456");
        ((EditText) qr.findViewById(R.id.unit_code)).setText("0102");
        // Confirming writes the QR settings to the ac record, and the screen then shows both
        // codes.
        assertEquals("设置二维码成功！", toastOf(() -> qr.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(AppTestSupport.texts(s.getWindow().getDecorView()).contains("小区码：123456  单元楼栋：0102"));
        JsonObject features = backend.find("ac", "1").getAsJsonObject("lock").getAsJsonObject("features");
        assertEquals("123456", features.getAsJsonObject("xg_qrcode").get("community_code").getAsString());
        click(s, "关闭二维码", 0);
        assertEquals("关闭二维码功能成功！", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // Closing keeps the xg_qrcode object and sets available to false.
        assertFalse(features.getAsJsonObject("xg_qrcode").get("available").getAsBoolean());

        // Open duration (3.5 s), then a restart: each closes the screen when done.
        ((EditText) s.findViewById(R.id.et_time)).setText("35");
        // The unit receives the raw 35, so the field is in tenths of a second: 35 means 3.5 s, and
        // the later check refuses 251 because it exceeds 250, the 25 s limit.
        assertEquals("修改成功！", toastOf(() -> click(s, "修改开门时长", 0)));
        assertTrue(s.isFinishing());
        assertEquals(35L, unit.state().get("openDuration"));
        // The duration change finished the screen, so the same Intent opens a new one for the
        // restart.
        PropertyAccessControlSettingActivity again = open(intent);
        click(again, "重启设备", 0);
        assertEquals("修改成功！", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1L, unit.state().get("restarts"));
    }

    /** The universal key of room 100001 in sdk-cloud-seed.json (the first lift controller's room). */
    static final String ROOM_100001_KEY = BindDeviceTest.ROOM_100001_KEY;

    /** Clicks the view with this id and gives the toast it ends with. */
    static String toastOf(Activity screen, int id) throws InterruptedException {
        // Lift screens identify their buttons by id, not by unique text, so these overloads click
        // by id.
        return toastOf(() -> screen.findViewById(id).performClick());
    }

    /** Clicks the view with this id and gives the message of the dialog it ends with. */
    static String dialogOf(Activity screen, int id) throws InterruptedException {
        return dialogOf(() -> screen.findViewById(id).performClick());
    }

    @Test
    public void liftControllerSettingsAreWrittenAndReadBack() throws Exception {
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C1:D2:E3:F4:A5:01",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1d2e3f4a501", new CommandDeviceStandIn().holdsKey(ROOM_100001_KEY));
        BleDeviceStandIn.inRange(controller);
        // The controller is in range before the backend starts and the user logs in, as with the
        // door unit.
        backend = AppTestSupport.startBackend();
        Intent intent = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理");
        Activity groups = AppTestSupport.start(com.syvevan.admin.mvp.lc.activity.LiftControllerActivity.class, intent);
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        // The backend serves 4 groups and 3 lifts in the first group; the first row of each list
        // is opened.
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = AppTestSupport.startNext(groups, com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity.class);
        RecyclerView liftList = lifts.findViewById(R.id.recycler_lift);
        AppTestSupport.waitUntil(() -> liftList.getChildCount() == 3);
        liftList.getChildAt(0).performClick();
        Activity s = AppTestSupport.startNext(lifts, com.syvevan.admin.mvp.lc.activity.LiftControllerSettingsActivity.class);
        TextView community = s.findViewById(R.id.tv_house_description);
        // The community id appearing marks the screen as loaded.
        AppTestSupport.waitUntil(() -> "小区ID：1001".contentEquals(community.getText()));

        // Firmware version, reported to the backend; time, status, start and stop.
        assertEquals("01.02.00.03", dialogOf(s, R.id.btn_read_firmware_version));
        // The firmware report reaches the backend after the dialog, so the ec record is polled.
        AppTestSupport.waitUntil(() -> "01.02.00.03".equals(backend.find("ec", "1").getAsJsonObject("lock")
                .getAsJsonObject("features").get("firmware_version").getAsString()));
        assertEquals("同步时间成功", dialogOf(s, R.id.btn_sync_lift_controller_time));
        // The expected text is rebuilt from the controller's stored time: that value plus
        // 946656000, times 1000, is passed as milliseconds to millis2String.
        long now = (((Number) controller.state().get("time")).longValue() + 946656000L) * 1000;
        assertEquals("时间同步成功\n" + com.blankj.utilcode.util.TimeUtils.millis2String(now),
                dialogOf(s, R.id.btn_lift_controller_real_time));
        // Each of open and close is confirmed by reading the status back: 已启用 after open, 已停用
        // after close.
        assertEquals("梯控已开启", toastOf(s, R.id.btn_open_lift_controller));
        assertEquals("已启用", dialogOf(s, R.id.btn_read_lift_controller_status));
        assertEquals("梯控已关闭", toastOf(s, R.id.btn_close_lift_controller));
        assertEquals("已停用", dialogOf(s, R.id.btn_read_lift_controller_status));

        // Controller id, durations, thresholds and execution mode.
        ((EditText) s.findViewById(R.id.et_three_content)).setText("4660");
        // Id 4660 is written and read back as the same decimal.
        assertEquals("设置第三方ID成功", toastOf(s, R.id.btn_set_three_id));
        assertEquals("设备第三方ID：4660", dialogOf(s, R.id.btn_read_three_id));
        ((EditText) s.findViewById(R.id.et_open_duration)).setText("12");
        assertEquals("非直达按钮开放时长设置成功", toastOf(s, R.id.btn_set_open_duration));
        assertEquals("12秒", dialogOf(s, R.id.btn_read_open_duration));
        ((EditText) s.findViewById(R.id.et_feedback_duration)).setText("5");
        assertEquals("楼层执行成功后广播时长设置成功", toastOf(s, R.id.btn_set_feedback_duration));
        assertEquals("5秒", dialogOf(s, R.id.btn_read_feedback_duration));
        ((EditText) s.findViewById(R.id.et_rssi_thresholdView)).setText("70");
        assertEquals("扫描广播阈值设置成功", toastOf(s, R.id.btn_set_rssi_threshold));
        // The threshold is entered as 70 and read back as -70dB.
        assertEquals("-70dB", dialogOf(s, R.id.btn_read_current_rssi_threshold));
        ((EditText) s.findViewById(R.id.et_ht_rssi)).setText("60");
        // One field feeds both the discover and the disconnect button, so the test rewrites it
        // between them.
        assertEquals("设置发现呼梯模块阈值成功", toastOf(s, R.id.btn_discover_lift_caller));
        ((EditText) s.findViewById(R.id.et_ht_rssi)).setText("80");
        assertEquals("设置断开呼梯模块阈值成功", toastOf(s, R.id.btn_disconnect_lift_caller));
        ((EditText) s.findViewById(R.id.et_ya_rssi)).setText("65");
        assertEquals("设置发现遥控阈值成功", toastOf(s, R.id.btn_discover_remote_control));
        ((EditText) s.findViewById(R.id.et_ya_rssi)).setText("85");
        assertEquals("设置断开遥控阈值成功", toastOf(s, R.id.btn_disconnect_remote_control));
        // Three thresholds are compared as Long; the fourth goes through Number.intValue, so its
        // stored type does not matter.
        assertEquals(Arrays.asList(60L, 80L, 65L), Arrays.asList(controller.state().get("discoverLiftCallerRssi"),
                controller.state().get("disconnectLiftCallerRssi"), controller.state().get("discoverRemoteRssi")));
        assertEquals(85, ((Number) controller.state().get("disconnectRemoteRssi")).intValue());
        assertEquals("已设置为开放模式", toastOf(s, R.id.btn_set_open_mode));
        // executionMode is 1 after 开放模式 and 0 after 直达模式.
        assertEquals(1L, controller.state().get("executionMode"));
        assertEquals("已设置为直达模式", toastOf(s, R.id.btn_set_execution_mode));
        assertEquals(0L, controller.state().get("executionMode"));

        // Community and device group ids, first sector, blacklist.
        assertEquals("设置小区ID成功", toastOf(s, R.id.btn_set_house_id));
        assertEquals("设备内小区ID：1001", dialogOf(s, R.id.btn_read_house_id));
        assertEquals("设置设备组ID成功", toastOf(s, R.id.btn_set_device_group_id));
        assertEquals("设备内设备组ID：11", dialogOf(s, R.id.btn_read_device_group_id));
        assertEquals("设置首个扇区号成功", toastOf(s, R.id.btn_set_sector_id));
        assertEquals("设备内首个扇区号：8", dialogOf(s, R.id.btn_read_sector_id));
        ((EditText) s.findViewById(R.id.et_black_list_content)).setText("9");
        assertEquals("添加成功", toastOf(s, R.id.btn_add_black_list));
        assertEquals(Arrays.asList(9L), controller.state().get("blacklist"));
        assertEquals("删除成功", toastOf(s, R.id.btn_delete_black_list));
        // Deleting the same id again, now absent, gets the device's refusal as a dialog instead of
        // a toast.
        assertEquals("参数错误或用户id不存在", dialogOf(s, R.id.btn_delete_black_list));
        assertEquals("清空黑名单成功", toastOf(s, R.id.btn_clear_black_list));

        // The direct floor test on a floor picked in SelectFloorDialog (its code is the key number).
        s.findViewById(R.id.btn_direct_test).performClick();
        // The floor dialog appears after the floors load, so its type is polled.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.syvevan.admin.widget.SelectFloorDialog);
        android.widget.ListView floors = (android.widget.ListView) AppTestSupport.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof android.widget.ListView).get(0);
        // Item 2 is the third entry; the controller records 3 at index 1 of floorTest.
        assertEquals("直达测试成功", toastOf(() -> shadowOf(floors).performItemClick(2)));
        assertEquals(3L, ((long[]) controller.state().get("floorTest"))[1]);

        // Unbinding (解绑) resets the controller on the backend.
        s.findViewById(R.id.tv_title_right).performClick();
        assertEquals("解绑成功", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1, backend.find("ec", "1").get("status").getAsInt());
    }

    @Test
    public void liftControllerIdsPastAnIntAreRefusedBeforeConnecting() throws Exception {
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C1:D2:E3:F4:A5:01",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1d2e3f4a501", new CommandDeviceStandIn().holdsKey(ROOM_100001_KEY));
        BleDeviceStandIn.inRange(controller);
        backend = AppTestSupport.startBackend();
        Activity groups = AppTestSupport.start(com.syvevan.admin.mvp.lc.activity.LiftControllerActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理"));
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = AppTestSupport.startNext(groups, com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity.class);
        RecyclerView liftList = lifts.findViewById(R.id.recycler_lift);
        AppTestSupport.waitUntil(() -> liftList.getChildCount() == 3);
        liftList.getChildAt(0).performClick();
        Activity s = AppTestSupport.startNext(lifts, com.syvevan.admin.mvp.lc.activity.LiftControllerSettingsActivity.class);

        ((EditText) s.findViewById(R.id.et_three_content)).setText("99999999999");
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so both fields refuse it; the
        // blacklist field shows its empty-input message for it.
        assertEquals("请输入有效的第三方ID", toastOf(s, R.id.btn_set_three_id));
        ((EditText) s.findViewById(R.id.et_black_list_content)).setText("99999999999");
        assertEquals("请输入要添加的黑名单ID", toastOf(s, R.id.btn_add_black_list));
        // No connection was opened, so both checks ran before any Bluetooth work.
        assertEquals(0, controller.connections());
    }

    /** 梯控管理, the first group, 设置呼梯器, the caller tapped: the Intent of its settings screen. */
    private Intent liftCallerSettings(BleDeviceStandIn caller) throws Exception {
        // The caller must be advertising before AddLockActivity scans, since the settings Intent
        // comes from tapping it in the device list.
        BleDeviceStandIn.inRange(caller);
        backend = AppTestSupport.startBackend();
        Activity groups = AppTestSupport.start(com.syvevan.admin.mvp.lc.activity.LiftControllerActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理"));
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = AppTestSupport.startNext(groups, com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity.class);
        lifts.findViewById(R.id.set_hutiqi_btn).performClick();
        Activity add = AppTestSupport.startNext(lifts, com.syvevan.admin.mvp.lock.activity.AddLockActivity.class);
        AppTestSupport.tapDevice(add, R.id.device_list, caller.name());
        // Only the Intent is returned, so a test can start it with start or with a controller it
        // can destroy.
        return shadowOf(add).getNextStartedActivity();
    }

    @Test
    public void liftCallerSettingsAreWrittenAndReadBack() throws Exception {
        BleDeviceStandIn caller = CommandDeviceStandIn.liftCaller("ISU001", "C0:A1:00:00:0A:01", "c1a2b3000a01");
        Activity s = AppTestSupport.start(com.syvevan.admin.mvp.lc.activity.LiftCallerManagerSettingsActivity.class,
                liftCallerSettings(caller));
        TextView community = s.findViewById(R.id.tv_house_description);
        AppTestSupport.waitUntil(() -> "小区ID：1001".contentEquals(community.getText()));

        // Floor group id (the community id) and floor device group id (the group's number).
        assertEquals("设置小区ID成功", toastOf(s, R.id.btn_set_floor_group));
        assertEquals("设备内小区ID：1001", dialogOf(s, R.id.btn_read_floor_group));
        assertEquals("设置设备组ID成功", toastOf(s, R.id.btn_set_device_group));
        assertEquals("设备内设备组ID：11", dialogOf(s, R.id.btn_read_device_group));

        // A floor picked from the group's floors: its number in the list and its wiring number.
        s.findViewById(R.id.btn_load_floors).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.syvevan.admin.widget.SelectFloorChoiceDialog);
        AlertDialog floors = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) AppTestSupport.find(floors.getWindow().getDecorView(),
                v -> v instanceof android.widget.ListView).get(0);
        // Checks the third floor; the caller stores 3 as the first entry of its floors array.
        list.setItemChecked(2, true);
        assertEquals("设置楼层信息成功", toastOf(() -> floors.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(3, ((int[]) caller.state().get("floors"))[0]);

        // Reading-head and remote-control thresholds (each setting ends
        // with a disconnect, so the next one finds the caller advertising again).
        ((EditText) s.findViewById(R.id.et_rssi_2)).setText("55");
        assertEquals("设置发现梯控阈值成功", toastOf(s, R.id.btn_discover_lift));
        ((EditText) s.findViewById(R.id.et_rssi_2)).setText("75");
        assertEquals("设置断开梯控阈值成功", toastOf(s, R.id.btn_disconnect_lift));
        ((EditText) s.findViewById(R.id.et_rssi_1)).setText("62");
        assertEquals("设置发现遥控阈值成功", toastOf(s, R.id.btn_discover_remote));
        ((EditText) s.findViewById(R.id.et_rssi_1)).setText("88");
        assertEquals("设置断开遥控阈值成功", toastOf(s, R.id.btn_disconnect_remote));
        assertEquals(Arrays.asList(55L, 75L, 62L), Arrays.asList(caller.state().get("discoverReadingHeadRssi"),
                caller.state().get("disconnectReadingHeadRssi"), caller.state().get("discoverRemoteRssi")));
        assertEquals(88, ((Number) caller.state().get("disconnectRemoteRssi")).intValue());
    }

    @Test
    public void aLiftCallerFoundOnlyAfterItsScreenClosedIsLeftAlone() throws Exception {
        BleDeviceStandIn caller = CommandDeviceStandIn.liftCaller("ISU001", "C0:A1:00:00:0A:01", "c1a2b3000a01");
        org.robolectric.android.controller.ActivityController<com.syvevan.admin.mvp.lc.activity.LiftCallerManagerSettingsActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.syvevan.admin.mvp.lc.activity.LiftCallerManagerSettingsActivity.class,
                        liftCallerSettings(caller)).setup();
        // Taken out of range before the click, so the scan that 设置设备组 starts finds nothing while
        // the screen is alive.
        BleDeviceStandIn.outOfRange(caller);
        // Baseline taken after the navigation's own connections.
        int connections = caller.connections();
        screen.get().findViewById(R.id.btn_set_device_group).performClick();
        // The screen is destroyed while its scan is pending; the caller then comes back into range
        // and ten simulated seconds pass.
        screen.pause().stop().destroy();
        BleDeviceStandIn.inRange(caller);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // No new connection: the pending setting must not run once its screen is gone.
        assertEquals(connections, caller.connections());
    }

    @Test
    public void doorSettingsChecksStopBeforeAnyBluetoothWrite() throws Exception {
        BleDeviceStandIn unit = doorUnitInRange();
        PropertyAccessControlSettingActivity s = open(doorSettingsIntent());
        EditText duration = s.findViewById(R.id.et_time);

        // Each check below is refused by a toast before any work: no city chosen, empty duration,
        // 251 over the limit, empty blacklist ids and empty QR fields.
        assertEquals("请选择城市", toastOf(() -> click(s, "修改地址编号", 0)));
        assertEquals("请输入开门时长", toastOf(() -> click(s, "修改开门时长", 0)));
        duration.setText("251");
        assertEquals("开门时长最长25秒", toastOf(() -> click(s, "修改开门时长", 0)));
        assertEquals("请输入要添加的黑名单ID", toastOf(() -> click(s, "添加黑名单", 0)));
        assertEquals("请输入要删除的黑名单ID", toastOf(() -> click(s, "删除黑名单", 0)));
        click(s, "设置二维码", 0);
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入小区码", toastOf(() -> qr.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        ((EditText) qr.findViewById(R.id.community_code)).setText("123456");
        assertEquals("请输入单元楼栋", toastOf(() -> qr.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        // Zero unit connections and zero QR posts to the backend show the checks came first.
        assertEquals(0, unit.connections());
        assertEquals(0, backend.calls("POST lock/features/xg_qrcode/set"));
    }

    @Test
    public void readingTheCommunityIdClosesTheLoadingDialog() throws Exception {
        doorUnitInRange();
        PropertyAccessControlSettingActivity s = open(doorSettingsIntent());
        // A unit that has not been written yet reports community id 0.
        assertEquals("设备内小区ID：0", dialogOf(() -> click(s, "读取设备", 0)));
        BaseFragment settings = (BaseFragment) s.getSupportFragmentManager().getFragments().get(0);
        // The first fragment is the settings page; its progressDialog must be hidden once the
        // result dialog shows.
        assertFalse(settings.progressDialog.isShowing());
    }

    @Test
    public void noDoorUnitInRangeEndsTheScan() throws Exception {
        // No device is in range, so the scan ends with the not-found toast and a closed loading
        // dialog.
        PropertyAccessControlSettingActivity s = open(doorSettingsIntent());
        assertEquals("未扫描到设备，请稍后再试", toastOf(() -> click(s, "读取设备", 0)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
