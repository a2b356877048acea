/*
 * Holds the body of one news item as plain strings: text, place, industry, image and video paths,
 * a news id and a validity flag. Each has a getter and setter with no checks, so any field stays
 * null until set, and the flag is text, not a boolean.
 */
package com.calrafen.tas.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻内容
 */
public class NewsInfoData implements Parcelable {
	private  String   Area;// 地点
	private  String   Detail;// 内容
	private  String   ImagePath;// 图片路径
	private  String   Industry;// 行业
	private  String   Isvalid;// 有效标志
	private  String   NewsID;// 新闻编号
	private  String   VideosURL;// 视频路径

	public String getArea() {
		return Area;
	}

	public String getDetail() {
		return Detail;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public String getIndustry() {
		return Industry;
	}

	public String getIsvalid() {
		return Isvalid;
	}

	public String getNewsID() {
		return NewsID;
	}

	public String getVideosURL() {
		return VideosURL;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public void setIndustry(String industry) {
		Industry = industry;
	}

	public void setIsvalid(String isvalid) {
		Isvalid = isvalid;
	}

	public void setNewsID(String newsID) {
		NewsID = newsID;
	}

	public void setVideosURL(String videosURL) {
		VideosURL = videosURL;
	}

	@Override
	public int describeContents() {
		// A result of 0 tells the Parcelable framework that no file descriptors or other special
		// objects are involved.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
