/*
 * Lets the user pick an event start time and an optional end time, then returns both to the caller
 * through setResult. Incoming extras seed the fields and the labels, and the radio buttons switch
 * between "no end time" and "pick an end time". Each tap on a time row sets pickTarget and opens a
 * new bottom dialog of five wheels built by createPickerView. The confirm button formats the wheel
 * positions into text and writes it to the start or end field, depending on pickTarget. The year
 * and month wheels rebuild the day wheel's range, so day choices always fit the selected month.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.NumericWheelAdapter;
import com.telveno.android.presenter.activity.app.BaseActivity;

import java.util.Calendar;

/**
 * Description:< 发布活动时间选择 ><br>
 */
public class CommunityPublishEventSelectTimeActivity extends BaseActivity implements
        View.OnClickListener {

    // 活动时间
    public static String EXTRA_EVENT_TIME = "event_time";
    // 开始时间
    public static String EXTRA_EVENT_TIME_START = "event_time_start";
    /**
     * Key for the end time, both read in initData and written on commit; the committed value is an
     * empty string when no end time is chosen.
     */
    public static String EXTRA_EVENT_TIME_END = "event_time_end";

    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private LinearLayout noEndTimeLayout;
    private RelativeLayout backLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView commitText;
    private RadioButton noEndTimeRadio;
    private RadioButton endTimeRadio;
    // -- 弹出框
    private Dialog timeDialog;

    LinearLayout contentLayout;
    TextView titleText;
    private TextView cancelText;
    private TextView confirmText;
    /**
     * The wheel fields are reassigned by createPickerView for each dialog, and the listeners read
     * whichever wheels were built last.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    // 当前选择日期
    private String selectedDate;
    // 当前选择日期和时间
    private String selectedDateTime;

    // 小时
    private int selectedHour = 0;
    // 分钟
    private int selectedMinute = 0;
    // 开始时间
    private String startTime = "";
    // 结束时间
    private String endTime = "";

    // 当前选择目标 0=开始时间 1=结束时间
    private int pickTarget = 0;

    // 当前年
    private int currentYear;
    // 当前月
    private int currentMonth = 0;
    // 当前日
    private int currentDay = 1;
    // 当前时
    private int currentHour = 1;
    // 当前分
    private int currentMinute = 1;

    /**
     * createPickerView stores the inflated picker here, and showTimePicker uses the same view
     * through its return value.
     */
    View view = null;

    /**
     * initUI must run before initData because initData writes into the views that initUI looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish_event_time);
        initUI();
        initData();
    }

    /**
     * Description: <传递值><br>
     */
    private void initData() {
        Intent intent = getIntent();
        // Missing extras come back as null; TextUtils.isEmpty treats null like "", so an absent
        // start time is caught again by the check on commit.
        String startTime = intent.getStringExtra(EXTRA_EVENT_TIME_START);
        String endTime = intent.getStringExtra(EXTRA_EVENT_TIME_END);
        this.startTime = startTime;
        this.endTime = endTime;

        if (!TextUtils.isEmpty(startTime)) {
            this.startTimeText.setText(startTime);
        }
        // A non-empty incoming end time switches the radios to end-time mode, overriding the
        // no-end-time default set in initUI.
        if (!TextUtils.isEmpty(endTime)) {
            this.endTimeText.setText(endTime);
            this.noEndTimeRadio.setChecked(false);
            this.endTimeRadio.setChecked(true);
        }
    }

    /**
     * Description: <初始化><br>
     */
    private void initUI() {
        this.startTimeLayout = (LinearLayout) findViewById(R.id.ll_start_time_event);
        this.endTimeLayout = (LinearLayout) findViewById(R.id.ll_end_event_time);
        this.noEndTimeLayout = (LinearLayout) findViewById(R.id.ll_no_end_event_time);
        this.backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        this.startTimeText = (TextView) findViewById(R.id.tv_start_time_event);
        this.endTimeText = (TextView) findViewById(R.id.tv_end_time_event);
        this.commitText = (TextView) findViewById(R.id.tv_commit_event_time);
        this.noEndTimeRadio = (RadioButton) findViewById(R.id.rb_no_end_time);
        this.endTimeRadio = (RadioButton) findViewById(R.id.rb_end_time);
        // No end time is the default state until initData or a click changes it.
        this.noEndTimeRadio.setChecked(true);

        backLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        noEndTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        commitText.setOnClickListener(this);
        noEndTimeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The launching intent is reused as the result, so any extras it already carried go back
        // to the caller along with the two times.
        Intent intent = getIntent();

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_end_event_time:
                // pickTarget tells the confirm handler in showTimePicker which field to fill: 1
                // means the end time, 0 means the start time.
                this.pickTarget = 1;
                this.noEndTimeRadio.setChecked(false);
                this.endTimeRadio.setChecked(true);
                // endTime stays empty unless the dialog's confirm button is pressed.
                this.endTime = "";
                showTimePicker();
                break;
            case R.id.tv_commit_event_time:
                // Only the start time is required; the end time may be empty or null when
                // committed.
                if (!TextUtils.isEmpty(startTime)) {
                    intent.putExtra(EXTRA_EVENT_TIME_START, startTime);
                    intent.putExtra(EXTRA_EVENT_TIME_END, endTime);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    LoadingDialogUtil.showToast(this, "请选择开始时间");
                }
                break;
            case R.id.ll_start_time_event:
                this.pickTarget = 0;
                showTimePicker();
                break;
            case R.id.ll_no_end_event_time:
                this.noEndTimeRadio.setChecked(true);
                this.endTimeRadio.setChecked(false);
                // Choosing no end time restores the placeholder text and clears the value that
                // will be returned.
                this.endTimeText.setText("请输入结束时间");
                this.endTime = "";
                break;

        }
    }

    /**
     * Description: <显示日期picker><br>
     */
    private void showTimePicker() {
        // -- 日期控件
        View view = createPickerView();

        // A new dialog is built on each call; the timeDialog field is replaced so that cancel and
        // confirm dismiss the one currently shown.
        timeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        timeDialog.setContentView(view);

        Window window = timeDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogAnimation);
        timeDialog.show();

        // 取消
        cancelText = (TextView) view.findViewById(R.id.tv_birthDialog_cancle);
        // 确定
        confirmText = (TextView) view.findViewById(R.id.tv_birthDialog_commit);
        // selectedDate is seeded from the wheel positions, so the hour and minute listeners have a
        // date to join even before the year or month is scrolled. Example: month index 2 and day
        // index 4 give "-03-05".
        selectedDate = (yearWheel.getCurrentItem() + currentYear) + "-"
                + (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : (monthWheel.getCurrentItem() + 1))
                + "-"
                + (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : (dayWheel
                .getCurrentItem() + 1));

        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                timeDialog.dismiss();
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The result is rebuilt straight from all five wheels, not from the strings the
                // scroll listeners keep. Example: year index 1, month 11, day 0, hour 7, minute 5
                // give (currentYear+1)-12-01  07:05, with two spaces before the time.
                selectedDateTime = (yearWheel.getCurrentItem() + currentYear) + "-"
                        + (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : (monthWheel.getCurrentItem() + 1))
                        + "-"
                        + (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : (dayWheel
                        .getCurrentItem() + 1))
                        + "  "
                        + (hourWheel.getCurrentItem() < 10 ? "0" + hourWheel.getCurrentItem()
                        : hourWheel
                        .getCurrentItem())
                        + ":"
                        + (minuteWheel.getCurrentItem() < 10 ? "0" + minuteWheel.getCurrentItem()
                        : minuteWheel.getCurrentItem());

                // Confirm updates both the label and the field that the commit button later
                // returns.
                if (pickTarget == 0) {
                    startTimeText.setText(selectedDateTime);
                    startTime = selectedDateTime;
                } else {
                    endTimeText.setText(selectedDateTime);
                    endTime = selectedDateTime;
                }
                timeDialog.dismiss();

            }
        });
    }

    /**
     * Description: <创建picker><br>
     */
    private View createPickerView() {
        // The picker is reset to the current moment each time it opens, and currentYear becomes
        // the base of the year wheel, so index 0 is this year.
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);

        int pickCurYear = currentYear;
        // Calendar.MONTH counts from 0, so one is added to get 1-12, the scale getDaysInMonth
        // uses.
        int pickCurMonth = currentMonth + 1;
        int pickCurDay = currentDay;
        int pickCurHour = currentHour;
        int pickCurMinute = currentMinute;

        view = View.inflate(this, R.layout.wheel_date_picker_year_to_second, null);

        // 年
        yearWheel = (WheelView) view.findViewById(R.id.year);
        // The year wheel covers only currentYear to currentYear + 1.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, currentYear,
                currentYear + 1);
        numericWheelAdapter1.setLabel("年");
        yearWheel.setViewAdapter(numericWheelAdapter1);
        // The year and month wheels share scrollListener because a change to either can alter the
        // month's length; the hour and minute wheels get their own listeners below.
        yearWheel.addScrollingListener(scrollListener);

        // 月
        monthWheel = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        monthWheel.setViewAdapter(numericWheelAdapter2);
        monthWheel.addScrollingListener(scrollListener);

        // 日
        dayWheel = (WheelView) view.findViewById(R.id.day);
        // The day range is built for today's year and month before any wheel positions are set.
        updateDayWheel(pickCurYear, pickCurMonth);

        // 时
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter3.setLabel("时");
        hourWheel.setViewAdapter(numericWheelAdapter3);

        // 分
        minuteWheel = (WheelView) view.findViewById(R.id.second);
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this, 0, 59, "%02d");
        numericWheelAdapter4.setLabel("分");
        minuteWheel.setViewAdapter(numericWheelAdapter4);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);
        yearWheel.setCurrentItem(pickCurYear - 1);
        // -当前月减一,是因为WheelView从0开始
        monthWheel.setCurrentItem(pickCurMonth - 1);
        dayWheel.setCurrentItem(pickCurDay - 1);
        // The hour and minute wheels start at 0, so a wheel index equals its value and the current
        // hour and minute can be used directly.
        hourWheel.setCurrentItem(pickCurHour);
        minuteWheel.setCurrentItem(pickCurMinute);

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {

                // selectedHour and selectedMinute change only in these two listeners; until then
                // they keep their initial 0 in the strings built on scroll.
                selectedHour = hourWheel.getCurrentItem();
                selectedDateTime = selectedDate + " " + (selectedHour < 10 ? "0" + selectedHour : selectedHour) + ":"
                        + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute);
                Logger.logError("date", "---------------" + selectedDateTime);
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {

                selectedMinute = minuteWheel.getCurrentItem();
                selectedDateTime = selectedDate + " " + (selectedHour < 10 ? "0" + selectedHour : selectedHour) + ":"
                        + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute);
                Logger.logError("date", "---------------" + selectedDateTime);
            }
        });

        return view;
    }

    /**
     * Created together with the activity, but it reads the wheels only when a scroll finishes, by
     * which time createPickerView has assigned them.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {

            // Converts wheel indices back to real values: year index plus currentYear, and month
            // index plus one.
            int n_year = yearWheel.getCurrentItem() + currentYear;
            int n_month = monthWheel.getCurrentItem() + 1;

            // The day range is rebuilt before the day index is read, so a clamped index is the one
            // that goes into selectedDate.
            updateDayWheel(n_year, n_month);

            selectedDate = (yearWheel.getCurrentItem() + currentYear) + "-"
                    + (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : (monthWheel.getCurrentItem() + 1))
                    + "-"
                    + (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : (dayWheel
                    .getCurrentItem() + 1));

            selectedDateTime = selectedDate + " " + (selectedHour < 10 ? "0" + selectedHour : selectedHour) + ":"
                    + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute);

            Logger.logError("date", "---------------" + selectedDateTime);
        }
    };

    /**
     * Description: <设置日期范围><br>
     */
    private void updateDayWheel(int curYear, int curMonth) {
        // -设置可选日期的范围
        int dayMax = getDaysInMonth(curYear, curMonth);

        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1,
                dayMax, "%02d");
        numericWheelAdapter.setLabel("日");
        dayWheel.setViewAdapter(numericWheelAdapter);
        // Keeps the day index in range when the month gets shorter. Example: index 30 (day 31) and
        // then a switch to month 4 gives dayMax 30, so the index becomes 29.
        if (dayWheel.getCurrentItem() > dayMax - 1) {
            dayWheel.setCurrentItem(dayMax - 1);
        }
    }

    /**
     * Description: <获取月份天数>
     *
     * @param year
     * @param month <br>
     */
    private int getDaysInMonth(int year, int month) {
        int days = 0;
        final int January = 1;
        final int February = 2;
        final int March = 3;
        final int April = 4;
        final int May = 5;
        final int June = 6;
        final int July = 7;
        final int August = 8;
        final int September = 9;
        final int October = 10;
        final int November = 11;
        final int December = 12;

        // Cases match by value, not by position. Any month outside 1-12 falls to default and gets
        // 30 days, the same as the 30-day months.
        switch (month) {
            case January:
            case March:
            case May:
            case July:
            case August:
            case October:
            case December:
                days = 31;
                break;
            case April:
            case June:
            case September:
            case November:
            default:
                days = 30;
                break;
            case February:
                // 判断闰年
                boolean isLeapYear = false;
                // February has 29 days when the year divides by 4 and 28 otherwise, for example 29
                // when year % 4 == 0.
                switch (year % 4) {
                    case 0:
                        isLeapYear = true;
                        break;
                    default:
                        isLeapYear = false;
                        break;
                }
                days = isLeapYear ? 29 : 28;
                break;
        }
        return days;
    }

    // 重写按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through the same handler as the on-screen back row, which finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 防止长按back键也执行
            if (event.getRepeatCount() == 0) {
                // Acts only on the first key-down, since a held key sends repeats with a non-zero
                // repeat count.
                backLayout.performClick();
            }
        }
        // The method always returns false, whatever the key.
        return false;
    }

}
