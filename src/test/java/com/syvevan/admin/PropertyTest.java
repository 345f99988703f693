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
import com.syvevan.admin.mvp.property.activity.PropertyActivity;
import com.syvevan.admin.stub.AdminBackend;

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
 * The property module (J26, J27, J29 and the card-sender list of J31) from home against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PropertyTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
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
        return Robolectric.buildActivity(type, intent).setup().get();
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
}
