/*
 * Creates and migrates the SQLite schema defined in SqlTables. Both content providers use this
 * helper, each with its own database name, so both files get the same ten tables.
 */
package com.calrafen.tas.data.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrafen.tas.global.AppConfig;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Context context;
	private String databaseName;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files. At 4, every
	 * older file reaches the drop-and-recreate branch below.
	 */
	private static int databaseVersion = 4 ;

	public DatabaseHelper(Context context, String databaseNameBeShow) {
		super(context, databaseNameBeShow, null, databaseVersion);
		this.context = context;
		databaseName = databaseNameBeShow;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SqlTables.createMarketSortSql);
		db.execSQL(SqlTables.createExchangeSql);
		db.execSQL(SqlTables.createHeadStyleSql);
		db.execSQL(SqlTables.createHeadDetailSql);
		db.execSQL(SqlTables.createGoodsInfoSql);
		db.execSQL(SqlTables.createSettlementPlanSql);
		db.execSQL(SqlTables.createNewsClassHeadSql);
		db.execSQL(SqlTables.createNewsTitleSql);
		db.execSQL(SqlTables.createFinanceTimeSql);
		db.execSQL(SqlTables.createFinanceTypeSql);
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Runs on every open. These statements use create if not exists, so they do nothing when
		// the finance tables are present and add them to files that lack them.
		db.execSQL(SqlTables.createFinanceTimeSql);
		db.execSQL(SqlTables.createFinanceTypeSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
// 		1. 当数据库版本由版本1 到 版本2时,则新建新闻表
		
				if (oldVersion == 1) {
					// Only a direct step from 1 to 2 adds the news table. With the current version
					// 4, a file at version 1 skips this and is rebuilt below instead.
					if (newVersion == 2) {
						db.execSQL(SqlTables.createNewsTitleSql);
					}
				}
			
//		2 当数据库版本升级到3或4时,删除并重新创建数据库表结构

				if (newVersion == 3 || newVersion == 4) {
					// Drops and rebuilds all ten tables, so every cached row is lost. For example,
					// oldVersion 2 with newVersion 4 wipes the news and goods data alike.
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableMarketSort);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableExchange);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableHeadStyle);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableHeadDetail);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableGoodsInfo);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableSettlementPlan);
					
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableNewsClassHead);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableNewsTitle);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableFinanceTime);
					db.execSQL(" DROP TABLE IF EXISTS " + SqlTables.tableFinanceType);

					db.execSQL(SqlTables.createMarketSortSql);
					db.execSQL(SqlTables.createExchangeSql);
					db.execSQL(SqlTables.createHeadStyleSql);
					db.execSQL(SqlTables.createHeadDetailSql);
					db.execSQL(SqlTables.createGoodsInfoSql);
					db.execSQL(SqlTables.createSettlementPlanSql);
					
					db.execSQL(SqlTables.createNewsClassHeadSql);
					db.execSQL(SqlTables.createNewsTitleSql);
					db.execSQL(SqlTables.createFinanceTimeSql);
					db.execSQL(SqlTables.createFinanceTypeSql);
					// Sets this global flag only after a rebuild; what it triggers is decided by
					// the code that reads AppConfig.
					AppConfig.loginRequired = true;
				}
			
	}
	
}
