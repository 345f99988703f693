/*
 * Screen for creating a notice, or for editing one passed in as a Parcelable argument. initData
 * parses the existing validity window, initViews binds the form, and initPresenter injects a
 * NoticeEditPresenter through NoticeComponent. Start and end times are picked in two steps: a date
 * dialog, then a time dialog, whose result updates the text field, the chosen Date and the
 * Calendar that seeds later dialogs. submit sends an add or a modify request depending on whether
 * a notice was passed. onSaveSuccess closes the activity and posts a string event on which the
 * list screen reloads.
 */
package com.syvevan.admin.notice.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.NoticeEditBinding;
import com.syvevan.admin.notice.di.NoticeAddView;
import com.syvevan.admin.notice.di.NoticeComponent;
import com.syvevan.admin.notice.di.NoticeModule;
import com.syvevan.admin.notice.presenter.NoticeEditPresenter;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NoticeAddFragment extends BaseBindingFragment<NoticeEditBinding> implements NoticeAddView {

    /**
     * Null when creating a new notice; its presence is what switches submit to a modify request.
     */
    private Notice notice;

    /**
     * Filled by NoticeComponent through NoticeAddFragmentInjector and null until initPresenter has
     * run.
     */
    NoticeEditPresenter presenter;

    /**
     * Passing null creates a blank form, because initData and initViews both skip a null notice.
     */
    public static NoticeAddFragment newInstance(Notice notice) {
        Bundle args = new Bundle();
        args.putParcelable("NOTICE", notice);
        NoticeAddFragment fragment = new NoticeAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_add;
    }

    /**
     * Tells the shared time-picker callback which of the two fields and date pairs to update.
     */
    enum TimeField {
        START_TIME,
        END_TIME
    }

    @Override
    protected void initData() {
        // Both calendars start at the current moment and move only when the user confirms a time,
        // so they seed the pickers and bound the end date.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        if (getArguments() != null) {
            notice = getArguments().getParcelable("NOTICE");
            if (notice != null) {
                // Uses the same pattern as submit, so an unchanged notice round-trips its window;
                // if either string fails to parse, the date stays null and submit falls back to
                // the current time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    startDate = sdf.parse(notice.getValidBegin());
                    endDate = sdf.parse(notice.getValidEnd());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // The layout's presenter variable is this fragment itself, not the injected
        // NoticeEditPresenter.
        binding.setPresenter(this);
        if (notice != null) {
            binding.setNotice(notice);
        }
    }

    @Override
    protected void initPresenter() {
        // Registers this fragment as the NoticeAddView, so only injectAddFragment can succeed with
        // this module.
        NoticeComponent.builder()
                .setModule(new NoticeModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectAddFragment(this);

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Holds the most recently shown date dialog, whether it was for the start or the end field.
     */
    private DatePickerDialog datePicker;

    private Calendar startCalendar;

    private Calendar endCalendar;

    /**
     * Null until a time is confirmed or an existing notice is parsed; submit substitutes the
     * current time when it is null.
     */
    private Date startDate;

    private Date endDate;

    public void showStartDatePicker() {

        // Sampled before the dialog opens and used as its minimum date, so no day earlier than
        // today can be chosen for the start.
        long currentTime = System.currentTimeMillis();
        datePicker = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String yearString = "" + year;
                // DatePicker months are zero-based, so March arrives as 2 and becomes "3". Fields
                // are not zero-padded, so onTimeSet must parse strings like year-3-5.
                String monthOfYearString = (monthOfYear + 1) + "";
                String dayOfMonthString = "" + dayOfMonth;
                String dateString = yearString + "-" + monthOfYearString + "-" + dayOfMonthString;
                showTimePicker(TimeField.START_TIME, dateString);
            }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE));

        datePicker.getDatePicker().setMinDate(currentTime);
        datePicker.show();
    }


    /**
     * The end dialog opens on endCalendar's date but cannot go before the last confirmed start, or
     * before the fragment's creation time if no start was picked.
     */
    public void showEndDatePicker() {
        long startTime = startCalendar.getTimeInMillis();

        datePicker = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String yearString = "" + year;
                String monthOfYearString = (monthOfYear + 1) + "";
                String dayOfMonthString = "" + dayOfMonth;
                String dateString = yearString + "-" + monthOfYearString + "-" + dayOfMonthString;
                showTimePicker(TimeField.END_TIME, dateString);
            }
        }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE));

        datePicker.getDatePicker().setMinDate(startTime);
        datePicker.show();
    }

    /**
     * Second step after a date dialog: combines the chosen date string with a chosen time, then
     * commits the result to the field named by the argument.
     */
    private void showTimePicker(TimeField field, final String dateString) {


        // The initial hour and minute come from startCalendar for both fields, and the dialog uses
        // a 24-hour clock.
        TimePickerDialog timePicker = new TimePickerDialog(activity, R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = hourOfDay + "";
                String minuteString = minute + "";
                // Seconds are fixed at 00. For example, 9 and 5 produce "… 9:5:00", which parsing
                // and formatting turn into "… 09:05:00" in the text view.
                String time = dateString + " " + hour + ":" + minuteString + ":00";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date date = null;
                try {
                    date = sdf.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A parse failure leaves date null, so nothing is updated and the previous value
                // stays in effect.
                if (date != null) {
                    if (field == TimeField.START_TIME) {
                        binding.validBeginView.setText(sdf.format(date));
                        startDate = date;
                        // Keeps the calendar in step with the chosen date, so the next start
                        // dialog opens here and the end dialog's minimum follows it.
                        startCalendar.setTime(date);
                    } else if (field == TimeField.END_TIME) {
                        binding.validEndView.setText(sdf.format(date));
                        endDate = date;
                        endCalendar.setTime(date);
                    }
                }
            }
        }, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true);

        timePicker.show();
    }

    /**
     * Title and content are only trimmed and may be empty. Both times are formatted in the pattern
     * initData parses, and a missing date becomes the current time at submit.
     */
    public void submit() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String content = binding.contentEdit.getText().toString().trim();
        String title = binding.titleEdit.getText().toString().trim();
        String validBegin = sdf.format(startDate != null ? startDate : new Date());
        String validEnd = sdf.format(endDate != null ? endDate : new Date());
        if (notice != null) {
            // Editing keeps the existing notice's id and replaces its other fields with the form
            // values.
            presenter.modifyNotice(notice.getId(), title, content, validBegin, validEnd);
        } else {
            presenter.addNotice(title, content, validBegin, validEnd);
        }
    }

    @Override
    public void onSaveError() {

    }

    @Override
    public void onSaveSuccess() {
        // Closes the hosting activity and then posts the event that
        // NoticeListFragment.noticeHandler answers by reloading page 1.
        ToastUtils.showShort("公告保存成功！");
        activity.finish();
        EventBus.getDefault().post("ADD_NOTICE_SUCCESS");
    }

}
