/*
 * Numeric input field with stepper logic. configure sets a default value, min, max, step and
 * decimal count, and increment and decrement move the value by the step under one of the
 * RangeInclusion modes. Values are shown through a DecimalFormat with the configured decimals.
 * While the user types, afterTextChanged repairs doubled or second dots. onTextChanged posts a
 * message to a ValidationHandler saying whether the cleaned text is a valid number, but only once
 * configure has been called.
 */
package com.taldevan.smaetrader.mobile_core.ctrl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taldevan.smaetrader.mobile_core.utils.RangeInclusion;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class TaldeVanEditText extends EditText implements TextWatcher{
	double max;
	double min;
	private double increase;
	private String defaultText;
	int decimalNum;
	/**
	 * Chooses how increment and decrement treat the range; every constructor starts with INCLUDE
	 * and no decimals.
	 */
	RangeInclusion type;
	String previousText;
	/**
	 * Set by configure; until then onTextChanged posts nothing.
	 */
	private boolean ready = false;
	
	public TaldeVanEditText(Context context) {
		super(context);
		type = RangeInclusion.INCLUDE;
		decimalNum = 0;
		initView(context);
	}
	
	public TaldeVanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		type = RangeInclusion.INCLUDE;
		decimalNum = 0;
		initView(context);
	}
	
	public TaldeVanEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		type = RangeInclusion.INCLUDE;
		decimalNum = 0;
		initView(context);		
	}
	
	private String formatValue(double value) {
		String strPattern = "0";
		// With no decimals the pattern is "0", which rounds to a whole number using
		// DecimalFormat's default half-even rounding, so 2.5 shows as "2".
		switch (decimalNum) {			
		case 0:				
			break;
		default:
			strPattern = buildFormatPattern();
			break;
		}
		DecimalFormat decimail = new DecimalFormat(strPattern);
		return decimail.format(value);
		
	}
	
	private void initView(Context context){
		super.addTextChangedListener(this);
		super.setKeyListener(new DigitKeyListener(this));
	}
	
	final String stripLeadingZeros(String value) {
		// Strips only non-zero values, so "000" stays as typed while "007" becomes "7".
		double dbl = Double.parseDouble(value);
		if (dbl != 0.0)			
			return value.replaceAll("^(0+)", "");
		else 
			return value;
	}
	
	private String buildFormatPattern() {
		StringBuffer pattern = new StringBuffer("0.0");
		// Starts with one decimal place and adds the rest: decimalNum 3 gives "0.000".
		for ( int i = 0; i < decimalNum - 1; ++i )
			pattern.append("0");
		return pattern.toString();
	}
	
	private void fillEmptyWithZero() {
		String val = super.getText().toString();
		if ("".equals(val))
			super.setText("0");
	}
	
	public void decrement() {
		// decrease value of the input string
		fillEmptyWithZero();
		String strVal = super.getText().toString();
		double val = Double.parseDouble(strVal);
		switch (type) {
		case INCLUDE:
			// INCLUDE clamps at min: with min 0, step 5 and value 3 the result is 0 rather than
			// -2.
			if (val - this.increase < this.min) 
				super.setText(formatValue(this.min));			
			else 
				super.setText(formatValue(val - this.increase));			
			break;
		case UNINCLUDE:					
			// UNINCLUDE sends a result below zero, or strictly between min and max, to min; other
			// results are stepped normally.
			if (val - this.increase < 0) 
				super.setText(formatValue(this.min));
			else if ((val - this.increase < this.max) && (val - this.increase > this.min))
				super.setText(formatValue(this.min));
			else		
				super.setText(formatValue(val - this.increase));
			break;			
		case DOWN:
			// DOWN sends any result above min, or below zero, to min.
			if ((val - this.increase > this.min) || (val - this.increase < 0)) 
				super.setText(formatValue(this.min));			
			else
				super.setText(formatValue(val - this.increase));
			break;
		case UP:
			// UP lifts any result below max to max.
			if (val - this.increase < max) 
				super.setText(formatValue(this.max));			
			else
				super.setText(formatValue(val - this.increase));
			break;
		case NONE:
			super.setText(formatValue(val - this.increase));
			break;
		default:
			break;
		}
		// Keeps the cursor at the end after each step.
		super.setSelection(super.getText().toString().length());
	}
	
	// String strDef can only be INT or DECIMAL (don't consider overflow and underlfow). 
	// And double max must larger or equal than min, minus value is not allowed. 
	// int decimailNum will indicate how many decimal digits will be displayed. 
	public void configure(String strDef, double min, double max, double increase, int decimailNum, RangeInclusion type) {		
		try {
			ready = true;
			// Each check throws before any field is assigned, so a rejected call leaves the
			// previous range, step and type in place.
			if (increase == 0)
				throw new Exception("increase can not be 0");		
			if (!isValidNumber(strDef))
				throw new Exception("strDef must be decimal or int");
			if (max < min)
				throw new Exception("max must be larger than min");
			if (min < 0 || max < 0)
				throw new Exception("max or min can not be negative");
			this.defaultText = strDef;
			this.max = max;
			this.min = min;
			this.increase = increase;
			this.decimalNum = decimailNum;
			this.type = type;
			double val = Double.parseDouble(strDef);				
			super.setText(formatValue(val));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}	
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public boolean isValidNumber(String value) {
		// Rejects shapes the regex below would accept but that are not numbers, such as "." or a
		// leading dot.
		if (value == null || ".".equals(value) || "..".equals(value))
			return false;
		if (value.endsWith("..") || "".equals(value))
			return false;
		if (value.startsWith("."))
			return false;
		
		// Optional minus, digits, at most one dot, more digits: "12", "12." and "-3.5" match;
		// "1.2.3" does not.
		Pattern expValue = Pattern.compile("^[-]{0,1}+[0-9]*+[.]{0,1}+[0-9]*$");
		java.util.regex.Matcher mto = expValue.matcher(value);
		return mto.matches();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// "12.." becomes "12."; "1.5." already has a dot, so its last dot is dropped to give
		// "1.5". Clearing and appending fire the text listeners again, including this one, but the
		// repaired text no longer matches, so that pass changes nothing.
		if(s.toString().endsWith("..")){
			String temp = s.toString();
			s.clear();
			s.append(temp.replace("..", "."));
		}else if(s.toString().endsWith(".") && s.toString().indexOf(".") + 1 < s.toString().length()){
			String temp = s.toString();
			s.clear();
			s.append(temp.subSequence(0, temp.length() - 1));
		}
	}
	
	public void increment() {
		// increase value of the input string
		fillEmptyWithZero();
		String strVal = super.getText().toString();
		double val = Double.parseDouble(strVal);		
		switch (type) {
		case INCLUDE:
			// INCLUDE clamps at max.
			if (val + this.increase > this.max) 
				super.setText(formatValue(this.max));			
			else 
				super.setText(formatValue(val + this.increase));			
			break;
		case UNINCLUDE:
			// UNINCLUDE jumps from strictly between min and max straight to max; other results are
			// stepped normally.
			if ((val + this.increase < this.max) && (val + this.increase > this.min)) {
				super.setText(formatValue(this.max));
			}				
			else 
				super.setText(formatValue(val + this.increase));			
			break;
		case DOWN:
			// DOWN caps every result at min.
			if (val + this.increase > this.min)
				super.setText(formatValue(this.min));
			else
				super.setText(formatValue(val + this.increase));
			break;
		case UP:
			// UP lifts any result below max to max.
			if (val + this.increase < this.max) 
				super.setText(formatValue(this.max));
			else 
				super.setText(formatValue(val + this.increase));
			break;
		case NONE:
			super.setText(formatValue(val + this.increase));
			break;
		default:
			break;
		}
		super.setSelection(super.getText().toString().length());
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
		this.previousText = s.toString();
	}
	
	public int getDecimalNum() {
		return decimalNum;
	}
	
	public double getIncrease() {
		return increase;
	}
	
	public double getMax() {
		return max;
	}
	
	public double getMin() {
		return min;
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {	
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// the handler is still null while the EditText constructor runs
		if(null != validationHandler && !"".equals(s.toString()) && ready){
			// Repeats afterTextChanged's repairs on a local copy, so the handler judges the
			// repaired text.
			if(s.toString().endsWith("..")){
				s = s.toString().replace("..", ".");
			}
			if(s.toString().endsWith(".") && s.toString().indexOf(".") + 1 < s.toString().length()){
				s = s.subSequence(0, s.length() - 1);
			}
			// what 1 marks invalid text and 0 valid, with the cleaned text in obj; Message.obtain
			// takes a message from the shared pool.
			message = Message.obtain();
			if(!isValidNumber(s.toString()))
				message.what = 1;
			else
				message.what = 0;
			message.obj = s;
			validationHandler.sendMessage(message);
		}
	}
	
	
	/**
	 * Field initializers run only after the EditText constructor returns, which is why
	 * onTextChanged checks for null.
	 */
	private Handler validationHandler = new ValidationHandler(this);

	private Message message;
	
	public void setDecimalNum(int decimalNum) {
		this.decimalNum = decimalNum;
	}
	
	public void setIncrease(double increase) {
		this.increase = increase;
	}
	
	public void setMax(double max) {
		this.max = max;
	}
	
	public void setMin(double min) {
		this.min = min;
	}
	
	public void setType(RangeInclusion type) {
		this.type = type;
	}	
}
