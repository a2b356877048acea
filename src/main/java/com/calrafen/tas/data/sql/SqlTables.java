/*
 * Holds the two database names, the content scheme, and a name and create statement for each of
 * ten tables. DatabaseHelper runs the statements, and the providers read table names back from URI
 * paths, so each table name constant is also a URI path segment. Every statement uses create if
 * not exists, which lets the helper re-run some of them on each open without harm.
 */
package com.calrafen.tas.data.sql;

import java.util.HashMap;

public class SqlTables{
	
	/** 数据库名称 */
	public static String dbNameMarket = "DB_1";
	/**
	 * Opened by OtherContentProvider, while DB_1 belongs to TasContentProvider; both get the full
	 * schema.
	 */
	public static String dbNameOther = "DB_2";
	
	public static String contentScheme = "content://";
	
	private static HashMap cache = null;
		
	/** 市场分类*/
	public static String tableMarketSort = "marketsort";
	/**
	 * Every table has an autoincrement id, which is the row id an insert returns. The columns
	 * data1 to data5 are spare text columns.
	 */
	public static String createMarketSortSql = "create table if not exists " + tableMarketSort + " (id integer primary key autoincrement," +
			"market_sort_Id text not null," +
			"IsValid text, " +
			"LastModifyTime text ," +
			"Name text not null," +
			"Sort text," +
			"data1 text," +
			"data2 text ," +
			"data3 text ," +
			"data4 text, " +
			"data5 text)";
	
	// tableMarketSort	end
	
	/** 交易所*/
	public static String tableExchange = "exchange";
	public static String createExchangeSql = "create table if not exists  " +tableExchange + " (id integer primary key autoincrement," +
			"Exchange_Id text not null," +
			"IsValid text, " +
			"LastModifyTime text ," +
			"Name text not null," +
			"CAbbrBgType text," +
			"CAbbrQuote text," +
			"CAbbrType text ," +
			"EAbbr text ," +
			"EName text, " +
			"ExchangeCode text," +
			"data1 text," +
			"data2 text ," +
			"data3 text ," +
			"data4 text, " +
			"data5 text)";
	// tableExchange 
	
	
	/** 分类*/
	public static String tableHeadStyle = "headstyle";
	/**
	 * Sorts is the value that a headstyle/headdetail/# URI selects on, and Code links a row here
	 * to its headdetail rows.
	 */
	public static String createHeadStyleSql = "create table if not exists  " + tableHeadStyle + " (id integer primary key autoincrement," +
	"Headstyle_Id INTEGER not null," +
	"IsValid text, " +
	"LastModifyTime text ," +
	"Name text not null," +
	"Code text," +
	"Sorts text," +
	"data1 text," +
	"data2 text ," +
	"data3 text ," +
	"data4 text, " +
	"data5 text)";
	// tableHeadStyle 	
	
	/** 分类详情*/												
	public static String tableHeadDetail = "headdetail";
	/**
	 * TasContentProvider pairs rows here with headstyle through the Code column and orders them by
	 * HeadDetail_Id.
	 */
	public static String createHeadDetailSql = "create table if not exists  " +tableHeadDetail + " (id integer primary key autoincrement," +
	"HeadDetail_Id INTEGER not null," +
	"IsValid text, " +
	"LastModifyTime text ," +
	"Name text not null," +
	"Code text," +
	"Field text," +
	"IsDefault text," +
	"Width text," +
	"data1 text," +
	"data2 text ," +
	"data3 text ," +
	"data4 text, " +
	"data5 text)";
	// tableHeadDetail 

	/** 基本信息部分*/
	public static String tableGoodsInfo = "goodsinfo";
	/**
	 * The provider's symbol lookup matches on ExchangeId and Sort and requires IsValid to hold the
	 * text true. Numbers are stored as text, so in an ORDER BY the value 10 sorts before 9.
	 */
	public static String createGoodsInfoSql = "create table if not exists  " +tableGoodsInfo + " (id integer primary key autoincrement," +
			"GoodsInfo_Id text not null," +
			"IsValid text, " +
			"LastModifyTime text ," +
			"Name text not null," +
			"BasePrice text," +
			"BoardLot text," +
			"IsDefault text," +
			"Currency text," +
			"DecimalPlace text," +
			"ExchangeId text," +
			"GoodsCode text," +
			"ListStatus text," +
			"MarginRate text," +
			"MarketCode text," +
			"MinFluctuation text," +
			"PriceUnit text," +
			"RelateCode text," +
			"Sort text," +
			"Spell text," +
			"Symbol text," +
			"data1 text," +
			"data2 text ," +
			"data3 text ," +
			"data4 text, " +
			"data5 text)";
	// tableGoodsInfo end
	
	/** 结算方案*/
	public static String tableSettlementPlan = "settlementplan";
	public static String createSettlementPlanSql = "create table if not exists  " + tableSettlementPlan + " (id integer primary key autoincrement," +
			"CloseTime text," +
			"CloseTime2 text, " +
			"CloseTime3 text," +
			"EntryTime text," +
			"ExchangeCode text," +
			"ExchangeDate text," +
			"OpenTime text," +
			"OpenTime2 text," +
			"OpenTime3 text," +
			"SettlementTime text," +
			"Sort text," +
			"TikKind text," +
			"data1 text," +
			"data2 text ," +
			"data3 text ," +
			"data4 text, " +
			"data5 text)";
	// tableSettlementPlan
	
	
	/** 新闻分类表*/
	public static String tableNewsClassHead = "newsclasshead";
	/**
	 * The table name is written literally here and in the statements below, not taken from the
	 * constant, so renaming one of these table constants means changing its statement too.
	 */
	public static String createNewsClassHeadSql = "create table if not exists newsclasshead " +
			"(id integer primary key autoincrement," +
			"ClassCode char(10) ," +
			"ClassName char(20) ," +
			"Isvalid char(10) ," +
			"ParentCode char(10)," +
			"Remark char(200), " +
			"ShowIndex char(10)" +
			")";
	// tableNewsClassHead
	
	
	/** 新闻title表*/
	public static String tableNewsTitle = "newstitle";
	/**
	 * head_id and DeclareDate drive the provider's news queries. DeclareDate is text, so
	 * newest-first order is right only if dates are written in a sortable form. The provider
	 * filters on IsValid = "1"; SQLite column names are case-insensitive, so that matches Isvalid.
	 */
	public static String createNewsTitleSql = "create table if not exists newstitle " +
			"(id integer primary key autoincrement, " +
			"ClassCode char(10),  " +
			"Abstract text,  " +
			"head_id char(10),  " +
			"ClassName char(20),  " +
			"CommentNum char(20),  " +
			"DeclareDate char(50),  " +
			"ImpSign char(20),  " +
			"Isvalid char(10),  " +
			"Market char(30),  " +
			"NewsID char(50),  " +
			"PageView text," +
			" SourceCode char(40),  " +
			"SourceName char(50),  " +
			"Title char(100) " +
			")";
	// tableNewsTitle
	
	/** 财经时间 */
	public static String tableFinanceTime = "financetime";
	/**
	 * The finance tables carry only data1 to data4, and the provider serves both of them through
	 * the same matcher code.
	 */
	public static String createFinanceTimeSql = "create table if not exists financetime" +
			" (id integer primary key autoincrement, " +
			"Actual text,  " +
			"Countries text,  " +
			"Currency text,  " +
			"DataPeriod text,  " +
			"DeclareDate text,  " +
			"DeclareTime text,  " +
			"Forecast text,  " +
			"Important text,  " +
			"IndexName text,  " +
			"Previous text,  " +
			"Unit text," +
			"data1 text," +
			"data2 text," +
			"data3 text," +
			"data4 text" +
			")";
	// tableFinanceTime
	
	/** 财经时间Type*/
	public static String tableFinanceType = "financetype";
	public static String createFinanceTypeSql = "create table if not exists financetype" +
			" (id integer primary key autoincrement, " +
			"Area text,  " +
			"Date text,  " +
			"Event text,  " +
			"Time text,  " +
			"Type text," +
			" data1 text," +
			"data2 text," +
			"data3 text," +
			"data4 text" +
			")";
	// tableFinanceType
}
