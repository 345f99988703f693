/*
 * Shows the parking spaces of one lot and zone as a four-column grid, with radio-button rows above
 * it for picking the lot and the zone. initListeners starts the spinner and requests the lots.
 * showParkingLots then selects the first lot and its first area, builds the buttons and requests
 * that zone's spaces. The presenter answers through the ParkingListView callbacks, which replace,
 * append or end the list. lotId, lotName and zoneName hold the current choice and are read by
 * refresh, load-more, the add dialog and the DataChangedEvent handler.
 */
package com.syvevan.admin.mvp.park.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.ParkingLot;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.park.activity.ParkDetailActivity;
import com.syvevan.admin.mvp.park.adapter.ParkAdapter;
import com.syvevan.admin.park.di.DaggerParkComponent;
import com.syvevan.admin.park.di.ParkModule;
import com.syvevan.admin.park.di.ParkingListView;
import com.syvevan.admin.park.presenter.ParkingPresenter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkFragment extends BaseFragment implements ParkingListView {

    /**
     * Package-private so ParkFragmentInjector can set it; it is null until initPresenter runs, so
     * no code that calls it may run before then.
     */
    ParkingPresenter presenter;

    @BindView(R.id.radio_group_area)
    RadioGroup mAreaGroup;
    @BindView(R.id.layout_group)
    LinearLayout mGroupLayout;
    @BindView(R.id.radio_group_zone)
    RadioGroup mZoneGroup;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ParkAdapter adapter;
    /**
     * lotId and lotName come from the chosen lot, and zoneName from one of its areas; all three
     * stay null until the first lots arrive.
     */
    private String lotId;
    private String lotName;
    private String zoneName;

    public ParkFragment() {
    }

    public static ParkFragment newInstance() {
        Bundle args = new Bundle();
        ParkFragment fragment = new ParkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers once, so a repeat call does not throw for a double registration; the guard in
        // onDestroy makes the pair symmetric.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Adds a page after what is already shown, redraws the whole list, then marks the load
     * finished so the adapter may request the next page.
     */
    @Override
    public void appendParkings(List<Parking> parkings) {
        adapter.getData().addAll(parkings);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLastPage() {
        // Passing true hides the load-more footer instead of showing an end-of-list row, and no
        // further load-more requests follow.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadError() {
        // The spinner is stopped and a load-more footer shows the failure; the list keeps
        // whatever it last showed.
        mRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void onAddError() {
        // Only closes the progress shown by the add-space dialog; the selection and the list stay
        // as they were.
        progressDialog.dismiss();
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        mRefreshLayout.setColorSchemeResources(R.color.green);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until both a lot and a zone are known, a pull reloads the lot list; after that
                // it reloads only the current zone's spaces.
                if (TextUtils.isEmpty(lotId) || TextUtils.isEmpty(zoneName))
                    presenter.loadParkingLots();
                else
                    presenter.loadParkings(lotId, zoneName);
            }
        });
        adapter = new ParkAdapter(new ArrayList<Parking>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // status 1: the space has no lock bound yet, offer to bind one
                if (ParkFragment.this.adapter.getData().get(position).getStatus() == 1) {
                    // The dialog asks whether to bind a lock now; only its positive button acts,
                    // and the negative one just closes it.
                    new AlertDialog.Builder(activity)
                            .setMessage("该车位锁尚未绑定，是否现在进行绑定？")
                            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // AddLockActivity receives codename "parking" and the tapped
                                    // space; the cast needs Parking to implement Parcelable.
                                    Intent intent = new Intent(activity, AddLockActivity.class);
                                    intent.putExtra("codename", "parking");
                                    intent.putExtra("parking", (Parcelable) ParkFragment.this.adapter.getData().get(position));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else {
                    Intent intent = new Intent(activity, ParkDetailActivity.class);
                    intent.putExtra("parking", (Parcelable) ParkFragment.this.adapter.getData().get(position));
                    activity.startActivity(intent);
                }
            }
        });
        // Each load-more request asks for the next page of the current lot and zone, and
        // appendParkings, onLastPage or onLoadError ends it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMoreParkings(lotId, zoneName);
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);
        View emptyView = activity.getLayoutInflater().inflate(R.layout.empty_state, null);
        TextView tipText = (TextView) emptyView.findViewById(R.id.text_tip);
        tipText.setText("暂无车位");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        // The spinner starts here and is stopped by showParkings, onLoadError, or showParkingLots
        // when there is nothing to load.
        mRefreshLayout.setRefreshing(true);
        presenter.loadParkingLots();
    }

    @Override
    protected void initPresenter() {
        // ParkModule is given this fragment as its ParkingListView, and inject(this) fills
        // presenter, so this must run before anything calls the presenter.
        DaggerParkComponent.builder()
                .setModule(new ParkModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Asks for a name and an optional remark for a new space in the current lot and zone;
     * setCancelable(false) means only the buttons close it.
     */
    public void showAddZoneDialog() {
        final View dialogView = View.inflate(activity, R.layout.dialog_add_zone, null);
        new AlertDialog.Builder(activity)
                .setTitle("新建车位：" + lotName + " - " + zoneName)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText nameEditText = (EditText) dialogView.findViewById(R.id.edit_text_name);
                        EditText remarkEditText = (EditText) dialogView.findViewById(R.id.edit_text_remark);
                        // An empty name only shows a toast, and the dialog still closes because
                        // AlertDialog buttons dismiss it. A name sends the add request and shows
                        // progress until onAddSuccess or onAddError closes it.
                        if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
                            presenter.addParking(nameEditText.getText().toString(), lotId, zoneName, remarkEditText.getText().toString());
                            progressDialog.setMessage("正在新建车位...");
                            progressDialog.show();
                        } else ToastUtils.showShort("名称不能为空");
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    public void showParkings(List<Parking> parkings) {
        // Replaces the whole list, unlike appendParkings, then stops the spinner.
        adapter.setNewData(parkings);
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void refreshEvent(DataChangedEvent event) {
        // Any DataChangedEvent reloads the current lot and zone, whichever screen posted it.
        presenter.loadParkings(lotId, zoneName);
    }

    @Override
    public void onAddSuccess() {
        // Reloads the current zone so the new space appears in the grid.
        progressDialog.dismiss();
        presenter.loadParkings(lotId, zoneName);
    }

    @Override
    public void showParkingLots(List<ParkingLot> parkingLots) {
        // Example: for lots [A with areas B1, B2; C with none], A becomes the lot and B1 the zone,
        // A/B1 loads, buttons A, C, B1 and B2 are added, and A and B1 are checked.
        if (!parkingLots.isEmpty()) {
            lotId = parkingLots.get(0).getId();
            lotName = parkingLots.get(0).getName();
            // A lot with no areas leaves zoneName null and loads no spaces.
            List<String> areas = parkingLots.get(0).getAreas();
            zoneName = areas.isEmpty() ? null : areas.get(0);
            // With no zone nothing is loaded, so the spinner is stopped here rather than by
            // showParkings.
            if (zoneName != null)
                presenter.loadParkings(lotId, zoneName);
            else
                mRefreshLayout.setRefreshing(false);
            addLotButtons(parkingLots);
            addZoneButtons(parkingLots.get(0).getAreas());
            // Guarded because the zone group is empty when the first lot has no areas; the lot
            // group was just filled from a non-empty list.
            if (mAreaGroup.getChildCount() > 0) {
                ((RadioButton) mAreaGroup.getChildAt(0)).setChecked(true);
            }
            if (mZoneGroup.getChildCount() > 0) {
                ((RadioButton) mZoneGroup.getChildAt(0)).setChecked(true);
            }
            mGroupLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends one button per lot; clicking one makes that lot and its first area the selection,
     * rebuilds the zone buttons and loads that zone.
     */
    private void addLotButtons(List<ParkingLot> parkingLots) {
        for (final ParkingLot lot : parkingLots) {
            RadioButton radioButton = createRadioButton(lot.getName());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lotId = lot.getId();
                    lotName = lot.getName();
                    zoneName = lot.getAreas().isEmpty() ? null : lot.getAreas().get(0);
                    addZoneButtons(lot.getAreas());
                    mZoneGroup.clearCheck();
                    // A lot with no areas empties the grid directly instead of asking the
                    // presenter.
                    if (zoneName == null) {
                        adapter.setNewData(new ArrayList<Parking>());
                        return;
                    }
                    ((RadioButton) mZoneGroup.getChildAt(0)).setChecked(true);
                    presenter.loadParkings(lotId, zoneName);
                }
            });
            mAreaGroup.addView(radioButton);
        }
    }

    /**
     * Removes the previous lot's zone buttons first, so only the given zones remain; a click sets
     * zoneName and reloads with the lotId current at that moment.
     */
    private void addZoneButtons(List<String> zones) {
        mZoneGroup.removeAllViews();
        for (final String zone : zones) {
            RadioButton radioButton = createRadioButton(zone);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoneName = zone;
                    presenter.loadParkings(lotId, zoneName);
                }
            });
            mZoneGroup.addView(radioButton);
        }
    }

    /**
     * Builds a text-only selector with no radio circle, a transparent background, 14 dp side
     * padding and 12 sp text, and its text color comes from a state list.
     */
    private RadioButton createRadioButton(String name) {
        RadioButton radioButton = new RadioButton(activity);
        radioButton.setButtonDrawable(null);
        radioButton.setBackgroundColor(Color.TRANSPARENT);
        radioButton.setPadding(ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(14), 0);
        radioButton.setText(name);
        radioButton.setTextSize(12);
        radioButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.radio_text));
        return radioButton;
    }
}
