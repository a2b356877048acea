/*
 * Orders UndoItemData by sort time for a list sort, reversing the natural compareTo order of the
 * sort times.
 */
package com.calrafen.tas.trade.control;

import com.calrafen.tas.trade.data.UndoItemData;

import java.util.Comparator;

class UndoItemSortTimeComparator
  implements Comparator
{
  final UndoControl outer;
  
  UndoItemSortTimeComparator(UndoControl paramUndoControl)
  {
    outer = paramUndoControl;
  }
  
  // Newest sort time first
  public int compareSortTime(UndoItemData paramUndoItemData1, UndoItemData paramUndoItemData2)
  {
    // The result is folded to -1, 0 or 1 with its sign flipped: a compareTo of 5 gives -1, so the
    // first item sorts ahead. Both sort times must be non-null.
    int i = paramUndoItemData1.getSortTime().compareTo(paramUndoItemData2.getSortTime());
    if (i > 0) {
      return -1;
    }
    if (i < 0) {
      return 1;
    }
    return i;
  }
  
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareSortTime((UndoItemData)paramObject1, (UndoItemData)paramObject2);
  }
}
