/*
 * Runs the property module's screens under Robolectric from home's 物业管理 row against a freshly
 * started AdminBackend. The flows covered are the door list and adding a door, a door's detail
 * (key paging, sending a key, renaming, rebinding), sending a key package, deleting a card sender
 * and choosing a city. Each flow clicks views, waits with AppTestSupport.waitUntil for lists
 * filled by backend replies, then checks both the screens and the rows the backend stored. Results
 * between screens are handed over with shadowOf(...).receiveResult, so a caller updates only after
 * the child has finished and that result is delivered. The tab and clickTitle helpers reach into
 * PropertyFragment's pager and title strip by child position, so they depend on that nesting.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syvevan.admin.AppTestSupport.find;
import static com.syvevan.admin.AppTestSupport.row;
import static com.syvevan.admin.AppTestSupport.texts;
import static com.syvevan.admin.AppTestSupport.toastAfterClick;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.common.activity.SendWayActivity;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.property.activity.PropertyAccessControlSettingActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyChooseCityActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendPkgActivity;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailActivity;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragment;
import com.syvevan.admin.stub.AdminBackend;
import com.syvevan.admin.stub.ContactsStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The property module (with its card-sender list) from home against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PropertyTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Logs in, opens home and clicks its "物业管理" row. */
    PropertyActivity openProperty() throws Exception {
        // Each call starts its own backend and keeps it in the field for the @After method to
        // stop.
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(modules, "物业管理") != null);
        row(modules, "物业管理").performClick();
        return AppTestSupport.startNext(home, PropertyActivity.class);
    }

    @Test
    public void doorsListAndANewDoorShowsInIt() throws Exception {
        PropertyActivity activity = openProperty();
        RecyclerView doors = activity.findViewById(R.id.fragment_property_recycler_view);
        // The rows come from the backend asynchronously; waiting for 健身房 stands for the list
        // having loaded.
        AppTestSupport.waitUntil(() -> row(doors, "健身房") != null);
        // A row's texts are matched with contains, so 12人 and 未安装 may sit among the row's other
        // texts.
        assertTrue(texts(row(doors, "一号楼大门")).contains("12人"));
        assertTrue(texts(row(doors, "健身房")).contains("未安装"));

        // The title's right icon opens the dialog for naming a new door.
        activity.findViewById(R.id.iv_title_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.group_name_text)).setText("三号楼大门");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitUntil(() -> row(doors, "三号楼大门") != null);
        assertEquals("新门禁添加成功", AppTestSupport.latestToast());
        // The new door is taken to be the last row appended to the backend's ac table.
        JsonObject created = backend.table("ac").get(backend.table("ac").size() - 1);
        assertEquals("三号楼大门", AdminBackend.string(created, "name"));
        assertEquals("6", AdminBackend.string(created, "group_number"));
    }

    @Test
    public void doorDetailPagesKeysSendsOneEditsAndResets() throws Exception {
        PropertyActivity list = openProperty();
        RecyclerView doors = list.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> row(doors, "一号楼大门") != null);
        row(doors, "一号楼大门").performClick();
        PropertyDetailActivity detail = AppTestSupport.startNext(list, PropertyDetailActivity.class);
        RecyclerView keys = detail.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> row(keys, "赵一") != null);
        // The first page holds 10 of the door's 12 keys; scrolling down asks for the next.
        keys.scrollToPosition(10);
        // Each poll scrolls to the current last item; the item count grows as the second page
        // arrives, so scrolling once would not reach 卫十二.
        AppTestSupport.waitUntil(() -> {
            keys.scrollToPosition(keys.getAdapter().getItemCount() - 1);
            return row(keys, "卫十二") != null;
        });

        // Send a key by phone: 发钥匙 → SendWayActivity → DetailSendKeyActivity.
        detail.findViewById(R.id.send_card).performClick();
        SendWayActivity way = AppTestSupport.startNext(detail, SendWayActivity.class);
        way.findViewById(R.id.send_by_phone).performClick();
        DetailSendKeyActivity send = AppTestSupport.startNext(way, DetailSendKeyActivity.class);
        ((EditText) send.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) send.findViewById(R.id.et_key_name)).setText("一号楼访客");
        send.findViewById(R.id.tv_role_name).performClick();
        RoleActivity roles = AppTestSupport.startNext(send, RoleActivity.class);
        RecyclerView roleList = roles.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> row(roleList, "访客") != null);
        row(roleList, "访客").performClick();
        send.findViewById(R.id.btn_send).performClick();
        // The send completes asynchronously, so the success toast is waited for, not read at once.
        AppTestSupport.waitUntil(() -> "钥匙发送成功".equals(AppTestSupport.latestToast()));
        // Device 201 already held 12 keys at indices 0 to 11, so the key just sent is at index 12.
        JsonObject sent = keysOf("201").get(12);
        assertEquals("ac", AdminBackend.string(sent, "codename"));
        assertEquals("访客", AdminBackend.string(sent, "role_name"));

        // Edit: 修改信息 → DetailModActivity; the new name comes back to the title.
        detail.findViewById(R.id.modify).performClick();
        // peek leaves the Intent in the queue for startNext, and keeps it so the result can later
        // be matched to the request.
        Intent modIntent = shadowOf(detail).peekNextStartedActivity();
        DetailModActivity mod = AppTestSupport.startNext(detail, DetailModActivity.class);
        ((EditText) mod.findViewById(R.id.edit_name)).setText("一号楼正门");
        mod.findViewById(R.id.btn_mod).performClick();
        // DetailModActivity finishes once the rename is done; its result is then delivered to
        // detail by hand.
        AppTestSupport.waitUntil(() -> mod.isFinishing());
        shadowOf(detail).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        assertEquals("一号楼正门", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The new name is also stored in the ac row with id "1", not only shown.
        assertEquals("一号楼正门", AdminBackend.string(backend.find("ac", "1"), "name"));

        // Reset: 重新绑定 on a working device unbinds it; its keys go and the list shows it uninstalled.
        detail.findViewById(R.id.rebind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for both the detail screen to close and the list row to read 未安装 makes sure the
        // list has reloaded after the unbind.
        AppTestSupport.waitUntil(() -> detail.isFinishing()
                && row(doors, "一号楼正门") != null && texts(row(doors, "一号楼正门")).contains("未安装"));
        // None of device 201's keys remain, including the one sent earlier in this test.
        assertTrue(keysOf("201").isEmpty());
    }

    /** The tab's fragment of PropertyFragment's pager. */
    static <F extends Fragment> F tab(PropertyActivity activity, Class<F> type) {
        // Assumes the activity's first fragment holds the tabs as its children. Only tabs already
        // attached are found, so the title is clicked first; if no fragment of the type is
        // present, the AssertionError fails the test.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Clicks a title of the MagicIndicator strip. */
    static void clickTitle(PropertyActivity activity, String title) {
        // Walks two levels into the indicator by first child and treats every entry there as a
        // TextView; the cast fails if any is not.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(
                R.id.fragment_property_magic_indicator)).getChildAt(0)).getChildAt(0);
        // Every title that matches is clicked; one that matches none clicks nothing and raises no
        // error.
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (title.equals(((TextView) titles.getChildAt(i)).getText().toString())) {
                titles.getChildAt(i).performClick();
            }
        }
    }

    /** The key package list's 发送 on this package: PropertySendPkgActivity. */
    PropertySendPkgActivity openSendPkg(String pkgName) throws Exception {
        PropertyActivity activity = openProperty();
        clickTitle(activity, "钥匙包");
        RecyclerView pkgs = tab(activity, PropertyKeyPkgFragment.class).getView()
                .findViewById(R.id.fragment_property_recycler_view);
        // Waiting for 访客钥匙包 as well as the requested package makes sure the list has loaded,
        // whichever package is asked for.
        AppTestSupport.waitUntil(() -> row(pkgs, pkgName) != null && row(pkgs, "访客钥匙包") != null);
        // The send button is looked up within the package's own row, so the other packages'
        // buttons are not pressed.
        row(pkgs, pkgName).findViewById(R.id.btn_send_pkg).performClick();
        return AppTestSupport.startNext(activity, PropertySendPkgActivity.class);
    }

    /** The role field opens RoleActivity; a tap on a role brings it back. */
    static void pickRole(Activity screen, int field, String role) throws Exception {
        screen.findViewById(field).performClick();
        RoleActivity roles = AppTestSupport.startNext(screen, RoleActivity.class);
        RecyclerView roleList = roles.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> row(roleList, role) != null);
        row(roleList, role).performClick();
    }

    @Test
    public void keyPackageSentGivesAKeyOnEachDoorOfIt() throws Exception {
        PropertySendPkgActivity send = openSendPkg("业主钥匙包");
        // The contacts picker: the picked contact's number fills the phone field.
        ContactsStandIn contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        Uri contact = contacts.add("钱七", "139 8765 4321");
        // The permission is granted before the tap; the flow that follows reads the picked
        // contact's number.
        shadowOf(send.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        KeysTest.click(send.findViewById(R.id.ib_choice_phone));
        // The pick Intent is consumed here, and the contact's Uri is returned to it as an OK
        // result.
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The stored number "139 8765 4321" arrives in the field with its spaces removed.
        assertEquals("13987654321", ((EditText) send.findViewById(R.id.et_phone)).getText().toString());
        pickRole(send, R.id.tv_key_role, "普通用户");
        assertEquals("普通用户", ((TextView) send.findViewById(R.id.tv_key_role)).getText().toString());
        send.findViewById(R.id.bt_send_key).performClick();

        AppTestSupport.waitUntil(send::isFinishing);
        assertEquals("钥匙包发送成功", AppTestSupport.latestToast());
        // Doors 1 to 3 of the package, on their devices 201 to 203.
        for (String lockId : new String[]{"201", "202", "203"}) {
            // Each device's newest key, the last in the backend's order, is the one this send
            // created.
            JsonObject key = keysOf(lockId).get(keysOf(lockId).size() - 1);
            assertEquals("13987654321", AdminBackend.string(key.getAsJsonObject("user"), "phone"));
            assertEquals("普通用户", AdminBackend.string(key, "role_name"));
        }
    }

    @Test
    public void keyPackageChecksStopBeforeAnyRequest() throws Exception {
        PropertySendPkgActivity send = openSendPkg("访客钥匙包");
        EditText phone = send.findViewById(R.id.et_phone);
        View sendButton = send.findViewById(R.id.bt_send_key);

        // The checks fire in this order, one per click: empty phone, bad format, missing role,
        // then the period.
        assertEquals("手机号不能为空", toastAfterClick(sendButton));
        // Seven digits fail the format check that the 11-digit number below passes.
        phone.setText("1398765");
        assertEquals("手机号格式有误", toastAfterClick(sendButton));
        phone.setText("13987654321");
        assertEquals("钥匙身份不能为空", toastAfterClick(sendButton));

        // A custom period whose end is picked in a past year.
        pickRole(send, R.id.tv_key_role, "访客");
        send.findViewById(R.id.rb_date_custom).performClick();
        // The click opens the date picker dialog; its toast is ignored.
        toastAfterClick(send.findViewById(R.id.tv_end_valid));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first wheel is the year's.
        find(picker, v -> v instanceof NumberPicker).stream().findFirst().map(NumberPicker.class::cast)
                .get().setValue(2020);
        find(picker, v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString()))
                .get(0).performClick();
        // Only the year part, the first four characters, of the shown end date is compared.
        assertEquals("2020", ((TextView) send.findViewById(R.id.tv_end_valid)).getText().toString().substring(0, 4));
        assertEquals("钥匙期限设置错误", toastAfterClick(sendButton));
        // No POST reached ac/key-pkg/send, so every refusal above came from the checks before any
        // request.
        assertEquals(0, backend.calls("POST ac/key-pkg/send"));
        assertFalse(send.isFinishing());
    }

    @Test
    public void cardSenderListAndDeletingOneDropsIt() throws Exception {
        PropertyActivity activity = openProperty();
        clickTitle(activity, "发卡器");
        RecyclerView senders = tab(activity, CardSenderListFragment.class).getView()
                .findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> row(senders, "保安室发卡器") != null);
        row(senders, "物业前台发卡器").performClick();
        // Peeked so the same Intent can carry the result back to the list once detail finishes.
        Intent detailIntent = shadowOf(activity).peekNextStartedActivity();
        PropertySendCardDetailActivity detail = AppTestSupport.startNext(activity, PropertySendCardDetailActivity.class);

        // The title's right text asks for confirmation in a dialog; its positive button makes the
        // delete request.
        detail.findViewById(R.id.tv_title_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(detail::isFinishing);
        assertEquals("发卡器删除成功", AppTestSupport.latestToast());
        // The sender with id "1" is gone from the backend's card_sender table.
        assertNull(backend.find("card_sender", "1"));

        // An OK result with no data makes the list reload, which drops the deleted sender.
        shadowOf(activity).receiveResult(detailIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> row(senders, "物业前台发卡器") == null);
        assertNotNull(row(senders, "保安室发卡器"));
    }

    @Test
    public void cityChosenComesBackToTheDoorSettings() throws Exception {
        PropertyActivity list = openProperty();
        RecyclerView doors = list.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> row(doors, "南门") != null);
        row(doors, "南门").performClick();
        PropertyDetailActivity detail = AppTestSupport.startNext(list, PropertyDetailActivity.class);
        detail.findViewById(R.id.acs).performClick();
        PropertyAccessControlSettingActivity settings = AppTestSupport.startNext(detail, PropertyAccessControlSettingActivity.class);

        find(settings.getWindow().getDecorView(), v -> v instanceof TextView
                && "选择城市".equals(((TextView) v).getText().toString())).get(0).performClick();
        PropertyChooseCityActivity choose = AppTestSupport.startNext(settings, PropertyChooseCityActivity.class);
        RecyclerView provinces = choose.findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> row(provinces, "北京市") != null && row(provinces, "浙江省") != null);
        row(provinces, "广东省").performClick();
        // Tapping a province adds a second fragment listing its cities, which is why the test
        // waits for two fragments and reads index 1.
        AppTestSupport.waitUntil(() -> choose.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView cities = choose.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rv_list);
        AppTestSupport.waitUntil(() -> row(cities, "广州市") != null);
        // Tapping a city finishes the chooser right away with its result; no confirm is needed.
        row(cities, "深圳市").performClick();

        assertTrue(choose.isFinishing());
        shadowOf(settings).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        // The whole window's texts are searched, so the test passes wherever the settings screen
        // shows the city.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("深圳市"));
    }

    /**
     * Filters the backend's key table by item_id compared as a string and keeps the table's order;
     * an unknown id gives an empty list.
     */
    private List<JsonObject> keysOf(String lockId) {
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject key : backend.table("key")) {
            if (lockId.equals(AdminBackend.string(key, "item_id"))) {
                keys.add(key);
            }
        }
        return keys;
    }
}
