/*
 * Checks that AddLockActivity, opened for the bluetooth_rc codename with remote-control data,
 * writes the chosen door and lift keys to a BleDeviceStandIn remote and stores the remote on the
 * backend. It also checks that a remote that refuses the write ends with an error toast, with the
 * screen still open and no keys on the remote. One SdkCloud is shared by the whole class, started
 * once before and stopped once after, while Bluetooth and the backend are set up again for each
 * test. remoteScreen builds the Intent itself, so the pickers are not run here.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.brarolia.library.stub.BleDeviceStandIn;
import com.brarolia.library.stub.CommandDeviceStandIn;
import com.brarolia.library.stub.SdkCloud;
import com.brarolia.library.utils.LockErrorMessages;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.property.activity.IsrSendCardActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Programming a Bluetooth remote control from home's 遥控发卡. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RemoteControlTest {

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

    /**
     * Home's 遥控发卡, then AddLockActivity with the Intent IsrSendCardFragment builds once door
     * groups 一号楼大门 (1) and 南门 (4) and lift group 二号楼电梯 (12) with floors 1层 and 3层 are
     * chosen (the pickers' own steps are PickersTest's).
     */
    private Activity remoteScreen(int remoteControlId) throws Exception {
        // openModule gives the Intent home's row starts; the screen is then built from it
        // directly.
        Intent isr = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "遥控发卡");
        Activity from = Robolectric.buildActivity(IsrSendCardActivity.class, isr).setup().get();
        JsonObject info = new JsonObject();
        // The id passed in is what the remote's remoteUserId and the backend row are later checked
        // against.
        info.addProperty("remote_control_id", remoteControlId);
        info.addProperty("user_phone", "13900000001");
        info.addProperty("user_name", "张三");
        info.addProperty("remark", "");
        JsonArray doors = new JsonArray();
        doors.add(1);
        doors.add(4);
        info.add("entrance_group_ids", doors);
        JsonArray liftIds = new JsonArray();
        liftIds.add(12);
        info.add("lift_group_ids", liftIds);
        JsonObject lift = new JsonObject();
        lift.addProperty("number", 12);
        // Floor codes go in as strings; "1" and "3" reach the remote as 2 and 4.
        lift.addProperty("upFloor", "1");
        lift.addProperty("downFloor", "3");
        JsonArray lifts = new JsonArray();
        lifts.add(lift);
        info.add("lift_group", lifts);
        Intent intent = new Intent(from, AddLockActivity.class);
        // The first test then finds the stored remote in the backend table of the same name.
        intent.putExtra("codename", "bluetooth_rc");
        intent.putExtra("yk_info", info.toString());
        return Robolectric.buildActivity(AddLockActivity.class, intent).setup().get();
    }

    @Test
    public void theRemoteGetsTheChosenDoorAndLiftKeys() throws Exception {
        BleDeviceStandIn remote = CommandDeviceStandIn.device("ISRB01", "C0:A1:00:00:08:01",
                CommandDeviceStandIn.REMOTE_CONTROL, "c1a2b3000801");
        // An entrance device is also in range, but only ISRB01 is tapped, so only the remote gets
        // written.
        BleDeviceStandIn.inRange(remote, CommandDeviceStandIn.device("ISEB01", "C0:A1:00:00:01:01",
                CommandDeviceStandIn.ENTRANCE, "c1a2b3000101"));
        Activity screen = remoteScreen(1700000001);
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISRB01");

        // The write runs asynchronously, so the success toast is polled for.
        AppTestSupport.waitInRealTime(() -> "钥匙写入成功".equals(AppTestSupport.latestToast()));
        assertEquals(1700000001L, remote.state().get("remoteUserId"));
        assertEquals(Arrays.asList(1, 4), remote.state().get("entranceKeys"));
        // Floors go one up from the server's codes.
        List<?> liftKeys = (List<?>) remote.state().get("liftKeys");
        // Traced: lift group 12 with up floor "1" and down floor "3" gives [12, 2, 4].
        assertEquals("[12, 2, 4]", Arrays.toString((int[]) liftKeys.get(0)));
        assertEquals(1001L, remote.state().get("groupId"));
        assertEquals("1700000001", AdminBackend.string(backend.table("bluetooth_rc").get(0), "remote_control_id"));
    }

    @Test
    public void aRemoteThatRefusesTheWriteKeepsNoKeys() throws Exception {
        BleDeviceStandIn remote = CommandDeviceStandIn.device("ISRB02", "C0:A1:00:00:08:02",
                CommandDeviceStandIn.REMOTE_CONTROL, "c1a2b3000802", new CommandDeviceStandIn().writeProtected());
        BleDeviceStandIn.inRange(remote);
        Activity screen = remoteScreen(1700000002);
        AppTestSupport.tapDevice(screen, R.id.device_list, "ISRB02");

        // The toast expected is LockErrorMessages' text for code -100.
        AppTestSupport.waitInRealTime(() -> LockErrorMessages.getMessage(-100).equals(AppTestSupport.latestToast()));
        // On the failed write the screen stays open, so the user can try again.
        assertFalse(screen.isFinishing());
        assertFalse(remote.state().containsKey("remoteUserId"));
        assertFalse(remote.state().containsKey("entranceKeys"));
    }
}
