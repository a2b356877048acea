/*
 * Handles taps on the action buttons of the goods popup opened from a MaketGoodsFragment row. Each
 * case reads the fragment's current selection (selectedGoodsCode, defaultText, marketSortList),
 * opens a trade, auction, close or chart screen through MainFragmentActivity.showFragment with tag
 * "other", and then dismisses marketDialog. The optional-list case instead adds or removes the
 * selected code in accountData, keyed by app type in data mode 1 and by login id in data mode 0.
 * GoodsItemClickListener must fill the selection and create marketDialog before any of these taps
 * arrive.
 */
package com.calrafen.tas.fragment.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.auction.fragment.AuCloseFragment;
import com.calrafen.tas.auction.fragment.AuOpenFragment;
import com.calrafen.tas.business.data.ExcMarSortItemData;
import com.calrafen.tas.fragment.Trade.ToClosedFragment;
import com.calrafen.tas.fragment.chart.ChartFragment;
import com.calrafen.tas.fragment.chart.data.ChartMarketGoodsDatas;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.MainFragmentActivity;

class GoodsActionClickListener
        implements android.view.View.OnClickListener {

    public void onClick(View v) {
        // dataMode selects both the key space for the optional list and which screens are allowed;
        // 0 and 1 are the only values acted on below.
        int flag = fragment.dataMode;
        switch (v.getId()) {
        default:
            break;
        case R.id.market_accumulate:
            // Opening a position is only allowed in data mode 0; in other modes the tap does
            // nothing and the popup stays open.
            if (flag != 1 && flag == 0)
            {
                // The getQuantityLimit value serves as the exchange id passed to ToOpenFragment,
                // which uses it as the prefix of its quote lookup key.
                fragment.exchangeId = GlobalApplication.getInstance().getQuantityLimit();
                ToOpenFragment toOpenFragment = new ToOpenFragment(fragment.selectedGoodsCode, fragment.exchangeId);
                ((MainFragmentActivity)fragment.getActivity()).showFragment(toOpenFragment, "other", 1);
                fragment.marketDialog.dismiss();
            }
            break;
        case R.id.auction_accumulate:
            AuOpenFragment auOpenFragment = new AuOpenFragment(1);
            Bundle acBegin = new Bundle();
            // The symbol is that same value with the goods code appended directly, with no
            // separator.
            acBegin.putString("symbol", (new StringBuilder()).append(GlobalApplication.getInstance().getQuantityLimit()).append(fragment.selectedGoodsCode).toString());
            auOpenFragment.setArguments(acBegin);
            ((MainFragmentActivity)fragment.getActivity()).showFragment(auOpenFragment, "other", 1);
            fragment.marketDialog.dismiss();
            break;
        case R.id.auction_pingcang:
            AuCloseFragment auCloseFragment = new AuCloseFragment(fragment.selectedGoodsCode);
            Bundle acEnd = new Bundle();
            // The close screen receives the goods code both through its constructor and under the
            // "marketAuClose" argument.
            acEnd.putString("marketAuClose", fragment.selectedGoodsCode);
            auCloseFragment.setArguments(acEnd);
            ((MainFragmentActivity)fragment.getActivity()).showFragment(auCloseFragment, "other", 1);
            fragment.marketDialog.dismiss();
            break;
        case R.id.show_chart:
            // The chart mode is inverted from dataMode: data mode 0 gives chart mode 1, and any
            // other data mode gives 0.
            ChartFragment chartFragment = ChartFragment.newInstance(flag != 0 ? 0 : 1);
            chartFragment.setGoodsCode(fragment.selectedGoodsCode);
            ChartMarketGoodsDatas datas = new ChartMarketGoodsDatas();
            datas.setGoodsName(fragment.defaultText);
            datas.setGoodsCode(fragment.selectedGoodsCode);
            // Exchange and sort come only from the first entry of marketSortList; with an empty
            // list they are left unset on the chart data.
            if (fragment.marketSortList.size() > 0)
            {
                datas.setExchangeCode(((ExcMarSortItemData)fragment.marketSortList.get(0)).getExchenge());
                datas.setSort(((ExcMarSortItemData)fragment.marketSortList.get(0)).getMarketSort());
            }
            chartFragment.setMarketGoods(datas);
            ((MainFragmentActivity)fragment.getActivity()).showFragment(chartFragment, "other", 1);
            fragment.marketDialog.dismiss();
            break;
        case R.id.market_close_buy:
            // The last argument is the buy/sell flag: "0" here for closing a buy position and "1"
            // in the sale case below, the same flags GoodsItemClickListener checks before showing
            // these buttons.
            ToClosedFragment toClosedFragment = new ToClosedFragment("1", null, fragment.selectedGoodsCode, "0");
            ((MainFragmentActivity)fragment.getActivity()).showFragment(toClosedFragment, "other", 1);
            fragment.marketDialog.dismiss();
            break;
        case R.id.market_close_sale:
            ToClosedFragment toClosedFragment1 = new ToClosedFragment("1", null, fragment.selectedGoodsCode, "1");
            ((MainFragmentActivity)fragment.getActivity()).showFragment(toClosedFragment1, "other", 1);
            fragment.marketDialog.dismiss();
            break;
        case R.id.market_optional:
            if (flag == 1)
            {
                // Add or remove is chosen by the button's current label, which
                // GoodsItemClickListener set from accountData when the popup was built. A label
                // matching neither resource changes nothing.
                if (fragment.getResources().getString(R.string.tas_delete_optional).equals(((TextView)v).getText()))
                {
                    fragment.accountData.removeKeyValue(GlobalApplication.getInstance().getAppType(), fragment.selectedGoodsCode);
                    // Duration 0 is Toast.LENGTH_SHORT; the message names the goods through
                    // defaultText.
                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_delete_choice_success), new Object[] {
                        fragment.defaultText
                    }), 0).show();
                } else
                if (fragment.getResources().getString(R.string.tas_add_optional).equals(((TextView)v).getText()))
                {
                    fragment.accountData.addKeyValue(GlobalApplication.getInstance().getAppType(), fragment.selectedGoodsCode);
                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_add_choice_success), new Object[] {
                        fragment.defaultText
                    }), 0).show();
                }
            } else
            if (flag == 0)
            {
                // Without a non-empty login id there is no key for the optional list, so the popup
                // just closes.
                if (GlobalApplication.getInstance().getLoginId() == null || GlobalApplication.getInstance().getLoginId() != null && "".equals(GlobalApplication.getInstance().getLoginId()))
                {
                    fragment.marketDialog.dismiss();
                    break;
                }
                if (fragment.getResources().getString(R.string.tas_delete_optional).equals(((TextView)v).getText()))
                {
                    fragment.accountData.removeKeyValue(GlobalApplication.getInstance().getLoginId(), fragment.selectedGoodsCode);
                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_delete_choice_success), new Object[] {
                        fragment.defaultText
                    }), 0).show();
                } else
                if (fragment.getResources().getString(R.string.tas_add_optional).equals(((TextView)v).getText()))
                {
                    fragment.accountData.addKeyValue(GlobalApplication.getInstance().getLoginId(), fragment.selectedGoodsCode);
                    Toast.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.tas_add_choice_success), new Object[] {
                        fragment.defaultText
                    }), 0).show();
                }
            }
            // Every path through this case closes the popup, including labels that matched neither
            // resource and data modes other than 0 and 1.
            fragment.marketDialog.dismiss();
            break;
        }
    }

    final MaketGoodsFragment fragment;

    GoodsActionClickListener(MaketGoodsFragment marketgoodsfragment) {
        super();
        this.fragment = marketgoodsfragment;

    }
}
