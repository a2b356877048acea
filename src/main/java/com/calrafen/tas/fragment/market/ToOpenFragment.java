/*
 * Screen hosting an OpenFragment in its content area that can preselect a product. The
 * two-argument constructor stores the goods and exchange codes, initViews passes the goods code to
 * the child as an argument, and onResume looks the product up in the quote map and shows its name
 * on the child's product view. The back control is a CloseClickListener, which pops both back
 * stacks and unregisters this fragment from the event bus.
 */
package com.calrafen.tas.fragment.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.fragment.Trade.OpenFragment;
import com.calrafen.tas.global.Cell;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;

import java.util.HashMap;

/**
 * 建仓主界面
 */
public class ToOpenFragment extends EvenBusFragment {
	/**
	 * Created along with the fragment, so the listener is ready before initViews attaches it.
	 */
	private View.OnClickListener backClickListener = new CloseClickListener(this);
	private TextView titleView, backButton;
	private Fragment childFragment;
	private String goodsCode, exchangeCode;

	/**
	 * 无参构造
	 */
	public ToOpenFragment() {
	}

	/**
	 * 初始化View控件
	 */
	private void initViews(View view) {
		backButton = (TextView) view.findViewById(R.id.tas_back_settings);
		backButton.setOnClickListener(backClickListener);
		titleView = (TextView) view.findViewById(R.id.tas_title);
		titleView.setText(R.string.accumulate);

		childFragment = new OpenFragment();
		// Without a goods code the child gets no arguments at all.
		if (null != goodsCode) {
			Bundle b = new Bundle();
			// The child's key is the getQuantityLimit value followed by the goods code; the quote
			// key in onResume has the same form when exchangeCode holds that value, as
			// GoodsActionClickListener passes it.
			b.putString("ChioceGoodsCode", GlobalApplication.getInstance().getQuantityLimit() + goodsCode);
			childFragment.setArguments(b);
		}
		// The child stays referenced so onResume can cast it to OpenFragment and write to its
		// productionView.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.ProductionContentZone, childFragment, "closed");
		ft.commitAllowingStateLoss();

	}

	/**
	 * goodsCode may be null or empty; both initViews and onResume() then skip preselecting a product.
	 */
	public ToOpenFragment(String goodsCode, String exchangeCode) {
		setGoodsCode(goodsCode);
		setExchangeCode(exchangeCode);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_closed_trade, container, false);
		initViews(view);
		return view;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	@Override
	protected void loadData() {
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Preselection runs in onResume() rather than initViews because productionView only exists once
		// the child is attached.
		if (goodsCode != null && !"".equals(goodsCode)) {
			HashMap quoteMap = GlobalApplication.getInstance().getQuoteMap();
			// The cell pairs the exchange id with the goods code and is kept as the product view's
			// tag next to the shown name.
			Cell cell = new Cell();
			cell.setExChangeId(GlobalApplication.getInstance().getQuantityLimit());
			cell.setGoodsCode(goodsCode);
			// Quote keys are exchange code followed by goods code; a missing quote gives null and
			// preselection is then skipped.
			MarketData marketData = (MarketData) quoteMap.get(exchangeCode + goodsCode);
			if (marketData != null) {
				String goodsName = marketData.getGoodsName();
				((OpenFragment) (childFragment)).productionView.setText(goodsName);
				((OpenFragment) (childFragment)).productionView.setTag(cell);
			}
		}
	}
}
