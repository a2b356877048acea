package com.calrafen.tas.fragment.chart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;

/**
 * Hosts a ChartFragment inside the to_chart_fragment layout and adds a back button; goodsCode,
 * goodsName and type must be set before onCreateView runs, since they are read only there.
 */
public class ToChartFragment extends EvenBusFragment {
    /**
     * 返回按钮
     */
    private TextView backButton;
    /**
     * 整个fragment的布局
     */
    private View rootView;
    /**
     * 商品代码
     */
    private String goodsCode;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 传给图表的类型
     */
    private int type;

    /**
     * 初始化，返回视图
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return the view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.to_chart_fragment, container, false);


        backButton = (TextView) rootView.findViewById(R.id.tas_back_settings);
        backButton.setOnClickListener(new BackClickListener(this));

        // The chart is created on every onCreateView, so a recreated view gets a fresh chart built
        // from the current field values.
        ChartFragment chartFragment = ChartFragment.newInstance(type);
        chartFragment.setGoodsCode(goodsCode);
        // Both branches make the same call, so type does not change what goods data the chart
        // receives.
        if (type == 1) {
            chartFragment.setGoodsInfo(goodsName, goodsCode);
        } else {
            chartFragment.setGoodsInfo(goodsName, goodsCode);
        }

        // 事务管理器开启一个事务
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        // add,replace,hide,show等方法使Fragment执行或切入或切出等操作

        transaction.replace(R.id.tas_maket_container, chartFragment, "chart");

        // 事务管理器提交事务
        transaction.commitAllowingStateLoss();
        // The transaction has already been submitted before the view is returned.
        return rootView;
    }
}
