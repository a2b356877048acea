/*
 * Click handler that empties the search activity's input field, which must already be set when the
 * click arrives.
 */
package com.calrafen.tas.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
	final FinSearchActivity finSearchActivity;
	ClearClickListener(FinSearchActivity finSearchActivity){
		this.finSearchActivity=finSearchActivity;
	}
	
	public void onClick(View v){
		finSearchActivity.searchEdit.setText("");//清空数据
	}
}
