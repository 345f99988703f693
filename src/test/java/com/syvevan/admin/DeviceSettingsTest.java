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
import com.brarolia.library.stub.SdkCloud;
import com.google.gson.JsonObject;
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

/** J28, J34, J37: door unit, lift controller and lift caller settings over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = AndroidPlatformStandIn.class, instrumentedPackages = "retrofit2")
public class DeviceSettingsTest {

    /** The universal key of room 3201 (the first door's unit) in sdk-cloud-seed.json. */
    static final String ROOM_3201_KEY = "00000000000000000000000000000000c1a2b30002010718293a4b5c6d7e8f90";

    /** How long the stand-in units keep an idle link; the user's pause between two settings. */
    static final long IDLE_DROP_MS = 3000;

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
    }

    @After
    public void tearDown() {
        PropertyTest.destroyStarted();
        BleDeviceStandIn.clear();
        backend.stop();
    }

    /** Clicks the n-th view showing this text (tree order) under the screen. */
    static void click(Activity screen, String text, int n) {
        List<View> views = PropertyTest.find(screen.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        views.get(n).performClick();
    }

    /** The user's pause before the next setting: the unit has dropped its idle link by then. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(IDLE_DROP_MS + 500));
    }

    /** Runs the action and waits for the toast it ends with. */
    static String toastOf(Runnable action) throws InterruptedException {
        pause();
        int before = ShadowToast.shownToastCount();
        action.run();
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > before);
        return AppTestSupport.latestToast();
    }

    /** Runs the action and waits for the dialog it ends with; gives its message. */
    static String dialogOf(Runnable action) throws InterruptedException {
        pause();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Home, 物业管理, 一号楼大门, 门禁设置: the Intent of the settings screen. */
    private Intent doorSettingsIntent() throws Exception {
        backend = AppTestSupport.startBackend();
        Activity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> PropertyTest.row(modules, "物业管理") != null);
        PropertyTest.row(modules, "物业管理").performClick();
        PropertyActivity list = PropertyTest.next(home, PropertyActivity.class);
        RecyclerView doors = list.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> PropertyTest.row(doors, "一号楼大门") != null);
        PropertyTest.row(doors, "一号楼大门").performClick();
        PropertyDetailActivity detail = PropertyTest.next(list, PropertyDetailActivity.class);
        detail.findViewById(R.id.acs).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The settings screen started with the Intent, once its super token is in. */
    private static PropertyAccessControlSettingActivity open(Intent intent) throws InterruptedException {
        PropertyAccessControlSettingActivity settings = PropertyTest.start(PropertyAccessControlSettingActivity.class, intent);
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    /** The door's unit (ISHB) in range, holding its room's universal key. */
    private static BleDeviceStandIn doorUnitInRange() {
        BleDeviceStandIn unit = CommandDeviceStandIn.device("ISHB01", "C1:A2:B3:00:02:01",
                CommandDeviceStandIn.ENTRANCE, "c1a2b3000201", new CommandDeviceStandIn().holdsKey(ROOM_3201_KEY).dropsIdleLink(IDLE_DROP_MS));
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
        PropertyChooseCityActivity choose = PropertyTest.next(s, PropertyChooseCityActivity.class);
        RecyclerView provinces = choose.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> PropertyTest.row(provinces, "广东省") != null);
        PropertyTest.row(provinces, "广东省").performClick();
        AppTestSupport.waitUntil(() -> choose.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView cities = choose.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> PropertyTest.row(cities, "广州市") != null);
        PropertyTest.row(cities, "广州市").performClick();
        shadowOf(s).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("修改地址编号成功！请重启设备后查看", dialogOf(() -> click(s, "修改地址编号", 0)));
        assertEquals(101280101L, unit.state().get("locationCode"));
        assertEquals(1, backend.find("device_city", "1").get("status").getAsInt());

        // Blacklist, community id, device group id and first sector.
        blacklistId.setText("7");
        assertEquals("添加成功", toastOf(() -> click(s, "添加黑名单", 0)));
        blacklistId.setText("8");
        assertEquals("添加成功", toastOf(() -> click(s, "添加黑名单", 0)));
        assertEquals("删除成功", toastOf(() -> click(s, "删除黑名单", 0)));
        assertEquals(Arrays.asList(7L), unit.state().get("blacklist"));
        assertEquals("清空黑名单成功", toastOf(() -> click(s, "清空黑名单", 0)));
        assertEquals(Arrays.asList(), unit.state().get("blacklist"));
        assertEquals("设置小区ID成功", toastOf(() -> click(s, "写入设备", 0)));
        assertEquals("设备内小区ID：1001", dialogOf(() -> click(s, "读取设备", 0)));
        assertEquals("设置设备组ID成功", toastOf(() -> click(s, "写入设备", 1)));
        assertEquals("设备内设备组ID：1", dialogOf(() -> click(s, "读取设备", 1)));
        assertEquals("设置首个扇区号成功", toastOf(() -> click(s, "写入设备", 2)));
        assertEquals("设备内首个扇区号：8", dialogOf(() -> click(s, "读取设备", 2)));

        // The QR code feature, on the backend's door.
        click(s, "设置二维码", 0);
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) qr.findViewById(R.id.community_code)).setText("123456");
        ((EditText) qr.findViewById(R.id.unit_code)).setText("0102");
        assertEquals("设置二维码成功！", toastOf(() -> qr.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(PropertyTest.texts(s.getWindow().getDecorView()).contains("小区码：123456  单元楼栋：0102"));
        JsonObject features = backend.find("ac", "1").getAsJsonObject("lock").getAsJsonObject("features");
        assertEquals("123456", features.getAsJsonObject("xg_qrcode").get("community_code").getAsString());
        click(s, "关闭二维码", 0);
        assertEquals("关闭二维码功能成功！", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertFalse(features.getAsJsonObject("xg_qrcode").get("available").getAsBoolean());

        // Open duration (3.5 s), then a restart: each closes the screen when done.
        ((EditText) s.findViewById(R.id.et_time)).setText("35");
        assertEquals("修改成功！", toastOf(() -> click(s, "修改开门时长", 0)));
        assertTrue(s.isFinishing());
        assertEquals(35L, unit.state().get("openDuration"));
        PropertyAccessControlSettingActivity again = open(intent);
        click(again, "重启设备", 0);
        assertEquals("修改成功！", toastOf(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1L, unit.state().get("restarts"));
    }
}
