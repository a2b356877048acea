/*
 * Builds the market screen as a DrawerLayout whose main container holds the goods fragment and
 * whose left container holds the sort list fragment. onCreateView loads the sort entries, finds
 * the views, sets the drawer listener and adds both child fragments, in an order the later steps
 * depend on. The sort entry list is shared state: a default entry is picked from it at startup,
 * and each show method filters it by type and market type before passing the subset to the goods
 * fragment. The left fragment calls back into the show methods and closeDrawer.
 */
package com.calrafen.tas.fragment.market;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.fragment.BaseFragment;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.trade.control.AnalyseTradeControl;
import com.calrafen.tas.trade.data.MaketAnalyseLeftItemData;
import com.calrafen.tas.trade.data.event.MuchEvent;

import java.util.ArrayList;

/**
 * 市场
 */
public class MaketFragmentMain extends BaseFragment implements View.OnClickListener, MuchEventListener {
    private View rootView;
    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    private FrameLayout mainContainer;
    private FrameLayout leftContainer;

    private MaketGoodsFragment goodsFragment;
    private AnalyseAndTradeFragment analyseFragment;

    /**
     * Raw list whose elements are cast to ExcMarSortItemData wherever they are read.
     */
    private ArrayList sortItems;//可能是交易实体分类，也可能是非交易实体分类

    private void loadSortItems() {
        AnalyseTradeControl control = new AnalyseTradeControl();
        sortItems = control.getMarketSortList();
    }


    private void setupDrawer() {
        drawerLayout.setDrawerListener(new DrawerCallback(this));
    }

    private void findViews() {
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.tas_market_drawer);
        mainContainer = (FrameLayout) rootView.findViewById(R.id.tas_main_container);
        leftContainer = (FrameLayout) rootView.findViewById(R.id.tas_left_market);
    }

    /**
     * Returns the first entry, in list order, that is type 1 with market type "0" (result type 0,
     * title from getSortName) or type 0 with market type "-1" (result type -1, title from
     * getItemName). For example, entries [type 0/"0", type 1/"-1", type 0/"-1"] yield the third
     * entry as type -1.
     */
    private MaketAnalyseLeftItemData buildDefaultData() {
        MaketAnalyseLeftItemData data = new MaketAnalyseLeftItemData();

        for (int i = 0; i < sortItems.size(); i++) {
            if (((ExcMarSortItemData) sortItems.get(i)).getType() == 1 && "0".equals(((ExcMarSortItemData) sortItems.get(i)).getMarketType())) {
                data.setTitle(((ExcMarSortItemData) sortItems.get(i)).getSortName());
                data.setGoodsSortCode(((ExcMarSortItemData) sortItems.get(i)).getMarketSort());
                data.setType(0);
                break;
            } else if (((ExcMarSortItemData) sortItems.get(i)).getType() == 0 && "-1".equals(((ExcMarSortItemData) sortItems.get(i)).getMarketType())) {
                data.setTitle(((ExcMarSortItemData) sortItems.get(i)).getItemName());
                data.setGoodsSortCode(((ExcMarSortItemData) sortItems.get(i)).getMarketSort());
                data.setType(-1);
                break;
            }
        }

        return data;
    }

    /**
     * goodsFragment is assigned before the default selection because both show methods call it;
     * the commit is only scheduled, and allowing state loss avoids an exception if state was
     * already saved.
     */
    private void setupFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        goodsFragment = new MaketGoodsFragment();
        ft.add(R.id.tas_main_container, goodsFragment);
        ft.commitAllowingStateLoss();

        MaketAnalyseLeftItemData data = buildDefaultData();
        if(data.getType() == 0){
            showSortGoods(data);
        }else if(data.getType() == -1){
            showGoodsForMarketType(data);
        }

        // A separate transaction adds the drawer's list fragment after the default goods
        // selection.
        ft = fragmentManager.beginTransaction();
        analyseFragment = new AnalyseAndTradeFragment();
        ft.add(R.id.tas_left_market, analyseFragment);
        ft.commitAllowingStateLoss();
    }

    public void openDrawer() {
        drawerLayout.openDrawer(leftContainer);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(leftContainer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.maket_fragment_main, container, false);
        fragmentManager = getChildFragmentManager();
        // Must run before setupFragments, whose default selection iterates sortItems.
        loadSortItems();
        // Comes before setupDrawer and setupFragments, which use drawerLayout and the containers.
        findViews();
        setupDrawer();
        setupFragments();
        return rootView;
    }

    /**
     * Creates an empty list if nothing was loaded yet; the returned list is the same instance the
     * show methods filter.
     */
    public ArrayList getSortItems() {
        if (sortItems == null) {
            sortItems = new ArrayList();
        }
        return sortItems;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Passes every type 1 entry with market type "0", not only the chosen one, along with the
     * selection data.
     */
    public  void showSortGoods(MaketAnalyseLeftItemData data) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < sortItems.size(); i++) {
            if(((ExcMarSortItemData) sortItems.get(i)).getType() == 1 && "0".equals(((ExcMarSortItemData) sortItems.get(i)).getMarketType())){
                arrayList.add(sortItems.get(i));
            }
        }
        goodsFragment.onSortSelected(arrayList, data);
    }

    /**
     * Unlike buildDefaultData's "-1" case, which matches type 0, this keeps only type 1 entries
     * with market type "-1".
     */
    public void showGoodsForMarketType(MaketAnalyseLeftItemData data){
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < sortItems.size(); i++) {
            if(((ExcMarSortItemData) sortItems.get(i)).getType() == 1 && "-1".equals(((ExcMarSortItemData) sortItems.get(i)).getMarketType())){
                arrayList.add(sortItems.get(i));
            }
        }
        goodsFragment.onSortSelected(arrayList, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEventMainThread(MuchEvent event) {

    }

}
