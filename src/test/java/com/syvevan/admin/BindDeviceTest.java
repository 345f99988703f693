package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.dorm.activity.DormActivity;
import com.syvevan.admin.mvp.lc.activity.LiftCallerManagerSettingsActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.park.activity.ParkActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;

/** Adding and binding devices over Bluetooth through AddLockActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BindDeviceTest {

    /** The universal key of room 100001 in sdk-cloud-seed.json, which its lift controller holds. */
    static final String ROOM_100001_KEY = "00000000000000000000000000000000a1b2c3d4e5f60718293a4b5c6d7e8f90";

    private static SdkCloud cloud;
    /**
     * A new backend per test, so a change such as the zeroed community id in one test cannot reach
     * the next.
     */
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
        // Must come before any screen starts, since it clears the SDK singletons that still hold
        // the previous test's application and service.
        AppTestSupport.startBluetooth();
        // startBackend also rewrites ServerConfig.BASE_URL to the new port, so the login that
        // follows reaches this backend.
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Screens go first, newest first, so their fragments leave EventBus and the scan stops
        // before the range is emptied and the backend goes away.
        AppTestSupport.closeScreens();
        BleDeviceStandIn.clear();
        backend.stop();
    }

    /** Home, 梯控管理, the first lift group, its unbound controller, 绑定: AddLockActivity as it opens. */
    private Activity bindScreenOfAnUnboundLift() throws Exception {
        // openModule returns the Intent that MainFragment built for this module, and start opens
        // LiftControllerActivity with it, as the system would.
        Activity groups = AppTestSupport.start(LiftControllerActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理"));
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        // Waiting for the exact count of four rows, not just a non-empty list, makes sure the load
        // has finished before the first row is clicked.
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = AppTestSupport.startNext(groups, LiftControllerManagerActivity.class);
        RecyclerView liftList = lifts.findViewById(R.id.recycler_lift);
        AppTestSupport.waitUntil(() -> liftList.getChildCount() == 3);
        // The third row is the controller this chain treats as unbound; tapping it raises the
        // confirm dialog, not a new screen.
        liftList.getChildAt(2).performClick();
        return confirmAndOpenAddLock(lifts);
    }

    /** Confirms the latest dialog, which starts AddLockActivity, and opens it. */
    private static Activity confirmAndOpenAddLock(Activity from) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A screen may show either the AndroidX or the platform AlertDialog; both branches press
        // the positive button, which starts AddLockActivity.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling runs the click's posted work, so the start Intent is recorded before startNext
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.startNext(from, AddLockActivity.class);
    }

    /** Home, 宿舍管理, the unbound dorm 103, 绑定. */
    private Activity bindScreenOfAnUnboundDorm() throws Exception {
        Activity dorms = AppTestSupport.start(DormActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "宿舍管理"));
        RecyclerView list = dorms.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        return confirmAndOpenAddLock(dorms);
    }

    /** Home, 物业管理: the door list, once it shows this door. */
    private PropertyActivity doors(MainActivity home, String door) throws Exception {
        // The class's tall-screen qualifier is what lets openModule find the 物业管理 row among home's
        // laid-out rows.
        PropertyActivity property = AppTestSupport.start(PropertyActivity.class, AppTestSupport.openModule(home, "物业管理"));
        RecyclerView list = property.findViewById(R.id.fragment_property_recycler_view);
        // Waiting for a named door, rather than a row count, also confirms the list shows the
        // current corp's doors.
        AppTestSupport.waitUntil(() -> AppTestSupport.row(list, door) != null);
        return property;
    }

    /** Logs in and switches to 第二集团, the corp that issues no cards. */
    private static MainActivity homeOfTheSecondCorp() throws Exception {
        // switchCorp returns only once home lists different modules, so later openModule calls see
        // the second corp's module list.
        MainActivity home = AppTestSupport.loginAndOpenHome();
        AppTestSupport.switchCorp(home, "第二集团");
        return home;
    }

    private static View door(PropertyActivity property, String name) {
        // Returns null when no row shows the name; callers wait for the row before clicking it.
        return AppTestSupport.row(property.findViewById(R.id.fragment_property_recycler_view), name);
    }

    @Test
    public void aLiftControllerBindsThroughTheCardConfigChain() throws Exception {
        // The controller is kept in a variable because its state is read after binding; the
        // entrance unit only has to appear in the scan list beside it.
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C0:A1:00:00:04:01",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1a2b3000401", new CommandDeviceStandIn().holdsKey(ROOM_100001_KEY));
        BleDeviceStandIn.inRange(controller, CommandDeviceStandIn.device("ISEB01", "C0:A1:00:00:01:01",
                CommandDeviceStandIn.ENTRANCE, "c1a2b3000101"));
        Activity screen = bindScreenOfAnUnboundLift();
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISLB01");

        // Real-time waiting is needed here: waitUntil advances the looper clock ten times faster
        // than real time, so the 8 s connect and 12 s bind timeouts could fire before the cloud
        // answers.
        AppTestSupport.waitInRealTime(() -> "绑定成功".equals(AppTestSupport.latestToast()));
        JsonObject lift = backend.find("ec", "3");
        // Status 2 marks the lift as bound; the MAC C0:A1:00:00:04:01 is stored lowercase with the
        // colons removed, as c0a100000401.
        assertEquals(2, lift.get("status").getAsInt());
        assertEquals("c0a100000401", lift.getAsJsonObject("lock").get("mac_address").getAsString());
        // The controller keeps the community id and first sector of the card config and the
        // group's number.
        assertEquals(1001L, controller.state().get("groupId"));
        // The values 1001, 11 and 8 come from the seeded card config and lift group; a seed change
        // must be mirrored here.
        assertEquals(11L, controller.state().get("deviceGroupId"));
        assertEquals(8L, controller.state().get("firstSector"));
    }

    @Test
    public void aBoundDoorGetsItsNewDevice() throws Exception {
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISHB02", "C0:A1:00:00:06:01",
                CommandDeviceStandIn.HELMINTH, "c1a2b3000601"));
        PropertyActivity property = doors(AppTestSupport.loginAndOpenHome(), "健身房");
        door(property, "一号楼大门").performClick();
        Activity detail = AppTestSupport.startNext(property, PropertyDetailActivity.class);
        // The title's right button on the detail screen raises the same confirm dialog that leads
        // to AddLockActivity.
        detail.findViewById(R.id.tv_title_right).performClick();
        AppTestSupport.tapDevice(confirmAndOpenAddLock(detail), R.id.device_list, "ISHB02");

        AppTestSupport.waitInRealTime(() -> "换锁成功".equals(AppTestSupport.latestToast()));
        // The replaced lock takes the new MAC while keeping room 100002.
        JsonObject replaced = backend.find("ac", "1").getAsJsonObject("lock");
        assertEquals("c0a100000601", replaced.get("mac_address").getAsString());
        assertEquals("100002", AdminBackend.string(replaced, "room_id"));
    }

    @Test
    public void aLockThatNeverAnswersTimesOut() throws Exception {
        // A silent unit is listed in the scan but answers nothing, so only the app's connect
        // timeout can end the attempt.
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISDB02", "C0:A1:00:00:00:02",
                CommandDeviceStandIn.DOOR, "c1a2b3000002").silent());
        AppTestSupport.tapDevice(bindScreenOfAnUnboundDorm(), R.id.device_list, "ISDB02");

        // Plain waitUntil is enough here, because nothing comes over the network; its faster clock
        // carries the connect timeout through in well under 8 s of real time.
        AppTestSupport.waitUntil(() -> "连接超时，请稍后再试".equals(AppTestSupport.latestToast()));
        assertEquals(1, backend.find("dorm", "3").get("status").getAsInt());
        // No init_lock call proves the backend was never asked to record a lock.
        assertEquals(0, backend.calls("POST init_lock"));
    }

    @Test
    public void aCardConfigWithoutACommunityIdBindsNothing() throws Exception {
        // The first corp_device_config row is edited before any screen loads it, so the bind flow
        // reads a community id of 0.
        backend.table("corp_device_config").get(0).addProperty("community_id", 0);
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C0:A1:00:00:04:01",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1a2b3000401", new CommandDeviceStandIn().holdsKey(ROOM_100001_KEY));
        BleDeviceStandIn.inRange(controller);
        AppTestSupport.tapDevice(bindScreenOfAnUnboundLift(), R.id.device_list, "ISLB01");

        AppTestSupport.waitInRealTime(() -> "没有获取到小区ID信息，请返回上页面重新进入尝试".equals(AppTestSupport.latestToast()));
        // No groupId in the controller's state shows the app stopped before writing the card
        // config to it.
        assertFalse(controller.state().containsKey("groupId"));
        assertEquals(0, backend.calls("POST init_lock"));
    }

    @Test
    public void aParkingLockIsBoundToItsSpace() throws Exception {
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISPB02", "C0:A2:00:00:05:01",
                CommandDeviceStandIn.PARK_LOCK, "c2a2b3000501"));
        // The second corp issues no cards, which is what lets a parking lock bind there; the next
        // test tries the same on the first corp.
        Activity spaces = AppTestSupport.start(ParkActivity.class,
                AppTestSupport.openModule(homeOfTheSecondCorp(), "车位管理"));
        RecyclerView list = spaces.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(list, "N-001") != null);
        AppTestSupport.row(list, "N-001").performClick();
        AppTestSupport.tapDevice(confirmAndOpenAddLock(spaces), R.id.device_list, "ISPB02");

        AppTestSupport.waitInRealTime(() -> "绑定成功".equals(AppTestSupport.latestToast()));
        JsonObject space = backend.find("parking", "6");
        assertEquals(2, space.get("status").getAsInt());
        assertEquals("c0a200000501", space.getAsJsonObject("lock").get("mac_address").getAsString());
    }

    @Test
    public void aParkingLockIsRefusedWhereTheCorpIssuesCards() throws Exception {
        BleDeviceStandIn.inRange(CommandDeviceStandIn.device("ISPB01", "C0:A1:00:00:05:01",
                CommandDeviceStandIn.PARK_LOCK, "c1a2b3000501"));
        Activity spaces = AppTestSupport.start(ParkActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "车位管理"));
        RecyclerView list = spaces.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> AppTestSupport.row(list, "A-003") != null);
        AppTestSupport.row(list, "A-003").performClick();
        AppTestSupport.tapDevice(confirmAndOpenAddLock(spaces), R.id.device_list, "ISPB01");

        // The refusal appears as dialog text, not a toast, so the latest dialog's whole view tree
        // is searched for it.
        AppTestSupport.waitInRealTime(() -> AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains("小区配置不支持旧版本门禁进行绑定"));
        // Space 3 keeps status 1, so nothing was bound.
        assertEquals(1, backend.find("parking", "3").get("status").getAsInt());
        assertEquals(0, backend.calls("POST init_lock"));
    }

    @Test
    public void aDoorBindsAfterARefusedUnitDropsItsLinkAndListsNoKeys() throws Exception {
        // The SDK cloud does not know this unit; it is kept in a variable so its connection count
        // can be read later.
        BleDeviceStandIn unknown = CommandDeviceStandIn.device("ISHB09", "C0:A2:00:00:06:09",
                CommandDeviceStandIn.HELMINTH, "c2a2b3000609");
        BleDeviceStandIn.inRange(unknown, CommandDeviceStandIn.device("ISHB03", "C0:A2:00:00:06:01",
                CommandDeviceStandIn.HELMINTH, "c2a2b3000601"));
        PropertyActivity property = doors(homeOfTheSecondCorp(), "研发楼大门");
        door(property, "研发楼大门").performClick();
        Activity screen = confirmAndOpenAddLock(property);

        // A unit the SDK cloud doesn't know is refused; the app keeps its link until the unit
        // drops it, and then another unit in the list connects and binds.
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISHB09");
        AppTestSupport.waitInRealTime(() -> "设备未绑定房间".equals(AppTestSupport.latestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleDeviceStandIn.IDLE_LINK_MILLIS));
        // One connection shows the app made no second attempt on the refused unit while waiting
        // for it to drop the link.
        assertEquals(1, unknown.connections());
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISHB03");

        AppTestSupport.waitInRealTime(() -> "绑定成功".equals(AppTestSupport.latestToast()));
        JsonObject bound = backend.find("ac", "6");
        assertEquals(2, bound.get("status").getAsInt());
        assertEquals("c0a200000601", bound.getAsJsonObject("lock").get("mac_address").getAsString());
        // The new lock is tied to room 100004, the room this seed gives to 研发楼大门.
        assertEquals("100004", AdminBackend.string(bound.getAsJsonObject("lock"), "room_id"));
        // The door row refreshes after binding and shows a count of 0 people; waiting on it covers
        // the list reload as well.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(door(property, "研发楼大门")).contains("0人"));
    }

    @Test
    public void aDoorWithoutADeviceGroupNumberBindsNothing() throws Exception {
        BleDeviceStandIn unit = CommandDeviceStandIn.device("ISHB02", "C0:A1:00:00:06:01",
                CommandDeviceStandIn.HELMINTH, "c1a2b3000601");
        BleDeviceStandIn.inRange(unit);
        PropertyActivity property = doors(AppTestSupport.loginAndOpenHome(), "健身房");
        door(property, "健身房").performClick();
        AppTestSupport.tapDevice(confirmAndOpenAddLock(property), R.id.device_list, "ISHB02");

        // AddLockActivity hands a door no group number (only ec and ht carry ec_group_number).
        AppTestSupport.waitInRealTime(() -> "没有获取到设备组ID信息，请确认设备组已配置组编号".equals(AppTestSupport.latestToast()));
        // The unit's state has no groupId, so nothing was written to the door unit.
        assertFalse(unit.state().containsKey("groupId"));
        // Door 5 keeps status 1 in the backend.
        assertEquals(1, backend.find("ac", "5").get("status").getAsInt());
    }

    @Test
    public void leavingTheScreenStopsTheScan() throws Exception {
        bindScreenOfAnUnboundDorm();
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The scan starts asynchronously after AddLockActivity opens, so the test waits for it
        // before closing screens.
        AppTestSupport.waitUntil(() -> !scanner.getActiveScans().isEmpty());

        AppTestSupport.closeScreens();
        // closeScreens destroys AddLockActivity, and with it the scan must end; any scan still
        // running would fail here.
        assertTrue(scanner.getActiveScans().isEmpty());
    }

    @Test
    public void aLiftCallerGoesOnToItsSettings() throws Exception {
        BleDeviceStandIn.inRange(CommandDeviceStandIn.liftCaller("ISU001", "C0:A1:00:00:0A:01", "c1a2b3000a01"));
        Activity groups = AppTestSupport.start(LiftControllerActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理"));
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = AppTestSupport.startNext(groups, LiftControllerManagerActivity.class);
        // This button opens AddLockActivity directly, with no confirm dialog, for lift callers.
        lifts.findViewById(R.id.set_hutiqi_btn).performClick();
        Activity screen = AppTestSupport.startNext(lifts, AddLockActivity.class);
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISU001");

        // Tapping a lift caller binds nothing; it starts the settings screen instead, and this
        // reads that start Intent.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiftCallerManagerSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("C0:A1:00:00:0A:01", settings.getStringExtra("device_mac"));
        // 11 is the same group number the controller test expects as deviceGroupId; 0 here would
        // mean the extra was missing.
        assertEquals(11, settings.getIntExtra("ec_group_number", 0));
    }
}
