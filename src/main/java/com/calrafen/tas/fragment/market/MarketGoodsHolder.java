/*
 * Caches the views of one market goods row so MarketGoodsAdapter can rebind a recycled row without
 * looking its views up again; it is stored as the row view's tag.
 */
package com.calrafen.tas.fragment.market;

import android.widget.ImageView;
import android.widget.TextView;

class MarketGoodsHolder {

    MarketGoodsHolder(MarketGoodsAdapter marketgoodsadapter) {
        super();
        this.adapter = marketgoodsadapter;
    }
    ImageView unreadIcon;
    TextView time;
    TextView goodsName;
    TextView goodsCode;
    TextView salePrice;
    TextView highPrice;
    TextView lowPrice;
    TextView buyPrice;
    TextView statusText;
    ImageView undoIcon;
    ImageView positionIcon;
    final MarketGoodsAdapter adapter;
}
