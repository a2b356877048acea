/*
 * Exposes the second database (SqlTables.dbNameOther) through a content provider whose URIs name
 * the table in their first path segment. onCreate opens the database once, and every later call
 * reuses that handle. Insert, query, update and delete pass the caller's selection, values and
 * arguments straight to SQLiteDatabase.
 */
package com.calrafen.tas.data.sql;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.StringTokenizer;

public class OtherContentProvider extends ContentProvider {

	public static String authority = "com.calrafen.tas.other";
	public static String authorityUri = SqlTables.contentScheme + authority;
	
	private static int matchCodeOne = 1;
	private static int matchCodeTwo = 2;
	private static int matchCodeThree = 3;
	
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	

	private String getTableName(Uri uri){
		// The first path segment is the table, so /newstitle/5 gives newstitle. An empty path has
		// no token, and nextToken then throws NoSuchElementException.
		StringTokenizer tokenizer = new StringTokenizer(uri.getPath(),"/");
		String tableName = tokenizer.nextToken();
		return tableName;
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
	
		return database.delete(getTableName(uri), selection, selectionArgs);

	}

	@Override
	public String getType(Uri uri) {
		
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		
		 long rowId = 0;  
		   
	        rowId = database.insert(getTableName(uri), "", values);  
	     
	        if (rowId > 0) {  
	            Uri insertId = ContentUris.appendId(Uri.parse(authorityUri).buildUpon(),rowId).build();  
	            getContext().getContentResolver().notifyChange(insertId, null);  
	            return insertId;  
	        }  

	        return null;  
		
	
	}

	@Override
	public boolean onCreate() {
		
		dbHelper = new DatabaseHelper(getContext(),SqlTables.dbNameOther);		
		// Opening the database writable here runs DatabaseHelper's create or upgrade steps before
		// the first call arrives.
		database = dbHelper.getWritableDatabase();
			
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Cursor cursor = null;
	
		switch (uriMatcher.match(uri)) {  
        case 3: 
		cursor = database.query(getTableName(uri), projection, selection,
						selectionArgs, null, null, sortOrder,
						uri.getQuery());
		 break; 
        default:			
            cursor = database.query(getTableName(uri), projection, selection,  
                    selectionArgs, null, null, sortOrder);  
            break;  
		}	
		
		return cursor;

	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {

		return database.update(getTableName(uri), values, where, whereArgs);

	}

}
