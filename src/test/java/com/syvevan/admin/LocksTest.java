/*
 * Drives the lock screens through Robolectric. openLocks logs in, clicks the second home module
 * row and starts LockActivity from the Intent that home recorded. openLock goes on from there: it
 * clicks a lock row found by its name and starts LockDetailActivity the same way. fragments
 * collects fragments nested one level down, inside the child managers of the activity's own
 * fragments, which is where the detail screen's overview and list pages are found. Each test
 * starts its own AdminBackend, and the After method closes the screens and stops that backend.
 */
package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syvevan.admin.AppTestSupport.shown;
import static com.syvevan.admin.AppTestSupport.toastShown;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvevan.admin.mvp.lock.activity.LockActivity;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;
import com.syvevan.admin.mvp.lock.fragment.DetailOverviewFragment;
import com.syvevan.admin.mvp.main.activity.MainActivity;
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
 * The corp's locks from home (paged, searched), and a lock's detail: overview with
 * the MAC copy, its unlock records and its keys.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for a whole page of rows to be laid out.
@Config(qualifiers = "w360dp-h2000dp")
public class LocksTest {

    /**
     * JUnit makes a new instance for each test, so this stays null until a test calls
     * startBackend.
     */
    private AdminBackend backend;

    @After
    public void stopBackend() {
        AppTestSupport.closeScreens();
        // The null check covers a test that threw before startBackend assigned the field, so only
        // the screens are closed.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Home → "设备管理" → LockActivity, as MainFragment starts it. */
    static LockActivity openLocks() throws Exception {
        MainActivity home = AppTestSupport.loginAndOpenHome();
        RecyclerView modules = home.findViewById(R.id.recycler_view);
        // Child 1 is the row clicked next, so at least two rows must be laid out before
        // getChildAt(1) can return it.
        AppTestSupport.waitUntil(() -> modules.getChildCount() > 1);
        modules.getChildAt(1).performClick();
        // Under Robolectric the click only records the Intent on home's shadow;
        // AppTestSupport.start then builds the LockActivity from that Intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return AppTestSupport.start(LockActivity.class, intent);
    }

    /** A lock row clicked on the locks screen → LockDetailActivity with the Intent it builds. */
    static LockDetailActivity openLock(String name) throws Exception {
        LockActivity locks = openLocks();
        RecyclerView list = locks.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> shown(list, R.id.lock_name).contains(name));
        // The name's index among the shown lock_name texts is used as the child index; for
        // example, a name shown first clicks getChildAt(0).
        list.getChildAt(shown(list, R.id.lock_name).indexOf(name)).performClick();
        Intent intent = shadowOf(locks).getNextStartedActivity();
        return AppTestSupport.start(LockDetailActivity.class, intent);
    }

    /**
     * Only matches children. For each fragment attached to the activity, it scans that fragment's
     * child fragment manager and keeps those of the given type in manager order. The activity's
     * own fragments are never added themselves. When nothing matches, the list is empty and a
     * caller's get(0) throws IndexOutOfBoundsException.
     */
    static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    found.add(type.cast(child));
                }
            }
        }
        return found;
    }

    @Test
    public void locksListPagesAndSearches() throws Exception {
        backend = AppTestSupport.startBackend();
        LockActivity activity = openLocks();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Ten locks a page: the second page comes in as the end of the first is shown.
        AppTestSupport.waitUntil(() -> shown(list, R.id.lock_name).size() == 11);
        // Eleven names means the ten rows of page one plus one row of page two, so index 0 is page
        // one's first lock and index 10 is page two's first.
        assertEquals("大门", shown(list, R.id.lock_name).get(0));
        assertEquals("财务室", shown(list, R.id.lock_name).get(10));
        // MAC and key count are read from the same first row as the name above.
        assertEquals("A4:C1:38:00:00:01", shown(list, R.id.mac).get(0));
        assertEquals("3", shown(list, R.id.key_count).get(0));

        EditText search = activity.findViewById(R.id.search_view);
        search.setText("门禁");
        // The query is submitted through the keyboard's search action; setting the text alone is
        // not what the test relies on to start the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil(() -> shown(list, R.id.lock_name).size() == 2);
        assertEquals("一号楼门禁", shown(list, R.id.lock_name).get(0));
        assertEquals("二号楼门禁", shown(list, R.id.lock_name).get(1));
    }

    @Test
    public void lockDetailShowsOverviewRecordsAndKeys() throws Exception {
        backend = AppTestSupport.startBackend();
        LockDetailActivity activity = openLock("大门");

        assertEquals("大门", ((TextView) activity.findViewById(R.id.lock_name)).getText().toString());
        DetailOverviewFragment overview = fragments(activity, DetailOverviewFragment.class).get(0);
        // Copy first opens a confirmation dialog. The main looper is idled after each click, so
        // the dialog exists before it is read and the positive button's handler has run before the
        // clipboard is checked.
        overview.getView().findViewById(R.id.copy_mac).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the same MAC that the list showed for this lock's row in the
        // paging test.
        assertEquals("A4:C1:38:00:00:01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toastShown("MAC地址已经复制成功！"));

        // The pages after the overview: type 0 lists the lock's unlock records, type 1 its keys.
        List<DetailListFragment> lists = fragments(activity, DetailListFragment.class);
        // Index 0 and 1 follow the child-manager order returned by fragments, which the test
        // expects to be records then keys.
        RecyclerView records = lists.get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView keys = lists.get(1).getView().findViewById(R.id.recycler_view);
        // Both lists are awaited together, four records and three keys, because each page loads on
        // its own.
        AppTestSupport.waitUntil(() -> shown(records, R.id.nickname).size() == 4
                && shown(keys, R.id.nickname).size() == 3);
        assertEquals("2024-02-01 08:01:00", shown(records, R.id.create_time).get(0));
        // Both pages stop their refresh spinner once their first page is shown.
        for (DetailListFragment list : lists) {
            assertFalse(((SwipeRefreshLayout) list.getView().findViewById(R.id.refresh_layout)).isRefreshing());
        }
        // The bracketed form is List.toString of the shown texts, so order counts as well as
        // contents.
        assertEquals("[张三, 李四, 王五]", shown(keys, R.id.nickname).toString());
        assertEquals("[正常, 正常, 冻结]", shown(keys, R.id.status).toString());
    }
}
