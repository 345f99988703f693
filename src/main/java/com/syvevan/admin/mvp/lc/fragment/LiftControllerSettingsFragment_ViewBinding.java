/*
 * Connects a LiftControllerSettingsFragment to its inflated view tree and later undoes that
 * wiring. The constructor searches the source view once: it stores thirteen EditText, TextView and
 * LinearLayout views into the fragment's fields, then attaches debounced click listeners to
 * thirty-three buttons. Each listener forwards to a fragment method, and paired buttons share one
 * method that receives the clicked view. The binding keeps the fragment and each button so that
 * unbind can detach the listeners and null the fragment's fields. Construct once per view tree and
 * call unbind once afterwards; a second unbind throws.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

/**
 * Holds the fragment and every clickable view it wired so that unbind can reverse the wiring; one
 * instance serves one constructor call and one unbind.
 */
public class LiftControllerSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared, which
   * unbind checks to reject a second call.
   */
  private LiftControllerSettingsFragment target;

  /**
   * The button references are kept only so unbind can remove their listeners; unlike the views
   * bound into target, the fragment never receives them.
   */
  private View firmwareVersionView;

  private View liftControllerTimeView;

  private View liftControllerOpenTimeView;

  private View syncTimeView;

  private View liftControllerStatusView;

  private View openLiftControllerView;

  private View closeLiftControllerView;

  private View enterDirectControlModeView;

  private View directOpenView;

  private View currentRssiView;

  private View setRssiThresholdView;

  private View readOpenDurationView;

  private View setOpenDurationView;

  private View readFeedbackDurationView;

  private View setFeedbackDurationView;

  private View readExecutionModeView;

  private View setDirectModeView;

  private View setOpenModeView;

  /**
   * houseSettingView is filled from btn_set_house_id and houseResumeView from btn_read_house_id,
   * so field names and ids do not pair by word.
   */
  private View houseSettingView;

  private View houseResumeView;

  private View deviceGroupResumeView;

  private View deviceGroupSettingView;

  private View sectorResumeView;

  private View sectorSettingView;

  private View threeResumeView;

  private View threeSettingView;

  /**
   * blackListCheckView holds the clear button, blackListResumeView the delete button and
   * blackListSettingView the add button.
   */
  private View blackListCheckView;

  private View blackListResumeView;

  private View blackListSettingView;

  /**
   * The two ht fields hold the discover and disconnect lift caller buttons, and the two yk fields
   * below hold the discover and disconnect remote control buttons.
   */
  private View htRssiResumeView;

  private View htRssiSettingView;

  private View ykRssiResumeView;

  private View ykRssiSettingView;

  /**
   * source is the root searched for every id. A lookup that fails throws IllegalStateException
   * partway through, leaving the target fields assigned before it set and no binding returned.
   */
  public LiftControllerSettingsFragment_ViewBinding(final LiftControllerSettingsFragment target,
      View source) {
    this.target = target;

    // Reused for each button: it is copied into that button's field before the next lookup
    // overwrites it, and the listener is attached through it.
    View view;
    // findRequiredViewAsType throws if the id is absent or the found view is not of the given
    // class; the quoted field text only feeds that error message.
    target.mRSSIThresholdView = Utils.findRequiredViewAsType(source, R.id.et_rssi_thresholdView, "field 'mRSSIThresholdView'", EditText.class);
    target.mOpenDurationView = Utils.findRequiredViewAsType(source, R.id.et_open_duration, "field 'mOpenDurationView'", EditText.class);
    target.mFeedbackDurationView = Utils.findRequiredViewAsType(source, R.id.et_feedback_duration, "field 'mFeedbackDurationView'", EditText.class);
    target.tvHouseDescription = Utils.findRequiredViewAsType(source, R.id.tv_house_description, "field 'tvHouseDescription'", TextView.class);
    target.llHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
    target.tvDeviceGroupDescription = Utils.findRequiredViewAsType(source, R.id.tv_device_group_description, "field 'tvDeviceGroupDescription'", TextView.class);
    target.llDeviceGroup = Utils.findRequiredViewAsType(source, R.id.ll_device_group, "field 'llDeviceGroup'", LinearLayout.class);
    target.tvSectorDescription = Utils.findRequiredViewAsType(source, R.id.tv_sector_description, "field 'tvSectorDescription'", TextView.class);
    target.llSector = Utils.findRequiredViewAsType(source, R.id.ll_sector, "field 'llSector'", LinearLayout.class);
    target.etThreeContent = Utils.findRequiredViewAsType(source, R.id.et_three_content, "field 'etThreeContent'", EditText.class);
    target.etBlackListContent = Utils.findRequiredViewAsType(source, R.id.et_black_list_content, "field 'etBlackListContent'", EditText.class);
    target.etHtRssi = Utils.findRequiredViewAsType(source, R.id.et_ht_rssi, "field 'etHtRssi'", EditText.class);
    // The id et_ya_rssi feeds the field etYkRssi, so a rename on either side must keep this
    // pairing in step.
    target.etYkRssi = Utils.findRequiredViewAsType(source, R.id.et_ya_rssi, "field 'etYkRssi'", EditText.class);
    // findRequiredView only checks presence, because a plain View suffices for setOnClickListener;
    // the quoted method name appears only in the error message.
    view = Utils.findRequiredView(source, R.id.btn_read_firmware_version, "method 'readFirmwareVersion'");
    firmwareVersionView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so after an
    // accepted click every debounced button drops clicks until the runnable it posted has run; a
    // fast double tap thus calls readFirmwareVersion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readFirmwareVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lift_controller_real_time, "method 'readLiftControllerRealTime'");
    liftControllerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readLiftControllerRealTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lift_controller_open_time, "method 'readLiftControllerOpenTime'");
    liftControllerOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readLiftControllerOpenTime();
      }
    });
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind replaces the listener with null.
    view = Utils.findRequiredView(source, R.id.btn_sync_lift_controller_time, "method 'syncLiftControllerTime'");
    syncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.syncLiftControllerTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_lift_controller_status, "method 'readLiftControllerStatus'");
    liftControllerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readLiftControllerStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_lift_controller, "method 'openLiftController'");
    openLiftControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLiftController();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_lift_controller, "method 'closeLiftController'");
    closeLiftControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeLiftController();
      }
    });
    // btn_direct_test calls directTest and is stored in enterDirectControlModeView.
    view = Utils.findRequiredView(source, R.id.btn_direct_test, "method 'directTest'");
    enterDirectControlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.directTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_direct_open_test, "method 'directOpenTest'");
    directOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.directOpenTest();
      }
    });
    // Reading and setting the RSSI threshold use separate buttons and no-argument methods; the
    // value is not passed here but sits in mRSSIThresholdView, bound above.
    view = Utils.findRequiredView(source, R.id.btn_read_current_rssi_threshold, "method 'readCurrentRSSI'");
    currentRssiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readCurrentRSSI();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_rssi_threshold, "method 'setRSSIThreshold'");
    setRssiThresholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRSSIThreshold();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_open_duration, "method 'readOpenDuration'");
    readOpenDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readOpenDuration();
      }
    });
    // No argument is passed; the EditText mOpenDurationView bound above is reachable through the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_set_open_duration, "method 'setOpenDuration'");
    setOpenDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOpenDuration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_feedback_duration, "method 'readFeedbackDuration'");
    readFeedbackDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readFeedbackDuration();
      }
    });
    // Like setOpenDuration, this gets no argument; mFeedbackDurationView is the EditText bound
    // above for this value.
    view = Utils.findRequiredView(source, R.id.btn_set_feedback_duration, "method 'setFeedbackDuration'");
    setFeedbackDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFeedbackDuration();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_execution_mode, "method 'readExecutionMode'");
    readExecutionModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readExecutionMode();
      }
    });
    // btn_set_execution_mode calls setDirectMode and is stored in setDirectModeView; setOpenMode
    // has its own button below.
    view = Utils.findRequiredView(source, R.id.btn_set_execution_mode, "method 'setDirectMode'");
    setDirectModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDirectMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_open_mode, "method 'setOpenMode'");
    setOpenModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOpenMode();
      }
    });
    // From here on, paired buttons call one fragment method with the clicked view v. That argument
    // is the only input that differs between the two buttons' calls.
    view = Utils.findRequiredView(source, R.id.btn_read_house_id, "method 'setHouseId'");
    houseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the btn_read_house_id button here, passed on unchanged.
        target.setHouseId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_house_id, "method 'setHouseId'");
    houseSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the btn_set_house_id button here, so setHouseId sees a different view than for the
        // read button.
        target.setHouseId(v);
      }
    });
    // The read and set device group buttons share setDeviceGroupId the same way, and each is
    // stored in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_read_device_group_id, "method 'setDeviceGroupId'");
    deviceGroupResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDeviceGroupId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_device_group_id, "method 'setDeviceGroupId'");
    deviceGroupSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDeviceGroupId(v);
      }
    });
    // The read and set sector buttons both route to setSectorId with the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_read_sector_id, "method 'setSectorId'");
    sectorResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSectorId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_sector_id, "method 'setSectorId'");
    sectorSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSectorId(v);
      }
    });
    // The read and set three buttons both route to setThreeId with the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_read_three_id, "method 'setThreeId'");
    threeResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setThreeId(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_three_id, "method 'setThreeId'");
    threeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setThreeId(v);
      }
    });
    // The add, delete and clear buttons all call setBlackList with the clicked view, so all three
    // must also be detached in unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_black_list, "method 'setBlackList'");
    blackListSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBlackList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_black_list, "method 'setBlackList'");
    blackListResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBlackList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_black_list, "method 'setBlackList'");
    blackListCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBlackList(v);
      }
    });
    // The discover and disconnect lift caller buttons both route to setHtRssi with the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btn_discover_lift_caller, "method 'setHtRssi'");
    htRssiResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHtRssi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disconnect_lift_caller, "method 'setHtRssi'");
    htRssiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setHtRssi(v);
      }
    });
    // The discover and disconnect remote control buttons both route to setYkRssi with the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btn_discover_remote_control, "method 'setYkRssi'");
    ykRssiResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setYkRssi(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disconnect_remote_control, "method 'setYkRssi'");
    ykRssiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setYkRssi(v);
      }
    });
  }

  /**
   * Call at most once per instance; target is read into a local first so the check and the reset
   * happen before any other field is touched.
   */
  @Override
  public void unbind() {
    LiftControllerSettingsFragment target = this.target;
    // A second call finds target null and throws here instead of dereferencing button fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the rest, while the local copy is still used below to
    // reach the fragment's fields.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment lives
    // on; fragment code that reads these fields after unbind sees null.
    target.mRSSIThresholdView = null;
    target.mOpenDurationView = null;
    target.mFeedbackDurationView = null;
    target.tvHouseDescription = null;
    target.llHouse = null;
    target.tvDeviceGroupDescription = null;
    target.llDeviceGroup = null;
    target.tvSectorDescription = null;
    target.llSector = null;
    target.etThreeContent = null;
    target.etBlackListContent = null;
    target.etHtRssi = null;
    target.etYkRssi = null;

    // Each listener is removed before its field is dropped, because the listener, not the field,
    // references target and the view would otherwise keep calling the fragment.
    firmwareVersionView.setOnClickListener(null);
    firmwareVersionView = null;
    liftControllerTimeView.setOnClickListener(null);
    liftControllerTimeView = null;
    liftControllerOpenTimeView.setOnClickListener(null);
    liftControllerOpenTimeView = null;
    syncTimeView.setOnClickListener(null);
    syncTimeView = null;
    liftControllerStatusView.setOnClickListener(null);
    liftControllerStatusView = null;
    openLiftControllerView.setOnClickListener(null);
    openLiftControllerView = null;
    closeLiftControllerView.setOnClickListener(null);
    closeLiftControllerView = null;
    enterDirectControlModeView.setOnClickListener(null);
    enterDirectControlModeView = null;
    directOpenView.setOnClickListener(null);
    directOpenView = null;
    currentRssiView.setOnClickListener(null);
    currentRssiView = null;
    setRssiThresholdView.setOnClickListener(null);
    setRssiThresholdView = null;
    readOpenDurationView.setOnClickListener(null);
    readOpenDurationView = null;
    setOpenDurationView.setOnClickListener(null);
    setOpenDurationView = null;
    readFeedbackDurationView.setOnClickListener(null);
    readFeedbackDurationView = null;
    setFeedbackDurationView.setOnClickListener(null);
    setFeedbackDurationView = null;
    readExecutionModeView.setOnClickListener(null);
    readExecutionModeView = null;
    setDirectModeView.setOnClickListener(null);
    setDirectModeView = null;
    setOpenModeView.setOnClickListener(null);
    setOpenModeView = null;
    houseResumeView.setOnClickListener(null);
    houseResumeView = null;
    houseSettingView.setOnClickListener(null);
    houseSettingView = null;
    deviceGroupResumeView.setOnClickListener(null);
    deviceGroupResumeView = null;
    deviceGroupSettingView.setOnClickListener(null);
    deviceGroupSettingView = null;
    sectorResumeView.setOnClickListener(null);
    sectorResumeView = null;
    sectorSettingView.setOnClickListener(null);
    sectorSettingView = null;
    threeResumeView.setOnClickListener(null);
    threeResumeView = null;
    threeSettingView.setOnClickListener(null);
    threeSettingView = null;
    // Every button wired in the constructor must be listed here; one added there but not here
    // keeps its listener and with it a reference to the fragment.
    blackListSettingView.setOnClickListener(null);
    blackListSettingView = null;
    blackListResumeView.setOnClickListener(null);
    blackListResumeView = null;
    blackListCheckView.setOnClickListener(null);
    blackListCheckView = null;
    htRssiResumeView.setOnClickListener(null);
    htRssiResumeView = null;
    htRssiSettingView.setOnClickListener(null);
    htRssiSettingView = null;
    ykRssiResumeView.setOnClickListener(null);
    ykRssiResumeView = null;
    ykRssiSettingView.setOnClickListener(null);
    ykRssiSettingView = null;
  }
}
