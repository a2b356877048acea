/*
 * Gson deserializer that reads a string such as "/Date(ms)/" and turns it into a java.util.Date
 * built from the millisecond count.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer {

	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		 Pattern datePattern = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
		   final Matcher match  = datePattern.matcher(json.getAsJsonPrimitive().getAsString()); 
		   // replaceAll replaces the match with group 2, the text before any "+" offset. For
		   // example, "/Date(1500000000000+0200)/" becomes "1500000000000". An offset that starts
		   // with "-" stays in group 2.
		   final String ms = match.replaceAll("$2");
		  Date date = null;
		  try {
			  date = new Date(Long.valueOf(ms));
		  }
		  catch (NumberFormatException ex) {
			  ex.printStackTrace();
			  // If the text left after replacement is not a plain number, the result is Date(0)
			  // and no exception is thrown.
			  date = new Date(0);
		  }
		return date;
	}

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return parseDate(json, typeOfT, context);
	}

}
