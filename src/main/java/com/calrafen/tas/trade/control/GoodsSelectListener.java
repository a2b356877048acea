/*
 * Callback that receives the second-level goods data of a selected item.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.trade.data.GoodsListSecondLevelData;

//接口
public interface GoodsSelectListener {
	 public void onGoodsSelected(GoodsListSecondLevelData goodsData);
}
