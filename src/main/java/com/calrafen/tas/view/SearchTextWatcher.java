/*
 * Keeps the search screen's clear icon in step with the search box. After every change it is
 * hidden for empty text and shown otherwise. clearIcon must already exist before the first change
 * arrives.
 */
package com.calrafen.tas.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
	final FinSearchActivity finSearchActivity;
	SearchTextWatcher(FinSearchActivity finSearchActivity){
		this.finSearchActivity=finSearchActivity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after){
	}

	public void onTextChanged(CharSequence s, int start, int before, int count){
	}

	// 有内容时显示清除图标
	public void afterTextChanged(Editable s){
		finSearchActivity.clearIcon.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
