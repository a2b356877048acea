/*
 * Positive button of the stale-quote dialog; it reaches CloseTradeControl through the button
 * listener and calls submitClose, which still runs all its own checks.
 */
package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

class CloseConfirmListener
  implements DialogInterface.OnClickListener
{
  final CloseButtonClickListener outer;
  
  CloseConfirmListener(CloseButtonClickListener paramCloseButtonClickListener)
  {
    outer = paramCloseButtonClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    outer.outer.submitClose();
  }
}
