/*
 * Posted one second after submitClose turns off the close button's clicks, it makes the button
 * clickable again.
 */
package com.calrafen.tas.trade.control;

class CloseReenableRunnable
  implements Runnable
{
  final CloseTradeControl outer;
  
  CloseReenableRunnable(CloseTradeControl paramCloseTradeControl)
  {
    outer = paramCloseTradeControl;
  }
  
  @Override
  public void run()
  {
    outer.closeButton.setClickable(true);
  }
}
