/*
 * Drives the key screens of the app through Robolectric against a backend started afresh by each
 * test, and checks both what the screens show and what the backend then holds. The helpers chain
 * screens. A click records the next Intent in the starting Activity's shadow, and that Intent is
 * handed to AppTestSupport.start with the target class. This lets a test walk lock detail → key
 * holder, lock detail → send key → role, home → property door → send way → QR form, or home → dorm
 * → detail. waitUntil polls for answers that arrive asynchronously. stopBackend closes the screens
 * and stops the backend after every test.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.common.activity.ScanQrcodeActivity;
import com.syvevan.admin.mvp.dorm.activity.DormActivity;
import com.syvevan.admin.mvp.dorm.activity.DormDetailActivity;
import com.syvevan.admin.mvp.common.activity.SendKeyQrCodeActivity;
import com.syvevan.admin.mvp.common.activity.SendWayActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.key.activity.SendKeyActivity;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.activity.UserDetailActivity;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;
import com.syvevan.admin.stub.AdminBackend;
import com.syvevan.admin.stub.ContactsStandIn;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A key's holder (records, freeze, unfreeze, delete), sending a lock's key by phone and
 * choosing its role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class KeysTest {

    /**
     * Set by each test from AppTestSupport.startBackend and read in its assertions; it stays null
     * if a test fails before starting one, which is why stopBackend checks it.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        // Runs after every test, passed or failed; screens are closed before the backend they talk
        // to is stopped.
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    /** The keys page of a lock's detail (the third tab). */
    static RecyclerView keysOf(LockDetailActivity detail) throws Exception {
        // Index 1 among the detail's DetailListFragment instances is the keys page; the wait
        // returns only once at least one nickname row is laid out, so callers get a filled list.
        RecyclerView keys = LocksTest.fragments(detail, DetailListFragment.class).get(1)
                .getView().findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> !AppTestSupport.shown(keys, R.id.nickname).isEmpty());
        return keys;
    }

    /** A key's row clicked → UserDetailActivity with the Intent DetailListFragment builds. */
    private static UserDetailActivity openKey(LockDetailActivity detail, String holder) throws Exception {
        RecyclerView keys = keysOf(detail);
        // The row is found by the holder's position in the shown nicknames, which relies on each
        // laid-out row showing exactly one nickname in child order.
        keys.getChildAt(AppTestSupport.shown(keys, R.id.nickname).indexOf(holder)).performClick();
        // getNextStartedActivity removes the recorded Intent, so each click's Intent can be taken
        // only once.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return AppTestSupport.start(UserDetailActivity.class, intent);
    }

    /** A click as a user makes it: ButterKnife takes the next click only after the main looper ran. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** "发送钥匙" on a lock's detail → SendKeyActivity. */
    private static SendKeyActivity openSendKey(LockDetailActivity detail) {
        detail.findViewById(R.id.tv_title_right).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return AppTestSupport.start(SendKeyActivity.class, intent);
    }

    /** The role field → RoleActivity; a click on the named role hands it back and closes. */
    private static RoleActivity chooseRole(Activity sending, int field, String name) throws Exception {
        click(sending.findViewById(field));
        Intent intent = shadowOf(sending).getNextStartedActivity();
        RoleActivity roles = AppTestSupport.start(RoleActivity.class, intent);
        RecyclerView list = roles.findViewById(R.id.recyclerView);
        // The seeded role list has three roles; picking before they arrive would find no row.
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(list, R.id.tv_role_name).size() == 3);
        // RoleActivity hands the clicked role back to the sending screen and finishes, which
        // callers check with isFinishing.
        list.getChildAt(AppTestSupport.shown(list, R.id.tv_role_name).indexOf(name)).performClick();
        return roles;
    }

    /** Opens a time field's picker, turns its year wheel by some years and confirms. */
    static void pickYears(View field, int years) {
        // The picker is the dialog the field's click opened, so the click must idle the looper
        // first.
        click(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.findViewById(android.R.id.content);
        // The year wheel is told apart from the other wheels by its minimum of 1900; setValue then
        // moves it, e.g. year Y with years = -1 becomes Y - 1, and the "确定" text confirms.
        NumberPicker year = find(root, NumberPicker.class, v -> v.getMinValue() == 1900);
        year.setValue(year.getValue() + years);
        find(root, TextView.class, v -> "确定".contentEquals(v.getText())).performClick();
    }

    /**
     * Depth-first search in pre-order: the view itself wins if it matches, otherwise the first
     * match among its children in index order, or null when nothing matches; isInstance is checked
     * before the predicate so match only ever sees a T.
     */
    private static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> match) {
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void keyHolderShowsRecordsAndAFrozenKeyUnfreezesAndFreezesAgain() throws Exception {
        backend = AppTestSupport.startBackend();
        LockDetailActivity detail = LocksTest.openLock("大门");
        UserDetailActivity holder = openKey(detail, "王五");

        // 王五 holds key 3, which is seeded frozen, so the button offers "解冻钥匙".
        assertEquals("13900000003", text(holder, R.id.user_phone));
        assertEquals("解冻钥匙", text(holder, R.id.freeze_account));
        RecyclerView records = holder.findViewById(R.id.record_recycler_view);
        // Records load asynchronously; this key has exactly one.
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(records, R.id.date_time).size() == 1);
        assertEquals("2024-02-02 19:20:00", AppTestSupport.shown(records, R.id.date_time).get(0));

        // Unfreezing flips the label, shows a toast and stores status 0; freezing again below
        // stores 2.
        click(holder.findViewById(R.id.freeze_account));
        AppTestSupport.waitUntil(() -> text(holder, R.id.freeze_account).equals("冻结钥匙"));
        assertTrue(AppTestSupport.toastShown("该用户钥匙已被解冻"));
        assertEquals(0, backend.find("key", "3").get("status").getAsInt());
        // The lock detail is still alive behind the holder screen; its keys list refreshes, and
        // row 2 is 王五's.
        RecyclerView keys = keysOf(detail);
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.status).get(2).equals("正常"));

        // A second click on the same button freezes the key again, undoing the first.
        click(holder.findViewById(R.id.freeze_account));
        AppTestSupport.waitUntil(() -> text(holder, R.id.freeze_account).equals("解冻钥匙"));
        assertEquals(2, backend.find("key", "3").get("status").getAsInt());
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.status).get(2).equals("冻结"));
    }

    @Test
    public void deletingAKeyRemovesItFromTheLocksKeys() throws Exception {
        backend = AppTestSupport.startBackend();
        LockDetailActivity detail = LocksTest.openLock("大门");
        UserDetailActivity holder = openKey(detail, "李四");

        // Deleting asks for confirmation first; the positive button's handler runs only after the
        // looper is idled.
        click(holder.findViewById(R.id.delete_account));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder screen finishes once the backend has deleted the key.
        AppTestSupport.waitUntil(holder::isFinishing);
        assertTrue(AppTestSupport.toastShown("该用户钥匙已被删除"));
        // Key 2 was 李四's, so the lock's list drops from three rows to two.
        assertNull(backend.find("key", "2"));
        RecyclerView keys = keysOf(detail);
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.nickname).size() == 2);
        assertEquals("[张三, 王五]", AppTestSupport.shown(keys, R.id.nickname).toString());
    }

    @Test
    public void sendKeyByPhoneWithAChosenRoleShowsUnderTheLock() throws Exception {
        backend = AppTestSupport.startBackend();
        LockDetailActivity detail = LocksTest.openLock("大门");
        SendKeyActivity send = openSendKey(detail);
        // The key name starts as the lock's name.
        assertEquals("大门", text(send, R.id.et_key_name));

        // The contacts picker: the phone's contacts hand back the chosen one, whose number fills in.
        ContactsStandIn contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        // The contact is stored with spaces, "139 0000 0009"; the field then shows "13900000009",
        // so the spaces are stripped on the way in.
        Uri contact = contacts.add("赵六", "139 0000 0009");
        // READ_CONTACTS is granted before the click whose result reads the chosen contact.
        shadowOf(send.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(send.findViewById(R.id.ib_contacts));
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the picker's result straight to the sending screen with the
        // contact's Uri as data.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("13900000009", text(send, R.id.et_phone));
        RoleActivity roles = chooseRole(send, R.id.tv_key_role, "访客");
        assertTrue(roles.isFinishing());
        assertEquals("访客", text(send, R.id.tv_key_role));
        // The end time starts with its four-digit year; one turn of the wheel must raise that year
        // by exactly one, e.g. Y to Y + 1.
        String end = text(send, R.id.tv_end_valid);
        pickYears(send.findViewById(R.id.tv_end_valid), 1);
        String picked = text(send, R.id.tv_end_valid);
        assertEquals(Integer.parseInt(end.substring(0, 4)) + 1, Integer.parseInt(picked.substring(0, 4)));

        click(send.findViewById(R.id.btn_send_key));
        AppTestSupport.waitUntil(send::isFinishing);
        assertTrue(AppTestSupport.toastShown("钥匙发送成功"));
        RecyclerView keys = keysOf(detail);
        // The lock has three seeded keys, so the new one is the fourth row, at index 2 + 1 = 3.
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.nickname).size() == 4);
        assertEquals("13900000009", AppTestSupport.shown(keys, R.id.phone).get(3));
        assertEquals("访客", AppTestSupport.shown(keys, R.id.role).get(3));
        // The last row of the key table is the key just sent; item_id "1" is the lock's id.
        JsonObject sent = backend.table("key").get(backend.table("key").size() - 1);
        assertEquals("1", sent.get("item_id").getAsString());
        // The field shows the time without seconds and the stored valid_end adds ":00" to it.
        assertEquals(picked + ":00", sent.get("valid_end").getAsString());
    }

    @Test
    public void sendKeyByPhoneChecksStopBeforeAnyRequest() throws Exception {
        backend = AppTestSupport.startBackend();
        SendKeyActivity send = openSendKey(LocksTest.openLock("大门"));
        EditText phone = send.findViewById(R.id.et_phone);
        EditText name = send.findViewById(R.id.et_key_name);
        View sendButton = send.findViewById(R.id.btn_send_key);

        // Each check stops the send with its own toast, in this order: empty phone, a phone of the
        // wrong form (seven digits here), empty name, no role, and an end before the start; fixing
        // one exposes the next.
        click(sendButton);
        assertTrue(AppTestSupport.toastShown("手机号不能为空"));
        phone.setText("1234567");
        click(sendButton);
        assertTrue(AppTestSupport.toastShown("手机号格式有误"));
        phone.setText("13900000009");
        name.setText("");
        click(sendButton);
        assertTrue(AppTestSupport.toastShown("钥匙名称不能为空"));
        name.setText("大门");
        click(sendButton);
        assertTrue(AppTestSupport.toastShown("钥匙身份不能为空"));
        chooseRole(send, R.id.tv_key_role, "普通用户");
        // Turning the end year back by one puts the end before the start.
        pickYears(send.findViewById(R.id.tv_end_valid), -1);
        click(sendButton);
        assertTrue(AppTestSupport.toastShown("钥匙失效时间不能在生效时间之前"));

        // None of the failed checks reached the backend.
        assertEquals(0, backend.calls("POST lock/1/key/send"));
    }

    /** The list's row that shows this text somewhere in it. */
    private static View rowWith(RecyclerView list, String text) {
        // Only laid-out rows are searched; the first row holding a TextView whose text equals the
        // given text exactly is returned, or null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, TextView.class, v -> text.contentEquals(v.getText())) != null) {
                return row;
            }
        }
        return null;
    }

    /** Home → "物业管理" → a door → its detail → "发钥匙" → SendWayActivity. */
    private static SendWayActivity openSendWay(String door) throws Exception {
        MainActivity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        // Home's modules arrive asynchronously, so the row is waited for before it is clicked.
        AppTestSupport.waitUntil(() -> rowWith(modules, "物业管理") != null);
        rowWith(modules, "物业管理").performClick();
        PropertyActivity doors = AppTestSupport.start(PropertyActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = doors.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> rowWith(list, door) != null);
        rowWith(list, door).performClick();
        Activity detail = AppTestSupport.start(PropertyDetailActivity.class, shadowOf(doors).getNextStartedActivity());
        click(detail.findViewById(R.id.send_card));
        return AppTestSupport.start(SendWayActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    /** SendWayActivity → "二维码" → SendKeyQrCodeActivity. */
    private static SendKeyQrCodeActivity openQrcodeForm(String door) throws Exception {
        SendWayActivity way = openSendWay(door);
        click(way.findViewById(R.id.send_by_qrcode));
        // SendWayActivity finishes itself as soon as a way is chosen.
        assertTrue(way.isFinishing());
        return AppTestSupport.start(SendKeyQrCodeActivity.class, shadowOf(way).getNextStartedActivity());
    }

    /**
     * The text of the QR code an ImageView shows, read as a drawn code (PURE_BARCODE): found by its
     * finder patterns alone, about one code in seventy is missed with the image's narrow margin.
     */
    private static String qrcodeText(ImageView image) throws Exception {
        // The pixels are copied row by row with a stride equal to the width, turned into luminance
        // by RGBLuminanceSource and into black and white by HybridBinarizer before QRCodeReader
        // decodes them.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void keyByQrcodeForADoorShowsTheRecordsQrcode() throws Exception {
        backend = AppTestSupport.startBackend();
        // The key name starts as the door's name.
        SendKeyQrCodeActivity form = openQrcodeForm("一号楼大门");
        assertEquals("一号楼大门", text(form, R.id.et_key_name));
        chooseRole(form, R.id.tv_role_name, "访客");
        ((EditText) form.findViewById(R.id.et_note)).setText("来访");
        click(form.findViewById(R.id.btn_generate));

        // Generating finishes the form and opens ScanQrcodeActivity with the new record.
        AppTestSupport.waitUntil(form::isFinishing);
        ScanQrcodeActivity scan = AppTestSupport.start(ScanQrcodeActivity.class, shadowOf(form).getNextStartedActivity());
        // Index 0 holds the record that the generate click created; its lock 201 is the chosen
        // door's.
        JsonObject record = backend.table("qrcode_record").get(0);
        assertEquals("201", record.getAsJsonObject("lock").get("id").getAsString());
        assertEquals("访客", record.getAsJsonObject("role").get("name").getAsString());
        // The code encodes the record's id and its valid_end as query values.
        assertEquals("http://www.keyservice.example/qr?record_id=" + AdminBackend.string(record, "id")
                + "&valid_end=" + AdminBackend.string(record, "valid_end"),
                qrcodeText(scan.findViewById(R.id.iv_qr_code)));
    }

    @Test
    public void qrcodeFormRefusesAnEmptyKeyName() throws Exception {
        backend = AppTestSupport.startBackend();
        SendKeyQrCodeActivity form = openQrcodeForm("一号楼大门");
        ((EditText) form.findViewById(R.id.et_key_name)).setText("  ");
        click(form.findViewById(R.id.btn_generate));
        assertTrue(AppTestSupport.toastShown("钥匙名称不能为空"));
        // The refusal comes before any request.
        assertEquals(0, backend.calls("POST qrcode/gen"));
    }

    /** Home → "宿舍管理" → a dorm of the first floor → DormDetailActivity. */
    private static DormDetailActivity openDorm(String name) throws Exception {
        MainActivity home = AppTestSupport.loginAndOpenHome();
        // openModule gives the Intent that a click on the named module starts.
        DormActivity dorms = AppTestSupport.start(DormActivity.class, AppTestSupport.openModule(home, "宿舍管理"));
        RecyclerView list = dorms.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> rowWith(list, name) != null);
        rowWith(list, name).performClick();
        return AppTestSupport.start(DormDetailActivity.class, shadowOf(dorms).getNextStartedActivity());
    }

    @Test
    public void keyForADormShowsUnderItsLock() throws Exception {
        backend = AppTestSupport.startBackend();
        DormDetailActivity detail = openDorm("102");
        RecyclerView keys = detail.findViewById(R.id.recycler_view);
        // Dorm 102 starts with one key.
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.nickname).size() == 1);

        click(detail.findViewById(R.id.send_key));
        DetailSendKeyActivity send = AppTestSupport.start(DetailSendKeyActivity.class, shadowOf(detail).getNextStartedActivity());
        // A dorm's key has no role.
        assertEquals(View.GONE, send.findViewById(R.id.ll_role).getVisibility());
        ((EditText) send.findViewById(R.id.et_phone)).setText("13900000009");
        click(send.findViewById(R.id.btn_send));

        AppTestSupport.waitUntil(send::isFinishing);
        assertTrue(AppTestSupport.toastShown("钥匙发送成功"));
        // The new key's phone shows up in the dorm's own list once it refreshes.
        AppTestSupport.waitUntil(() -> AppTestSupport.shown(keys, R.id.phone).contains("13900000009"));
        JsonObject sent = backend.table("key").get(backend.table("key").size() - 1);
        // The key is stored against the dorm, codename "dorms" and item_id "1402", with no role.
        assertEquals("dorms", AdminBackend.string(sent, "codename"));
        assertEquals("1402", AdminBackend.string(sent, "item_id"));
    }

    @Test
    public void editingADormsNameShowsOnItsScreen() throws Exception {
        backend = AppTestSupport.startBackend();
        DormDetailActivity detail = openDorm("102");
        click(detail.findViewById(R.id.modify_info));
        // peekNextStartedActivity reads the Intent without removing it, so the next line still
        // gets it; it is kept to send the result back later.
        Intent modIntent = shadowOf(detail).peekNextStartedActivity();
        DetailModActivity mod = AppTestSupport.start(DetailModActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("102", text(mod, R.id.edit_name));

        ((EditText) mod.findViewById(R.id.edit_name)).setText("102A");
        click(mod.findViewById(R.id.btn_mod));
        AppTestSupport.waitUntil(mod::isFinishing);
        assertTrue(AppTestSupport.toastShown("信息修改成功"));
        // The backend's dorm 2 is dorm 102, now renamed.
        assertEquals("102A", AdminBackend.string(backend.find("dorm", "2"), "name"));
        // The modify screen's result is handed to the detail by hand with the Intent that started
        // it; the title then puts "1号楼" before the new name.
        shadowOf(detail).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        assertEquals("1号楼102A", text(detail, R.id.tv_title));
    }
}
