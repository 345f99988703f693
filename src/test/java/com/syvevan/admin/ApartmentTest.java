/*
 * Drives the apartment screens under Robolectric against an AdminBackend, checking both what the
 * screens show and what the backend recorded in its tables and call counts. Static helpers read a
 * screen by its visible texts and press controls by label, so most tests find things by text
 * rather than by id. openApartments and openRoom start a backend when the test has none and open
 * the room list or one room's detail screen. The Wi-Fi tests set the phone's connection with wifi
 * before walking the add-gateway steps. After each test, the screens are closed and any backend
 * that was started is stopped.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.apartment.activity.ApartmentActivity;
import com.syvevan.admin.mvp.apartment.activity.ApartmentAddGatewayActivity;
import com.syvevan.admin.mvp.apartment.activity.ApartmentChooseGatewayActivity;
import com.syvevan.admin.mvp.apartment.activity.ApartmentRoomDetailActivity;
import com.syvevan.admin.mvp.apartment.activity.ApartmentRoomPasswordLogsActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Apartments from home's "公寓管理" against the backend stand-in: buildings to rooms,
 * gateways, adding one over the phone's Wi-Fi, a room's gateway and lock, and its passwords.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ApartmentTest {

    /**
     * JUnit makes a new test instance for each test, so this starts out null every time; it is set
     * either by a test that seeds data first or by openApartments.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        // Null when the test failed before any backend was started, so there is nothing to stop.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Every TextView's text under a view, depth first. */
    static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and EditTexts extend TextView, so their labels and typed text are collected too;
        // a TextView is treated as a leaf, and a view that is neither kind, including null, adds
        // nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first text of each shown row. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // get(0) needs at least one TextView in each row. Only rows the RecyclerView has laid
            // out are counted, so the screen size fixed by the class's qualifier limits how many
            // rows show up.
            texts.add(allTexts(list.getChildAt(i)).get(0));
        }
        return texts;
    }

    /** The shown TextView (or button) under a view with exactly this text (or, empty, this hint), or null. */
    static View withText(View view, String text) {
        // A match must be shown, meaning it and every ancestor are visible, and must either equal
        // the text exactly or be empty with a hint equal to it; that second case lets an empty
        // input be found by its hint.
        if (view instanceof TextView && view.isShown() && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && text.contentEquals(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first and returns the first match, so when two labels are the
                // same, the one earlier in the hierarchy wins.
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every toast shown so far (ToastUtils shows them in a view of its own). */
    static List<String> shownToasts() {
        List<String> texts = new ArrayList<>();
        // The texts come from each toast's own view rather than its message text; a toast whose
        // getView() is null adds nothing, because allTexts ignores null.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.addAll(allTexts(toast.getView()));
        }
        return texts;
    }

    /** Whether any text under a view contains this text. */
    static boolean shows(View view, String text) {
        // Unlike withText, this matches substrings and ignores whether the view is shown.
        return allTexts(view).stream().anyMatch(t -> t.contains(text));
    }

    static void click(Activity activity, String text) {
        // Throws NullPointerException when no shown view has the label. Idling the main looper
        // afterwards runs whatever the click posted, such as dialogs or handler messages, before
        // the test goes on.
        withText(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Home's "公寓管理" row, once the first floor's rooms show (with no buildings, once those are
     * asked for): the list's answers then come no more after the test.
     */
    private ApartmentActivity openApartments() throws Exception {
        // A test that seeded data already started its own backend and keeps it; every other test
        // gets a default one here.
        if (backend == null) {
            backend = AppTestSupport.startBackend();
        }
        Intent intent = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "公寓管理");
        ApartmentActivity apartments = AppTestSupport.start(ApartmentActivity.class, intent);
        RecyclerView rooms = apartments.findViewById(R.id.fourthList);
        // The readiness condition depends on the seed. With an empty apt_bldg table nothing can
        // fill the rooms, so the wait ends after exactly one building request. Otherwise it waits
        // for the first floor's three rooms.
        AppTestSupport.waitUntil(() -> backend.table("apt_bldg").isEmpty()
                ? backend.calls("GET apt/bldg") == 1 : rooms.getChildCount() == 3);
        return apartments;
    }

    /** Opens apartments and the room in this row of the first floor. */
    private ApartmentRoomDetailActivity openRoom(int row) throws Exception {
        ApartmentActivity apartments = openApartments();
        ((RecyclerView) apartments.findViewById(R.id.fourthList)).getChildAt(row).performClick();
        return AppTestSupport.startNext(apartments, ApartmentRoomDetailActivity.class);
    }

    @Test
    public void roomsFromBuildingToFloorAndAddOne() throws Exception {
        ApartmentActivity activity = openApartments();
        RecyclerView rooms = activity.findViewById(R.id.fourthList);
        // Rooms 101 to 103 of the first floor show without any click, so the first building, unit
        // and floor are already chosen when the screen opens.
        AppTestSupport.waitUntil(() -> rows(rooms).equals(Arrays.asList("101", "102", "103")));
        assertEquals(Arrays.asList("1栋", "2栋"), rows(activity.findViewById(R.id.firstList)));
        assertEquals(Arrays.asList("1单元", "2单元"), rows(activity.findViewById(R.id.thirdList)));
        RecyclerView floors = activity.findViewById(R.id.secondList);
        assertEquals(Arrays.asList("1层", "2层"), rows(floors));

        // Picking the second floor reloads the rooms to its single room 201. The title's right
        // button then adds a room to that floor.
        floors.getChildAt(1).performClick();
        AppTestSupport.waitUntil(() -> rows(rooms).equals(Arrays.asList("201")));
        activity.findViewById(R.id.tv_title_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_address)).setText("202");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> rows(rooms).equals(Arrays.asList("201", "202")));
        assertEquals("房间创建成功！", AppTestSupport.latestToast());
        // The room found by id 5 has fl_id 2, which shows it was filed under the chosen second
        // floor and not under the first.
        assertEquals("2", AdminBackend.string(backend.find("apt_room", "5"), "fl_id"));
    }

    @Test
    public void aBuildingWithoutUnitsOffersNoRoom() throws Exception {
        backend = AppTestSupport.startBackend();
        JsonObject building = new JsonObject();
        building.addProperty("corp_id", "1");
        building.addProperty("name", "3栋");
        // Inserted before the screen opens, so the building list gets a third row, clicked below
        // at index 2.
        backend.insert("apt_bldg", building);
        // 3栋 has no units: once it is chosen after 1栋, no floor is left to add a room to.
        ApartmentActivity activity = openApartments();
        RecyclerView rooms = activity.findViewById(R.id.fourthList);
        ((RecyclerView) activity.findViewById(R.id.firstList)).getChildAt(2).performClick();
        // 暂无房间 marks the empty room list for the building with no units.
        AppTestSupport.waitUntil(() -> shows(rooms, "暂无房间"));
        activity.findViewById(R.id.tv_title_right).performClick();
        // The floor check runs on the click itself, so the toast can be read without waiting.
        assertEquals("请先选择楼层", AppTestSupport.latestToast());
    }

    @Test
    public void noRoomBeforeAFloorIsChosen() throws Exception {
        backend = AppTestSupport.startBackend();
        // With no buildings at all, openApartments' wait ends on the one building request instead
        // of on rooms.
        backend.table("apt_bldg").clear();
        ApartmentActivity activity = openApartments();
        activity.findViewById(R.id.tv_title_right).performClick();
        AppTestSupport.waitUntil(() -> "请先选择楼层".equals(AppTestSupport.latestToast()));
        // The request keyed "POST apt/fl/1/ident" must never have been made.
        assertEquals(0, backend.calls("POST apt/fl/1/ident"));
    }

    @Test
    public void gatewaysTabShowsEachGatewayAndItsState() throws Exception {
        ApartmentActivity activity = openApartments();
        // The tab is found by its label, and its gateways live in a separate RecyclerView,
        // rv_list.
        click(activity, "网关");
        RecyclerView gateways = activity.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> gateways.getChildCount() == 3);
        assertEquals(Arrays.asList("A1:B2:C3:D4:E5:F6", "A1:B2:C3:D4:E5:F7", "A1:B2:C3:D4:E5:F8"), rows(gateways));
        // Each of the three default gateways shows a different state text, in row order.
        assertTrue(allTexts(gateways.getChildAt(0)).contains("设备在线"));
        assertTrue(allTexts(gateways.getChildAt(1)).contains("设备离线"));
        assertTrue(allTexts(gateways.getChildAt(2)).contains("设备失效"));
    }

    @Test
    public void offlineOrRemovedGatewayIsNotChosen() throws Exception {
        // Room 103 has no gateway yet: its screen offers choosing one.
        ApartmentRoomDetailActivity room = openRoom(2);
        click(room, "选择网关");
        // Robolectric only records the for-result intent, so the test starts the chooser itself
        // from it.
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        ApartmentChooseGatewayActivity choose =
                AppTestSupport.start(ApartmentChooseGatewayActivity.class, intent);
        RecyclerView gateways = choose.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> gateways.getChildCount() == 3);

        // The offline and the removed gateway each give only a toast: no confirmation dialog opens
        // and the chooser stays open, unlike the online gateway in roomGatewaySetAndLockBound.
        gateways.getChildAt(1).performClick();
        assertEquals("网关离线，请检查网关", AppTestSupport.latestToast());
        gateways.getChildAt(2).performClick();
        assertEquals("网关失效或已删除，请重新选择", AppTestSupport.latestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void roomGatewaySetAndLockBound() throws Exception {
        // Room 102 has gateway 1 and no lock.
        ApartmentRoomDetailActivity room = openRoom(1);
        // The room's current gateway address appearing shows that its details have loaded.
        AppTestSupport.waitUntil(() -> shows(room.getWindow().getDecorView(), "192.168.1.20"));

        click(room, "选择网关");
        ShadowActivity.IntentForResult request = shadowOf(room).getNextStartedActivityForResult();
        ApartmentChooseGatewayActivity choose =
                AppTestSupport.start(ApartmentChooseGatewayActivity.class, request.intent);
        RecyclerView gateways = choose.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> gateways.getChildCount() == 3);
        gateways.getChildAt(0).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(choose.isFinishing());
        // Results between screens started by hand are not delivered, so the chooser's result
        // intent is fed back to the room as RESULT_OK for the original request.
        shadowOf(room).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        AppTestSupport.waitUntil(() -> "选择网关成功，请绑定网关锁".equals(AppTestSupport.latestToast()));
        // Exactly one request for room id 2 sets the gateway.
        assertEquals(1, backend.calls("POST apt/room/2/ident"));

        click(room, "绑定网关锁");
        // The room screen finishes itself when the bind succeeds.
        AppTestSupport.waitUntil(room::isFinishing);
        // Screens left from earlier tests still hear "BIND_LOCK_SUCCESS" and may toast after it.
        assertTrue(shownToasts().contains("网关锁绑定成功"));
        // Lock 2's room_id now points at room 2 in tongxin_lock.
        assertEquals("2", AdminBackend.string(backend.find("tongxin_lock", "2"), "room_id"));
    }

    @Test
    public void roomPasswordsAddOpenListAndDelete() throws Exception {
        ApartmentRoomDetailActivity room = openRoom(0);
        View screen = room.getWindow().getDecorView();
        // The lock code TXL0001 appearing shows that room 101's data has loaded before any dialog
        // opens.
        AppTestSupport.waitUntil(() -> shows(screen, "TXL0001"));

        click(room, "生成密码");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("123456");
        ((EditText) dialog.findViewById(R.id.username)).setText("维修密码");
        ((EditText) dialog.findViewById(R.id.apartment_password)).setText("112233");
        // The description typed into the username field is stored in the record column, as checked
        // next.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(room::isFinishing);
        assertEquals("密码添加成功", AppTestSupport.latestToast());
        // The new password is stored under id 3.
        assertEquals("维修密码", AdminBackend.string(backend.find("tongxin_password", "3"), "record"));

        // The room again: open it remotely with the new password, then its password records.
        ApartmentRoomDetailActivity again = openRoom(0);
        AppTestSupport.waitUntil(() -> shows(again.getWindow().getDecorView(), "TXL0001"));
        click(again, "远程开门");
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) open.findViewById(R.id.password)).setText("112233");
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The open dialog is replaced by a result dialog, and the success text is read from that
        // one.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != open);
        assertTrue(allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开门成功"));

        click(again, "密码生成记录");
        Intent intent = shadowOf(again).getNextStartedActivityForResult().intent;
        ApartmentRoomPasswordLogsActivity logs =
                AppTestSupport.start(ApartmentRoomPasswordLogsActivity.class, intent);
        RecyclerView records = logs.findViewById(R.id.rv_list);
        // Three records: the new one is last, at row 2.
        AppTestSupport.waitUntil(() -> records.getChildCount() == 3);
        assertTrue(shows(records.getChildAt(2), "维修密码"));
        // Deleting the first record asks for the administrator password again; afterwards the list
        // drops to two and id 1 is gone from the backend.
        records.getChildAt(0).performClick();
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) delete.findViewById(R.id.et_input)).setText("123456");
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> records.getChildCount() == 2);
        assertNull(backend.find("tongxin_password", "1"));
    }

    @Test
    public void passwordDialogStopsOnAnEmptyField() throws Exception {
        ApartmentRoomDetailActivity room = openRoom(0);
        AppTestSupport.waitUntil(() -> shows(room.getWindow().getDecorView(), "TXL0001"));
        click(room, "生成密码");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText admin = dialog.findViewById(R.id.password);
        EditText description = dialog.findViewById(R.id.username);
        // Each case leaves exactly one field empty, in the order administrator password,
        // description, new password, and gives the toast expected for it. The same dialog and
        // button are reused for every case.
        String[][] cases = {{"", "描述", "1", "管理员密码不能为空"}, {"123456", "", "1", "描述不能为空"},
                {"123456", "描述", "", "新增密码不能为空"}};
        for (String[] c : cases) {
            admin.setText(c[0]);
            description.setText(c[1]);
            ((EditText) dialog.findViewById(R.id.apartment_password)).setText(c[2]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], AppTestSupport.latestToast());
        }
        // None of the empty-field cases may reach the backend's request for room 1.
        assertEquals(0, backend.calls("POST apt/room/1/ident"));
    }

    /** The phone's Wi-Fi: connected to this network at this frequency, and these in range. */
    private static void wifi(String ssid, int frequency, ScanResult... inRange) {
        // Robolectric's shadows set what WifiManager reports: its connection info and its scan
        // list. The SSID is passed in quotes, the form getSSID uses for a named network.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(inRange));
    }

    /** From the gateways tab's "添加" through the first step to the Wi-Fi step. */
    private ApartmentAddGatewayActivity openWifiStep(ApartmentActivity activity) {
        click(activity, "网关");
        // On the gateways tab, the title's right button starts the add screen; its intent is taken
        // from Robolectric and launched by hand.
        activity.findViewById(R.id.tv_title_right).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ApartmentAddGatewayActivity add =
                AppTestSupport.start(ApartmentAddGatewayActivity.class, intent);
        // The first step's confirmation must be pressed before 下一步 leads on to the Wi-Fi step.
        click(add, "已完成上述操作");
        click(add, "下一步");
        return add;
    }

    @Test
    public void gatewayAddedOverWifiShowsInTheList() throws Exception {
        // 2437 MHz is a 2.4 GHz channel, so the connected network is offered as it is, and shows
        // finds its name without the quotes.
        wifi("\"Office\"", 2437);
        ApartmentActivity activity = openApartments();
        ApartmentAddGatewayActivity add = openWifiStep(activity);
        assertTrue(shows(add.getWindow().getDecorView(), "Office"));
        ((EditText) add.findViewById(R.id.inputField)).setText("12345678");
        click(add, "连接");

        // The gateway's answer comes as a push once the stand-in records the bind.
        AlertDialog config = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first press starts the configuration. The same dialog then shows the bind result,
        // and the second press closes the add screen.
        config.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> shows(config.getWindow().getDecorView(), "网关绑定成功"));
        config.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(add.isFinishing());

        RecyclerView gateways = activity.findViewById(R.id.rv_list);
        // The bound gateway is added as a fourth row and shows as online.
        AppTestSupport.waitUntil(() -> gateways.getChildCount() == 4);
        assertEquals("12:34:56:78", rows(gateways).get(3));
        assertTrue(shows(gateways.getChildAt(3), "设备在线"));
    }

    @Test
    public void wifiStepNeedsANetworkAndItsPassword() throws Exception {
        // Connected on 5 GHz: no network is chosen until one is picked from a scan.
        wifi("\"Office-5G\"", 5180, ShadowScanResult.newInstance("Office-5G", "00:11:22:33:44:55", "", -40, 5180),
                ShadowScanResult.newInstance("Office", "00:11:22:33:44:66", "", -50, 2437));
        ApartmentAddGatewayActivity add = openWifiStep(openApartments());
        click(add, "连接");
        assertEquals("请选择WiFi", AppTestSupport.latestToast());

        // The GPS provider is turned on before the picker is clicked; the network list below
        // relies on it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(add, "点击选择WiFi");
        AlertDialog networks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two networks were scanned but only the 2437 MHz one is listed; the 5180 MHz one is left
        // out.
        assertEquals(1, networks.getListView().getCount());
        networks.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(add, "连接");
        assertEquals("请输入WiFi密码", AppTestSupport.latestToast());
        // Neither the missing network nor the missing password lets the bind request through.
        assertEquals(0, backend.calls("POST tongxin/gateway_bind"));
    }
}
