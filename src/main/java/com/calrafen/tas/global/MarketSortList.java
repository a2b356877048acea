/*
 * List of market-sort entries whose contains and indexOf match on fields instead of equals. An
 * entry matches a query when both have the same type and exchange and either the query's market
 * sort is empty or the two market sorts are equal, so an empty sort in the query acts as a
 * wildcard. For example, a query with the same type and exchange and sort "" finds the first entry
 * for that exchange whatever its sort, while a query with sort "B" finds only an entry whose sort
 * is also "B". Objects of other types fall back to ArrayList behavior.
 */
package com.calrafen.tas.global;

import com.calrafen.tas.business.data.ExcMarSortItemData;

import java.util.ArrayList;

public class MarketSortList extends ArrayList<ExcMarSortItemData> {
    @Override
    public boolean contains(Object o) {
        boolean b = false;
        if (o instanceof ExcMarSortItemData) {
            for (int i = 0; i < size(); i++)
                if ((((ExcMarSortItemData) super.get(i)).getType() == ((ExcMarSortItemData) o).getType() && (
                        ((((ExcMarSortItemData) super.get(i)).getExchenge()).equals((((ExcMarSortItemData) o).getExchenge())) && (((ExcMarSortItemData) o).getMarketSort()).equals("")
                                || (((ExcMarSortItemData) super.get(i)).getExchenge()).equals((((ExcMarSortItemData) o).getExchenge())) && ((ExcMarSortItemData) super.get(i)).getMarketSort().equals(((ExcMarSortItemData) o).getMarketSort())))))
                    return true;
            return b;
        } else
            return super.contains(o);
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof ExcMarSortItemData) {
            for (int i = 0; i < size(); i++)
                if ((((ExcMarSortItemData) super.get(i)).getType() == ((ExcMarSortItemData) o).getType() && (
                        ((((ExcMarSortItemData) super.get(i)).getExchenge()).equals((((ExcMarSortItemData) o).getExchenge())) && (((ExcMarSortItemData) o).getMarketSort()).equals("")
                                || (((ExcMarSortItemData) super.get(i)).getExchenge()).equals((((ExcMarSortItemData) o).getExchenge())) && ((ExcMarSortItemData) super.get(i)).getMarketSort().equals(((ExcMarSortItemData) o).getMarketSort())))))
                    return i;
            return -1;
        } else
            return super.indexOf(o);
    }
}
