/*
 * Shows one news item. Title, time and source come from the constructor, and loadData3 writes them
 * at once. loadData3 also shows a delayed progress indicator and starts DetailLoadRunnable to
 * request the body on a worker thread. The body comes back through onEventMainThread: event 2005
 * fills contentView and posts to DetailHandler to close the indicator. Event 2006 shows a toast
 * and closes the indicator directly.
 */
package com.calrafen.tas.fragment.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.fragment.Trade.EvenBusFragment;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.news.NewsController;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;

public class InformationDetailFragment extends EvenBusFragment implements MuchEventListener{
	private String newsId = "";
	private String newsTitle = "";
	private String newsTime = "";
	private String newsSource;
	/**
	 * Two U+3000 ideographic spaces, put before the body as a paragraph indent.
	 */
	private String indent = "\u3000\u3000";
	NewsController newsRepository;
	Handler handler = new DetailHandler(this, Looper.getMainLooper());
	public InformationDetailFragment() {
		
	}	
	/**
	 * These values live only in fields. An instance made by the no-arg constructor keeps the empty
	 * defaults and a null source.
	 */
	public InformationDetailFragment(String newsId, String newsTitle, String newsTime,String newsClassName) {
		this.newsId = newsId;
		this.newsTitle = newsTitle;
		this.newsTime = newsTime;
		this.newsSource=newsClassName;
		
	}
	
	//主线程
		private void loadData3(){
			((BaseActivity) getActivity()).showProgressDelayed(getString(R.string.tas_datas_loading));
			titleView.setText(newsTitle);
			timeView.setText(newsTime + "\u3000" + newsSource);
			new Thread(new DetailLoadRunnable(this)).start();
			
		}
		
		
		private void bindViews() {
			titleView = (TextView)rootView.findViewById(R.id.tas_infor_title);
			contentView = (TextView)rootView.findViewById(R.id.tas_detail);
			timeView=(TextView)rootView.findViewById(R.id.tas_infor_time);
		}
		
		private View rootView;
		private TextView titleView;
		private TextView timeView;
		private TextView contentView;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.information_detail, container, false);
			
			newsRepository = new NewsController();
			bindViews();
			// bindViews must run first, because loadData3 writes into titleView and timeView.
			loadData3();
		
			return rootView;
		}
		
		
		public String getNewsId(){
			return this.newsId;
		}
		
		@Override
		public void onEventMainThread(MuchEvent event) {	
			switch (event.mEventId) {
			case 2005: // news detail received
				Bundle bundle =event.mBundle;
				if (bundle != null) {
					String detail = bundle.get("detail").toString();
					// Text containing "div" anywhere is treated as HTML and converted by
					// Html.fromHtml, so "<div>Hi</div>" shows as Hi. Any other text is shown as it
					// is; both get the indent in front.
					if (detail.indexOf("div") > -1) {
						contentView.setText(indent+Html.fromHtml(detail));
					} else {
						contentView.setText(indent + detail);
					}
					
					Message msg = Message.obtain();
					handler.sendMessage(msg);
				}
				break;
			case 2006: // request failed
				Toast.makeText(getActivity(), R.string.tas_link_error, Toast.LENGTH_LONG).show();
				((BaseActivity) getActivity()).dismissProgress();
				break;
			default:
				break;
			}
		}	
}
