/*
 * Lists open positions from the global sell list, with names and latest prices taken live from the
 * quote or push map. The constructor keeps only positions whose code getMarketTypeOf resolves to
 * type 1, wrapping each in a HolderDetailItemData. getView reuses the HolderDetailViewHolder
 * stored as the row's tag and puts it in currentHolder. bindData then writes the position's fields
 * into that holder, so bindViews and bindData rely on currentHolder being set first. The inflater
 * and the colour mode are fixed when the adapter is created.
 */
package com.calrafen.tas.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.HolderDetailItemData;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.ctrl.textView.ColorTextView;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能简述：持仓详情适配器。 功能详述：
 * 
 *
 */
public class HolderDetailAdapter extends BaseAdapter
{
	/** 布局文件充气工具 */
	private LayoutInflater inflater;
	/** 用于解析持仓列表数据 ***/
	private HolderDetailViewHolder currentHolder;
	/**** 持仓方向() **/
	private String directionText;
	/** 持仓详情数据元 **/
	private ArrayList items;

	private PreferenceStore prefs;

	private int changeTag = 0;

	/**
	 * 功能简述：构造函数
	 * 功能详述：
	 */
	public HolderDetailAdapter()
	{
		items = new ArrayList();

		// getMarketTypeOf scans both maps for each sell-list entry; entries resolving to 0 or 2
		// are dropped, so items can be shorter than the sell list.
		for (int i = 0; i < GlobalApplication.getInstance().getSellList().size(); i++)
		{
			HolderDetailItemData holderDetailItemData = new HolderDetailItemData();
			int type = getMarketTypeOf(GlobalApplication.getInstance().getSellList().get(i)
					.getGoodsCode());
			if (type == 1)
			{
				holderDetailItemData.setType(type);
				holderDetailItemData.setHolderDetailData(GlobalApplication.getInstance().getSellList()
						.get(i));
				items.add(holderDetailItemData);
			}

		}
		inflater = LayoutInflater.from(GlobalApplication.getInstance().getTradeActivity());
		prefs = new PreferenceStore();
		// The colour mode is read once, and bindViews passes it to each gain/loss view as the view
		// is created.
		changeTag = prefs.getStatus();

	}

	/** 绑定组件 */
	private void bindViews(View v)
	{
		currentHolder.ticketText = (TextView)v.findViewById(R.id.tas_detail_position_ticket);
		currentHolder.timeText = (TextView)v.findViewById(R.id.tas_detail_time);

		currentHolder.buySaleNumText = (TextView)v.findViewById(R.id.tas_detail_buy_sale_num);
		// 数据元绑定
		currentHolder.gainDeficitText = (ColorTextView)v.findViewById(R.id.tas_detail_gain_deficit);
		currentHolder.gainDeficitText.setChangeTag(changeTag);

		currentHolder.goodsNameText = (TextView)v.findViewById(R.id.tas_detail_goods_name);
		currentHolder.openPriceText = (TextView)v.findViewById(R.id.tas_detail_open_price);
		currentHolder.stopDownText = (TextView)v.findViewById(R.id.tas_detail_stop_down);
		currentHolder.stopUpText = (TextView)v.findViewById(R.id.tas_detail_stop_up);
		currentHolder.summaryAvaText = (TextView)v.findViewById(R.id.tas_detail_summary_ava);
		currentHolder.goodsNewText = (TextView)v.findViewById(R.id.tas_detail_goods_new);
	}

	/**
	 * 功能简述：数据绑定 功能详述：
	 * @param i 选中的持仓下标
	 */
	private void bindData(int i)
	{
		// The early returns below leave every field of the row unwritten, so a recycled view keeps
		// showing the position it last held. An empty hold list triggers this even when items has
		// entries.
		String goodsName = "";
		String newPrice = "";
		// 调整行情，当数据界面获取不到行情时，将退出处理，防止数组越界
		if (GlobalApplication.getInstance().getHoldList().isEmpty())
		{
			return;
		}
		if (items.size() == 0)
		{
			return;
		}
		// For type 1 the quote map supplies name and price: direction 0 shows the sale price and
		// any other number the buy price; a non-numeric direction throws NumberFormatException.
		if (((HolderDetailItemData)items.get(i)).getType() == 1)
		{
			if (GlobalApplication.getInstance().getQuoteMap()
					.containsKey(
							GlobalApplication.getInstance().getQuantityLimit()
									+ ((HolderDetailItemData)items.get(i))
											.getHolderDetailData().getGoodsCode()) == false)
			{
				return;
			}
			goodsName = GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
					.getGoodsName();
			if (Integer.parseInt(((HolderDetailItemData)items.get(i)).getHolderDetailData()
					.getBuyOrSell()) == 0)
			{
				newPrice = String.valueOf(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getGoodsSalePrice());
			}
			else
			{
				newPrice = String.valueOf(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getGoodsBuyPrice());
			}
		}
		else if (((HolderDetailItemData)items.get(i)).getType() == 2)
		{
			// For type 2 the push map supplies the name, and the price is the last value of its
			// history data whatever the direction.
			if (GlobalApplication.getInstance().getPushMap()
					.containsKey(
							GlobalApplication.getInstance().getQuantityLimit()
									+ ((HolderDetailItemData)items.get(i))
											.getHolderDetailData().getGoodsCode()) == false)
			{
				return;
			}
			goodsName = GlobalApplication.getInstance().getPushMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
					.getGoodsName();
			if (Integer.parseInt(((HolderDetailItemData)items.get(i)).getHolderDetailData()
					.getBuyOrSell()) == 0)
			{
				newPrice = String.valueOf(GlobalApplication.getInstance().getPushMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getHistoryData().getLast());
			}
			else
			{
				newPrice = String.valueOf(GlobalApplication.getInstance().getPushMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getHistoryData().getLast());
			}
		}

		// The ticket text is the tas_position_ticket string followed by the entrust id.
		currentHolder.ticketText.setText(GlobalApplication.getInstance().getResources()
				.getString(R.string.tas_position_ticket)
				+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getEntrustId());
		currentHolder.timeText.setText(((HolderDetailItemData)items.get(i)).getHolderDetailData()
				.getOpenTime1());
		// 数据元绑定

		currentHolder.goodsNameText.setText(goodsName);
		// A holder price of zero shows the def_value string, and any other value shows the raw
		// string; both get the tas_right_arrow string appended. A price that does not parse as a
		// double leaves the text unchanged.
		try
		{
			double dHoldPrice = Double
					.parseDouble(((HolderDetailItemData)items.get(i)).getHolderDetailData()
							.getHolderPrice());
			if (dHoldPrice == 0)
			{
				currentHolder.summaryAvaText.setText(GlobalApplication.getInstance().getString(
						R.string.def_value)
						+ GlobalApplication.getInstance().getString(R.string.tas_right_arrow));
			}
			else
			{
				currentHolder.summaryAvaText.setText(((HolderDetailItemData)items.get(i))
						.getHolderDetailData().getHolderPrice()
						+ GlobalApplication.getInstance().getString(R.string.tas_right_arrow));
			}
		}
		catch (Exception e)
		{
		}

		try
		{
			// newPrice is parsed only for the zero test. A non-zero price shows the original
			// string, coloured by the quote entry's getUpDownPriceColor. A parse failure, such as
			// an empty newPrice, leaves text and colour as they were.
			double dNewPrice = Double.parseDouble(newPrice);
			if (dNewPrice == 0)
			{
				currentHolder.goodsNewText.setText(GlobalApplication.getInstance().getString(
						R.string.def_value));
				currentHolder.goodsNewText.setTextColor(GlobalApplication.getInstance()
						.getResources().getColor(AppConfig.colorResId));
			}
			else
			{
				currentHolder.goodsNewText.setText(newPrice);
				currentHolder.goodsNewText.setTextColor(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getUpDownPriceColor());
			}
		}
		catch (Exception e)
		{
		}

		// calcAmount is called on the first hold-list entry whatever position is being bound; the
		// emptiness check above keeps get(0) in range.
		GlobalApplication.getInstance().getHoldList().get(0).calcAmount();
		// price only tests for a usable quote on the direction's side. When it is zero or the
		// quote is absent, the profit reads "0"; otherwise it shows getReckonPL formatted by
		// DateUtils.formatAmount. For example, a buy whose quote sale price is "0" shows "0" even
		// if getReckonPL is non-zero.
		double price = 0;
		if ("0".equals(((HolderDetailItemData)items.get(i)).getHolderDetailData().getBuyOrSell()))
		{
			if (GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode()) != null)
			{
				price = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getGoodsSalePrice());
			}
		}
		else if ("1".equals(((HolderDetailItemData)items.get(i)).getHolderDetailData().getBuyOrSell()))
		{
			if (GlobalApplication.getInstance().getQuoteMap()
					.get(GlobalApplication.getInstance().getQuantityLimit()
							+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode()) != null)
			{
				price = Double.parseDouble(GlobalApplication.getInstance().getQuoteMap()
						.get(GlobalApplication.getInstance().getQuantityLimit()
								+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getGoodsCode())
						.getGoodsBuyPrice());
			}
		}
		if (price != 0)
		{
			currentHolder.gainDeficitText.setTextWithPlusMinus(""
					+ DateUtils.formatAmount(((HolderDetailItemData)items.get(i))
							.getHolderDetailData().getReckonPL()));
		}
		else
		{
			currentHolder.gainDeficitText.setTextWithPlusMinus("0");
		}

		// Direction 0 reads as buy_in and any other number as sale_out. The row text is that word,
		// then the quantity, then the number string, for example buy_in, "3" and number run
		// together.
		if (Integer.parseInt((String)((HolderDetailItemData)items.get(i))
				.getHolderDetailData().getBuyOrSell()) == 0)
		{
			directionText = GlobalApplication.getInstance().getResources()
					.getString(R.string.buy_in);
		}
		else
		{
			directionText = GlobalApplication.getInstance().getResources()
					.getString(R.string.sale_out);
		}
		currentHolder.buySaleNumText.setText(directionText
				+ ((HolderDetailItemData)items.get(i)).getHolderDetailData().getQuantity()
				+ GlobalApplication.getInstance().getString(R.string.number));
		currentHolder.stopDownText.setText(((HolderDetailItemData)items.get(i)).getHolderDetailData()
				.getSlPrice());
		currentHolder.stopUpText.setText(((HolderDetailItemData)items.get(i)).getHolderDetailData()
				.getSpPrice());
		currentHolder.openPriceText.setText(((HolderDetailItemData)items.get(i)).getHolderDetailData()
				.getOpenPrice());
	}

	public int getItemType(int position)
	{
		// Returns the stored type; position must be below getCount, and in practice every kept
		// item has type 1.
		return ((HolderDetailItemData)items.get(position)).getType();
	}

	/**
	 * 功能简述：根据商品代码判断行情类型
	 * @param goodsCode 商品代码
	 * @return integer 1-定价行情，2-推送行情
	 * 功能详述：
	 */
	public int getMarketTypeOf(String goodsCode)
	{
		// The push map is searched first, so a code whose prefixed key is in both maps counts as
		// 2, and a code in neither gives 0. For instance, with a prefix "Q", code "101" matches
		// key "Q101".
		for (Map.Entry<String, BidMarketData> entry : GlobalApplication.getInstance().getPushMap()
				.entrySet())
		{
			if (entry.getKey().equals(GlobalApplication.getInstance().getQuantityLimit() + goodsCode))
			{
				return 2;
			}
		}
		for (Map.Entry<String, MarketData> entry : GlobalApplication.getInstance().getQuoteMap()
				.entrySet())
		{

			if (entry.getKey().equals(GlobalApplication.getInstance().getQuantityLimit() + goodsCode))
			{
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(int i, View v, ViewGroup vg)
	{
		if (v == null)
		{
			// The row is inflated without a parent only when no view is recycled; the new holder
			// is filled by bindViews and then stored as the tag.
			v = inflater.inflate(R.layout.close_detail_items, null);
			currentHolder = new HolderDetailViewHolder(this);
			bindViews(v);
			v.setTag(currentHolder);
		}
		else
		{
			// A recycled view's tag is the holder made when it was inflated, so its views are
			// reused as they are.
			currentHolder = (HolderDetailViewHolder)v.getTag();
		}
		bindData(i);
		return v;
	}
}
