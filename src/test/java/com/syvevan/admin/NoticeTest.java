/*
 * Tests the notices screens reached from home. openNotices starts a backend, logs in and starts
 * NoticeActivity from the Intent of the "公告管理" home row. rows keeps list children that carry a
 * delete button, titles reads each such row's first child, and shows searches a view tree for an
 * exact text. submit fills the add/edit form through its data binding and clicks the form's last
 * child. Tests compare the shown titles with the backend's "bulletin" table after showing, adding,
 * deleting and editing notices.
 */
package com.syvevan.admin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvevan.admin.databinding.NoticeEditBinding;
import com.syvevan.admin.mvp.notice.activity.NoticeActivity;
import com.syvevan.admin.mvp.notice.activity.NoticeAddActivity;
import com.syvevan.admin.mvp.notice.activity.NoticeDetailActivity;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notices module from home against the backend stand-in (list, detail, add), with the
 * branches: a deleted notice leaves the list, a changed one shows its new title.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for every home row to be laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class NoticeTest {

    /**
     * Set by openNotices, so it stays null in a test that fails before reaching that call; the
     * After method checks for this.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        if (backend != null) {
            backend.stop();
        }
    }

    private NoticeActivity openNotices() throws Exception {
        // The backend starts here, before loginAndOpenHome, so the login request has a server to
        // answer it.
        backend = AppTestSupport.startBackend();
        return AppTestSupport.start(NoticeActivity.class,
                AppTestSupport.openModule(AppTestSupport.loginAndOpenHome(), "公告管理"));
    }

    /** The notice rows of the list (the empty view has no delete button). */
    private static List<View> rows(Activity notices) {
        RecyclerView list = notices.findViewById(R.id.rv_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without btn_notice_del, such as the empty view, are skipped. The result
            // keeps the RecyclerView's child order.
            if (list.getChildAt(i).findViewById(R.id.btn_notice_del) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The titles the rows show (each row's first line). */
    private static List<String> titles(Activity notices) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(notices)) {
            // Each row is taken to be a ViewGroup whose first child is the title TextView; another
            // row layout would throw ClassCastException here.
            titles.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first search over the view tree. contentEquals compares the characters a TextView
     * holds, so styled text still matches. It returns at the first match, or false when no view in
     * the tree has the text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the title and content into the add/edit form and clicks its submit button. */
    private static void submit(NoticeAddActivity form, String title, String content) {
        // The form's root is the first child of fragment_container. getBinding returns null for a
        // view not bound by data binding, which would make the next lines throw.
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(R.id.fragment_container)).getChildAt(0);
        NoticeEditBinding binding = DataBindingUtil.getBinding(root);
        binding.titleEdit.setText(title);
        binding.contentEdit.setText(content);
        // The submit button is taken to be the root's last child.
        root.getChildAt(root.getChildCount() - 1).performClick();
    }

    @Test
    public void noticesListShowOneAndAdd() throws Exception {
        NoticeActivity notices = openNotices();
        // The three seeded notices are listed newest first.
        AppTestSupport.waitUntil(() -> titles(notices).equals(asList("车位续费", "消防演练", "停水通知")));

        // Row 1 is the second title in the list just awaited, and the detail must show that
        // notice's full content.
        rows(notices).get(1).performClick();
        NoticeDetailActivity detail = AppTestSupport.startNext(notices, NoticeDetailActivity.class);
        AppTestSupport.waitUntil(() -> shows(detail.getWindow().getDecorView(), "周五下午全体参加消防演练。"));

        notices.findViewById(R.id.iv_title_right).performClick();
        NoticeAddActivity form = AppTestSupport.startNext(notices, NoticeAddActivity.class);
        submit(form, "电梯检修", "2号楼电梯周日检修。");
        // Both conditions are polled together, so the list is checked only once the form has
        // closed itself, with the new notice at the top.
        AppTestSupport.waitUntil(() -> form.isFinishing()
                && titles(notices).equals(asList("电梯检修", "车位续费", "消防演练", "停水通知")));
        // The new notice is looked up by id "4"; joining title and content checks both stored
        // fields in one assertion.
        JsonObject added = backend.find("bulletin", "4");
        assertEquals("电梯检修/2号楼电梯周日检修。", AdminBackend.string(added, "title") + "/"
                + AdminBackend.string(added, "content"));
    }

    @Test
    public void aDeletedNoticeLeavesTheListAndAChangedOneShowsItsNewTitle() throws Exception {
        NoticeActivity notices = openNotices();
        AppTestSupport.waitUntil(() -> titles(notices).size() == 3);

        // Row 0 is the newest notice, stored as id 3 per the lookup below.
        rows(notices).get(0).findViewById(R.id.btn_notice_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Toast and list are awaited together, so the titles are read after the server confirmed
        // the delete.
        AppTestSupport.waitUntil(() -> "公告删除成功！".equals(AppTestSupport.latestToast())
                && titles(notices).equals(asList("消防演练", "停水通知")));
        assertNull(backend.find("bulletin", "3"));

        // After the delete, row 0 is the notice stored under id 2.
        rows(notices).get(0).findViewById(R.id.btn_notice_edit).performClick();
        NoticeAddActivity form = AppTestSupport.startNext(notices, NoticeAddActivity.class);
        submit(form, "消防演练改期", "改到下周五下午。");
        AppTestSupport.waitUntil(() -> titles(notices).equals(asList("消防演练改期", "停水通知")));
        // The edit must save the new content too, not just the title the list shows.
        assertEquals("改到下周五下午。", AdminBackend.string(backend.find("bulletin", "2"), "content"));
    }

    @Test
    public void anEditedNoticeKeepsTheEndTimePicked() throws Exception {
        NoticeActivity notices = openNotices();
        AppTestSupport.waitUntil(() -> titles(notices).size() == 3);
        // Row 1 of the untouched list is the notice with id 2, the one looked up after submitting.
        rows(notices).get(1).findViewById(R.id.btn_notice_edit).performClick();
        NoticeAddActivity form = AppTestSupport.startNext(notices, NoticeAddActivity.class);
        NoticeEditBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) form.findViewById(R.id.fragment_container)).getChildAt(0));
        // The end time's picker button: today's date, then the time it offers.
        ((ViewGroup) binding.validEndView.getParent()).getChildAt(1).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the date picker's positive button is handled, so the
        // test polls for it rather than reading the latest dialog at once.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Title and content are submitted unchanged, so only the picked end time differs from what
        // was stored.
        submit(form, "消防演练", "周五下午全体参加消防演练。");
        AppTestSupport.waitUntil(form::isFinishing);
        // Whatever today's date is, the end time the form shows must equal the valid_end the
        // backend stored.
        assertEquals(binding.validEndView.getText().toString(),
                AdminBackend.string(backend.find("bulletin", "2"), "valid_end"));
    }
}
