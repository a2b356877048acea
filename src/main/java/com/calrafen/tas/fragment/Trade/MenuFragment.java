/*
 * Builds the home screen: a news list whose height is computed once and cached on the activity, a
 * flipping news banner, and a paged icon menu sized from a drawable. onCreateView reads stored
 * preferences, builds the views, loads cached news, builds the menu once and sets
 * GlobalApplication.isReady; onDestroy clears the flag and sends a subscription built from an
 * empty array on the business socket. Event callbacks run only while the fragment is visible, and
 * they close the app, replace the news list or post to a main-thread handler. Static helpers show
 * an exit dialog and tear down services before ending the process.
 */
package com.calrafen.tas.fragment.Trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calrafen.tas.R;
import com.calrafen.tas.business.request.BusinessSubRequest;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.data.sql.ProviderStore;
import com.calrafen.tas.fragment.LoginAccountFragment;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.global.MessageEventListener;
import com.calrafen.tas.global.MuchEventListener;
import com.calrafen.tas.news.NewsController;
import com.calrafen.tas.trade.data.event.MessageEvent;
import com.calrafen.tas.trade.data.event.MuchEvent;
import com.calrafen.tas.view.BaseActivity;
import com.calrafen.tas.view.MainFragmentActivity;
import com.calrafen.tas.view.adapter.MenuPagerAdapter;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.CirclePageIndicator;
import com.taldevan.smaetrader.mobile_core.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class MenuFragment extends EvenBusFragment implements MuchEventListener, MessageEventListener
{
	private int columnCount;
	private String[][] menuItems = null;
	private String[] tradeNames;
	private int[] icons = null;
	private String[] goodsCodes;
	private PreferenceStore dataManager;
	View rootView;
	ViewPager pager;
	MenuPagerAdapter pagerAdapter;
	PageIndicator pageIndicator;
	private ViewFlipper newsFlipper;
	private ListView newsList;
	private NewsAdapter newsAdapter;
	private TextView unloadButton;

	NewsController newsManager;

	private RelativeLayout bottomLayout;

	private final String tradeNameKey = "tradeName";
	private final String buyPriceKey = "buyPrice";
	private final String sellPriceKey = "sellPrice";
	private final String goodsCodeKey = "goodsCode";
	private final String orderTypeKey = "orderType";

	/**
	 * Lazily creates the array of seven drawable ids; its length is also the row count that
	 * updateListHeight multiplies by to size the news list.
	 */
	final int[] getIcons()
	{
		if (icons == null)
		{
			icons = new int[] { R.drawable.caijingsudi, R.drawable.guijinshu, R.drawable.qihuo, R.drawable.shishiyaowen, R.drawable.waihui,
					R.drawable.zhengquan, R.drawable.zixungaiyao };
		}
		return icons;
	}
	
	@Override
	protected void loadData() {

	}
	/**
	 * Switches the activity to tab 3 first, then shows the login screen when the global status
	 * code is 0, and otherwise a new TradeFragment tagged trade.
	 */
	final void openTrade()
	{
		((MainFragmentActivity)this.getActivity()).selectTab(3);
		if (GlobalApplication.getInstance().getStatusCode() == 0) {

			this.openLogin();
		}
		else
		{
			TradeFragment fragment = new TradeFragment();
			((MainFragmentActivity)this.getActivity()).showFragment(fragment, "trade", 0);
		}
		
	}

	/**
	 * Falls back to the latest news from ProviderStore only when the global detail list is empty,
	 * then sizes the list and asks the news controller for top titles with 7 as the middle
	 * argument; it needs newsAdapter and newsManager, so onCreateView calls it after both exist.
	 */
	private void loadTradeData()
	{
		if (GlobalApplication.getInstance().getDetailList().size() == 0)
		{
			ArrayList list = new ProviderStore(this.getActivity()).getLatestNews();
			GlobalApplication.getInstance().setDetailList(list);
		}

		updateListHeight();
		newsManager.requestTopTitle("", "7", "");
	}

	/**
	 * The computed height is kept in the counter field of the activity, so it survives this
	 * fragment's view being rebuilt, and it is computed only while counter is 0.
	 */
	final void updateListHeight()
	{
		newsAdapter.notifyDataSetChanged();
		// Any exception, such as the activity not being a MainFragmentActivity, is swallowed and
		// the list keeps its current layout.
		try
		{
			if (((MainFragmentActivity)this.getActivity()).counter == 0)
			{
				// Only the first item is measured: if the list is under 200 pixels tall, the loop
				// measures item 0 and breaks; otherwise the condition never changes, so nothing is
				// set. Example: a 40 pixel row plus a 2 pixel divider gives (40 + 2) * 7 = 294.
				for (int i = 0; i < newsAdapter.getCount(); i++)
				{
					if (newsList.getMeasuredHeight() < 200)
					{
						View listItem = newsAdapter.getView(i, null, newsList);
						// measure(0, 0) passes unspecified width and height specs, so the row
						// reports its natural height.
						listItem.measure(0, 0);

						((MainFragmentActivity)this.getActivity()).counter = (listItem.getMeasuredHeight() + newsList.getDividerHeight())
								* getIcons().length;
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								((MainFragmentActivity)this.getActivity()).counter);
						newsList.setLayoutParams(params);
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	private void initViews(View view)
	{
		unloadButton = (TextView)view.findViewById(R.id.tas_home_unload);
		unloadButton.setOnClickListener(new AccountClickListener(this));

		newsList = (ListView)view.findViewById(R.id.tas_news);
		newsAdapter = new NewsAdapter(this);
		newsList.setAdapter(newsAdapter);

		// Reuses a height computed by an earlier updateListHeight; on the first creation counter
		// is 0 and the list keeps the height from the layout.
		if(((MainFragmentActivity)this.getActivity()).counter!=0){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,((MainFragmentActivity)this.getActivity()).counter);
			newsList.setLayoutParams(params);
		}
		
		newsList.setOnItemClickListener(new NewsItemClickListener(this));
		bottomLayout = (RelativeLayout)view.findViewById(R.id.itemBottom);

		view.findViewById(R.id.tas_back_settings).setVisibility(View.INVISIBLE);
		TextView view_title = (TextView)view.findViewById(R.id.tas_title);
		view_title.setText(R.string.app_name);

		newsFlipper = (ViewFlipper)view.findViewById(R.id.tas_news_flipper);
		initAnimations();
		newsFlipper.startFlipping();
	}

	/**
	 * The first two entries of GlobalApplication.getRandomAnimations() are used as the in and out
	 * animation resources.
	 */
	private void initAnimations()
	{
		final int[] loadAnimations = GlobalApplication.getRandomAnimations();
		newsFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getActivity(), loadAnimations[0]));
		newsFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getActivity(), loadAnimations[1]));
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	public void reloadMenu()
	{

	}

	/**
	 * Builds a single menu page from the tas_menu_one string array and the configured home icons;
	 * it uses rootView, so it must run after onCreateView has assigned it.
	 */
	public void initMenu()
	{
		menuItems = new String[1][];
		menuItems[0] = this.getResources().getStringArray(R.array.tas_menu_one);

		pagerAdapter = new MenuPagerAdapter(getActivity(), this.getChildFragmentManager(), AppConfig.homeIconIds, menuItems, this.createItemClickListener());
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		// The home_caveat drawable is looked up by name, and its width is used as the icon height
		// in the size below.
		int resId = this.getResources().getIdentifier("home_caveat", "drawable", GlobalApplication.getInstance().getPackageName());
		Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), resId);

		int bmpHeight = bmp.getWidth();
		Paint p = new Paint();

		Paint.FontMetrics fm = p.getFontMetrics();
		// The height of one text line comes from the font metrics of a default Paint, descent
		// minus top.
		float imgHeight = fm.descent - fm.top;

		// two icon rows, two text lines, the caveat offsets and a small margin
		int gridItemHeight = (int)(bmpHeight * 2 + (2 * imgHeight + 4 * AppConfig.getCaveatOffset()) + 10);
		// Example: a 60 pixel wide bitmap, a 15 pixel text line and a caveat offset of 5 give 60 *
		// 2 + (2 * 15 + 4 * 5) + 10 = 180.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gridItemHeight);
		pager.setLayoutParams(params);
		pager.requestLayout();
		pager.setAdapter(pagerAdapter);
		pageIndicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);
		pageIndicator.setViewPager(pager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.menu_activity, container, false);

		dataManager = new PreferenceStore();
		columnCount = dataManager.getStatus();

		newsManager = new NewsController();

		// columnCount already holds the stored status; tradeNames and goodsCodes are read only
		// when the login id or the app type is non-null and non-empty, and otherwise they stay
		// null.
		if (GlobalApplication.getInstance().getLoginId() != null && !"".equals(GlobalApplication.getInstance().getLoginId()))
		{
			tradeNames = dataManager.getKeyValues(GlobalApplication.getInstance().getLoginId());
		}


		if (GlobalApplication.getInstance().getAppType() != null && !"".equals(GlobalApplication.getInstance().getAppType()))
		{
			goodsCodes = dataManager.getKeyValues(GlobalApplication.getInstance().getAppType());
		}

		// Order matters: initViews creates newsAdapter, which loadTradeData and updateListHeight
		// use, and the null check on menuItems limits initMenu to the first view creation of this
		// fragment instance.
		initViews(rootView);
		this.loadTradeData();
		if (menuItems == null)
		{
			initMenu();
		}
		// The flag is set once the home view is built, and onDestroy() clears it again.
		GlobalApplication.isReady = true;
		return rootView;
	}

	@Override
	public synchronized void onInitData()
	{
		super.onInitData();
	}

	
	private View.OnClickListener itemClickListener = new NavButtonClickListener(this);

	/**
	 * Each call returns a new MenuButtonClickListener; initMenu passes one to the pager adapter.
	 */
	public View.OnClickListener createItemClickListener()
	{
		return new MenuButtonClickListener(this);
	}

	public void openLogin()
	{
		LoginAccountFragment loginFragment = new LoginAccountFragment();
		((MainFragmentActivity)this.getActivity()).showFragment(loginFragment, "login", 0);
	}

	/**
	 * Handler bound to the main looper; MessageEvent callbacks post messages with what set to 0 to
	 * it.
	 */
	Handler handler = new MenuHandler(this, Looper.getMainLooper());

	/**
	 * The positive button goes to a LogoutClickListener built with the given activity; the
	 * negative button uses a listener that does nothing.
	 */
	public static void showExitDialog(final Activity frame)
	{
		new AlertDialog.Builder(frame).setTitle(R.string.tas_tips).setMessage(R.string.tas_exits_message)
				.setPositiveButton(R.string.OK, new LogoutClickListener(frame))
				.setNegativeButton(R.string.cancel, new NoOpDialogClickListener()).create().show();
	}

	/**
	 * Teardown order: stop both services, report state 0, reset global data, clear the user id and
	 * app type, then System.exit(0) ends the process, so nothing after it runs.
	 */
	public static void exitApp(final Activity frame)
	{
			GlobalApplication.getInstance().stopBusinessService();
			GlobalApplication.getInstance().stopTradeService();
			GlobalApplication.getInstance().onStateChanged(0);
			GlobalApplication.getInstance().resetAll();
			GlobalApplication.getInstance().setUserId("");
			GlobalApplication.getInstance().setAppType("");
			System.exit(0);
	}

	@Override
	public void onEventMainThread(MuchEvent event)
	{
		if (!isVisible())
			return;
		// -102 tears down and finishes the activity, 1006 calls reloadMenu, whose body is empty,
		// and 2004 replaces the news list; other ids are ignored.
		switch (event.mEventId)
		{
		// Dismisses the progress dialog before reporting state 0 and stopping the services, then
		// finishes the activity.
		case -102:
			
			((BaseActivity)this.getActivity()).dismissProgress();
			GlobalApplication.getInstance().onStateChanged(0);
			GlobalApplication.getInstance().stopBusinessService();
			GlobalApplication.getInstance().stopTradeService();
			((MainFragmentActivity)this.getActivity()).finish();
			break;
		case 1006:
			reloadMenu();
			break;

		case 2004:
			Bundle bundle = event.mBundle;
			if (bundle != null)
			{
				// The current global list is cleared and then replaced by the values list from the
				// bundle; the height is recomputed only when the new list has entries, and
				// updateListHeight still skips the work once counter is set.
				ArrayList list = bundle.getParcelableArrayList("values");
				GlobalApplication.getInstance().getDetailList().clear();
				GlobalApplication.getInstance().setDetailList(list);
				if (list.size() != 0)
				{
					updateListHeight();
				}
			}

			break;
		default:
			break;
		}		
	}

	@Override
	public void onEventMainThread(MessageEvent event)
	{
		if (!isVisible())
			return;
		if (event == null)
			return;
		// Only the message id 131296 is acted on; it becomes a message with what set to 0, handled
		// on the main looper by MenuHandler.
		if ("131296".equals(event.mEventId))
		{
		    Message msg = Message.obtain();
		    msg.what = 0;
		    handler.sendMessage(msg);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();


		// The package is built from an empty array and sent only if a websocket_business
		// connection exists; isReady is cleared either way.
		BusinessSubRequest subReq = new BusinessSubRequest();
		GlobalApplication.isReady = false;
		if (GlobalApplication.getInstance().getSocketManager().getConnection("websocket_business") != null)
		{
			GlobalApplication.getInstance().getSocketManager().getConnection("websocket_business").send(subReq.buildSubscribePackage(new String[0]));
		}
	}
}
