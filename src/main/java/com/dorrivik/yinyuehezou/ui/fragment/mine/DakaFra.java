/*
 * Shows the user's check-in calendar and the number of days checked in for the displayed month,
 * with a button that opens the page for posting today's check-in. onCreateView binds the views and
 * calls initView, which records today's date and requests the current month's data. The arrow
 * icons (left, right) and swipes (onMonthChange) all route through showNewData, which updates the
 * month label and arrow visibility and requests data only for months up to the current one.
 * getData fills the counter and the calendar markers from the server reply; for the current month
 * it also caches the day count and today's check-in flag that the post button and text colours
 * use.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.EventDaKaRefresh;
import com.dorrivik.yinyuehezou.bean.MyDaKaBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.NaviActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.PushDakaFra;
import com.dorrivik.yinyuehezou.utils.ListUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 我的打卡
 */
public class DakaFra extends TitleFragment implements View.OnClickListener,NaviActivity.NaviRigthImageListener
       , CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    /**
     * Set in onCreateView and released in onDestroyView; the released bindings null every view
     * field.
     */
    Unbinder unbinder;

    /**
     * The current* values are fixed to today's date in initView, while selectYear and selectMonth
     * follow the month on screen.
     */
    private int currentYear, currentMonth, currentDay,selectYear,selectMonth;

    /**
     * Only updated from a reply for the current month; the post button sends this value plus one.
     */
    private int dayNum;

    /**
     * Any reply value other than "0" sets this, a null one included; once true it switches today's
     * cell text to white on each later reply.
     */
    private boolean ifDaKa;

    @Override
    public int rightImg() {
        return R.mipmap.fx_img;
    }

    @Override
    public String getTitleName() {
        return "我的打卡";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_daka, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        // Registered once per created view and unregistered in onDestroyView, so every view has
        // one matching register and unregister pair.
        EventBus.getDefault().register(this);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        btn1.setOnClickListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        currentYear = mCalendarView.getCurYear();
        currentMonth = mCalendarView.getCurMonth();
        currentDay = mCalendarView.getCurDay();

        selectYear = mCalendarView.getCurYear();
        selectMonth = mCalendarView.getCurMonth();
        text2.setText(selectYear + "-" + selectMonth);

        //只能看之前的日历。所以右边图标隐藏
        img2.setVisibility(View.GONE);

        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();

        //设置文字颜色
        mCalendarView.setTextColor(Color.parseColor("#FF1F34"),Color.parseColor("#333333"),Color.parseColor("#333333"),Color.parseColor("#CFCFCF"),Color.parseColor("#CFCFCF"));
        // Draws the current month's markers and fills dayNum and ifDaKa, which the post button and
        // text colours depend on.
        getData(year,month);
    }

    /**
     * 生成一个点标记
     * @param year
     * @param month
     * @param day
     * @param color
     * @param scheme
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);
        return calendar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img1:
                left();
                break;
            case R.id.img2:
                right();
                break;
            case R.id.btn1:
                Bundle bundle = new Bundle();
                // Always sends today's date, whatever month is on screen, with the month and day
                // unpadded, unlike the padded month in getData.
                bundle.putString("time", currentYear + "-" + currentMonth + "-" + currentDay);
                bundle.putInt("dayNum", dayNum + 1);
                ActivitySwitcher.startFragment(getContext(), PushDakaFra.class, bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onRefreshEvent(EventDaKaRefresh eventDaKaRefresh) {
        // After a new check-in, jumps back to the current month and fetches its data again, so
        // dayNum and the markers include the new entry.
        mCalendarView.scrollToCurrent();
        getData(currentYear, currentMonth);
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {

        // Returns true for every date, so every date is reported as intercepted; the click
        // callback below is empty, so tapping a day does nothing here.
        return true;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRightClicked(View v) {
        new ShareFra().show(getChildFragmentManager(), "share");
    }

    /**
     * 日历向左移动
     */
    private void left(){
        // Moving back from January wraps to December of the previous year; the label and data are
        // updated before the calendar scrolls.
        if(selectMonth==1){
            selectYear--;
            selectMonth = 12;
        }else {
            selectMonth--;
        }
        showNewData(selectYear,selectMonth);
        mCalendarView.scrollToPre();
    }

    /**
     * 日历向右移动
     */
    private void right(){

        // Moving forward from December wraps to January of the next year.
        if(selectMonth==12){
            selectYear++;
            selectMonth = 1;
        }else {
            selectMonth++;
        }
        showNewData(selectYear,selectMonth);
        mCalendarView.scrollToNext();
    }

    /**
     * 移动月份后的处理
     * @param year
     * @param month
     */
    private void showNewData(int year,int month){
        text2.setText(year + "-" + month);
        // For example, with the current month at 5, showing month 4 of the same year shows the
        // right arrow, while showing month 5 hides it.
        if(year>currentYear||(year==currentYear&&month>=currentMonth)){
            //只能看当月或之前的日历。所以右边图标隐藏
            img2.setVisibility(View.GONE);
        }else {
            img2.setVisibility(View.VISIBLE);
        }
        // Later months are never fetched, so they keep whatever markers are already set.
        if(year<currentYear||(year==currentYear&&month<=currentMonth)){
            getData(year,month);
        }
    }

    /**
     * 日历滑动
     * @param year
     * @param month
     */
    @Override
    public void onMonthChange(int year, int month) {
        selectYear = year;
        selectMonth = month;
        showNewData(year,month);

    }

    /**
     * 根据年、月 拉取日历信息
     *
     * @param year
     * @param month
     */
    private void getData(int year, int month) {

        // Pads the month to two digits: month 3 is sent as "03" and month 11 as "11".
        String monthStr = month<10 ? "0"+month: Integer.toString(month);
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        params.put("time", year + "-" + monthStr);
        mOkHttpHelper.post_json(getContext(), Url.getMyDakaInfo, params, new SpotsCallBack<MyDaKaBean>(getContext()) {

            @Override
            public void onSuccess(Response response, MyDaKaBean bean) {
                // A reply can arrive after onDestroyView has nulled the bound views, so it stops
                // here.
                if (text1 == null) return;
                text1.setText("已打卡："+bean.getDakaDay()+"天");

                // Uses the month that was requested, not the one now on screen, so dayNum and
                // ifDaKa come only from current-month replies.
                if(year==currentYear&&month==currentMonth){//当月打卡信息
                    dayNum = Integer.parseInt(bean.getDakaDay());
                    ifDaKa = !"0".equals(bean.getTodayIfDaka());
                }

                // An empty list returns before setSchemeDate, so the markers from the last month
                // that had entries stay on the calendar.
                if(ListUtil.isEmpty(bean.getDataList()))return;
                Map<String, Calendar> schemeMap = new HashMap<>();
                //1、解析数据
                for(MyDaKaBean.DataListBean itembean:bean.getDataList()){
                    // Expects each time as year-month-day separated by '-'; a value in any other
                    // form throws during parsing.
                    String[] arr = itembean.getTime().split("-");
                    int year = Integer.parseInt(arr[0]);
                    int month = Integer.parseInt(arr[1]);
                    int day = Integer.parseInt(arr[2]);
                    // Keys the map on the calendar's string form, so repeated dates collapse to
                    // one marker labelled with the day number.
                    schemeMap.put(getSchemeCalendar(year,month,day,0xffff1f34,Integer.toString(day)).toString(),getSchemeCalendar(year,month,day,0xffff1f34,Integer.toString(day)));
                }
                //设置文字颜色
                if(ifDaKa)mCalendarView.setTextColor(Color.parseColor("#ffffff"),Color.parseColor("#333333"),Color.parseColor("#333333"),Color.parseColor("#CFCFCF"),Color.parseColor("#CFCFCF"));
                //设置是否打卡的点标志
                mCalendarView.setSchemeDate(schemeMap);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
