/*
 * Builds a two-level list of goods grouped by market from global application state and shows it in
 * an expandable list. loadData runs once from the constructor. Each market of type "0" from
 * getTempRecords becomes a group, and that group's children are gathered into a parallel list of
 * lists in OpenGoodListTreeData, so group k of getFirstLevel pairs with list k of getSecondLevel.
 * The view methods read the tree by position and look up display names live from the quote or push
 * map by each child's stored symbol. The tree is not rebuilt after construction.
 */
package com.calrafen.tas.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.GoodsSign;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.trade.data.GoodsListFirstLevelData;
import com.calrafen.tas.trade.data.GoodsListSecondLevelData;
import com.calrafen.tas.trade.data.MarketInfoData;
import com.calrafen.tas.trade.data.OpenGoodListTreeData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能简述：按市场分组的商品列表适配器
 */

public class GoodsListExpandableAdapter extends BaseExpandableListAdapter
{
	private LayoutInflater inflater;

	private TextView groupText;

	private Context context;

	private Drawable arrowUp;

	private Drawable arrowDown;

	private OpenGoodListTreeData tree;

	private TextView childText;

	public GoodsListExpandableAdapter(ArrayList openGoodsList, Context context)
	{
		this.context = context;
		// 设置箭头图片
		this.arrowDown = context.getResources().getDrawable(R.drawable.choice_down);
		// setCompoundDrawables draws nothing for a drawable without bounds, so both arrows get a
		// fixed 50 by 50 box here before getGroupView uses them.
		this.arrowDown.setBounds(0, 0, 50, 50);
		this.arrowUp = context.getResources().getDrawable(R.drawable.choice_up);
		this.arrowUp.setBounds(0, 0, 50, 50);
		loadData();
	}

	private void loadData()
	{
		@SuppressWarnings("unchecked")
		ArrayList<MarketInfoData> markets = GlobalApplication.getInstance().getTempRecords();

		tree = new OpenGoodListTreeData();
		ArrayList firstData = tree.getFirstLevel();

		GoodsListFirstLevelData dataFirst = null;
		for (int i = 0; i < markets.size(); i++)
		{
			// Only markets whose type string is exactly "0" become groups; any other value, null
			// included, is left out.
			if ("0".equals(markets.get(i).getMarketType()))
			{
				dataFirst = new GoodsListFirstLevelData();
				dataFirst.setFirstLevel(markets.get(i).getMarketName());
				dataFirst.setMarketId(markets.get(i).getMarketId());
				dataFirst.setMarketType(markets.get(i).getMarketType());
				dataFirst.setExchangeId(markets.get(i).getExchangeId());
				firstData.add(dataFirst);
			}
		}

		ArrayList secondData = tree.getSecondLevel();
		// One child list is added per group, even when it is empty, so indexes in the second level
		// stay aligned with the first.
		for (int k = 0; k < firstData.size(); k++)
		{
			ArrayList second = new ArrayList();
			if ("0".equals(((GoodsListFirstLevelData)firstData.get(k)).getMarketType()))
			{
				for (int i = 0; i < GlobalApplication.getInstance().getBuyList().size(); i++)
				{
					for (int j = 0; j < GlobalApplication.getInstance().getBuyList().get(i)
							.getCodeArray().size(); j++)
					{
						// The quote-map key is getQuantityLimit() followed by the code; for
						// instance a prefix "Q" and code "101" give "Q101". Every code of every
						// buy-list entry is tried against every group. A key absent from the quote
						// map gives null here, and calling getMarketId on it throws
						// NullPointerException.
						String marketId = GlobalApplication
								.getInstance()
								.getQuoteMap()
								.get(GlobalApplication.getInstance().getQuantityLimit()
										+ GlobalApplication.getInstance().getBuyList().get(i)
												.getCodeArray().get(j)).getMarketId();
						if (((GoodsListFirstLevelData)firstData.get(k)).getMarketId()
								.equals(marketId))
						{
							GoodsListSecondLevelData data = new GoodsListSecondLevelData();
							// Integer.parseInt("0") is 0, which sends this child down the
							// quote-map path in getChild and getChildView.
							data.setMarketType(Integer.parseInt("0"));
							data.setSecondLevel(GlobalApplication
									.getInstance()
									.getQuoteMap()
									.get(GlobalApplication.getInstance().getQuantityLimit()
											+ GlobalApplication.getInstance().getBuyList().get(i)
													.getCodeArray().get(j)).getGoodsName());
							data.setSymbol(GlobalApplication.getInstance().getQuantityLimit()
									+ GlobalApplication.getInstance().getBuyList().get(i)
											.getCodeArray().get(j));
							second.add(data);
						}

					}
				}
			}
			else if ("1".equals(((GoodsListFirstLevelData)firstData.get(k)).getMarketType()))
			{

				for (Map.Entry<String, BidMarketData> entry : GlobalApplication.getInstance()
						.getPushMap().entrySet())
				{
					GoodsListSecondLevelData data = new GoodsListSecondLevelData();

					// Push entries without history data, or whose symbol parseGoodsSign cannot
					// turn into a GoodsSign, are skipped before matching.
					if (entry.getValue().getHistoryData() == null)
					{
						continue;
					}

					// 符号
					GoodsSign goodsSign = GlobalApplication.getInstance().parseGoodsSign(
							entry.getValue().getSymbol());

					if (goodsSign == null)
					{
						continue;
					}
					// A push entry joins the group when its parsed exchange id equals the exchange
					// id stored for the group.
					if (goodsSign.getExchangeId()
							.equals(((GoodsListFirstLevelData)firstData.get(k)).getExchangeId()))
					{

						data.setMarketType(Integer.parseInt("1"));
						data.setSecondLevel(entry.getValue().getGoodsName());
						data.setSymbol(entry.getValue().getSymbol());
						second.add(data);
					}
				}
			}

			secondData.add(second);
		}
	}

	@Override
	public Object getChild(int group, int child)
	{
		// The child's market type picks the map: 0 reads the quote map and 1 the push map. A
		// symbol missing from the chosen map, or any other type, yields an empty string.
		if (((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group)).get(child))
				.getMarketType() == 0)
		{
			// The stored symbol already carries the prefix, so it is looked up as it is.
			String symbol = ((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group))
					.get(child)).getSymbol();
			if (GlobalApplication.getInstance().getQuoteMap().containsKey(symbol))
			{
				return GlobalApplication.getInstance().getQuoteMap().get(symbol).getGoodsName();
			}
		}
		else if (((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group)).get(child))
				.getMarketType() == 1)
		{
			String symbol = ((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group))
					.get(child)).getSymbol();
			if (GlobalApplication.getInstance().getPushMap().containsKey(symbol))
			{
				return GlobalApplication.getInstance().getPushMap().get(symbol).getGoodsName();
			}
		}
		return "";
	}

	@Override
	public long getChildId(int group, int child)
	{
		return child;
	}

	@Override
	public View getChildView(int group, int child, boolean isLastChild, View childView,
			ViewGroup arg4)
	{

		if (childView == null)
		{
			// The inflater and the childText field are reassigned on every call; the text view is
			// kept as the recycled view's tag, so the lookup happens once per inflated row.
			inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			childView = inflater.inflate(R.layout.news_subcolumn_items, null);
			childText = (TextView)childView.findViewById(R.id.subcolumnItem);
			childView.setTag(childText);
		}
		else
		{
			childText = (TextView)childView.getTag();
		}
		if (((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group)).get(child))
				.getMarketType() == 0)
		{
			String symbol = ((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group))
					.get(child)).getSymbol();
			if (GlobalApplication.getInstance().getQuoteMap().containsKey(symbol))
			{
				childText
						.setText(GlobalApplication.getInstance().getQuoteMap().get(symbol)
								.getGoodsName());
				// The text view's tag is set to the row's GoodsListSecondLevelData, so code that
				// receives the view can read its market type and symbol. When the symbol is not in
				// the map, neither text nor tag changes, and a recycled row keeps its previous
				// content.
				childText.setTag(((ArrayList)tree.getSecondLevel().get(group)).get(child));
			}
		}

		else if (((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group)).get(child))
				.getMarketType() == 1)
		{
			// For push goods, each "%20" is removed from the stored symbol before the push-map
			// lookup, while getChild uses the symbol unchanged.
			String symbol = ((GoodsListSecondLevelData)((ArrayList)tree.getSecondLevel().get(group))
					.get(child)).getSymbol().replace("%20", "");
			if (GlobalApplication.getInstance().getPushMap().containsKey(symbol))
			{
				childText
						.setText(GlobalApplication.getInstance().getPushMap().get(symbol)
								.getGoodsName());
				childText.setTag(((ArrayList)tree.getSecondLevel().get(group)).get(child));
			}
		}

		return childView;
	}

	@Override
	public int getChildrenCount(int group)
	{
		return ((ArrayList)tree.getSecondLevel().get(group)).size();
	}

	@Override
	public Object getGroup(int group)
	{
		return ((GoodsListFirstLevelData)tree.getFirstLevel().get(group)).getFirstLevel();
	}

	@Override
	public int getGroupCount()
	{
		return tree.getFirstLevel().size();
	}

	@Override
	public long getGroupId(int group)
	{
		return group;
	}

	@Override
	public View getGroupView(int group, boolean isExpanded, View groupView, ViewGroup arg3)
	{
		if (groupView == null)
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			groupView = inflater.inflate(R.layout.news_column_items, null);
			groupText = (TextView)groupView.findViewById(R.id.columnItem);
			groupView.setTag(groupText);
		}
		else
		{
			groupText = (TextView)groupView.getTag();
		}

		// Expanded groups show the up arrow to the right of the text and collapsed ones the down
		// arrow.
		if (isExpanded) // true when the group is expanded
		{
			groupText.setCompoundDrawables(null, null, this.arrowUp, null);
		}
		else
		{
			groupText.setCompoundDrawables(null, null, this.arrowDown, null);
		}
		groupText.setText(((GoodsListFirstLevelData)tree.getFirstLevel().get(group))
				.getFirstLevel());
		return groupView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are the group and child positions, which hold only while the tree built in loadData
		// is unchanged.
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		return true;
	}



}
