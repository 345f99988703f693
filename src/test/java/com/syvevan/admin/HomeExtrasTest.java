package com.syvevan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.syvevan.admin.holder.StringPair;
import com.syvevan.admin.holder.StringPairCopy;
import com.syvevan.admin.stub.AdminBackend;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The home screen's other jobs (J5-J9, J44, J45): notifications and key requests, mine, corp
 * switch, about, browser, update and push, run from home against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeExtrasTest {

    private AdminBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Stands for the screens that subscribe to the binding results (gateway and lock). */
    public static class BindResults {
        final List<String> gateway = new ArrayList<>();
        final List<String> lock = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGateway(StringPair pair) {
            gateway.add(pair.getFirst() + "|" + pair.getSecond());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLock(StringPairCopy pair) {
            lock.add(pair.getFirst() + "|" + pair.getSecond());
        }
    }

    @Test
    public void pushReachesTheReceiversAndTheAliasResultTheCallbackHandler() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.loginAndOpenHome();
        // The app starts again with the stored session: initJPush sets the user's id as alias.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        AppTestSupport.waitUntil(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("JPush alias " + ZkApplication.currentUser.getId() + " ok")));

        BindResults results = new BindResults();
        EventBus.getDefault().register(results);
        try {
            JPushInterface.deliverNotification("网关绑定成功", "{\"function_code\":\"bind_gateway\",\"function_data\":{\"status\":\"success\"}}");
            JPushInterface.deliverNotification("门锁绑定失败", "{\"function_code\":\"bind_lock\",\"function_data\":{\"status\":\"fail\"}}");
            AppTestSupport.waitUntil(() -> results.gateway.size() == 1 && results.lock.size() == 1);
        } finally {
            EventBus.getDefault().unregister(results);
        }
        assertEquals("success|网关绑定成功", results.gateway.get(0));
        assertEquals("fail|门锁绑定失败", results.lock.get(0));
    }
}
