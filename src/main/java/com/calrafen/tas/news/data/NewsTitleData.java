/*
 * Holds one headline row for a news list: title, abstract, category, source, market, counters and
 * dates, all as strings. Most setters store their argument unchanged. setDeclareDate keeps two
 * forms of the date: the raw value in time and the DateUtils.formatDate result in DeclareDate. The
 * list can then show formatted text while code that needs the raw value reads getTime. Counters
 * such as CommentNum and PageView stay text.
 */
package com.calrafen.tas.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldevan.smaetrader.mobile_core.utils.DateUtils;

/**
 * 新闻标题数据
 */
public class NewsTitleData implements Parcelable {
	private  String   Abstract;// 摘要
	private  String   ClassCode;// 类型代码
	private  String   ClassName;// 类型名称
	private  String   CommentNum;// 评论个数
	private  String   DeclareDate;// 发布日期
	private  String   ImpSign;// 重要标志
	private  String   Isvalid;// 有效标志
	private  String   Market;// 市场代码
	private  String   NewsID;// 新闻编号
	private  String   PageView;// 页面浏览次数
	private  String   SourceCode;// 来源代码
	private  String   SourceName;// 来源名称
	private  String   Title;// 标题
	private  String   time;// 未格式化的发布日期

	public String getAbstract() {
		return Abstract;
	}

	public String getClassCode() {
		return ClassCode;
	}

	public String getClassName() {
		return ClassName;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public String getDeclareDate() {
		return DeclareDate;
	}

	public String getImpSign() {
		return ImpSign;
	}

	public String getIsvalid() {
		return Isvalid;
	}

	public String getMarket() {
		return Market;
	}

	public String getNewsID() {
		return NewsID;
	}

	public String getPageView() {
		return PageView;
	}

	public String getSourceCode() {
		return SourceCode;
	}

	public String getSourceName() {
		return SourceName;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return Title;
	}

	public void setAbstract(String abs) {
		Abstract = abs;
	}

	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public void setDeclareDate(String declareDate) {
		// Store the raw value first, before the parameter is overwritten on the next line;
		// swapping these two steps would leave time holding the formatted text instead.
		setTime(declareDate);
		declareDate = DateUtils.formatDate(declareDate);
		DeclareDate = declareDate;
	}

	public void setImpSign(String impSign) {
		ImpSign = impSign;
	}

	public void setIsvalid(String isvalid) {
		Isvalid = isvalid;
	}

	public void setMarket(String market) {
		Market = market;
	}

	public void setNewsID(String newsID) {
		NewsID = newsID;
	}

	public void setPageView(String pageView) {
		PageView = pageView;
	}

	public void setSourceCode(String sourceCode) {
		SourceCode = sourceCode;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}

	/**
	 * Calling setTime on its own changes only the raw value, so afterwards time and DeclareDate
	 * can describe different dates.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		Title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
