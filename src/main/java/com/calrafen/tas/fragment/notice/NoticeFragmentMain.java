/*
 * Hosts the back button and the notice and message tabs. On view creation it adds a NoticeFragment
 * to tas_maket_container through the child fragment manager and the back stack. Its own tab
 * handling only swaps the selected state; NoticeFragment later takes over the same buttons'
 * listeners.
 */
package com.calrafen.tas.fragment.notice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.view.MainFragmentActivity;

/**
 * 功能: 公告的主内容页
 */
public class NoticeFragmentMain extends EvenBusFragment implements View.OnClickListener {
    private View rootView;
    private Button messageTab;
    private Button noticeTab;
    private TextView backView;
    private FragmentManager fragmentManager;

    /**
     * The transaction goes on an unnamed back-stack entry and is committed even after state is
     * saved, in which case it can be lost on restore.
     */
    private void addNoticeFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        NoticeFragment noticeFragment = new NoticeFragment();
        ft.add(R.id.tas_maket_container, noticeFragment);
        ft.addToBackStack((String) null);
        ft.commitAllowingStateLoss();
    }

    /**
     * 左侧的后退及通告/消息选项
     */
    private void initViews() {
        backView = (TextView) rootView.findViewById(R.id.tas_back_notice);
        backView.setOnClickListener(this);
        //通告
        noticeTab = (Button) rootView.findViewById(R.id.tas_notice);
        //消息
        messageTab = (Button) rootView.findViewById(R.id.tas_message);
        //设置点击事件
        noticeTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        //默认通告是选择状态
        noticeTab.setSelected(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.notice_fragment_main, container, false);
        // The child fragment manager must be set before addNoticeFragment and before the back
        // button uses it.
        fragmentManager = getChildFragmentManager();
        initViews();
        addNoticeFragment();
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    /**
     * 功能: 控制点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tas_back_notice:
                //后退
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    // popBackStack is asynchronous, so the count read next still includes the
                    // entry being popped. A count of 1 therefore means the last entry is leaving,
                    // and the activity, which must be a MainFragmentActivity, handles back.
                    fragmentManager.popBackStack();
                    if (fragmentManager.getBackStackEntryCount() == 1) {
                        MainFragmentActivity activity = (MainFragmentActivity) getActivity();
                        activity.handleBack();
                    }
                }
                break;
            case R.id.tas_notice:
                // Only switches when the other tab is selected; clicking the tab that is already
                // selected changes nothing.
                if (!noticeTab.isSelected() && messageTab.isSelected()) {
                    //设置其他选项TAB没有点击
                    messageTab.setSelected(false);
                    //设置选中
                    noticeTab.setSelected(true);
                }
                break;

            case R.id.tas_message:
                if (!messageTab.isSelected() && noticeTab.isSelected()) {
                    noticeTab.setSelected(false);
                    messageTab.setSelected(true);
                }
                break;
            default:break;
        }
    }
}
