/*
 * Tapping the production text asks the close control to refresh, but only while its enabled flag,
 * set through setEnabled, is true.
 */
package com.calrafen.tas.trade.control;

import android.view.View;

class CloseProductionClickListener
  implements View.OnClickListener
{
  final CloseTradeControl outer;
  
  CloseProductionClickListener(CloseTradeControl paramCloseTradeControl)
  {
    outer = paramCloseTradeControl;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (outer.enabled) {
      outer.refresh();
    }
  }
}
