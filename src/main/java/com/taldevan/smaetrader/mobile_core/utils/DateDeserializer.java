package com.taldevan.smaetrader.mobile_core.utils;

import com.a.a.u;
import com.a.a.v;
import com.a.a.w;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements v {

	public Date parseDate(w json, Type typeOfT, u context) {
		 Pattern datePattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
		   final Matcher match  = datePattern.matcher(json.m().b()); 
		   final String ms = match.replaceAll("$2");
		  Date date = null;
		  try {
			  date = new Date(Long.valueOf(ms));
		  }
		  catch (NumberFormatException ex) {
			  ex.printStackTrace();
			  date = new Date(0);
		  }
		return date;
	}

	@Override
	public Object b(w json, Type typeOfT, u context) {
		return parseDate(json, typeOfT, context);
	}

}
