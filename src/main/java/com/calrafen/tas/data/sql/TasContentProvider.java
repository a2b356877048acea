/*
 * Serves the market database (DB_1) through a content provider. A UriMatcher turns each URI into a
 * code, and query picks a statement for each code, while insert and update take the table from the
 * first path segment. Several codes use the caller's selection as a column name and add their own
 * filters or limits in the SQL, so callers must shape their arguments for the URI they use.
 * onCreate opens one writable handle that every call reuses.
 */
package com.calrafen.tas.data.sql;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calrafen.tas.business.data.GoodsSign;
import com.calrafen.tas.fragment.information.InformationFragment;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TasContentProvider extends ContentProvider{

	public static String authority = "com.calrafen.tas.market";
	public static String authorityUri = SqlTables.contentScheme +authority;
	
	// 0表示tableMarketSort集合的uri，1表示tableExchange集合的uri，
	// 2表示tableHeadStyle集合的uri，3表示tableHeadDetail集合的uri，
	// 4表示tableGoodsInfo集合的uri
	// 5表示tableHeadDetail表中单个数据行的uri
	// 6表示tableGoodsInfo表中单个数据行的uri，symbol查询
	// 7表示tableGoodsInfo表中单个数据行的uri，goodscode查询
	// 8表示tableNewsClassHead集合的uri
	// 9表示tableNewsTitle集合的uri
	// 10. 新闻界面   tableNewsTitle 表的集合uri， 使用 = 筛选
	// 11 根据goodscode获取数据
	// 12 数据库中财经时间 根据load_num返回数据
	// 13 数据库中获取财经类别
	// 14 获取首页需要显示的最新的7条数据
	private static UriMatcher uriMatcher =new UriMatcher(UriMatcher.NO_MATCH);
	static{
		// Paths are matched under this authority, and # matches one numeric segment. Codes 0 to 4
		// and code 8 return the table filtered only by the caller's own selection.
		uriMatcher.addURI(authority, SqlTables.tableMarketSort, 0);	
		uriMatcher.addURI(authority, SqlTables.tableExchange, 1);	
		uriMatcher.addURI(authority, SqlTables.tableHeadStyle, 2);	
		uriMatcher.addURI(authority, SqlTables.tableHeadDetail, 3);	
		uriMatcher.addURI(authority, SqlTables.tableGoodsInfo, 4);
		uriMatcher.addURI(authority, "headstyle/headdetail/#", 5);
		uriMatcher.addURI(authority, SqlTables.tableGoodsInfo +"/symbol", 6);
		uriMatcher.addURI(authority, SqlTables.tableGoodsInfo +"/GoodsCode", 7);
		uriMatcher.addURI(authority, SqlTables.tableNewsClassHead , 8);
		uriMatcher.addURI(authority, SqlTables.tableNewsTitle , 9);
		
		uriMatcher.addURI(authority, SqlTables.tableNewsTitle + "/head_id/#" , 10);
		uriMatcher.addURI(authority, SqlTables.tableGoodsInfo +"/getExchangeID",11);
		uriMatcher.addURI(authority, SqlTables.tableFinanceTime +"/load_num/#",12);
		uriMatcher.addURI(authority, SqlTables.tableFinanceType,13);
		// financetime shares code 13 with financetype. That branch reads the table from the path,
		// so one statement serves both.
		uriMatcher.addURI(authority, SqlTables.tableFinanceTime,13);
		uriMatcher.addURI(authority, SqlTables.tableNewsTitle +"/latestNews",14);
		
		
	}
		
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	/**
	 * 获取Table的名称
	 */
	private String getTableName(Uri uri){
		StringTokenizer tokenizer = new StringTokenizer(uri.getPath(),"/");
		// Takes the first segment, so /goodsinfo/symbol gives goodsinfo. An empty path makes
		// nextToken throw.
		String tableName = tokenizer.nextToken();
		return tableName;
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and reports zero rows.
		return 0;
	}

	@Override
	public String getType(Uri uri) {

		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = 0;  
	       
        rowId = database.insert(getTableName(uri), "", values);  
     
        // insert returns -1 on failure. On success this notifies observers and returns the
        // authority URI with the id appended, with no table name in it.
        if (rowId > 0) {  
            Uri insertId = ContentUris.appendId(Uri.parse(authorityUri).buildUpon(),rowId).build();  
            getContext().getContentResolver().notifyChange(insertId, null);  
            return insertId;  
        }  
          
		return null;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext(),SqlTables.dbNameMarket);		
		// Opening the database writable here runs any create or upgrade step of DatabaseHelper
		// when the provider starts.
		database = dbHelper.getWritableDatabase();
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		Cursor cursor = null;
		switch(uriMatcher.match(uri)){
		case 0:
			cursor =database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		case 1: 
			cursor =database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		case 2: 
			cursor = database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		case 3: 
			cursor = database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		case 4: 
			cursor =database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		/** ************************各种 单个 查询********************************************** */
		case 5:
			StringTokenizer tokenizer = new StringTokenizer(uri.getPath(),"/");
			String headStyleTableName = tokenizer.nextToken();
			String headDetailTableName = tokenizer.nextToken();
			String headStyleSort = tokenizer.nextToken();
			// For headstyle/headdetail/3 the tokens are headstyle, headdetail and 3. The query
			// returns the headdetail rows whose Code equals the Code of the headstyle row with
			// Sorts 3, ordered by HeadDetail_Id. If several headstyle rows match, SQLite uses the
			// first one.
			String sqlStr = "select * from " + headDetailTableName + " where Code = ( select Code from " + headStyleTableName + " where Sorts = " + headStyleSort + ") ORDER BY HeadDetail_Id ASC";
	        cursor = database.rawQuery(sqlStr, null);	
	        
			break;
		case 6: 
		{
			StringBuffer exchangeIdArray = new StringBuffer();
			StringBuffer sortArray =new StringBuffer();
			List<String> exchangeIdArgs = new ArrayList<String>();
			List<String> sortArgs = new ArrayList<String>();
			StringTokenizer symbolTokenizer;
			// Each argument has the form exchangeId_sort. For example, {"1_10","2_20"} builds
			// ExchangeId in (?,?) and Sort in (?,?) with the arguments 1, 2, 10, 20. An argument
			// without an underscore makes nextToken throw.
			for(int i=0;i < selectionArgs.length;i++){
				symbolTokenizer = new StringTokenizer(selectionArgs[i],"_");
				exchangeIdArgs.add(symbolTokenizer.nextToken());
				exchangeIdArray.append("?");
				sortArgs.add(symbolTokenizer.nextToken());
				sortArray.append("?");
				if(i<selectionArgs.length -1){
					exchangeIdArray.append(",");
					sortArray.append(",");
				}
			}
			List<String> symbolArgs = new ArrayList<String>(exchangeIdArgs);
			symbolArgs.addAll(sortArgs);
			// The two lists are checked separately, so any listed exchange paired with any listed
			// sort matches, for example exchange 1 with sort 20. Only rows whose IsValid is the
			// text true are returned.
			sqlStr = "select * from " + getTableName(uri) +" where ExchangeId in ( " + exchangeIdArray + " ) and Sort in ( "+ sortArray +" ) and IsValid = \"true\" ";
		 cursor = database.rawQuery(sqlStr, symbolArgs.toArray(new String[symbolArgs.size()]));
		}
			break;
		case 7: 
		{
			// selectionArgs[0] is parsed into an exchange id and a goods code. projection supplies
			// the names of the two columns to compare, and all columns are returned.
			GoodsSign sign = GlobalApplication.getInstance().parseGoodsSign(selectionArgs[0]);
			sqlStr = "select * from " + getTableName(uri) +" where " + projection[0] + " = ? and " + projection[1] + " = ?";
			cursor = database.rawQuery(sqlStr, new String[]{String.valueOf(sign.getExchangeId()), String.valueOf(sign.getGoodsCode())});
		}
			break;
		case 8:
			cursor =database.query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder);	
			break;
		case 9:
			// Here selection is a single column name, compared with the first argument, and only
			// rows whose IsValid is 1 are kept.
			sqlStr = " select * from " +getTableName(uri)+" where "+ selection + " = ? and IsValid = \"1\" ";
			cursor = database.rawQuery(sqlStr, new String[]{String.valueOf(selectionArgs[0])});
			break;
		case 10:
			sqlStr = "";
			String[] newsArgs = null;
			// 数据库请求数量在已加载数量上累加一页
			try{
				// For newstitle/head_id/20 the path segments are newstitle, head_id and 20. The
				// limit is therefore the 20 rows already loaded plus one
				// InformationFragment.pageSize, with the newest DeclareDate first.
				sqlStr = " select * from " +getTableName(uri)+" where "+ selection + " = ? and IsValid = \"1\" order by DeclareDate desc limit " + (Integer.parseInt(uri.getPathSegments().get(2)) + InformationFragment.pageSize);				
				newsArgs = new String[]{String.valueOf(selectionArgs[0])};
			}catch(Exception e){
				
			}
			cursor = database.rawQuery(sqlStr,newsArgs);
			break;
		case 11:
			 sqlStr = " select " + projection[0] + " from " +getTableName(uri)+" where "+ selection + " = ? ";
			cursor = database.rawQuery(sqlStr, new String[]{String.valueOf(selectionArgs[0])});
			break;
		case 12:
			AppLog.log("loanum", "loanum:"+uri.getPathSegments().get(2));
			// The numeric last segment becomes the row limit, so financetime/load_num/20 returns
			// at most 20 rows, in no set order.
			sqlStr = " select * from " +getTableName(uri)+" where "+ selection + " = ?  limit " + uri.getPathSegments().get(2);
			cursor = database.rawQuery(sqlStr, new String[]{String.valueOf(selectionArgs[0])});
			break;
		case 13:
			String[] typeArgs;
			// 同时按类型筛选
			if (selectionArgs.length > 1) {
				// A second argument adds a filter on the type column.
				sqlStr = " select * from " +getTableName(uri)+" where "+ selection + " = ?  and type = ? ";
				typeArgs = new String[]{String.valueOf(selectionArgs[0]), String.valueOf(selectionArgs[1])};
			} else {
				sqlStr = " select * from " +getTableName(uri)+" where "+ selection + " = ? ";
				typeArgs = new String[]{String.valueOf(selectionArgs[0])};
			}
			cursor = database.rawQuery(sqlStr,typeArgs);
			break;
		case 14:
			// Returns the seven newest rows by DeclareDate among those with an empty head_id.
			sqlStr = "select * from " + getTableName(uri) +" where head_id = \'\' order by DeclareDate desc limit 7";
			cursor = database.rawQuery(sqlStr,null);
		}
		
		
		// A URI that matches no code falls through the switch and returns null.
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		// Updates the table named by the first path segment and returns the number of rows
		// changed.
		return database.update(getTableName(uri), values, where, whereArgs);
	}

}
