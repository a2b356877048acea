/*
 * Fills the account funds screen of an AccountCostFragment from the shared hold list in
 * GlobalApplication. refresh recalculates the first AccountCostData entry and, when that is the
 * only entry, passes seven numbers to updateView, which formats them into the fragment's text
 * views. updateView also reads the first hold entry again itself for the plus/minus, risk and
 * currency views. Nothing is written unless account info is present.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.fragment.Trade.AccountCostFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.AccountCostData;

import java.util.ArrayList;

public class AccountCostControl {
	private static String TAG = "AccountCostControl";
	private AccountCostFragment fragment = new AccountCostFragment();

	public AccountCostControl(AccountCostFragment fragment) {
		setFragment(fragment);
	}

	/**
	 * 调用刷新帐户资金信息的方法
	 */
	public void refresh() {
		ArrayList<AccountCostData> tempList = GlobalApplication.getInstance().getHoldList();
		if (!tempList.isEmpty()) {
			// Element 0 is taken as the account's funds record, and calcAmount recomputes its
			// derived amounts before any getter below reads them.
			AccountCostData data = (AccountCostData) GlobalApplication.getInstance().getHoldList().get(0);
			/* 重新计算资金信息 */
			data.calcAmount();
			// With two or more entries the first one is still recalculated, but the views are left
			// unchanged.
			if (tempList.size() == 1) {

				// Net worth and risk ratio arrive as strings. Null becomes 0, text such as
				// "1250.5" parses to 1250.5, and non-numeric text throws out of refresh.
				double d1 = Double.valueOf(data.getNetWorth()==null?"0":data.getNetWorth()).doubleValue();
				double d2 = data.getBalance();
				double d3 = data.getReckonPL();
				double d4 = data.getAvailMargin();
				double d5 = data.getUsedMargin();
				double d6 = data.getFreezeMargin();
				double d7 = Double.valueOf(data.getRiskRatio()==null?"0":data.getRiskRatio()).doubleValue();
				updateView(d1, d2, d3, d4, d5, d6, d7);
			}
		}
	}

	/**
	 * 刷新帐户资金信息
	 * 
	 * @param d1
	 *            参考净值，ItemView 1-1
	 * @param d2
	 *            昨日结存，ItemView 2-1
	 * @param d3
	 *            浮动盈亏，ItemView 3-1
	 * @param d4
	 *            可用资金，ItemView 4-1
	 * @param d5
	 *            使用保证金，ItemView 5-1
	 * @param d6
	 *            冻结的保证金，ItemView 6-1
	 * @param d7
	 *            风险率，ItemView 7-1
	 */
	public void updateView(double d1, double d2, double d3, double d4,
			double d5, double d6, double d7) {
		if (GlobalApplication.getInstance().getAccountInfo() != null) {
			fragment.accountInfo11.setText(GlobalApplication.getInstance().getAccountInfo().getLoginCode());
			fragment.item11.setText(AppConfig.createPriceFormat().format(d1));
			fragment.item21.setText(AppConfig.createPriceFormat().format(d2));
			fragment.item41.setText(AppConfig.createPriceFormat().format(d4));
			fragment.item51.setText(AppConfig.createPriceFormat().format(d5));
			fragment.item61.setText(AppConfig.createPriceFormat().format(d6));
			try {
				// An empty hold list returns here, after the formatted items are set but before
				// the plus/minus, risk and currency views are touched.
				if(GlobalApplication.getInstance().getHoldList().isEmpty())
					return;
				fragment.item31.setTextWithPlusMinus(((AccountCostData) GlobalApplication
						.getInstance().getHoldList().get(0)).getGainDeficit());
				
				fragment.item71.setTextPerString(((AccountCostData) GlobalApplication.getInstance()
						.getHoldList().get(0)).getRiskRatio()
						+ "%");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.cuValue.setText(((AccountCostData) GlobalApplication.getInstance()
			                         .getHoldList().get(0)).getCurrency());
		}
	}

	public void setFragment(AccountCostFragment fragment) {
		this.fragment = fragment;
	}

}
