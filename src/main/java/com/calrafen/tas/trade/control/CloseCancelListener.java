/*
 * Negative button of the stale-quote dialog opened by CloseButtonClickListener; it only dismisses
 * the dialog, so no close order is sent.
 */
package com.calrafen.tas.trade.control;

import android.content.DialogInterface;

class CloseCancelListener
  implements DialogInterface.OnClickListener
{
  final CloseButtonClickListener outer;
  
  CloseCancelListener(CloseButtonClickListener paramCloseButtonClickListener)
  {
    outer = paramCloseButtonClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
