/*
 * Details screen for one key request notification, which arrives as a sticky IndexedNotification
 * on EventBus. notificationEvent fills in the sender, key name and note, and enables the agree and
 * refuse buttons only for status 0. Agree and refuse choose the presenter call from the
 * notification type and show a progress dialog. showRequestAnswered switches the host
 * NotificationActivity to page 0 and posts a NotificationResultEvent with the stored index and the
 * new status. The event can arrive in onCreate before views are bound, so initListeners replays
 * the sticky event once they exist.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notification;
import com.syvevan.admin.main.MainComponentImpl;
import com.syvevan.admin.main.MainModule;
import com.syvevan.admin.main.NotificationDetailsView;
import com.syvevan.admin.home.presenter.KeyRequestPresenter;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.holder.IndexedNotification;
import com.syvevan.admin.holder.NotificationResultEvent;
import com.syvevan.admin.mvp.main.activity.NotificationActivity;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationDetailsFragment extends BaseFragment implements NotificationDetailsView {

    @Inject
    KeyRequestPresenter presenter;

    @BindView(R.id.user_avatar)
    ImageView mAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.key_name)
    TextView mKeyName;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.agree)
    Button mAgree;
    @BindView(R.id.refuse)
    Button mRefuse;

    /**
     * The notification's index taken from the event and sent back unchanged in
     * NotificationResultEvent.
     */
    private int notificationId;
    /**
     * Set by notificationEvent; the agree and refuse handlers read it and need it to be set first.
     */
    private Notification notification;

    public NotificationDetailsFragment() {
        // Required empty public constructor
    }

    public static NotificationDetailsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationDetailsFragment fragment = new NotificationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any sticky IndexedNotification at once; the view guard in
        // notificationEvent decides whether it is used.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.agree)
    public void agreeRequest() {
        progressDialog.setMessage("请求发送中...");
        progressDialog.show();
        // The type picks the endpoint: "key:request" uses answerRequest and "key:request_by_scan"
        // uses answerRequestByScan, each with the request id and "yes".
        if ("key:request".equals(notification.getType())) {
            presenter.answerRequest(notification.getRich().getV1().getRequestId(), "yes");
        } else if ("key:request_by_scan".equals(notification.getType())) {
            presenter.answerRequestByScan(notification.getRich().getV1().getRequestId(), "yes");
        }
    }

    @Override
    protected void initListeners() {
        // Replays the latest sticky notification once views are bound, covering the case where the
        // delivery in onCreate returned early.
        IndexedNotification stickyEvent = EventBus.getDefault().getStickyEvent(IndexedNotification.class);
        if (stickyEvent != null) {
            notificationEvent(stickyEvent);
        }
    }

    @Override
    protected void initPresenter() {
        MainComponentImpl.builder()
                .setModule(new MainModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectNotificationDetailsFragment(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notificationEvent(IndexedNotification event) {
        // Views are still unbound when the sticky event arrives during registration in onCreate,
        // so it returns here and waits for the replay.
        if (mAvatar == null) return;
        notificationId = event.getIndex();
        notification = event.getNotification();

        Glide.with(this).load(notification.getRich().getV1().getSender().getAvatar()).apply(ZkApplication.glideOptions).into(mAvatar);
        mUserName.setText(notification.getRich().getV1().getSender().getScreenName());
        mUserPhone.setText(notification.getRich().getV1().getSender().getPhone());

        // A normal request names its key directly; a scan request shows the lock's name instead.
        if ("key:request".equals(notification.getType())) {
            mKeyName.setText(notification.getRich().getV1().getKeyName());
        } else if ("key:request_by_scan".equals(notification.getType())) {
            mKeyName.setText(notification.getRich().getV1().getLock().getName());
        }

        String displayTxt = null;
        JsonElement note = notification.getRich().getV1().getNote();
        // A plain value is shown as it is; other JSON kinds, such as an array, leave displayTxt
        // null and the note field blank.
        if (note.isJsonPrimitive()) {
            displayTxt = note.getAsString();
        } else if (note.isJsonObject()) {
            JsonObject noteObject = note.getAsJsonObject();
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, JsonElement>> entrySet = noteObject.entrySet();
            // Writes each field as key, full-width colon, value and a line break; for example
            // {"room":"301","floor":"3"} becomes "room：301\nfloor：3" once the last break is
            // removed.
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                builder.append(entry.getKey());
                builder.append("：");
                builder.append(entry.getValue().getAsString());
                builder.append("\n");
            }
            // Drop the trailing line break
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }
            displayTxt = builder.toString();
        }
        mNote.setText(displayTxt);

        // Only status 0 leaves the request open for an answer; any other status disables both
        // buttons.
        if (notification.getRich().getV1().getStatus() == 0) {
            mAgree.setEnabled(true);
            mRefuse.setEnabled(true);
        } else {
            mAgree.setEnabled(false);
            mRefuse.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_notification_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.refuse)
    public void refuseRequest() {
        progressDialog.setMessage("请求发送中...");
        progressDialog.show();
        if ("key:request".equals(notification.getType())) {
            presenter.answerRequest(notification.getRich().getV1().getRequestId(), "no");
        } else if ("key:request_by_scan".equals(notification.getType())) {
            presenter.answerRequestByScan(notification.getRich().getV1().getRequestId(), "no");
        }
    }

    @Override
    public void showRequestAnswered(int status) {
        progressDialog.dismiss();
        ((NotificationActivity) activity).showPage(0);
        EventBus.getDefault().post(new NotificationResultEvent(notificationId, status));
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
