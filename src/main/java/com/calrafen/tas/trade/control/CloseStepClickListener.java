package com.calrafen.tas.trade.control;

import android.view.View;

import com.calrafen.tas.R;

/**
 * Routes the four step buttons: the first pair changes the close quantity and the second pair
 * changes the deviation.
 */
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
      outer.closeNumEdit.stepDown();
      // Stepping the quantity turns off the fragment's pending refresh. Deviation steps leave it
      // as it is.
      outer.fragment.setNeedsRefresh(false);
      break;
    case R.id.step2_next1: 
      outer.closeNumEdit.stepUp();
      outer.fragment.setNeedsRefresh(false);
      break;
    case R.id.step3_privious2: 
      outer.pldcEdit.stepDown();
      break;
    case R.id.step3_next2: 
      outer.pldcEdit.stepUp();
      break;
    default: 
      break;
    }
  }
}
