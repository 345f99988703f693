package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.main.activity.MainActivity;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.common.activity.SendWayActivity;
import com.syvevan.admin.mvp.key.activity.RoleActivity;
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The property module (J26, J27, J29 and the card-sender list of J31) from home against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PropertyTest {

    private AdminBackend backend;
    /** The screens a test started, destroyed after it so that none stays on the event bus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopBackend() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        if (backend != null) {
            backend.stop();
        }
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list's row that shows this text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts the Activity the given one asked for, with its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Logs in, opens home and clicks its "物业管理" row. */
    PropertyActivity openProperty() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> row(modules, "物业管理") != null);
        row(modules, "物业管理").performClick();
        return next(home, PropertyActivity.class);
    }

    @Test
    public void doorsListAndANewDoorShowsInIt() throws Exception {
        PropertyActivity activity = openProperty();
        RecyclerView doors = activity.findViewById(R.id.fragment_property_recycler_view);
        AppTestSupport.waitUntil(() -> row(doors, "健身房") != null);
        assertTrue(texts(row(doors, "一号楼大门")).contains("12人"));
        assertTrue(texts(row(doors, "健身房")).contains("未安装"));

        activity.findViewById(R.id.iv_title_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.group_name_text)).setText("三号楼大门");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitUntil(() -> row(doors, "三号楼大门") != null);
        assertEquals("新门禁添加成功", AppTestSupport.latestToast());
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
        PropertyDetailActivity detail = next(list, PropertyDetailActivity.class);
        RecyclerView keys = detail.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> row(keys, "赵一") != null);
        // The first page holds 10 of the door's 12 keys; scrolling down asks for the next.
        keys.scrollToPosition(10);
        AppTestSupport.waitUntil(() -> {
            keys.scrollToPosition(keys.getAdapter().getItemCount() - 1);
            return row(keys, "卫十二") != null;
        });

        // Send a key by phone: 发钥匙 → SendWayActivity → DetailSendKeyActivity.
        detail.findViewById(R.id.send_card).performClick();
        SendWayActivity way = next(detail, SendWayActivity.class);
        way.findViewById(R.id.send_by_phone).performClick();
        DetailSendKeyActivity send = next(way, DetailSendKeyActivity.class);
        ((EditText) send.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) send.findViewById(R.id.et_key_name)).setText("一号楼访客");
        send.findViewById(R.id.tv_role_name).performClick();
        RoleActivity roles = next(send, RoleActivity.class);
        RecyclerView roleList = roles.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> row(roleList, "访客") != null);
        row(roleList, "访客").performClick();
        send.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitUntil(() -> "钥匙发送成功".equals(AppTestSupport.latestToast()));
        JsonObject sent = keysOf("201").get(12);
        assertEquals("ac", AdminBackend.string(sent, "codename"));
        assertEquals("访客", AdminBackend.string(sent, "role_name"));

        // Edit: 修改信息 → DetailModActivity; the new name comes back to the title.
        detail.findViewById(R.id.modify).performClick();
        Intent modIntent = shadowOf(detail).peekNextStartedActivity();
        DetailModActivity mod = next(detail, DetailModActivity.class);
        ((EditText) mod.findViewById(R.id.edit_name)).setText("一号楼正门");
        mod.findViewById(R.id.btn_mod).performClick();
        AppTestSupport.waitUntil(() -> mod.isFinishing());
        shadowOf(detail).receiveResult(modIntent, Activity.RESULT_OK, shadowOf(mod).getResultIntent());
        assertEquals("一号楼正门", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("一号楼正门", AdminBackend.string(backend.find("ac", "1"), "name"));

        // Reset: 重新绑定 on a working device unbinds it; its keys go and the list shows it uninstalled.
        detail.findViewById(R.id.rebind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> detail.isFinishing()
                && row(doors, "一号楼正门") != null && texts(row(doors, "一号楼正门")).contains("未安装"));
        assertTrue(keysOf("201").isEmpty());
    }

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
