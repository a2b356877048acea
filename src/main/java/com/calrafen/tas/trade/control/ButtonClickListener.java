/*
 * Handles taps on the open panel: the four step buttons move the owner's quantity and price
 * editors down or up, and the open button leads to the owner's submitOpen. Before that it needs a
 * product in the productionView tag and checks the age of that product's quote, asking for
 * confirmation when the quote is old.
 */
package com.calrafen.tas.trade.control;

import android.app.AlertDialog;
import android.view.View;

import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.trade.data.MarketData;
import com.taldevan.smaetrader.mobile_core.utils.TimeUtils;

class ButtonClickListener implements View.OnClickListener {
    final OpenPanelController owner;

    ButtonClickListener(OpenPanelController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.step2_privious1:
            owner.quantityEdit.decrement();
            break;
        case R.id.step2_next1:
            owner.quantityEdit.increment();
            break;
        case R.id.step3_privious2:
            owner.priceEdit.decrement();
            break;
        case R.id.step3_next2:
            owner.priceEdit.increment();
            break;
        case R.id.open:
        	// No tag means no product has been chosen, so only a prompt dialog is shown.
        	if(owner.fragment.productionView.getTag()==null){
        		owner.fragment.showDialog(owner.fragment.getActivity(), R.string.prompt_str, R.string.tas_choice_goods);
        	}else
        	{
        		owner.openButton.setClickable(false);
            	// The button stays unclickable for 1000 ms, after which ReenableClickTask makes it
            	// clickable again, so a second tap in that window does nothing.
            	new android.os.Handler().postDelayed(new ReenableClickTask(this), 1000);
            	// The quote is found under the getQuantityLimit prefix joined with the goods code.
            	double pDateResult = TimeUtils.getTimeDiff(((MarketData)GlobalApplication.getInstance().getQuoteMap().
        				get(GlobalApplication.getInstance().getQuantityLimit()+owner.getGoodsCode())).getAtTime1());
            	String goodsName = ((MarketData)GlobalApplication.getInstance().getQuoteMap().
        				get(GlobalApplication.getInstance().getQuantityLimit()+owner.getGoodsCode())).getGoodsName();
            	// quotes older than five minutes need confirmation
            	if(pDateResult > 300000 && pDateResult > 0){
            		// The "5" fills the minutes in the tas_time_over message next to the goods
            		// name; cancel only closes the dialog, and OK calls submitOpen.
            		String tipStr = owner.fragment.getActivity()
                    		.getString(R.string.tas_time_over, goodsName,"5");
            		new AlertDialog.Builder(owner.fragment.getActivity())
            				.setTitle(owner.fragment.getActivity().getString(R.string.tas_tips))
            				.setMessage(tipStr)
            				.setNegativeButton(owner.fragment.getActivity().getString(R.string.cancel), new DismissDialogListener(this))
            				.setPositiveButton(owner.fragment.getActivity().getString(R.string.OK), new TimeOverConfirmListener(this))
            				.create().show();
            	}else
            	{
            		owner.submitOpen();
            	}
        	}
            break;
        default:
            break;
        }
    }
    
}
