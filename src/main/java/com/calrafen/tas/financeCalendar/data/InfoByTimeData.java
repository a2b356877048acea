/*
 * Holds eleven strings describing one indicator release: country, currency, unit, indicator name,
 * declare date and time, data period, actual, forecast, previous and an important marker. Each
 * field has a getter and a setter, and there is no constructor that fills them.
 */
package com.calrafen.tas.financeCalendar.data;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoByTimeData implements Parcelable {

	/**
	 * Every field starts null and stays null until its setter runs, so any getter may return null
	 * for a value that was never set.
	 */
	private String Countries;
	private String Currency;
	private String Unit;

	private String IndexName;
	private String DeclareDate;
	private String DeclareTime;
	private String DataPeriod;
	/**
	 * Actual, Forecast and Previous are stored as text, so a caller that compares or computes with
	 * them must parse them first and handle non-numeric or null values.
	 */
	private String Actual;
	private String Forecast;
	private String Previous;
	/**
	 * Important is a plain string like the rest, so its meaning and allowed values come from
	 * whoever calls setImportant.
	 */
	private String Important;

	public String getCountries() {
		return Countries;
	}

	public String getCurrency() {
		return Currency;
	}

	public String getUnit() {
		return Unit;
	}

	public String getIndexName() {
		return IndexName;
	}

	public String getDeclareDate() {
		return DeclareDate;
	}

	public String getDeclareTime() {
		return DeclareTime;
	}

	public String getDataPeriod() {
		return DataPeriod;
	}

	public String getActual() {
		return Actual;
	}

	public String getForecast() {
		return Forecast;
	}

	public String getPrevious() {
		return Previous;
	}

	public String getImportant() {
		return Important;
	}

	public void setCountries(String countries) {
		Countries = countries;
	}

	public void setCurrency(String currency) {
		Currency = currency;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public void setIndexName(String indexName) {
		IndexName = indexName;
	}

	public void setDeclareDate(String declareDate) {
		DeclareDate = declareDate;
	}

	public void setDeclareTime(String declareTime) {
		DeclareTime = declareTime;
	}

	public void setDataPeriod(String dataPeriod) {
		DataPeriod = dataPeriod;
	}

	public void setActual(String actual) {
		Actual = actual;
	}

	public void setForecast(String forecast) {
		Forecast = forecast;
	}

	public void setPrevious(String previous) {
		Previous = previous;
	}

	public void setImportant(String important) {
		Important = important;
	}

	/**
	 * A return of 0 tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
