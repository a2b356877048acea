/*
 * Hosts the trade screen's five tabs in a MyViewPager driven by a TabPageIndicator. initViews
 * fills every slot with a LoadingFragment, shows a delayed progress message, selects page 0 and
 * starts a thread running TradeTabsInitRunnable. selectPage hides the current page fragment, shows
 * the target, calls its onRefresh and onResume, and records the index in the static selectedPage.
 * Child pages read that index to filter events. showOpen and showClose place an open fragment in
 * slot 0 or an auction close fragment in slot 4, reusing one that is already there.
 */
package com.calrafen.tas.fragment.Trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.messaging.EventBus;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.data.CloseData;
import com.calrafen.tas.trade.data.event.ClosedEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.MyViewPager;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class TradeFragment extends BaseFragment implements MuchEventListener {

    MyViewPager viewPager;

    TabPageIndicator tabIndicator;

    ArrayList pageFragments;

    FragmentManager fragmentManager;

    private View rootView;

    private TextView costButton;

    private TextView openButton;

    private TradePagerAdapter pagerAdapter;

    private int subTab = 0;

    /**
     * Static, so every TradeFragment instance and the child pages share it. It is reset to -1 in
     * onCreateView before initViews selects page 0.
     */
    private static int selectedPage = -1;

    /**
     * Loaded when the class is initialised, so GlobalApplication.getInstance() must already return
     * the application then. The order matches the pager slots 0 to 4.
     */
    static final String[] tabTitles = {
            GlobalApplication.getInstance().getString(R.string.tas_trade_position),
            GlobalApplication.getInstance().getString(R.string.tas_trade_summary),
            GlobalApplication.getInstance().getString(R.string.tas_trade_undo),
            GlobalApplication.getInstance().getString(R.string.tas_trade_deal),
            GlobalApplication.getInstance().getString(R.string.tas_trade_close)
    };

    /**
     * Bound to the main looper, so TradeTabsHandler runs its messages on the UI thread.
     */
    Handler messageHandler = new TradeTabsHandler(this, Looper.getMainLooper());

    private void initViews() {
        ((TextView) rootView.findViewById(R.id.tas_title)).setText(R.string.tas_menu_trade);

        costButton = (TextView) rootView.findViewById(R.id.tas_cost);
        costButton.setOnClickListener(new TradeAccountCostClickListener(this));

        openButton = (TextView) rootView.findViewById(R.id.tas_open);
        openButton.setOnClickListener(new TradeOpenMarketClickListener(this));

        viewPager = (MyViewPager) rootView.findViewById(R.id.pager2);

        // This is the activity's manager, not the child manager. The pager adapter and selectPage
        // both work through the activity's fragments.
        fragmentManager = getActivity().getSupportFragmentManager();

        // Five placeholders, one per tab, so indexes 0 to 4 exist before showOpen or showClose
        // replace slot 0 or slot 4.
        pageFragments = new ArrayList();
        pageFragments.add(new LoadingFragment());
        pageFragments.add(new LoadingFragment());
        pageFragments.add(new LoadingFragment());
        pageFragments.add(new LoadingFragment());
        pageFragments.add(new LoadingFragment());
        pagerAdapter = new TradePagerAdapter(this, fragmentManager, pageFragments);
        // A limit of 4 keeps all four other pages alive beside the current one, so no tab is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        ((BaseActivity) getActivity()).showProgressDelayed(getString(R.string.tas_holding));

        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setSmoothScroll(false);
        tabIndicator.setOnPageChangeListener(new TradePageChangeListener(this));
        // Runs before the thread starts, so the first placeholder receives onRefresh and onResume.
        selectPage(0);
        // TradeTabsInitRunnable runs on a new background thread, not the main thread.
        new Thread(new TradeTabsInitRunnable(this)).start();
    }

    /**
     * Forwards to whatever fragment the adapter's getItem returns for the pager's current index.
     */
    @Override
    public void onInitData() {
        BaseFragment baseFragment = (BaseFragment) ((TradePagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
        baseFragment.onInitData();
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_trade, container, false);
        // Cleared before initViews, so selectPage(0) there is the first value any page sees.
        selectedPage = -1;
        initViews();
        return rootView;
    }

    public void showClose(int position, CloseData bean) {
        // Position 0 closes at market price by posting event 10; position 1 closes by auction in
        // page slot 4 (the close tab).
        if (position == 0) {
            // 市价平仓
            EventBus.getInstance().postClosedEvent(new ClosedEvent(10, bean));
        } else if (position == 1) {
            //拍卖平仓
            if (pageFragments.get(4) instanceof AuCloseFragment) {
                ((AuCloseFragment) pageFragments.get(4)).showCloseData(bean);
            } else {
                // With no AuCloseFragment in slot 4, a new one carrying the CloseData parcelable
                // replaces that slot, and the adapter reloads at index 4. An existing one just
                // receives showCloseData.
                AuCloseFragment auCloseFragment = new AuCloseFragment(TradeFragment.this);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CloseData", bean);
                auCloseFragment.setArguments(bundle);
                pageFragments.set(4, auCloseFragment);
                ((TradePagerAdapter) viewPager.getAdapter()).reload(pageFragments, true, 4);
            }
        }
    }

    /**
     * A position other than 0 or 1 does nothing beyond building the Cell.
     */
    public void showOpen(int position, String symbol) {
        // The Cell takes its exchange id from getQuantityLimit() and is used only when an
        // OpenFragment already holds slot 0. It becomes that fragment's production view tag before
        // prices refresh.
        Cell cell = new Cell();
        cell.setExChangeId(GlobalApplication.getInstance().getQuantityLimit());
        cell.setGoodsCode(symbol);
        // Otherwise a new OpenFragment, or an AuOpenFragment for position 1, gets the symbol in
        // its arguments, replaces slot 0, and the adapter reloads at index 0.
        if (position == 0) {
            // 市价开仓
            if (pageFragments.get(0) instanceof OpenFragment) {
                ((OpenFragment) pageFragments.get(0)).productionView.setTag(cell);
                ((OpenFragment) pageFragments.get(0)).getTradeHelper().refreshPrices(false);
            } else {
                OpenFragment openFragment = new OpenFragment(this);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", symbol);
                openFragment.setArguments(bundle);
                pageFragments.set(0, openFragment);
                ((TradePagerAdapter) viewPager.getAdapter()).reload(pageFragments, true, 0);
            }
        } else if (position == 1) {
            // 拍卖开仓
            if (pageFragments.get(0) instanceof AuOpenFragment) {
                ((AuOpenFragment) pageFragments.get(0)).updateSymbol(symbol);
            } else {
                AuOpenFragment auOpenFragment = new AuOpenFragment(1, TradeFragment.this);
                Bundle bundle = new Bundle();
                bundle.putString("symbol", symbol);
                auOpenFragment.setArguments(bundle);
                pageFragments.set(0, auOpenFragment);
                ((TradePagerAdapter) viewPager.getAdapter()).reload(pageFragments, true, 0);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    public int getSubTab() {
        return subTab;
    }

    /**
     * Returns at once when detached. For selectPage(1), slot 1 gets onRefresh, selectedPage
     * becomes 1, and then onResume runs.
     */
    public void selectPage(int pageNum) {
        if (getActivity() == null) {
            return;
        }
        FragmentManager fgManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fgManager.beginTransaction();
        // 隐藏当前页面
        ft.hide((Fragment) pageFragments.get(viewPager.getCurrentItem()));
        // 显示目标页面
        ft.show((Fragment) pageFragments.get(pageNum));
        // 触发该页面进入是需要执行的接口
        BaseFragment baseFragment = (BaseFragment) pageFragments.get(pageNum);
        baseFragment.onRefresh();
        // selectedPage is set after onRefresh and before onResume(), so events raised during onRefresh
        // still see the old page.
        selectedPage = pageNum;
        baseFragment.onResume();
        // The hide and show are committed only after both page callbacks have run, and state loss
        // is allowed if state was already saved.
        ft.commitAllowingStateLoss();
    }

    public void setSubTab(int subTabNum) {
        this.subTab = subTabNum;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onEventMainThread(MuchEvent message) {

    }

    /**
     * Each resume shows the activity's bottom zone and removes any fragment tagged "login" from
     * the activity's manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainFragmentActivity) getActivity()).showBottomZone();

        FragmentManager fgManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fgManager.beginTransaction();
        Fragment login = fgManager.findFragmentByTag("login");
        if (null != login) {
            ft.remove(login);
        }
        // Committed even when nothing was removed.
        ft.commitAllowingStateLoss();


    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
