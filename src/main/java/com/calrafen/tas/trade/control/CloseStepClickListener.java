/*
 * Routes taps on the four step buttons by view id: the step2 pair moves the close quantity down or
 * up, the step3 pair moves the pldc value.
 */
package com.calrafen.tas.trade.control;

import android.view.View;

import com.calrafen.tas.R;

class CloseStepClickListener
  implements View.OnClickListener
{
  final CloseTradeControl outer;
  
  CloseStepClickListener(CloseTradeControl paramCloseTradeControl)
  {
    outer = paramCloseTradeControl;
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.step2_privious1: 
      outer.closeNumEdit.decrement();
      // Quantity changes also clear the fragment's refresh flag; pldc changes leave it alone.
      outer.fragment.setNeedsRefresh(false);
      break;
    case R.id.step2_next1: 
      outer.closeNumEdit.increment();
      outer.fragment.setNeedsRefresh(false);
      break;
    case R.id.step3_privious2: 
      outer.pldcEdit.decrement();
      break;
    case R.id.step3_next2: 
      outer.pldcEdit.increment();
      break;
    default: 
      break;
    }
  }
}
