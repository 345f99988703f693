package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.lc.activity.LiftControllerActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.stub.AdminBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J22: adding and binding devices over Bluetooth through AddLockActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BindDeviceTest {

    /** The universal key of room 100001 in sdk-cloud-seed.json, which its lift controller holds. */
    static final String ROOM_100001_KEY = "00000000000000000000000000000000a1b2c3d4e5f60718293a4b5c6d7e8f90";

    private static SdkCloud cloud;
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
        AppTestSupport.startBluetooth();
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        BleDeviceStandIn.clear();
        backend.stop();
    }

    /** Home, 梯控管理, the first lift group, its unbound controller, 绑定: AddLockActivity as it opens. */
    private Activity bindScreenOfAnUnboundLift() throws Exception {
        Intent intent = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理");
        Activity groups = Robolectric.buildActivity(LiftControllerActivity.class, intent).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Activity lifts = Robolectric.buildActivity(LiftControllerManagerActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView liftList = lifts.findViewById(R.id.recycler_lift);
        AppTestSupport.waitUntil(() -> liftList.getChildCount() == 3);
        liftList.getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.startNext(lifts, AddLockActivity.class);
    }

    @Test
    public void aLiftControllerBindsThroughTheCardConfigChain() throws Exception {
        BleDeviceStandIn controller = CommandDeviceStandIn.device("ISLB01", "C0:A1:00:00:04:01",
                CommandDeviceStandIn.LIFT_CONTROLLER, "c1a2b3000401", new CommandDeviceStandIn().holdsKey(ROOM_100001_KEY));
        BleDeviceStandIn.inRange(controller, CommandDeviceStandIn.device("ISEB01", "C0:A1:00:00:01:01",
                CommandDeviceStandIn.ENTRANCE, "c1a2b3000101"));
        Activity screen = bindScreenOfAnUnboundLift();
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISLB01");

        AppTestSupport.waitUntil(() -> "绑定成功".equals(AppTestSupport.latestToast()));
        JsonObject lift = backend.find("ec", "3");
        assertEquals(2, lift.get("status").getAsInt());
        assertEquals("c0a100000401", lift.getAsJsonObject("lock").get("mac_address").getAsString());
        // The controller keeps the community id and first sector of the card config and the
        // group's number.
        assertEquals(1001L, controller.state().get("groupId"));
        assertEquals(11L, controller.state().get("deviceGroupId"));
        assertEquals(8L, controller.state().get("firstSector"));
    }
}
