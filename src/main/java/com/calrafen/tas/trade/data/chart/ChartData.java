/*
 * Holds one candle: the open, high, low, close and time kept by CandleBase, plus turnover and
 * volume as text and five double indicator slots. Nothing here computes the indicators; callers
 * store them through the setters and read them back through the getters. reset puts every value
 * back to zero or empty so one instance can be reused.
 */
package com.calrafen.tas.trade.data.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrafen.tas.fragment.chart.model.CandleBase;

public class ChartData extends CandleBase implements Parcelable
{
	/** 成交额 */
	private String mAmount = "";
	/** 成交量 */
	private String mVolume = "";
	/** 12日平均价格 */
	private double mEMA12;
	/** 26日平均价格 */
	private double mEMA26;
	/** 差离值 */
	private double mDIF;
	/** 差离平均值 */
	private double mDEA;
	/** 摆荡值 */
	private double mMACD;

	public ChartData()
	{
		super();
	}

	/**
	 * Passes the four prices and the time text to the base class; turnover and volume stay empty
	 * strings and the five indicators stay 0.0 until set.
	 */
	public ChartData(double open_, double high_, double low_, double close_, String time_)
	{
		super(open_, high_, low_, close_, time_);
	}

	public String getAmount()
	{
		return mAmount;
	}

	public double getDEA()
	{
		return mDEA;
	}

	public double getDIF()
	{
		return mDIF;
	}

	public double getEMA12()
	{
		return mEMA12;
	}

	public double getEMA26()
	{
		return mEMA26;
	}

	public double getMACD()
	{
		return mMACD;
	}

	public String getVolume()
	{
		return mVolume;
	}

	/**
	 * Clears the inherited candle values through the base setters and then the fields declared
	 * here, so a reused instance carries no value from its last use. The float literal 0.0F widens
	 * to 0.0 for the double fields.
	 */
	public void reset()
	{
		setOpen(0.0F);
		setHigh(0.0F);
		setLow(0.0F);
		setClose(0.0F);
		setTime("");
		mAmount = "";
		mVolume = "";
		mEMA12 = 0.0F;
		mEMA26 = 0.0F;
		mDIF = 0.0F;
		mDEA = 0.0F;
		mMACD = 0.0F;
	}

	/**
	 * Stores the value as given with no parsing, so null or non-numeric text is kept unchanged.
	 */
	public void setAmount(String amount_)
	{
		mAmount = amount_;
	}

	public void setDEA(double dea)
	{
		mDEA = dea;
	}

	public void setDIF(double dif)
	{
		mDIF = dif;
	}

	public void setEMA12(double ema12)
	{
		mEMA12 = ema12;
	}

	public void setEMA26(double ema26)
	{
		mEMA26 = ema26;
	}

	public void setMACD(double macd)
	{
		mMACD = macd;
	}

	public void setVolume(String volume)
	{
		mVolume = volume;
	}

	/**
	 * Returns 0 because no file descriptors are among the contents.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

	}
}
