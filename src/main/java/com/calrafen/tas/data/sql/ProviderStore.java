/*
 * Wraps the app's content provider so that exchanges, goods, header layouts, market sorts, news
 * and finance calendar rows can be saved and read. Each save method fills a ContentValues from a
 * data object and calls a matching find helper to look up an existing row. It then updates that
 * row or inserts a new one, returning either the update count or the new row id parsed from the
 * returned Uri. Query methods build their Uri with buildUri from the provider authority, a
 * separator and a table path, sometimes with extra path segments. They either hand the raw Cursor
 * to the caller, who must close it, or copy rows into lists and close the cursor themselves. Apart
 * from the Context, the only shared state touched is the application-wide business goods list,
 * which fillGoodsInfo changes in place.
 */
package com.calrafen.tas.data.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.db.DbExchangeData;
import com.calrafen.tas.business.data.db.DbGoodsInfoData;
import com.calrafen.tas.business.data.db.DbHeadDetailData;
import com.calrafen.tas.business.data.db.DbHeadStyleData;
import com.calrafen.tas.business.data.db.DbMarkatSortData;
import com.calrafen.tas.financeCalendar.data.ByTypeInfoData;
import com.calrafen.tas.financeCalendar.data.InfoByTimeData;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.news.data.NewsTitleData;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * 内容提供者数据操作
 *
 */
public class ProviderStore {
	/**
	 * Used only to reach the ContentResolver; every query, insert and update goes through it, and
	 * fillGoodsInfo passes it on to a second instance.
	 */
	private Context context;

	private String farFutureTime = "253402271999999";

	public ProviderStore(Context context) {
		this.context = context;
	}

	/**
	 * Looks up the row id of the news category whose ClassName equals the argument. The loop
	 * visits every matching row, so if there are duplicates the last row's id wins. Returns a
	 * one-element array, or null when the cursor is null, no row matched or the id read was null.
	 */
	private String[] findClassId(String classCode) {
		String[] classId = new String[1];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri,
						File.separator, SqlTables.tableNewsClassHead),
				new String[] { "id" }, " ClassName = ? ",
				new String[] { classCode }, null);

		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				classId[0] = cursor.getString(cursor.getColumnIndex("id"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (classId[0] != null)
				return classId;
		}
		return null;
	}

	/**
	 * Queries the news title table with the given NewsID as the only selection argument and keeps
	 * just the first row's NewsID. A null result tells saveNewsTitle to insert rather than update.
	 */
	private String[] findNewsId(String NewsID) {
		String[] NewsIds = new String[1];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri,
						File.separator, SqlTables.tableNewsTitle),
				new String[] { "NewsID" }, " NewsID ",
				new String[] { NewsID }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			// Only the first row is read here, unlike findClassId, which walks to the last
			// matching row.
			if (!cursor.isAfterLast()) {
				NewsIds[0] = cursor.getString(cursor.getColumnIndex("NewsID"));
			}
			if (cursor != null)
				cursor.close();
			if (NewsIds[0] != null)
				return NewsIds;
		}
		return null;
	}

	/**
	 * Same pattern on the finance time table keyed by IndexName; saveInfoByTime uses the result to
	 * choose between update and insert.
	 */
	private String[] findIndexId(String indexName) {
		String[] indexId = new String[1];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri,
						File.separator, SqlTables.tableFinanceTime),
				new String[] { "IndexName" }, " IndexName ",
				new String[] { indexName }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				indexId[0] = cursor.getString(cursor.getColumnIndex("IndexName"));
			}
			if (cursor != null)
				cursor.close();
			if (indexId[0] != null)
				return indexId;
		}
		return null;
	}

	/**
	 * Same pattern on the finance type table keyed by the Event text; saveByTypeInfo uses the
	 * result to choose between update and insert.
	 */
	private String[] findEventId(String eventName) {
		String[] eventId = new String[1];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator, SqlTables.tableFinanceType),
				new String[] { "Event" }, "Event",
				new String[] { eventName }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				eventId[0] = cursor.getString(cursor.getColumnIndex("Event"));
			}
			if (cursor != null)
				cursor.close();
			if (eventId[0] != null)
				return eventId;
		}
		return null;
	}

	/**
	 * 插入或更新数据库信息
	 */
	public long saveExchange(DbExchangeData data) {
		// Upsert for one exchange, keyed by ExchangeCode. The server id goes into exchange_Id,
		// while updates address the row through its own id column as returned by findExchangeId.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("exchange_Id", data.getId());
		values.put("IsValid", data.getIsValid());
		values.put("LastModifyTime",
				data.getLastModifyTime());
		values.put("Name", data.getName());
		values.put("CAbbrBgType", data.getCAbbrBgType());
		values.put("CAbbrQuote", data.getCAbbrQuote());
		values.put("CAbbrType", data.getCAbbrType());
		values.put("EAbbr", data.getEAbbr());
		values.put("EName", data.getEName());
		values.put("ExchangeCode",
				data.getExchangeCode());
		Uri nUri = null;
		// Stays -1 when an existing row is left untouched, when ExchangeCode is null, or when the
		// insert gives back no Uri.
		long id = -1;
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableExchange);
		// idResult holds the stored row id and the stored IsValid as strings, or null when no row
		// has this ExchangeCode.
		String[] idResult = findExchangeId(data.getExchangeCode());
		if (idResult != null) {
			if (data.getExchangeCode() != null) {
				// The row is rewritten only when the incoming IsValid differs from the stored one
				// by equals(). When they are equal, nothing is written and -1 is returned;
				// otherwise the update count is returned. getIsValid() must not return null here,
				// or the call throws.
				if (!data.getIsValid().equals(idResult[1]))
					id = context.getContentResolver().update(uri, values,
							" id = ? ",
							new String[] { idResult[0] });
			}

		} else {
			nUri = context.getContentResolver().insert(uri, values);
			// The insert Uri is expected to end in the new row id, so ".../table/42" yields 42. A
			// null Uri maps to -1, and a non-numeric last segment throws NumberFormatException.
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * 插入或更新数据库信息
	 */
	public long saveGoodsInfo(DbGoodsInfoData data) {
		// Upsert keyed by the GoodsCode and ExchangeId pair. Unlike the other catalogue saves, a
		// found row is updated whenever both keys are non-null, without comparing IsValid.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("GoodsInfo_Id", data.getId());
		values.put("IsValid", data.getIsValid());
		values.put("LastModifyTime",
				data.getLastModifyTime());
		values.put("Name", data.getName());
		values.put("BasePrice", data.getBasePrice());
		values.put("BoardLot", data.getBoardLot());
		values.put("Currency", data.getCurrency());
		values.put("DecimalPlace",
				data.getDecimalPlace());
		values.put("ExchangeId",
				data.getExchangeId());
		values.put("GoodsCode", data.getGoodsCode());
		values.put("ListStatus",
				data.getListStatus());
		values.put("MarginRate",
				data.getMarginRate());
		values.put("MarketCode",
				data.getMarketCode());
		values.put("MinFluctuation",
				data.getMinFluctuation());
		values.put("PriceUnit", data.getPriceUnit());
		values.put("RelateCode",
				data.getRelateCode());
		values.put("Sort", data.getSort());
		values.put("Spell", data.getSpell());
		values.put("Symbol", data.getSymbol());
		Uri nUri = null;
		long id = -1;
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableGoodsInfo);
		// Both keys must match for findGoodsId to report a row. The same GoodsCode under a second
		// ExchangeId therefore takes the insert branch and gets its own row.
		String[] idResult = findGoodsId(data.getGoodsCode(),
				data.getExchangeId());
		if (idResult != null) {
			if (data.getGoodsCode() != null && data.getExchangeId() != null) {
				id = context.getContentResolver().update(uri, values,
						" id = ? ",
						new String[] { idResult[0] });
			}
		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}

		return id;
	}

	/**
	 * 插入或更新数据库信息
	 */
	public long saveHeadDetail(DbHeadDetailData data) {
		// Upsert keyed by Code together with the server id. The id string is parsed to an int for
		// HeadDetail_Id, so a null or non-numeric id throws NumberFormatException before any
		// provider call.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("HeadDetail_Id",
				Integer.parseInt(data.getId()));
		values.put("IsValid", data.getIsValid());
		values.put("LastModifyTime",
				data.getLastModifyTime());
		values.put("Name", data.getName());
		values.put("Code", data.getCode());
		values.put("Field", data.getField());
		values.put("IsDefault", data.getIsDefault());
		values.put("Width", data.getWidth());
		Uri nUri = null;
		long id = -1;
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableHeadDetail);
		// data.getId() is passed as the HeadDetail_Id argument, so a row counts as existing only
		// when both its Code and its stored server id agree.
		String[] idResult = findHeadDetailId(data.getCode(), data.getId());
		if (idResult != null) {
			if (data.getCode() != null) {
				// Same rule as saveExchange: when the stored and incoming IsValid are equal,
				// nothing is written and -1 is returned.
				if (!data.getIsValid().equals(idResult[1]))
					id = context.getContentResolver().update(uri, values,
							" id = ? ",
							new String[] { idResult[0] });
			}

		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * 插入或更新数据库信息
	 */
	public long saveHeadStyle(DbHeadStyleData data) {
		// Upsert keyed by Code alone. As in saveHeadDetail, the id must be a numeric string
		// because it is parsed into Headstyle_Id before the lookup.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("Headstyle_Id",
				Integer.parseInt(data.getId()));
		values.put("IsValid", data.getIsValid());
		values.put("LastModifyTime",
				data.getLastModifyTime());
		values.put("Name", data.getName());
		values.put("Code", data.getCode());
		values.put("Sorts", data.getSorts());
		Uri nUri = null;
		long id = -1;
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableHeadStyle);
		String[] idResult = findHeadStyleId(data.getCode());
		if (idResult != null) {
			if (data.getCode() != null) {
				// An unchanged IsValid means no write and a -1 result; a changed one rewrites
				// every column of the row found by Code.
				if (!data.getIsValid().equals(idResult[1]))
					id = context.getContentResolver().update(uri, values,
							" id = ? ",
							new String[] { idResult[0] });
			}

		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * 插入或更新数据库信息
	 */
	public long saveMarketSort(DbMarkatSortData data) {
		// Upsert keyed by the Sort value, with the server id kept in market_sort_Id.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("market_sort_Id", data.getId());
		values.put("IsValid", data.getIsValid());
		values.put("LastModifyTime",
				data.getLastModifyTime());
		values.put("Name", data.getName());
		values.put("Sort", data.getSort());

		Uri nUri = null;
		long id = -1;
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableMarketSort);
		String[] idResult = findMarketSortId(data.getSort());
		if (idResult != null) {
			if (data.getSort() != null) {
				// The incoming Sort is compared with idResult[1], which findMarketSortId fills
				// from the IsValid column. The update runs only when those two strings differ;
				// otherwise -1 is returned.
				if (!data.getSort().equals(idResult[1]))
					id = context.getContentResolver().update(uri, values,
							" id = ? ",
							new String[] { idResult[0] });
			}

		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}
		return id;
	}

	/**
	 * ByType更新数据
	 */
	public long saveByTypeInfo(ByTypeInfoData data) {
		// Upsert for a finance calendar event keyed by its Event text. A found row is always
		// updated, and id starts at 0 rather than -1, so 0 can mean that the update touched no
		// rows.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("Area", data.getArea());
		// A null date is stored as an empty string. Otherwise only the text before the first space
		// of the formatted value is kept, so "day time" becomes "day"; if the formatted text has
		// no space, the whole string is kept.
		if (data.getDate() == null) {
			values.put("Date", "");
		} else {
			values.put("Date",
					GlobalApplication.getInstance().formatDateTime(data.getDate()).split(" ")[0]);
		}
		values.put("Time", data.getTime());
		values.put("Event", data.getEvent());
		values.put("Type", data.getType());
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableFinanceType);
		Uri nUri = null;
		long id = 0;
		String[] idResult = findEventId(data.getEvent());
		if (idResult != null) {
			// The update selects rows by Event rather than by row id, using the Event value that
			// findEventId read back.
			id = context.getContentResolver().update(uri, values,
					" Event = ? ",
					new String[] { idResult[0] });
		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}

		return id;
	}

	/**
	 * ByTime更新数据
	 */
	public long saveInfoByTime(InfoByTimeData data) {
		// Upsert for a finance release keyed by IndexName. DeclareDate is cut down to its day part
		// in the same way saveByTypeInfo cuts Date.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("Actual", data.getActual());
		values.put("Currency", data.getCurrency());
		values.put("Countries", data.getCountries());
		values.put("DataPeriod", data.getDataPeriod());
		if (data.getDeclareDate() == null) {
			values.put("DeclareDate", "");
		} else {
			values.put("DeclareDate",
					GlobalApplication.getInstance().formatDateTime(data.getDeclareDate()).split(" ")[0]);
		}
		values.put("DeclareTime", data.getDeclareTime());
		values.put("Forecast", data.getForecast());
		values.put("Important", data.getImportant());
		values.put("IndexName", data.getIndexName());
		values.put("Previous", data.getPrevious());
		values.put("Unit", data.getUnit());
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableFinanceTime);
		Uri nUri = null;
		long id = 0;
		String[] idResult = findIndexId(data.getIndexName());
		if (idResult != null) {
			// Whether a row already exists is decided by IndexName alone; DeclareDate and the
			// other columns play no part in the match.
			id = context.getContentResolver().update(uri, values,
					" IndexName = ? ",
					new String[] { idResult[0] });
		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}

		return id;
	}

	/**
	 * NewsHead更新数据
	 */
	public long saveNewsHead(NewsHeadData data) {
		// Upsert of a news category. findClassId is given getClassName(), not getClassCode(), so
		// the category name is the key, and the update addresses the matching row by its id.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("ClassCode",
				data.getClassCode());
		values.put("ClassName",
				data.getClassName());
		values.put("Isvalid", data.getIsvalid());
		values.put("ParentCode",
				data.getParentCode());
		values.put("Remark", data.getRemark());
		values.put("ShowIndex",
				data.getShowIndex());
		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableNewsClassHead);
		Uri nUri = null;
		long id = 0;
		String[] idResult = findClassId(data.getClassName());
		if (idResult != null) {
			id = context.getContentResolver().update(uri, values,
					" id = ? ",
					new String[] { idResult[0] });
		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}

		return id;
	}

	/**
	 * NewsTitle更新数据
	 */
	public long saveNewsTitle(NewsTitleData data, String headId) {
		// Upsert of a headline keyed by NewsID. head_id links the headline to its category and is
		// what getNewsTitlesByHeadId filters on.
		ContentValues values = new ContentValues();
		values.clear();
		values.put("Abstract", data.getAbstract());
		values.put("ClassCode", data.getClassCode());
		values.put("ClassName", data.getClassName());
		values.put("CommentNum", data.getCommentNum());

		// Only the text between the first "(" and the first "+" is stored, so "x(123+0800)"
		// becomes "123". A missing "(" makes the cut start at index 0, a missing "+" makes
		// substring throw, and a null date throws NullPointerException.
		int startIndex = data.getDeclareDate().indexOf("(");
		int endIndex = data.getDeclareDate().indexOf("+");
		values.put("DeclareDate",
				data.getDeclareDate().substring(startIndex + 1, endIndex));
		values.put("ImpSign", data.getImpSign());
		values.put("Isvalid", data.getIsvalid());
		values.put("Market", data.getMarket());
		values.put("NewsID", data.getNewsID());
		values.put("PageView", data.getPageView());
		values.put("SourceCode",
				data.getSourceCode());
		values.put("SourceName",
				data.getSourceName());
		values.put("Title", data.getTitle());
		values.put("head_id", headId);

		Uri uri = buildUri(TasContentProvider.authorityUri, File.separator,
				SqlTables.tableNewsTitle);
		Uri nUri = null;
		long id = 0;
		String[] idResult = findNewsId(data.getNewsID());
		if (idResult != null) {
			id = context.getContentResolver().update(uri, values,
					" NewsID = ? ",
					new String[] { idResult[0] });
		} else {
			nUri = context.getContentResolver().insert(uri, values);
			id = nUri == null ? -1 : Long.parseLong(nUri.getLastPathSegment());
		}

		return id;
	}

	/**
	 * 根据字段Sort查询数据库MarketSort表的数据
	 */
	public Cursor queryMarketSortsBySort(String... sort) {
		// Joins the values with commas into an IN list written straight into the selection, so
		// ("1","2") gives " Sort in (1,2) ". No selection arguments or quoting are used, so each
		// value must already read as a SQL literal, and an empty call gives " Sort in () ". The
		// single projection string "Name, Sort" names both columns. The caller owns and must close
		// the returned cursor.
		Cursor cursor = null;
		StringBuffer sbu = new StringBuffer();
		for (int i = 0; i < sort.length; i++) {
			sbu.append(sort[i]);
			if (i < sort.length - 1) {
				sbu.append(",");
			}
		}
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableMarketSort),
				new String[] { "Name, Sort" },
				" Sort in (" + sbu.toString() + ") ", null, null);
		return cursor;
	}

	/**
	 * 获取head
	 */
	public ArrayList getNewsHeads() {
		// Reads every category row ordered by ShowIndex and returns the valid ones as
		// NewsHeadData. Returns null when the query yields no cursor. If reading throws, it
		// returns the rows collected so far, or null if the list had not yet been created. The
		// finally block closes the cursor on each of these paths.
		Cursor cursor = null;
		ArrayList<NewsHeadData> list = null;
		try {
			cursor = context.getContentResolver().query(buildUri(TasContentProvider.authorityUri, File.separator, SqlTables.tableNewsClassHead),
																null,
																null,
																null,
															" ShowIndex ");
			if (cursor != null) {
				list = new ArrayList<>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					// 跳过已失效的分类
					NewsHeadData nData = new NewsHeadData();
					String islastString =  cursor.getString(cursor.getColumnIndex("Isvalid"));
					// Only the exact string "false" is skipped, so null or any other value counts
					// as valid. Both branches advance the cursor, which lets the loop end after
					// the last row.
					if ("false".equals(islastString)) {
						cursor.moveToNext();
					}
					else {
						nData.setClassCode(cursor.getString(cursor.getColumnIndex("ClassCode")));
						nData.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
						nData.setShowIndex(cursor.getString(cursor.getColumnIndex("ShowIndex")));
						nData.setId(cursor.getString(cursor.getColumnIndex("id")));
						list.add(nData);
						cursor.moveToNext();
					}
				}
				return list;
			}
		} catch (Exception e) {
			return list;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 获取标题
	 */
	public ArrayList getNewsTitlesByHeadId(String headId, int pageNum) {
		// Loads one page of headlines for a category. The page number travels as the last path
		// segment after "/head_id/" rather than as a selection argument, and headId is the only
		// argument. Only NewsID, Title, ClassName and DeclareDate are filled in on each result.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableNewsTitle + "/head_id/" + pageNum),
				null, " head_id ", new String[] { headId }, null);
		ArrayList<NewsTitleData> list = new ArrayList<NewsTitleData>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NewsTitleData data = new NewsTitleData();
			data.setNewsID(cursor.getString(cursor
					.getColumnIndex("NewsID")));
			data.setTitle(cursor.getString(cursor
					.getColumnIndex("Title")));
			data.setClassName(cursor.getString(cursor
					.getColumnIndex("ClassName")));
			data.setDeclareDate(cursor.getString(cursor
					.getColumnIndex("DeclareDate")));
			list.add(data);
			cursor.moveToNext();
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 根据Sort查询主索引
	 */
	public String[] findMarketSortId(String sort) {
		// Returns the row id and IsValid of the last row whose Sort equals the argument. Returns
		// null when nothing matched or either column is null. saveMarketSort reads both slots.
		String[] marketID = new String[2];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableMarketSort),
				new String[] { "id", "IsValid" }, " Sort = ? ",
				new String[] { sort }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				marketID[0] = cursor.getString(cursor.getColumnIndex("id"));
				marketID[1] = cursor.getString(cursor.getColumnIndex("IsValid"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (marketID[0] != null && marketID[1] != null)
				return marketID;
		}
		return null;
	}

	/**
	 * Matches on Code and HeadDetail_Id together and returns the row id and IsValid of the last
	 * match, or null. saveHeadDetail supplies its own server id string as headId.
	 */
	public String[] findHeadDetailId(String code,String headId) {
		String[] headDetailId = new String[2];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableHeadDetail),
				new String[] { "id", "IsValid" }, " Code = ? and HeadDetail_Id = ?",
				new String[] { code,headId }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				headDetailId[0] = cursor.getString(cursor.getColumnIndex("id"));
				headDetailId[1] = cursor.getString(cursor
						.getColumnIndex("IsValid"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (headDetailId[0] != null && headDetailId[1] != null)
				return headDetailId;
		}
		return null;
	}

	/**
	 * 通过exchangeCode获取交易所名称
	 */
	public Cursor queryExchangesByCode(String... code) {
		// Same comma-joined IN list as queryMarketSortsBySort, built here over ExchangeCode and
		// projecting Name and ExchangeCode. Values go into the selection text as given, and the
		// caller must close the returned cursor.
		Cursor cursor = null;
		StringBuffer sbu = new StringBuffer();
		for (int i = 0; i < code.length; i++) {
			sbu.append(code[i]);
			if (i < code.length - 1) {
				sbu.append(",");
			}
		}
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableExchange),
				new String[] { "Name, ExchangeCode" }, " ExchangeCode in ("
						+ sbu.toString() + ") ", null, null);
		return cursor;
	}

	/**
	 * 获取最新的新闻
	 */
	public ArrayList getLatestNews() {
		// Differs from getNewsTitlesByHeadId only in its Uri, which ends in "/latestNews", and in
		// passing an empty selection with no arguments. It copies the same four fields for each
		// row.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableNewsTitle + "/latestNews"),
				null, "", null, null);
		ArrayList<NewsTitleData> list = new ArrayList<NewsTitleData>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NewsTitleData data = new NewsTitleData();
			data.setNewsID(cursor.getString(cursor
					.getColumnIndex("NewsID")));
			data.setTitle(cursor.getString(cursor
					.getColumnIndex("Title")));
			data.setClassName(cursor.getString(cursor
					.getColumnIndex("ClassName")));
			data.setDeclareDate(cursor.getString(cursor
					.getColumnIndex("DeclareDate")));
			list.add(data);
			cursor.moveToNext();
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 获取某一天的财经数据
	 */
	public ArrayList getInfoByTimes(String date, int pagerNum) {
		// Loads one page of finance releases for a day. The page number is the path segment after
		// "/load_num/", and the day is the only selection argument. Every column that
		// saveInfoByTime writes is copied back except DeclareDate.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableFinanceTime + "/load_num/" + pagerNum),
				null, " declaredate ", new String[] { date }, null);
		ArrayList<InfoByTimeData> list = new ArrayList<InfoByTimeData>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			InfoByTimeData data = new InfoByTimeData();
			data.setActual(cursor.getString(cursor
					.getColumnIndex("Actual")));
			data.setCountries(cursor.getString(cursor
					.getColumnIndex("Countries")));
			data.setCurrency(cursor.getString(cursor
					.getColumnIndex("Currency")));
			data.setDataPeriod(cursor.getString(cursor
					.getColumnIndex("DataPeriod")));
			data.setDeclareTime(cursor.getString(cursor
					.getColumnIndex("DeclareTime")));
			data.setForecast(cursor.getString(cursor
					.getColumnIndex("Forecast")));
			data.setImportant(cursor.getString(cursor
					.getColumnIndex("Important")));
			data.setIndexName(cursor.getString(cursor
					.getColumnIndex("IndexName")));
			data.setPrevious(cursor.getString(cursor
					.getColumnIndex("Previous")));
			data.setUnit(cursor.getString(cursor
					.getColumnIndex("Unit")));
			list.add(data);
			cursor.moveToNext();
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	// 根据ExchangeCode查询主索引，并返回主索引ID
	public String[] findExchangeId(String code) {
		// Returns the row id and IsValid of the last row with this ExchangeCode, or null.
		// saveExchange uses the id to address its update and IsValid to decide whether to write at
		// all.
		String[] exchangeID = new String[2];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator, SqlTables.tableExchange),
																new String[] { "id", "IsValid" },
																" ExchangeCode = ? ",
															new String[] { code },
																			null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				exchangeID[0] = cursor.getString(cursor.getColumnIndex("id"));
				exchangeID[1] = cursor.getString(cursor.getColumnIndex("IsValid"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (exchangeID[0] != null && exchangeID[1] != null)
				return exchangeID;
		}
		return null;
	}

	// 根据GoodsCode和ExchangeId查询主索引，并返回主索引ID
	public String[] findGoodsId(String code, String exchangeId) {
		// Returns the row id and IsValid for the GoodsCode and ExchangeId pair, or null when
		// either value is missing. saveGoodsInfo only uses the id slot.
		String[] goodsID = new String[2];
		Cursor cursor;
		cursor = context.getContentResolver().query(buildUri(TasContentProvider.authorityUri, File.separator, SqlTables.tableGoodsInfo),
																	new String[] { "id", "IsValid" },
																	" GoodsCode = ? And ExchangeId = ?",
															new String[] { code, exchangeId }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				goodsID[0] = cursor.getString(cursor.getColumnIndex("id"));
				goodsID[1] = cursor.getString(cursor.getColumnIndex("IsValid"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (goodsID[0] != null && goodsID[1] != null) {
				return goodsID;
			}
		}
		return null;
	}

	/**
	 * 获取symbol，查询数据
	 */
	public Cursor querySymbols(String[] selectionArgs) {
		// Sends the caller's selectionArgs with no selection string to the "/symbol" path, so the
		// provider's handling of that path decides the filter. Only the Symbol column is
		// projected, and the caller must close the cursor.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(buildUri(TasContentProvider.authorityUri, File.separator,
								SqlTables.tableGoodsInfo + "/symbol"),
														new String[] { "Symbol" },
														null,
													selectionArgs, null);
		if (cursor != null)
			return cursor;
		return null;
	}

	/**
	 * 获取时间段内的财经事件
	 */
	public ArrayList getByTypeInfos(String startTime, String endTime) {
		// Passes startTime and endTime as two selection arguments under the bare selection "
		// date". Date comes back in the day-only or empty form that saveByTypeInfo stored.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableFinanceType),
				null, " date", new String[] { startTime, endTime }, null);
		ArrayList<ByTypeInfoData> list = new ArrayList<ByTypeInfoData>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ByTypeInfoData data = new ByTypeInfoData();
			data.setArea(cursor.getString(cursor
					.getColumnIndex("Area")));
			data.setDate(cursor.getString(cursor
					.getColumnIndex("Date")));
			data.setEvent(cursor.getString(cursor
					.getColumnIndex("Event")));
			data.setTime(cursor.getString(cursor
					.getColumnIndex("Time")));
			data.setType(cursor.getString(cursor
					.getColumnIndex("Type")));
			list.add(data);
			cursor.moveToNext();
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	// 根据CODE查询主索引，并返回主索引ID
	public String[] findHeadStyleId(String code) {
		// Returns the row id and IsValid of the last row with this Code, or null when nothing
		// matched or either column is null. saveHeadStyle uses both slots.
		String[] headStyleId = new String[2];
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableHeadStyle),
				new String[] { "id", "IsValid" }, " Code = ? ",
				new String[] { code }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				headStyleId[0] = cursor.getString(cursor.getColumnIndex("id"));
				headStyleId[1] = cursor.getString(cursor
						.getColumnIndex("IsValid"));
				cursor.moveToNext();
			}
			if (cursor != null)
				cursor.close();
			if (headStyleId[0] != null && headStyleId[1] != null)
				return headStyleId;
		}
		return null;
	}

	/**
	 * 根据symbol查询ExchangeId和GoodsCode
	 */
	public Cursor queryGoodsCodes(String[] selectionArgs) {
		// Projects ExchangeId and GoodsCode from the "/GoodsCode" path, filtered by the caller's
		// selectionArgs with no selection string. The caller must close the returned cursor.
		Cursor cursor = null;
		cursor = context.getContentResolver().query(buildUri(TasContentProvider.authorityUri, File.separator,
								SqlTables.tableGoodsInfo + "/GoodsCode"),
					new String[] { "ExchangeId", "GoodsCode" }, null, selectionArgs, null);
		return cursor;
	}

	/**
	 * 根据GoodsCode补全商品信息
	 */
	public BusinessGoodsData fillGoodsInfo(String goodsCode) {
		// Finds the first entry with this GoodsCode in the application-wide goods list and fills
		// its name, sort and decimal place through a lookup by the entry's Symbol. It returns that
		// same shared object, so the new values are seen by every holder of the list. Returns null
		// when no entry matches; goodsCode must not be null.
		Cursor cursor = null;
		for (int i = 0; i < GlobalApplication.getInstance().getBusinessGoodsList().size(); i++) {
			if (goodsCode.equals(((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).getGoodsCode())) {
				// The entry's Symbol is the only selection argument, and a fresh ProviderStore
				// over the same context runs the query.
				cursor = new ProviderStore(context).queryGoodsCodes(new String[] { ((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).getSymbol() });
				if (cursor != null) {
					cursor.moveToFirst();
					// If several rows come back, the values from the last row are the ones left on
					// the entry.
					while (!cursor.isAfterLast()) {
						((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).setGoodsName(cursor.getString(cursor.getColumnIndex("Name")));
						((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).setSort(cursor.getString(cursor.getColumnIndex("Sort")));
						((BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i)).setDecimalPlace(cursor.getString(cursor.getColumnIndex("DecimalPlace")));
						cursor.moveToNext();
					}
				}
				if (cursor != null) {
					cursor.close();
				}
				return (BusinessGoodsData) GlobalApplication.getInstance().getBusinessGoodsList().get(i);
			}
		}
		return null;
	}

	/**
	 * 创建URI
	 */
	public Uri buildUri(String... paths) {
		// Joins the parts with no separator of its own, which is why callers pass File.separator
		// between the authority and the table name. For example, (authority, "/", "news") parses
		// as authority followed by "/news". Extra segments such as "/latestNews" are added onto
		// the table argument.
		StringBuffer sbu = new StringBuffer();
		for (int i = 0; i < paths.length; i++) {
			sbu.append(paths[i]);
		}
		Uri uri = Uri.parse(sbu.toString());
		return uri;
	}

	/**
	 * Returns the ExchangeId of the first row that the "/getExchangeID" query yields for this
	 * GoodsCode. Returns "100" when the cursor is null, no row comes back or the stored value is
	 * an empty string. A null ExchangeId is returned as null, because only the empty string is
	 * replaced.
	 */
	public String getExchangeId(String GoodsCode) {
		String exchangeID = "";
		Cursor cursor;
		cursor = context.getContentResolver().query(
				buildUri(TasContentProvider.authorityUri, File.separator,
						SqlTables.tableGoodsInfo + "/getExchangeID"),
				new String[] { "ExchangeId" }, "GoodsCode",
				new String[] { GoodsCode }, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				exchangeID = cursor.getString(cursor
						.getColumnIndex("ExchangeId"));
			}
			cursor.close();
		}
		return "".equals(exchangeID) ? "100" : exchangeID;
	}

}
