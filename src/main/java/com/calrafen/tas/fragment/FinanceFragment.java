/*
 * Shows a one-week calendar strip above a pull-up list of finance calendar entries, either all
 * entries for the selected date (finance mode, when typeName equals the tas_finance_target string)
 * or the entries of one type. Grid swipes, the date picker and search results change the date,
 * rebuild a CalendarAdapter from currentYear, currentMonth and currentWeek, and call reloadData,
 * which queries FinanceCalendarManager. Loader runnables run on new threads, and MuchEvent ids
 * 3001 to 3004 in onEventMainThread replace the list data and post what codes 1 to 4 to uiHandler.
 * Each ProgressDialog is paired with a one-shot FinanceRefreshTask due dialogTimeout milliseconds
 * later.
 */
package com.calrafen.tas.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calrafen.tas.R;
import com.calrafen.tas.financeCalendar.CalendarHelper;
import com.calrafen.tas.financeCalendar.FinanceCalendarManager;
import com.calrafen.tas.financeCalendar.adapter.CalendarAdapter;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.FinSearchActivity;
import com.taldevan.smaetrader.mobile_core.ctrl.refreshListView.RefreshListView;
import com.taldevan.smaetrader.mobile_core.ctrl.refreshListView.RefreshListener;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class FinanceFragment extends EvenBusFragment implements DatePickerDialog.OnDateSetListener,
        GestureDetector.OnGestureListener, View.OnClickListener, MuchEventListener, RefreshListener
{

    String TAG = "FinanceFragment";

    private GridView gridView = null;
    GestureDetector gestureDetector = null;



    // Listview
    public static int pageSize = 60;
    private static int loadedCount = 0;
    private static int pendingCount = 0;
    /**
     * Static, so the value is shared by every instance of this fragment; onPause sets it back to
     * 0.
     */
    private static int scrollOffset = 0;

    //ViewFlipper
    private int currentYear;
    /**
     * currentYear, currentMonth and currentWeek name the week the grid shows. currentWeek is a
     * 1-based row within that month and weekCount is the month's row count; advanceWeek rolls them
     * into the next or previous month when currentWeek leaves 1..weekCount.
     */
    private int currentMonth;
    private int currentWeek;
    private int selectedDay;
    private int weekCount;

    /**
     * Replaced by a new adapter on every swipe and date pick, so references to an older adapter go
     * stale.
     */
    CalendarAdapter calendarAdapter;

    // 表格
    int selectedPosition = 0;
    /**
     * The labels of the seven cells of the shown week, taken from getDayLabels. onFling reads the
     * label at selectedPosition as the day of the month, so it must be numeric text.
     */
    String[] weekDays = new String[7];
    /**
     * Kept as yyyy-MM-dd with zero-padded month and day, for example 2024-03-05; this string is
     * the date key passed to every dataSource query.
     */
    String selectedDate;//用于显示选择的日志

    private int year = 0;//当前年份
    private int month = 0;//当前月份
    private int day = 0;//当前日期
    /**
     * 1-based grid row that holds the parsed day; parseDate computes it and copies it into
     * currentWeek.
     */
    private int firstWeekIndex = 0;
    private int totalWeeks = 0;//当前月的周数
    private String todayString = "";//当前的完整日期字符串
    /**
     * Set by computeCalendarState to the number of days in the month, not to an offset.
     */
    private int firstDayOffset = 0;
    /**
     * The value calendarHelper.firstWeekdayOf returns for day 1 of the month; the row arithmetic
     * in parseDate and computeWeekRows treats 7 as 0.
     */
    private int firstWeekday = 0;
    /**
     * Shared result slot: computeWeekRows and computeRowsForMonth both overwrite it and return it.
     */
    private int weekRows = 0;
    private CalendarHelper calendarHelper = null;
    /**
     * Leap-year flag of the year most recently passed to computeCalendarState; lastWeekdayOf reads
     * it when it looks up the month length.
     */
    private boolean helperYear = false;

    /**
     * null means normal date mode. It is set from the search activity result and cleared by
     * reloadData.
     */
    String searchKeyword;

    // Finance List
    private static int dialogTimeout = 30000;

    /**
     * Raw list that is replaced, not refilled, by each query, so refreshListData passes the new
     * object to the adapter through setItems.
     */
    ArrayList financeList = new ArrayList();

    /**
     * Same pattern as financeList, but for the type view; refreshListData hands it to
     * typeListAdapter.
     */
    private ArrayList typeList = new ArrayList();

    FinanceCalendarManager dataSource=new FinanceCalendarManager();

    private FinanceInfoAdapter financeListAdapter=null;
    private FinanceByTypeAdapter typeListAdapter=null;

    /**
     * A cancelled java.util.Timer cannot schedule again, and a TimerTask cannot be scheduled
     * twice. That is why cancelTimers nulls both fields and scheduleTimer then builds fresh ones.
     */
    private Timer refreshTimer = null;
    private TimerTask refreshTimerTask = null;

    private ProgressDialog progressDialog = null;

    private RefreshListView listView;
    private View rootView;

    private TextView emptyView;


    private TextView titleView;
    private TextView backTextView;


    private Button searchButton;
    private Button rightButton;

    private ViewFlipper viewFlipper;

    /**
     * Decides the mode. isFinanceMode compares it with the tas_finance_target string, and
     * setTypeName changes it.
     */
    private String typeName = "";

    /**
     * Request code checked in onActivityResult; onClick starts the search activity with the
     * literal 1, which equals this value.
     */
    public final int viewMode = 1;

    /**
     * Paging arguments for loadByDate. reloadData resets them to mode 1 and 60 rows.
     */
    int listMode = 1;
    int listLimit = 60;

    /**
     * Formats today with a fixed Locale.CHINA pattern so parseDate can split on '-' and parse
     * plain digits. Every calendar field is therefore set before onCreateView runs.
     */
    public FinanceFragment() {
        Date date = new Date();
        todayString = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        parseDate(todayString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_finance, container, false);
        // initViews must run before reloadData, because the load methods write to titleView,
        // listView and emptyView.
        initViews();
        reloadData();
        return rootView;
    }

    /**
     * 初始化当前UI的显示
     */
    private void initViews() {
        viewFlipper = (ViewFlipper) rootView
                .findViewById(R.id.vp_finance);
        listView = (RefreshListView) rootView.findViewById(R.id.tas_finance_list);
        listView.setPullLoadEnable(true);
        // The fragment becomes the list's RefreshListener, so a pull-up reaches onLoadMore.
        listView.setXListViewListener(this);
        backTextView = (TextView) rootView.findViewById(R.id.tas_finance_back);
        titleView = (TextView) rootView.findViewById(R.id.tas_finance_title);
        emptyView = (TextView) rootView.findViewById(R.id.tx_finan_center);
        rightButton = (Button) rootView.findViewById(R.id.btn_finan_right);
        searchButton = (Button) rootView.findViewById(R.id.tas_finan_search);
        searchButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleView.setText(getTypeName().toString());
        titleView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        selectedDate = year + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day);
        // The fragment is its own gesture listener; of its callbacks only onFling changes the
        // view.
        gestureDetector = new GestureDetector(this);
        // The last argument is true only when the shown week is row 1 of its month.
        calendarAdapter = new CalendarAdapter(getActivity(), getResources(), currentYear, currentMonth, currentWeek, weekCount, selectedPosition, selectedDate, (currentWeek == 1 ? true : false));
        initGrid();// 添加calendar
        weekDays = calendarAdapter.getDayLabels();
        gridView.setAdapter(calendarAdapter);
        // Starts the selection on today's cell of the grid.
        selectedPosition = calendarAdapter.getTodayPosition();
        gridView.setSelection(selectedPosition);
        // The grid is the flipper's only child here. onDateSet and onFling each add a new grid and
        // then remove index 0, so the count goes back to one.
        viewFlipper.addView(gridView);
        financeListAdapter=new FinanceInfoAdapter(this, financeList);
        // set listAdapter
        listView.setAdapter(financeListAdapter);
        // Not attached yet; refreshListData puts it on the list when the fragment is in type mode.
        typeListAdapter=new FinanceByTypeAdapter(this, typeList);
        // 进度框
        showProgress(getString(R.string.tas_datas_loading));
    }


    /**
     * 取消所有定时器
     */
    final void cancelTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTimerTask != null) {
            refreshTimerTask.cancel();
            refreshTimerTask = null;
        }
    }

    /**
     * cancel() closes the dialog, and the field is nulled so the next showProgress builds a new
     * one.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Attaches the adapter for the current mode, then in finance mode with more than 60 rows
     * scrolls to a page start. Example: listLimit 120 and 110 rows give 110-60=50>0, so row 60 is
     * selected. With listLimit 180 and 61 rows, 61-120<0 and the last row (60) is selected. With
     * 60 rows or fewer it does not scroll.
     */
    final void refreshListData() {
        if (isFinanceMode()) {
            listView.setAdapter(financeListAdapter);
            if (searchKeyword == null) {
                if (financeList.size() > 60) {
                    if ((financeList.size() - (listLimit - 60)) < 0) {
                        listView.setSelection(financeList.size() - 1);
                    } else {
                        if ((financeList.size() - (listLimit - 60)) > 0) {
                            listView.setSelection(listLimit - 60);
                        } else {
                            listView.setSelection(listLimit- 1);
                        }

                    }
                }
            } else {
                if (financeList.size() > 60) {
                    if ((financeList.size() - (listLimit - 60)) < 0) {
                        listView.setSelection(financeList.size() - 1);
                    } else {
                        if ((financeList.size() - (listLimit - 60)) > 0) {
                            listView.setSelection(listLimit - 60);
                        } else {
                            listView.setSelection(listLimit - 1);
                        }
                    }
                }
            }
            // setItems runs after setAdapter, so the freshly attached adapter gets the latest list
            // object.
            financeListAdapter.setItems(financeList);
        } else {
            listView.setAdapter(typeListAdapter);
            typeListAdapter.setItems(typeList);
        }
    }

    final void sendShowListMessage() {
        // Message.obtain takes a pooled message. uiHandler uses the main looper, so these send
        // methods can be called from loader threads.
        Message msg = Message.obtain();
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

    final void sendHideLoadingMessage() {
        Message msg = Message.obtain();
        msg.what = 2;
        uiHandler.sendMessage(msg);
    }

    final void sendRefreshMessage() {
        Message msg = Message.obtain();
        msg.what = 3;
        uiHandler.sendMessage(msg);
    }

    final void sendErrorMessage() {
        Message msg = Message.obtain();
        msg.what = 4;
        uiHandler.sendMessage(msg);
    }

    /**
     * 最终完成刷新,将listview还原
     */
    final void finishRefreshList() {
        listView.stopLoadMore();
        listView.stopRefresh();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    /**
     * Schedules a one-shot run after delay milliseconds, reusing any existing timer and task.
     * Callers must call cancelTimers first, as showProgress does, because a task that was already
     * scheduled cannot be scheduled again.
     */
    private void scheduleTimer(int delay) {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTimerTask == null) {
            refreshTimerTask = new FinanceRefreshTask(this);
        }
        refreshTimer.schedule(refreshTimerTask, delay);
    }

    /**
     * 设置calendar参数,日历相关计算
     * @param date
     */
    private void parseDate(String date) {
        // Expects yyyy-MM-dd; a missing part throws ArrayIndexOutOfBoundsException and a
        // non-numeric part throws NumberFormatException.
        year = Integer.parseInt(date.split("-")[0]);
        month = Integer.parseInt(date.split("-")[1]);
        day = Integer.parseInt(date.split("-")[2]);
        currentYear = year;
        currentMonth = month;
        selectedDay = day;
        selectedDate = year + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day);
        calendarHelper = new CalendarHelper();
        // Fills firstDayOffset (month length) and firstWeekday; computeWeekRows depends on both.
        computeCalendarState(year, month);
        totalWeeks = computeWeekRows();
        weekCount = totalWeeks;
        // Finds the row of day. When firstWeekday is 7, row 1 starts on day 1, so day 15 gives
        // (14/7)+1 = 3. Otherwise row 1 holds 7-firstWeekday days. With firstWeekday 3, that is
        // days 1 to 4: day 11 gives 11-4=7, divisible, so 7/7+1 = 2, and day 12 gives 8/7+2 = 3.
        if (firstWeekday == 7) {
            firstWeekIndex = ((day - 1) / 7) + 1;
        } else {
            if (day <= (7 - firstWeekday)) {
                firstWeekIndex = 1;
            } else {
                if ((day - (7 - firstWeekday)) % 7 == 0) {
                    firstWeekIndex = ((day - (7 - firstWeekday)) / 7) + 1;
                } else {
                    firstWeekIndex = (day - (7 - firstWeekday)) / 7 + 2;
                }
            }
        }
        currentWeek = firstWeekIndex;
        // If the day sits in a last row shared with the next month, advanceWeek shows it as row 1
        // of that month.
        advanceWeek();
    }

    @Override
    public void onInitData() {
        // Starts the load on a new thread and immediately posts message code 3.
        new Thread(new FinanceLoadRunnable(this)).start();
        sendRefreshMessage();
    }


    /**
     * 加载财经日历列表信息
     */
    public void loadFinanceList() {
        AppLog.debug(TAG, "取declaData:"+selectedDate);
        if (titleView != null) {
            titleView.setText(GlobalApplication.getInstance().getString(
                    R.string.tas_finance_target));
        }
        financeList.clear();
        // The query runs on the calling thread. When it returns an empty list, the list and empty
        // views keep their current visibility.
        financeList = dataSource.loadByDate("", selectedDate, listLimit, listMode);
        if (!financeList.isEmpty()&& (emptyView != null)) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            sendShowListMessage();
        }
        AppLog.debug(TAG, "FinanceActivity:" + financeList);
    }

    /**
     * 加载指定的信息列表
     */
    public void loadTypeList() {
        typeName = getTypeName();
        AppLog.debug(TAG, "onCreateView:" + typeName);
        titleView.setText(typeName.toString());
        typeList.clear();
        // Uses a fixed 60-row limit rather than listLimit. titleView is used without a null check,
        // so initViews must have run.
        typeList = dataSource.loadByType(typeName, selectedDate, 60);
        if (!typeList.isEmpty() && (emptyView != null)) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            sendShowListMessage();
        }
        AppLog.debug(TAG, "loadByTypeInfo:" + typeList);
    }

    /**
     * 列表按搜索内容刷新
     */
    public void searchFinance() {
        financeList.clear();
        // The call's return value is not used; financeList is replaced later, when a load event
        // reaches onEventMainThread.
        dataSource.requestForecastByName("", searchKeyword, listLimit, 1);
    }

    /**
     * 计算当前月的所占的周数
     *
     * @return
     */
    public int computeWeekRows() {
        // Rows = ceil((days + first weekday) / 7), with 7 counted as 0. A 31-day month with
        // firstWeekday 5 gives 36, 36/7 = 5 remainder 1, so 6 rows. A 28-day month with
        // firstWeekday 7 gives 28, so exactly 4 rows.
        int firstWeekday_ = 0;
        int firstDayOffset_ = firstDayOffset;
        if (firstWeekday != 7) {
            firstWeekday_ = firstWeekday;
        }
        if (((firstDayOffset_ + firstWeekday_) % 7) == 0) {
            weekRows = ((firstDayOffset_ + firstWeekday_) / 7);
        } else {
            weekRows = ((firstDayOffset_ + firstWeekday_) / 7) + 1;
        }
        return weekRows;
    }

    /**
     * 当前周超出本月范围时切换到相邻月份
     */
    public void advanceWeek() {
        // Past the last row, the view goes to row 1 of the next month, and December rolls over to
        // January of the next year.
        if (currentWeek > weekCount) {
            if ((currentMonth + 1) <= 12) {
                currentMonth += 1;
            } else {
                currentMonth = 1;
                currentYear += 1;
            }
            currentWeek = 1;
            weekCount = computeRowsForMonth(currentYear, currentMonth);
        } else {
            // On the last row, a last day whose lastWeekdayOf value is not 6 leaves that row
            // shared with the next month, so it is shown as row 1 of that month instead.
            if (currentWeek == weekCount) {
                if (lastWeekdayOf(currentYear, currentMonth) != 6) {
                    if ((currentMonth + 1) <= 12) {
                        currentMonth += 1;
                    } else {
                        currentMonth = 1;
                        currentYear += 1;
                    }
                    currentWeek = 1;
                    weekCount = computeRowsForMonth(currentYear, currentMonth);
                }
            } else {
                // Moving before week 1 goes to the previous month at its second-to-last row when
                // the last row is shared with the current month, otherwise at its last row.
                if (currentWeek < 1) {
                    if ((currentMonth - 1) >= 1) {
                        currentMonth -= 1;
                    } else {
                        currentMonth = 12;
                        currentYear -= 1;
                    }
                    weekCount = computeRowsForMonth(currentYear, currentMonth);
                    currentWeek = (lastWeekdayOf(currentYear, currentMonth) == 6) ? weekCount : weekCount - 1;
                }
            }
        }
    }

    // 是否为财经日历列表
    public boolean isFinanceMode() {
        return getTypeName().equals(
                GlobalApplication.getInstance()
                        .getString(R.string.tas_finance_target));
    }

    @Override
    public void onLoadMore() {
        // Runs the paging load on a new thread; nothing here posts a message.
        new Thread(new FinanceLoadMoreRunnable(this)).start();
    }

    // 获取TypeName
    public String getTypeName() {
        return typeName;
    }

    /**
     * Same ceil formula as computeWeekRows, but for any year and month. A 28-day February starting
     * at weekday index 1 gives 29, so 5 rows. It also overwrites weekRows.
     */
    public int computeRowsForMonth(int year, int month) {
        int dayOfWeekIndex = dayOfWeekIndex(year, month);
        int monthLen = calendarHelper.monthLength(
                calendarHelper.isLeapYear(year), month);
        if (dayOfWeekIndex == 7) {
            dayOfWeekIndex = 0;
        }
        if (((dayOfWeekIndex + monthLen) % 7) == 0) {
            weekRows = ((dayOfWeekIndex + monthLen) / 7);
        } else {
            weekRows = ((dayOfWeekIndex + monthLen) / 7) + 1;
        }
        return weekRows;
    }

    public String padTwoDigits(String num) {
        // Parses only to choose whether to pad, then returns the original text: "5" becomes "05"
        // and "12" stays as it is. Non-numeric text throws NumberFormatException.
        return ((Integer.parseInt(num) < 10) ? "0" + String.valueOf(num) : String
                .valueOf(num));
    }

    // 设置显示格式
    public String formatTwoDigits(int num) {
        // 3 becomes "03" and 11 stays "11".
        return ((num < 10) ? "0" + String.valueOf(num) : String.valueOf(num));
    }

    // 初始化表格数据
    public void initGrid() {
        // 定义GridView的属性
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Builds a new, detached grid each call. Callers attach it to viewFlipper and give it an
        // adapter.
        gridView = new GridView(getActivity());
        gridView.setNumColumns(7);
        gridView.setGravity(16);
        gridView.setSelector(new ColorDrawable(0));// 去除gridview默认的背景色
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        // Both listeners receive the fragment so they can call back into it.
        gridView.setOnTouchListener(new FinanceTouchListener(this));
        gridView.setOnItemClickListener(new FinanceItemClickListener(this));
        gridView.setLayoutParams(params);
    }

    /**
     * Bound to the main looper, so messages posted from loader threads are handled on the UI
     * thread.
     */
    Handler uiHandler = new FinanceHandler(FinanceFragment.this, Looper.getMainLooper());

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyword is replaced only on an OK result, and data must then be non-null. The update
        // thread and refresh message run for every result, including cancel.
        if (requestCode == viewMode && resultCode == Activity.RESULT_OK) {
            searchKeyword = data.getStringExtra("FINAN_SEARCH");
        }
        new Thread(new FinanceUpdateRunnable(this)).start();
        sendRefreshMessage();
    }

    // 创建ProgressDialog
    public synchronized void showProgress(CharSequence msg) {
        // A dialog that is still showing is closed before a new one is made.
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissProgress();
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(msg);
        progressDialog.show();

        // Cancelling before scheduling keeps at most one timeout task pending.
        cancelTimers();
        scheduleTimer(dialogTimeout);
    }

    /**
     * 获取本月第一天对应的星期坐标
     *
     * @param year
     * @param month
     * @return
     */
    public int dayOfWeekIndex(int year, int month) {
        return calendarHelper.firstWeekdayOf(year, month);
    }

    public void reloadData() {
        // A date or type reload always leaves search mode and starts again at the first page of 60
        // rows.
        searchKeyword = null;
        listLimit = 60;
        listMode = 1;
        if (isFinanceMode()) {
            loadFinanceList();
        } else {
            loadTypeList();
        }

        if (backTextView != null) {
            // The back text view shows the selected date.
            backTextView.setText(selectedDate);
        }
    }

    public void setTypeName(String typeName_) {
        typeName = typeName_;
    }

    /**
     * Weekday of the month's last day; advanceWeek checks whether it equals 6 to decide whether
     * the last row is shared.
     */
    public int lastWeekdayOf(int year, int month) {
        return calendarHelper.weekdayOf(year, month,
                calendarHelper.monthLength(helperYear, month));
    }

    public void updateSearchButton() {
        if (searchButton != null) {
            // Search exists only in finance mode.
            if (isFinanceMode()) {
                searchButton.setVisibility(View.VISIBLE);
            } else {
                searchButton.setVisibility(View.GONE);
            }
        }
    }

    // 根据日期计算对应的函数
    public void computeCalendarState(int year, int month) {
        // Must run before computeWeekRows, which reads firstDayOffset and firstWeekday.
        helperYear = calendarHelper.isLeapYear(year);
        firstDayOffset = calendarHelper.monthLength(helperYear, month);
        firstWeekday = calendarHelper.firstWeekdayOf(year, month);
    }


    @Override
    public void onEventMainThread(MuchEvent event) {
        // 3001 reloads the date list, 3002 reloads the type list, 3003 takes the list from the
        // bundle, and 3004 shows a link-error toast. A length parsing to 0 shows the empty view,
        // and a null bundle only hides loading.
        if (event.mEventId == 3001) {
            Bundle mBundle = event.mBundle;
            if(null != mBundle) {
                String length=mBundle.getString("length");
                if(!"".equals(length)&&0==Double.parseDouble(length)){
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    AppLog.debug(TAG, "存declaData:"+selectedDate);
                    // Queries again with the current listLimit and listMode instead of reading
                    // data from the event.
                    financeList = dataSource.loadByDate("", selectedDate, listLimit, listMode);
                    pageSize=60;
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    refreshListData();
                }
            } else {
                sendHideLoadingMessage();
            }
        } else if (event.mEventId == 3002) {
            Bundle mBundle = event.mBundle;
            if(null != mBundle) {
                String length=mBundle.getString("length");
                if(!"".equals(length)&&0==Double.parseDouble(length)){
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                    AppLog.debug(TAG, "存declaData:"+selectedDate);
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // Unlike loadTypeList, this uses listLimit, so more than 60 rows can come back
                    // after paging.
                    typeList = dataSource.loadByType(getTypeName(), selectedDate, listLimit);
                    pageSize=60;
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    refreshListData();
                }
            } else {
                sendHideLoadingMessage();
            }
        } else if (event.mEventId == 3003) {
            Bundle mBundle = event.mBundle;
            if(null != mBundle) {
                String length=mBundle.getString("length");
                if(!"".equals(length)&&0==Double.parseDouble(length)){
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                    AppLog.debug(TAG, "存declaData:"+selectedDate);
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // The list comes from the bundle key "finanname", not from dataSource.
                    financeList = mBundle.getParcelableArrayList("finanname");
                    pageSize = 60;
                    sendShowListMessage();
                    sendHideLoadingMessage();
                    refreshListData();
                }
            } else {
                sendHideLoadingMessage();
            }
        } else if (event.mEventId == 3004) {
            Toast.makeText(getActivity(),
                    R.string.tas_link_error,
                    Toast.LENGTH_LONG).show();
            sendHideLoadingMessage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_finance_back: {
                getActivity().finish();
                break;
            }
            case R.id.tas_finan_search: {
                // Request code 1 matches viewMode, which onActivityResult checks.
                startActivityForResult(new Intent(getActivity(), FinSearchActivity.class), 1);
                break;
            }
            case R.id.btn_finan_right: {
                // DatePickerDialog months are 0-based, hence month-1.
                new DatePickerDialog(getActivity(), this, year, month-1, day)
                        .show();
                break;
            }
        }
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The toast only warns; the method goes on with the date.
        if (Integer.parseInt(todayString.split("-")[0]) != year) {
            Toast.makeText(getActivity(), R.string.tas_finance_choosethis, Toast.LENGTH_SHORT).show();
        }
        // 年份固定为当前显示的年份
        selectedDate = this.year + "-" + formatTwoDigits(monthOfYear + 1) + "-" + formatTwoDigits(dayOfMonth);
        Log.d(TAG, "onDateSet:"+ selectedDate);
        parseDate(selectedDate);
        calendarAdapter = new CalendarAdapter(getActivity(), getResources(), currentYear, currentMonth, currentWeek, weekCount, selectedPosition, selectedDate, (currentWeek == 1 ? true : false));
        // Selects the picked date's cell in the rebuilt week.
        selectedPosition = calendarAdapter.getPositionForDate(selectedDate);
        calendarAdapter.setSelectedPosition(selectedPosition);
        initGrid();
        weekDays = calendarAdapter.getDayLabels();
        // The new grid goes after the old one, so once index 0 is removed it is the only child.
        viewFlipper.addView(gridView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        calendarAdapter.notifyDataSetChanged();
        gridView.setAdapter(calendarAdapter);
        viewFlipper.removeViewAt(0);
        updateSearchButton();
        reloadData();
    }

    /**
     * These gesture callbacks do nothing and return false; only onFling acts.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean loadNextData = false;
        // A horizontal move of more than 80 pixels counts as a swipe. Start x 300 and end x 200
        // gives 100 > 80, so it is a left swipe to the next week; the reverse move goes to the
        // previous week.
        if (e1.getX() - e2.getX() > 80) {
            initGrid();
            currentWeek += 1;
            advanceWeek();
            calendarAdapter = new CalendarAdapter(getActivity(), getResources(), currentYear, currentMonth, currentWeek, weekCount, selectedPosition, selectedDate, (currentWeek == 1 ? true : false));
            weekDays = calendarAdapter.getDayLabels();
            gridView.setAdapter(calendarAdapter);
            // Keeps the same grid column: the new selected date is the year, month and label of
            // the cell at the old selectedPosition in the new week.
            selectedDate = calendarAdapter.getYearForPosition(selectedPosition) + "-" + formatTwoDigits(calendarAdapter.getMonthForPosition(selectedPosition)) + "-" + padTwoDigits(weekDays[selectedPosition]);
            updateSearchButton();
            reloadData();
            // The new grid is placed at index 1 and shown. Removing index 0 then drops the old
            // grid.
            viewFlipper.addView(gridView,1);
            calendarAdapter.setSelectedPosition(selectedPosition);
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out));
            viewFlipper.showNext();
            viewFlipper.removeViewAt(0);
            loadNextData = true;
        } else if (e1.getX() - e2.getX() < -80) {
            initGrid();
            currentWeek -= 1;
            advanceWeek();
            calendarAdapter = new CalendarAdapter(getActivity(), getResources(), currentYear, currentMonth, currentWeek, weekCount, selectedPosition, selectedDate, (currentWeek == 1 ? true : false));
            weekDays = calendarAdapter.getDayLabels();
            gridView.setAdapter(calendarAdapter);
            selectedDate = calendarAdapter.getYearForPosition(selectedPosition) + "-" + formatTwoDigits(calendarAdapter.getMonthForPosition(selectedPosition)) + "-" + padTwoDigits(weekDays[selectedPosition]);
            updateSearchButton();
            reloadData();
            viewFlipper.addView(gridView,1);
            calendarAdapter.setSelectedPosition(selectedPosition);
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out));
            // showPrevious from child 0 wraps around to the last child, so the new grid at index 1
            // is shown here too.
            viewFlipper.showPrevious();
            viewFlipper.removeViewAt(0);
            loadNextData = true;
        }
        // true only when a swipe changed the week.
        return loadNextData;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the shared static scroll offset when the fragment is paused.
        scrollOffset = 0;
    }
}
