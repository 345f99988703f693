package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerActivity;
import com.syvevan.admin.mvp.lc.activity.LiftControllerManagerActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J32, J33, J35, J36: lift groups, their controllers, floors and lift keys, from home's
 * "梯控管理" against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LiftTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** The texts of a view id in each shown row of a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Types a name into the latest edit-text dialog and confirms it. */
    static void enterName(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands button clicks on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LiftControllerActivity openLiftGroups() throws Exception {
        backend = AppTestSupport.startBackend();
        Intent intent = AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "梯控管理");
        return Robolectric.buildActivity(LiftControllerActivity.class, intent).setup().get();
    }

    @Test
    public void groupsListAndAddOne() throws Exception {
        LiftControllerActivity activity = openLiftGroups();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> texts(list, R.id.tv_name).size() == 4);
        assertEquals(Arrays.asList("一号楼电梯", "二号楼电梯", "三号楼电梯", "四号楼电梯"), texts(list, R.id.tv_name));
        // The first group has three controllers.
        assertEquals("3", texts(list, R.id.tv_count).get(0));

        activity.findViewById(R.id.iv_title_right).performClick();
        enterName("五号楼电梯");
        AppTestSupport.waitUntil(() -> texts(list, R.id.tv_name).contains("五号楼电梯"));
        assertEquals("分组创建成功", AppTestSupport.latestToast());
        assertEquals("五号楼电梯", AdminBackend.string(backend.table("ec_group").get(4), "name"));
    }

    @Test
    public void groupWithEmptyNameIsRefused() throws Exception {
        LiftControllerActivity activity = openLiftGroups();
        activity.findViewById(R.id.iv_title_right).performClick();
        enterName("");
        AppTestSupport.waitUntil(() -> "名称不能为空".equals(AppTestSupport.latestToast()));
        assertEquals(0, backend.calls("POST ec-group/new"));
    }

    @Test
    public void controllersOfAGroupListAndAddOne() throws Exception {
        LiftControllerActivity groups = openLiftGroups();
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> groupList.getChildCount() == 4);
        groupList.getChildAt(0).performClick();
        Intent intent = shadowOf(groups).getNextStartedActivity();
        LiftControllerManagerActivity activity =
                Robolectric.buildActivity(LiftControllerManagerActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_lift);
        AppTestSupport.waitUntil(() -> texts(list, R.id.tv_name).size() == 3);
        assertEquals(Arrays.asList("1号梯", "2号梯", "3号梯"), texts(list, R.id.tv_name));
        assertEquals(Arrays.asList("已绑定", "已绑定", "未绑定"), texts(list, R.id.tv_status));

        activity.findViewById(R.id.iv_title_right).performClick();
        enterName("4号梯");
        AppTestSupport.waitUntil(() -> texts(list, R.id.tv_name).contains("4号梯"));
        JsonObject created = backend.find("ec", "5");
        assertEquals("1", AdminBackend.string(created, "ec_group_id"));

        // An unbound controller offers binding, which AddLockActivity does over Bluetooth.
        list.getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(AddLockActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("ec", bind.getStringExtra("codename"));
        assertTrue(bind.hasExtra("lift"));
    }
}
