/*
 * On click, records the introduction as shown, so a later timer tick goes straight to the
 * entrance, and then opens the entrance screen.
 */
package com.calrafen.tas.view;

import android.view.View;

//引导页点击监听器
class IntroducClickListener implements View.OnClickListener
{
	final TasIntroducPage tasIntroducPage;
	IntroducClickListener(TasIntroducPage tasIntroducPage){
		this.tasIntroducPage=tasIntroducPage;
	}
	public void onClick(View v){
	tasIntroducPage.settings.setIntroduceShown(true);
		tasIntroducPage.goToEntrance();
	}
}
