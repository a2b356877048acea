/*
 * Returns the trimmed search text to the calling screen as a RESULT_OK result under the
 * "FINAN_SEARCH" extra and closes the search screen; an empty field returns an empty string.
 */
package com.calrafen.tas.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final FinSearchActivity finSearchActivity;
	SearchClickListener(FinSearchActivity finSearchActivity){
		this.finSearchActivity=finSearchActivity;
	}
	
	public void onClick(View v){
		String searchContent =finSearchActivity.searchEdit.getText().toString().trim();//转为String类型
		Intent returnIntent=new Intent();//返回搜索值
		returnIntent.putExtra("FINAN_SEARCH", searchContent);
		// The result is set before finish so that the calling screen receives it.
		finSearchActivity.setResult(Activity.RESULT_OK, returnIntent);
		finSearchActivity.finish();
	}
}
