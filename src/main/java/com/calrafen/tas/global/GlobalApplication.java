/*
 * Holds process-wide state and helpers as the app's Application subclass. onCreate stores the
 * instance that the static getInstance returns, so every member reached through getInstance
 * depends on onCreate having run first. Most collections are created lazily by their getters and
 * shared by reference, so callers all change the one copy held here; resetAll and clearAllCaches
 * empty overlapping subsets of them. Login status goes through onStateChanged, which stores the
 * code and calls back into the registered trade activity, while stopTradeService and
 * stopBusinessService end the services and their socket sessions. The remaining helpers turn
 * server values into display text: dates, padded goods symbols, and numeric error codes mapped to
 * string resources.
 */
package com.calrafen.tas.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.widget.Toast;

import com.calrafen.tas.R;
import com.calrafen.tas.business.data.BusinessGoodsData;
import com.calrafen.tas.business.data.GoodsSign;
import com.calrafen.tas.business.data.get.GetBusinessLoginData;
import com.calrafen.tas.data.ClickButtonStateData;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.market.data.response.BidMarketData;
import com.calrafen.tas.news.data.NewsHeadData;
import com.calrafen.tas.news.data.NewsTitleData;
import com.calrafen.tas.notice.data.NoticeInfoData;
import com.calrafen.tas.trade.data.AccountCostData;
import com.calrafen.tas.trade.data.AccountInfoNewData;
import com.calrafen.tas.trade.data.AccountRiskRateData;
import com.calrafen.tas.trade.data.AccountsForLogin;
import com.calrafen.tas.trade.data.CloseDetailData;
import com.calrafen.tas.trade.data.ExchangeData;
import com.calrafen.tas.trade.data.HolderDetailData;
import com.calrafen.tas.trade.data.MarketData;
import com.calrafen.tas.trade.data.MarketInfoData;
import com.calrafen.tas.trade.data.OrderDetailData;
import com.calrafen.tas.trade.data.SummaryData;
import com.calrafen.tas.trade.data.TradeDetailData;
import com.calrafen.tas.view.MainFragmentActivity;
import com.message.tas.address.ServiceAddressCache;
import com.message.tas.serial.SerialNumber;
import com.message.tas.session.SessionManager;
import com.taldevan.smaetrader.mobile_core.network.VolleyHelper;
import com.taldevan.smaetrader.mobile_core.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class GlobalApplication extends Application {
    /**
     * Assigned only in onCreate, to the application context. getInstance returns null before that,
     * so static helpers that call getInstance, such as getErrorMessage, cannot run any earlier.
     */
    private static GlobalApplication instance;
    public static boolean isReady = false;
    public ArrayList<AccountsForLogin> sessionList = new ArrayList<AccountsForLogin>();
    public static ArrayList recordList = new ArrayList();

    /**
     * Static copy of PreferenceStore.getStatus(), read once in onCreate. A later change to the
     * stored value is not seen here unless something assigns this field again.
     */
    public static int dataVersion = 0;
    private String currentMode = "1";
    
    public int retryCount = 0;

    private int pageCount = 0;
    
    public boolean paused = false;
    
    /**
     * The four balances are static, so they belong to the process rather than to an instance and
     * survive activity changes. resetAll sets all four back to 0.
     */
    public static double balanceJ = 0;
    public static double balanceK = 0;
    public static double balanceL = 0;
    public static double balanceM = 0;
    
    private int connectionState = 1;
    
    public int linkCount = 1;
    
    private ArrayList alertList;
    
    private int timeoutMs = 500;
    
    private GetBusinessLoginData businessLoginData;
    
    private ArrayList<NewsHeadData> historyList;
    
    private ArrayList<NewsTitleData> detailList;
    
    /**
     * Starts empty. getDeviceGuid treats both null and empty as unset and fetches a value from
     * DeviceUtils in either case.
     */
    private String deviceId = "";
    
    /**
     * Login status code, starting at 0. It is shared by onStateChanged, setLoginState,
     * getStatusCode, getLoginState and isReconnecting.
     */
    private int statusCode = 0;
    
    private ArrayList<OrderDetailData> fundList;
    
    private int syncFlag = 0;
    
    /**
     * Lazy getter pattern: the list is allocated on the first call and the same object is returned
     * afterwards, so anything one caller adds is seen by all. Neither resetAll nor clearAllCaches
     * empties this buffer.
     */
    public ArrayList getOrderBuffer() {
        if(orderBuffer == null)
            orderBuffer = new ArrayList();
        return orderBuffer;
    }

    /**
     * Returns the same lazily created list on every call. Neither reset method clears it, so its
     * contents outlive a reset.
     */
    public ArrayList<AccountRiskRateData> getQuoteList() {
        if(quoteList == null)
            quoteList = new ArrayList<AccountRiskRateData>();
        return quoteList;
    }
    /**
     * resetAll tests this field directly instead of going through getCachedItems, so a reset
     * empties the list only when it already exists.
     */
    private ArrayList<BusinessGoodsData> cachedItems;
    
    private String startMode = "1";
    
    private ArrayList orderBuffer;
    
    private ArrayList<AccountRiskRateData> quoteList;
    
    private AccountInfoNewData accountInfo;
    
    private String blankText = "  ";
    
    private String maxCount = "80";

    private String defaultMode = "1";
    
    private String accountId;
    
    private ArrayList<CloseDetailData> workList;
    
    private ArrayList<TradeDetailData> closeList;

    /**
     * Default prefix "100". checkKeyStatus prepends it to every key it looks up, and
     * getExchangeCode, getExchangeId and getGoodsCodePrefix return it, so setQuantityLimit changes
     * all of these at once.
     */
    private String quantityLimit = "100";
    
    /**
     * maxRate and minRate have no setter and no other writer, so getMaxRate and getMinRate always
     * return 100.0 and 0.0.
     */
    private double maxRate = 100.0;
    
    private double minRate = 0.0;
    
    private int spareIndex = 0;
    
    private int spareCount = 0;
    
    private ArrayList<NoticeInfoData> tradeList;
    
    private ArrayList<ExchangeData> buyList;
    
    private ArrayList<HolderDetailData> sellList;

    /**
     * checkKeyStatus matches its keys against quantityLimit plus the code and checks this map
     * before quoteMap. getBidMarketDataMap returns the same map.
     */
    private HashMap<String, BidMarketData> pushMap;

    /**
     * getMarketDataMap and getTradeGoodsList also return this map. All three names reach one
     * object, so clearing through any of them empties it for every reader.
     */
    private HashMap<String, MarketData> quoteMap;
    private ArrayList<AccountCostData> holdList;
    
    private ArrayList<SummaryData> positionList;
    
    private String sessionKey;
    
    public String defaultAmount = "0.00";
    
    /**
     * The activity that onStateChanged calls back. While it is null, a state change only updates
     * the fields here.
     */
    private MainFragmentActivity tradeActivity;
    
    
    private ClickButtonStateData buttonState;
    
    public static GlobalApplication getInstance() {
        return instance;
    }
    
    public double getMaxRate(){
    	return this.maxRate;
    }
    
    public double getMinRate(){
    	return this.minRate;
    }

	public String getQuantityLimit() {
		return quantityLimit;
	}

	/**
	 * Empties the market, trade-detail and notice collections and the trade address cache. It
	 * leaves the push map, temp records, cached business items, ids, balances, device id and
	 * socket sessions untouched. Each getter creates its collection if missing, so afterwards all
	 * of them exist and are empty.
	 */
	public void clearAllCaches() {
		this.getQuoteMap().clear(); 
		this.getBuyList().clear();
		this.getSellList().clear();
		this.getHoldList().clear();
		this.getPositionList().clear();
		this.getFundList().clear();
		this.getWorkList().clear();
		this.getCloseList().clear();
		// Only this method calls clear on the trade address cache that getTradeAddress reads;
		// resetAll does not.
		this.getTradeSocketManager().clear();
		this.getTradeList().clear();
	}
    
    /**
     * currentMode has no writer in this class, so this returns the initial "1".
     */
    public String getCurrentMode(){
    	return this.currentMode;
    }
    
    public GetBusinessLoginData getBusinessLoginData() {
        return businessLoginData;
    }

    /**
     * Default "epm". getBusinessChoices and getBusinessPreferenceName return this value, so
     * setAppType changes those names as well.
     */
    private String appType = "epm";
    
    public String getAppType() {
        return appType;
    }
    
    public void setAppType(String appType) {
        this.appType = appType;
    }
    
    public int getSyncFlag(){
    	return this.syncFlag;
    }
    
    public ArrayList<BusinessGoodsData> getCachedItems() {
        if(cachedItems == null)
            cachedItems = new ArrayList<BusinessGoodsData>();
        return cachedItems;
    }
    
    private String userToken;
    
    public String getUserToken() {
        return userToken;
    }
    
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
    
    private ArrayList<MarketInfoData> tempRecords;
    
    public ArrayList<MarketInfoData> getTempRecords() {
        if(tempRecords == null)
            tempRecords = new ArrayList<MarketInfoData>();
        return tempRecords;
    }
    
    /**
     * Creates the holder on the first call and explicitly sets state 0, so a fresh holder starts
     * from 0 whatever ClickButtonStateData's own default is. Later calls return the same holder
     * with whatever state callers have set.
     */
    public ClickButtonStateData getButtonState() {
        if(buttonState == null){
            buttonState = new ClickButtonStateData();
            buttonState.setState(0);
        }
        return buttonState;
    }
    
    public HashMap<String, BidMarketData> getPushMap() {
        if(pushMap == null)
            pushMap = new HashMap<String, BidMarketData>();
        return pushMap;
    }
    
    public ArrayList<NoticeInfoData> getTradeList() {
        if(tradeList == null)
            tradeList = new ArrayList<NoticeInfoData>();
        return tradeList;
    }

    /**
     * Neither reset method touches alertList, historyList or detailList, so their contents persist
     * across resets until callers clear them.
     */
    public ArrayList getAlertList() {
        if (alertList == null) {
            alertList = new ArrayList();
        }
        return alertList;
    }
    
    public int getConnectionState() {
        return connectionState ;
    }
    
    public void setRetryCount(int count){
    	this.pageCount = count;
    }
    
    public ArrayList<NewsHeadData> getHistoryList() {
        if (historyList == null) {
            historyList = new ArrayList<NewsHeadData>();
        }
        return historyList;
    }

    public ArrayList<NewsTitleData> getDetailList() {
        if (detailList == null) {
            detailList = new ArrayList<NewsTitleData>();
        }
        return detailList;
    }
    
    /**
     * Fetches from DeviceUtils only when the cached id is null or empty. If DeviceUtils itself
     * returns null or empty, the fetch repeats on every call.
     */
    public String getDeviceGuid() {
        if (deviceId == null || deviceId.length() <= 0) {
            deviceId = DeviceUtils.getDeviceId();
        }
        return deviceId;
    }
    
    private Toast toast; 
    
    /**
     * Cancels any toast this method showed earlier and builds a new one, so rapid calls replace
     * the message on screen instead of queueing behind each other. After the first block the
     * second null test is always true, so every call builds a fresh toast.
     */
    public void showToast(Context ctx, CharSequence content,int duration) { 
        if(toast != null) { 
        	toast.cancel(); 
        	toast = null;
        } 
        	
        if(toast == null) { 
            toast = Toast.makeText(ctx, content, duration); 
        } 
        	
        toast.show(); 
    } 
    
    public void setBusinessLoginData(GetBusinessLoginData obj) {
        this.businessLoginData = obj;
    }
    
    public void setAccountInfo(AccountInfoNewData obj) {
        this.accountInfo = obj;
    }
    
    public void setTradeActivity(MainFragmentActivity activity){
    	this.tradeActivity = activity;
    }
    
    public MainFragmentActivity getTradeActivity(){
    	return this.tradeActivity;
    }
    
    public void setSessionKey(String key){
    	this.sessionKey = key;
    }
    
    /**
     * Replaces the list reference itself. A caller still holding the previous list from
     * getDetailList keeps the old object, and passing null makes the next getDetailList create an
     * empty one.
     */
    public void setDetailList(ArrayList<NewsTitleData> list) {
        this.detailList = list;
    }
    
    /**
     * An empty id, not null, is the unset marker that getDeviceGuid tests.
     */
    public void clearDeviceId(){
    	this.deviceId = "";
    }
    

	/**
	 * Synchronized together with setUserId, so the user id reset for state 0 cannot interleave
	 * with another writer. States 0, 1 and 2 act on tradeActivity only when
	 * it is set.
	 */
	public synchronized void onStateChanged(int state) {
		// The code is stored before any branch runs. A value outside 0, 1 and 2 is still recorded
		// and read back by getLoginState and getStatusCode, just without any callback.
		statusCode = state;
		// Cleared ahead of the requestReconnect call further down, so anything that call triggers
		// already sees isForcedOffline as false.
		if (state == 1) {
			forcedOffline = false;
		}
		if (state == 0) {
			// setUserId is synchronized on this same object. Java monitors are reentrant, so
			// calling it while this method holds the lock does not block.
			setUserId("");
			if (tradeActivity != null) {
				// Runs only after the login id has been emptied. The activity refreshes its name
				// display and stops its flipper with the user already cleared.
				tradeActivity.updateUserName();
				tradeActivity.stopFlipper();
			}
		} else if(state == 2)
		{
			if(this.tradeActivity != null)
			{
				// State 2 only asks the activity to show its reconnect notice. isReconnecting
				// reports true from statusCode alone, whether or not an activity is registered.
				tradeActivity.showReconnectNotice();
				
			}
		} else if(state == 1)
		{
			// Without a registered trade activity, state 1 only stores the code and clears the
			// forced-offline flag.
			if(tradeActivity != null)
			 tradeActivity.requestReconnect();
		}
	}
	
	public int getStatusCode() {
		return statusCode;
	}
    
    /**
     * Registers the activity that isReconnecting asks. It is a separate reference from
     * tradeActivity even though both share a type, so each must be set on its own.
     */
    public void setMainActivity(MainFragmentActivity activity) {
        this.mainActivity = activity;
    }

    
    // Returns 2 if the key is in the push map, 1 if it is in the quote map, else 0.
    public int checkKeyStatus(String key) {
    	  // Walks every push-map entry and compares keys by equals against quantityLimit joined
    	  // with the key. For example, limit "100" and key "ABC" match only an entry keyed
    	  // "100ABC". The push map is tested first, so a key present in both maps yields 2, and
    	  // the cost grows with map size.
    	  for (Iterator itr = getInstance().getPushMap().entrySet().iterator(); itr.hasNext();) {
	            Map.Entry entry = (Map.Entry) itr.next();
	            String keyStr = (String) entry.getKey();
	            if (keyStr.equals(getInstance().getQuantityLimit() + key)) {
	                return 2;
	            }
    	  }
    	  
    	  // Reached only when the push map had no match. The same prefixed comparison over the
    	  // quote map returns 1; no match in either map falls through to 0.
    	  for (Iterator itr = getInstance().getQuoteMap().entrySet().iterator(); itr.hasNext();) {
	            Map.Entry entry = (Map.Entry) itr.next();
	            String keyStr = (String) entry.getKey();
	            if (keyStr.equals(getInstance().getQuantityLimit() + key)) {
	                return 1;
	            }
  	  }

	  return 0;
    }
	
	private MainFragmentActivity mainActivity;

	public ArrayList<AccountCostData> getHoldList(){
		if(this.holdList == null){
			this.holdList = new ArrayList<AccountCostData>();
		}
		return this.holdList;
	}

    public ArrayList<SummaryData> getPositionList() {
        if (positionList == null) {
            positionList = new ArrayList<SummaryData>();
        }
        return positionList;
    }
    
    public ArrayList<OrderDetailData> getFundList() {
        if (fundList == null) {
            fundList = new ArrayList<OrderDetailData>();
        }
        return fundList;
    }

	
	/**
	 * null until setAccountId is called, and "" after resetAll, so callers must handle both.
	 */
	public String getAccountId() {
		return accountId;
	}

	
	public AccountInfoNewData getAccountInfo() {
		return accountInfo;
	}
	
    @Override
    public void onCreate() {
        // These calls run before super.onCreate and before instance is assigned, so getInstance
        // still returns null while they execute.
        VolleyHelper.init(this);
        // recordList is static; this empties it when the application starts in a process.
        recordList.clear();
        // Called only for its side effect; the returned dispatcher is discarded.
        EventDispatcher.getInstance();
        // The thread policy applies to the calling thread, here the main thread. It logs, without
        // crashing, any disk read, disk write or network access detected there.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        // The VM policy logs and then kills the process when a SQLite cursor or database object is
        // finalized without being closed. A leak of that kind therefore ends the app instead of
        // only being logged.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());

        super.onCreate();
        // Assigned only after super.onCreate. The cast works because an Application's application
        // context is the Application object itself.
        instance = (GlobalApplication) getApplicationContext();
        PreferenceStore preferenceStore = new PreferenceStore();
        // PreferenceStore is created after instance is set, so any getInstance call made during
        // this read already sees this object.
        dataVersion = preferenceStore.getStatus();

    }

	public ArrayList<ExchangeData> getBuyList(){
		if(this.buyList == null){
			this.buyList = new ArrayList<ExchangeData>();
		}
		return this.buyList;
	}
	
	public ArrayList<HolderDetailData> getSellList(){
		if(this.sellList == null){
			this.sellList = new ArrayList<HolderDetailData>();
		}
		return this.sellList;
	}
	
	
	/**
	 * null until setOrderId is called, and "" after resetAll.
	 */
	public String getOrderId() {
		return orderId;
	}

	
	/**
	 * Returns userId: "" at start and after onStateChanged(0), otherwise whatever setUserId last
	 * stored.
	 */
	public String getLoginId() {
		return userId;
	}

	
	public ArrayList<CloseDetailData> getWorkList(){
		if(this.workList == null){
			this.workList = new ArrayList<CloseDetailData>();
		}
		return this.workList;
	}
	
	public ArrayList<TradeDetailData> getCloseList(){
		if(this.closeList == null){
			this.closeList = new ArrayList<TradeDetailData>();
		}
		return this.closeList;
	}
	
	public MainFragmentActivity getMainActivity(){
		return this.mainActivity;
	}
	
	// Hour offset from the "GMT+hh" zone name; GMT+8 gives 0, GMT+0 gives 8.
	public int getTimeZoneOffset(){
		int timezoneFlag = 0;
		// Reads the short standard-time display name of the default zone. Only a name containing
		// "+" is parsed, so zones shown with "-" and names without a sign give 0.
		String timeZoneStr = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT); //GMT+08:00
		if (timeZoneStr != null && timeZoneStr.indexOf("+") > -1) {
			// Takes the text after "+" up to ":"; for example, "GMT+09:00" gives "09".
			// substring(0, 2) then needs at least two characters in that part.
			String timeZoneMsec = timeZoneStr.split("\\+")[1].split("\\:")[0];
			timeZoneMsec = timeZoneMsec.substring(0, 2);
			// Worked cases: "09" returns 9, and "GMT+05:30" returns 5 because the minutes were
			// already dropped by the split on ":".
			if ((Integer.parseInt(timeZoneMsec)) != 8) {
				if (Integer.parseInt(timeZoneMsec) == 0) {
					timezoneFlag = 8;
				} else {
					timezoneFlag = (Integer.parseInt(timeZoneMsec));
				}
			}
		}
		return timezoneFlag;
	}

	// Left-pads the first value to 6 and the second to 3 with "%20", then joins them second first.
	public String padAndJoin(String string, String string2) {
		
		// Each pass prepends one "%20" of three characters, so "ABC" becomes "%20%20%20ABC". A
		// value already six or more characters long gets no padding and is not cut.
		for (int i = (6 - string.length());i > 0; i--){
			string = "%20" + string;
		}
		// Same with a width of 3: "1" becomes "%20%201". The join puts this part first, giving
		// "%20%201%20%20%20ABC".
		for (int i = (3 - string2.length());i > 0; i--){
			string2 = "%20" + string2;
		}
		return string2+string;
	}

	public Date toDate(long millis) {
		return new Date(millis);
	}
	
	public void resetAll() {

        if(cachedItems != null)
            cachedItems.clear();
		// The ids become empty strings, not null, so after a reset getAccountId and getOrderId
		// return "".
		this.accountId = "";
		this.orderId = "";	
		// The getters create any missing collection, so after these lines every listed collection
		// exists and is empty.
		this.getQuoteMap().clear();
		this.getBuyList().clear();
		this.getSellList().clear();
		this.getHoldList().clear();
		this.getPositionList().clear();
		this.getFundList().clear();
		this.getWorkList().clear();
		this.getCloseList().clear();
		this.getTradeList().clear();
		this.getTempRecords().clear();
		this.getPushMap().clear();
		// socketManager is read directly rather than through getSocketManager, so no manager is
		// created when none exists. The else-if disconnects the trade session when present, and
		// the push session only when there is no trade session; stopTradeService disconnects each
		// one independently.
		if(socketManager != null){
			if(this.socketManager.hasSession("websocket_trade")) {
				this.socketManager.getSession("websocket_trade").disconnect() ;
			}
			else if(this.socketManager.hasSession("websocket_trade_push")){
				this.socketManager.getSession("websocket_trade_push").disconnect() ;
			}
		}
		// An empty device id makes getDeviceGuid fetch it again on next use.
		this.clearDeviceId();
		// The balances are static, so zeroing them here clears them for the whole process.
		balanceJ = 0;
    	balanceK = 0;
    	balanceL = 0;
    	balanceM = 0;
	}
	
	private SessionManager socketManager;
	
	private ServiceAddressCache tradeSocketManager;
	/**
	 * Starts as "". Only setUserId writes it, including the call from onStateChanged(0); resetAll
	 * leaves it unchanged.
	 */
	private String userId = "";
	private String orderId;

	/**
	 * Created on the first call. clearAllCaches goes through this getter, so it creates an empty
	 * cache if none existed yet.
	 */
	public ServiceAddressCache getTradeSocketManager() {
		if (this.tradeSocketManager == null) {
			this.tradeSocketManager = new ServiceAddressCache();
		}
		return this.tradeSocketManager;
	}
	
	/**
	 * Created on the first call. Both stop methods use this getter, so they can create a manager
	 * only to look up sessions in it.
	 */
	public SessionManager getSocketManager() {
		if (this.socketManager == null) {
			this.socketManager = new SessionManager();
		}
		return this.socketManager;
	}
	
	public void setSyncFlag(int flag){
		this.syncFlag = flag;
	}
	
	public synchronized void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setConnectionState(int state){
		this.connectionState = state;
	}

	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	
	/**
	 * Changes the prefix checkKeyStatus adds to each key, so map entries keyed with the old prefix
	 * stop matching.
	 */
	public void setQuantityLimit(String quantityLimit){
		this.quantityLimit = quantityLimit;
	}
	
	public HashMap<String, MarketData> getQuoteMap() {
		if (this.quoteMap == null) {
			this.quoteMap = new HashMap<String, MarketData>();
		}
		return quoteMap;
	}

	// Parses a "/Date(millis+zone)/" value and formats it shifted by the time zone offset.
	public String parseJsonDate(String date) {
		// An empty string returns "" at once. Otherwise the text must contain "(" and, after it, a
		// "+", or substring throws.
		if("".equals(date)){
			return "";
		}
		// For "/Date(123+0800)/" this takes "123", the digits between "(" and the first "+". The
		// zone suffix is ignored, and getTimeZoneOffset supplies the shift instead.
		String timeStr = date.substring(date.indexOf("(") + 1, date.indexOf("+"));
		
		Date timeDate = toDate(Long.valueOf(timeStr));

		// Adds the offset in milliseconds; offset 9 adds 9 × 3,600,000 = 32,400,000 ms. The int
		// product stays in range for any offset up to 596 hours, far above the two-digit hour
		// getTimeZoneOffset can return.
		long now = timeDate.getTime() + (1000 * 60 * 60 * getTimeZoneOffset());
		// A new formatter on each call, with a fixed locale and the default time zone, formats the
		// shifted instant. SimpleDateFormat is not thread-safe, so a local instance is never
		// shared across threads.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String ss = sd.format(new Date(now));
		
		return ss;
	}

	public void stopBusinessService() {
		Intent intent = new Intent();
		// Both this and stopTradeService point the intent at this same Application, since
		// getInstance returns it once onCreate has run.
		intent.setClass(GlobalApplication.getInstance().getApplicationContext(), BusinessTasService.class);
		// stopService on a service that is not running returns false and has no other effect.
		stopService(intent);
        // The null check skips the disconnect when no business session is registered under that
        // name; the session is looked up by name twice.
        if(this.getSocketManager().getSession("websocket_business") != null)
        {
    		this.getSocketManager().getSession("websocket_business").disconnect();
        }
	}
	
	public String formatTime(String time) {
		// null becomes "_" and "_" passes through unchanged. Every other value goes through the
		// conversion steps below.
		if (time == null) {
			time = "_";
		} else if (!"_".equals(time)) {
			// A "/Date(...)/" value is first turned into yyyy-MM-dd HH:mm:ss text by
			// parseJsonDate, already shifted by the zone offset.
			if(time.indexOf("Date") > -1){
				time = getInstance().parseJsonDate(time);
			}
			// ISO-style text with a "T" between date and time is brought to the same pattern by
			// swapping the T for a space.
			if(time.indexOf("T") > -1){
				time = time.replace("T", " ");
			}
			// A value that is empty at this point, such as an empty input, becomes "_".
			if (!"".equals(time)) {

				SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				SimpleDateFormat sd2 = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
				String ss1 = "";
				try {
					// Keeps only the time of day: a full date-time reduces to its HH:mm:ss part,
					// such as 14:05:09. On a ParseException the stack trace is printed and the
					// partly converted text is returned as it stands.
					ss1 = sd2.format(sd1.parse(time.replace("T", " ")));
					time = ss1 ;

				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				time = "_";
			}
		}
		return time;
	}

	public void stopTradeService() {
		Intent intent = new Intent();
		// Stops TasService, then disconnects the trade session and the push session each time one
		// is found.
		intent.setClass(GlobalApplication.getInstance(), TasService.class);
		stopService(intent);
        if(this.getSocketManager().getSession("websocket_trade") != null) {
    		this.getSocketManager().getSession("websocket_trade").disconnect() ;
        }
        if(this.getSocketManager().getSession("websocket_trade_push") != null){
    		this.getSocketManager().getSession("websocket_trade_push").disconnect() ;
        }
	}
	
	// First 3 characters are the exchange id, the next 6 the goods code.
	public GoodsSign parseGoodsSign(String goodsSignStr){
    	// An empty string gives a sign with both fields empty. Otherwise at least nine characters
    	// are needed for substring(3, 9), and any characters past the ninth are ignored.
    	GoodsSign goodsSign = new GoodsSign();
    	if ("".equals(goodsSignStr)) {
			goodsSign.setExchangeId("");
			goodsSign.setGoodsCode("");
		} else {
			// Every space is removed from each part, padding or not. So "  1   ABC", as built by
			// createSymbol, yields exchange "1" and goods code "ABC".
			String exId = goodsSignStr.substring(0, 3);
			String goodsCodeStr = goodsSignStr.substring(3, 9).replace(" ", "");
			goodsSign.setExchangeId(exId.replace(" ", ""));
			goodsSign.setGoodsCode(goodsCodeStr);
		}
    	return goodsSign;
    }
	
	public String getSessionKey(){
		return this.sessionKey;
	}
	
	public static int[] getRandomAnimations(){
    	Random random = new Random();
    	int[] rt;

    	// nextInt(4) yields 0 to 3, so the first pair is returned three times in four on average
    	// and the fade pair once in four. The default branch only covers values nextInt cannot
    	// return.
    	int i = random.nextInt(4);
    	switch(i){
    		case 0:
    		case 1:
    		case 2:
    			rt = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
    			break;
    		case 3:
    			rt = new int[]{R.anim.menu_bottom_anim_fade_in, R.anim.menu_bottom_anim_fade_out};
    			break;
    		default:
    			rt = new int[]{R.anim.menu_bottom_animation_in, R.anim.menu_botton_animation_out};
    			break;
    	}
    	
    	return rt;
    }

	public PackageInfo getAppPackageInfo(){
		// Flags 0 requests no optional fields. If the lookup throws NameNotFoundException, the
		// trace is printed and null is returned, so callers must handle null.
		PackageManager manager =  this.getPackageManager();
		PackageInfo info = null;
		try {
			 info = manager.getPackageInfo(this.getPackageName(), 0);
		 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	public static String getErrorMessage(int code)
	{
		// Static, yet it reads strings through getInstance(), so onCreate must have run. Resources
		// resolve against the current configuration, so the text follows the device language.
		// Every branch assigns, so the initial "" is never returned.
		String stringTemp = "";
		switch (code) {
		  // Codes 0 through 31 each have their own resource. Codes 32 to 35 have no case and fall
		  // to the default branch.
		  case 0:
			  stringTemp = getInstance().getString(R.string.error_code_0);
			  break;
		  case 1:
			  stringTemp = getInstance().getString(R.string.error_code_1);
			  break;
		  case 2:
			  stringTemp = getInstance().getString(R.string.error_code_2);
			  break;
		  case 3:
			  stringTemp = getInstance().getString(R.string.error_code_3);
			  break;
		  case 4:
			  stringTemp = getInstance().getString(R.string.error_code_4);
			  break;
		  case 5:
			  stringTemp = getInstance().getString(R.string.error_code_5);
			  break;
		  case 6:
			  stringTemp = getInstance().getString(R.string.error_code_6);
			  break;
		  case 7:
			  stringTemp = getInstance().getString(R.string.error_code_7);
			  break;
		  case 8:
			  stringTemp = getInstance().getString(R.string.error_code_8);
			  break;
		  case 9:
			  stringTemp = getInstance().getString(R.string.error_code_9);
			  break;
		  case 10:
			  stringTemp = getInstance().getString(R.string.error_code_10);
			  break;
		  case 11:
			  stringTemp = getInstance().getString(R.string.error_code_11);
			  break;
		  case 12:
			  stringTemp = getInstance().getString(R.string.error_code_12);
			  break;
		  case 13:
			  stringTemp = getInstance().getString(R.string.error_code_13);
			  break;
		  case 14:
			  stringTemp = getInstance().getString(R.string.error_code_14);
			  break;
		  case 15:
			  stringTemp = getInstance().getString(R.string.error_code_15);
			  break;
		  case 16:
			  stringTemp = getInstance().getString(R.string.error_code_16);
			  break;
		  case 17:
			  stringTemp = getInstance().getString(R.string.error_code_17);
			  break;
		  case 18:
			  stringTemp = getInstance().getString(R.string.error_code_18);
			  break;
		  case 19:
			  stringTemp = getInstance().getString(R.string.error_code_19);
			  break;
		  case 20:
			  stringTemp = getInstance().getString(R.string.error_code_20);
			  break;
		  case 21:
			  stringTemp = getInstance().getString(R.string.error_code_21);
			  break;
		  case 22:
			  stringTemp = getInstance().getString(R.string.error_code_22);
			  break;
		  case 23:
			  stringTemp = getInstance().getString(R.string.error_code_23);
			  break;
		  case 24:
			  stringTemp = getInstance().getString(R.string.error_code_24);
			  break;
		  case 25:
			  stringTemp = getInstance().getString(R.string.error_code_25);
			  break;
		  case 26:
			  stringTemp = getInstance().getString(R.string.error_code_26);
			  break;
		  case 27:
			  stringTemp = getInstance().getString(R.string.error_code_27);
			  break;
		  case 28:
			  stringTemp = getInstance().getString(R.string.error_code_28);
			  break;
		  case 29:
			  stringTemp = getInstance().getString(R.string.error_code_29);
			  break;
		  case 30:
			  stringTemp = getInstance().getString(R.string.error_code_30);
			  break;
		  case 31:
			  stringTemp = getInstance().getString(R.string.error_code_31);
			  break;
		  case 36:
			  stringTemp = getInstance().getString(R.string.error_code_36);
			  break;
		  case 63:
			  stringTemp = getInstance().getString(R.string.error_code_63);
			  break;
		  case 66:
			  stringTemp = getInstance().getString(R.string.error_code_66);
			  break;
		  case 80:
			  stringTemp = getInstance().getString(R.string.error_code_80);
			  break;
		  case 81:
			  stringTemp = getInstance().getString(R.string.error_code_81);
			  break;
		  case 92:
			  stringTemp = getInstance().getString(R.string.error_code_92);
			  break;
		  case 110:
			  stringTemp = getInstance().getString(R.string.error_code_110);
			  break;
          case 111:
                stringTemp = getInstance().getString(R.string.error_code_111);
                break;
          case 112:
        	  stringTemp = getInstance().getString(R.string.error_code_112);
              break;
          case 115:
        	  stringTemp = getInstance().getString(R.string.error_code_115);
              break;
          case 117:
        	  stringTemp = getInstance().getString(R.string.error_code_117);
              break;
          case 119:
        	  stringTemp = getInstance().getString(R.string.error_code_119);
              break;
          case 120:
        	  stringTemp = getInstance().getString(R.string.error_code_120);
              break;
          case 2001:
                stringTemp = getInstance().getString(R.string.error_code_2001);
                break;
		  // Negative codes map to resources named with fu plus the absolute value; for example, -3
		  // reads error_code_fu3.
		  case -1:
			  stringTemp = getInstance().getString(R.string.error_code_fu1);
			  break;
		  case -2:
			  stringTemp = getInstance().getString(R.string.error_code_fu2);
			  break;
		  case -3:
			  stringTemp = getInstance().getString(R.string.error_code_fu3);
			  break;
		  case -4:
			  stringTemp = getInstance().getString(R.string.error_code_fu4);
			  break;
		  case -5:
			  stringTemp = getInstance().getString(R.string.error_code_fu5);
			  break;
		  case -6:
			  stringTemp = getInstance().getString(R.string.error_code_fu6);
			  break;
		  case -7:
			  stringTemp = getInstance().getString(R.string.error_code_fu7);
			  break;
		  case -8:
			  stringTemp = getInstance().getString(R.string.error_code_fu8);
			  break;
		  case -9:
			  stringTemp = getInstance().getString(R.string.error_code_fu9);
			  break;
		  case -10:
			  stringTemp = getInstance().getString(R.string.error_code_fu10);
			  break;
		  case -11:
			  stringTemp = getInstance().getString(R.string.error_code_fu11);
			  break;
		  case -12:
			  stringTemp = getInstance().getString(R.string.error_code_fu12);
			  break;
		  case -13:
			  stringTemp = getInstance().getString(R.string.error_code_fu13);
			  break;
		  case -14:
			  stringTemp = getInstance().getString(R.string.error_code_fu14);
			  break;
		  // The -5111 to -5305 group is listed before -5001 to -5026. Case order does not affect
		  // which case matches, and -5111 is distinct from the positive 5111 case further down.
		  case -5111:
			  stringTemp = getInstance().getString(R.string.error_code_fu5111);
			  break;
		  case -5199:
			  stringTemp = getInstance().getString(R.string.error_code_fu5199);
			  break;
		  case -5230:
			  stringTemp = getInstance().getString(R.string.error_code_fu5230);
			  break;
		  case -5231:
			  stringTemp = getInstance().getString(R.string.error_code_fu5231);
			  break;
		  case -5232:
			  stringTemp = getInstance().getString(R.string.error_code_fu5232);
			  break;
		  case -5233:
			  stringTemp = getInstance().getString(R.string.error_code_fu5233);
			  break;
		  case -5300:
			  stringTemp = getInstance().getString(R.string.error_code_fu5300);
			  break;
		  case -5301:
			  stringTemp = getInstance().getString(R.string.error_code_fu5301);
			  break;
		  case -5302:
			  stringTemp = getInstance().getString(R.string.error_code_fu5302);
			  break;
		  case -5303:
			  stringTemp = getInstance().getString(R.string.error_code_fu5303);
			  break;
		  case -5304:
			  stringTemp = getInstance().getString(R.string.error_code_fu5304);
			  break;
		  case -5305:
			  stringTemp = getInstance().getString(R.string.error_code_fu5305);
			  break;
		  case -5001:
			  stringTemp = getInstance().getString(R.string.error_code_fu5001);
			  break;
		  case -5002:
			  stringTemp = getInstance().getString(R.string.error_code_fu5002);
			  break;
		  case -5003:
			  stringTemp = getInstance().getString(R.string.error_code_fu5003);
			  break;
		  case -5004:
			  stringTemp = getInstance().getString(R.string.error_code_fu5004);
			  break;
		  case -5005:
			  stringTemp = getInstance().getString(R.string.error_code_fu5005);
			  break;
		  case -5006:
			  stringTemp = getInstance().getString(R.string.error_code_fu5006);
			  break;
		  case -5007:
			  stringTemp = getInstance().getString(R.string.error_code_fu5007);
			  break;
		  case -5008:
			  stringTemp = getInstance().getString(R.string.error_code_fu5008);
			  break;
		  case -5009:
			  stringTemp = getInstance().getString(R.string.error_code_fu5009);
			  break;
		  case -5010:
			  stringTemp = getInstance().getString(R.string.error_code_fu5010);
			  break;
		  case -5011:
			  stringTemp = getInstance().getString(R.string.error_code_fu5011);
			  break;
		  case -5012:
			  stringTemp = getInstance().getString(R.string.error_code_fu5012);
			  break;
		  case -5013:
			  stringTemp = getInstance().getString(R.string.error_code_fu5013);
			  break;
		  case -5014:
			  stringTemp = getInstance().getString(R.string.error_code_fu5014);
			  break;
		  case -5015:
			  stringTemp = getInstance().getString(R.string.error_code_fu5015);
			  break;
		  case -5016:
			  stringTemp = getInstance().getString(R.string.error_code_fu5016);
			  break;
		  case -5017:
			  stringTemp = getInstance().getString(R.string.error_code_fu5017);
			  break;
		  case -5018:
			  stringTemp = getInstance().getString(R.string.error_code_fu5018);
			  break;
		  case -5019:
			  stringTemp = getInstance().getString(R.string.error_code_fu5019);
			  break;
		  case -5020:
			  stringTemp = getInstance().getString(R.string.error_code_fu5020);
			  break;
		  case -5021:
			  stringTemp = getInstance().getString(R.string.error_code_fu5021);
			  break;
		  case -5022:
			  stringTemp = getInstance().getString(R.string.error_code_fu5022);
			  break;
		  case -5023:
			  stringTemp = getInstance().getString(R.string.error_code_fu5023);
			  break;
		  case -5024:
			  stringTemp = getInstance().getString(R.string.error_code_fu5024);
			  break;
		  case -5025:
			  stringTemp = getInstance().getString(R.string.error_code_fu5025);
			  break;
		  case -5026:
			  stringTemp = getInstance().getString(R.string.error_code_fu5026);
			  break;
		  // Every code from 3001 through 3074 has its own case and a resource of the same number.
		  case 3001:
			  stringTemp = getInstance().getString(R.string.error_code_3001);
			  break;
		  case 3002:
			  stringTemp = getInstance().getString(R.string.error_code_3002);
			  break;
		  case 3003:
			  stringTemp = getInstance().getString(R.string.error_code_3003);
			  break;
		  case 3004:
			  stringTemp = getInstance().getString(R.string.error_code_3004);
			  break;
		  case 3005:
			  stringTemp = getInstance().getString(R.string.error_code_3005);
			  break;
		  case 3006:
			  stringTemp = getInstance().getString(R.string.error_code_3006);
			  break;
		  case 3007:
			  stringTemp = getInstance().getString(R.string.error_code_3007);
			  break;
		  case 3008:
			  stringTemp = getInstance().getString(R.string.error_code_3008);
			  break;
		  case 3009:
			  stringTemp = getInstance().getString(R.string.error_code_3009);
			  break;
		  case 3010:
			  stringTemp = getInstance().getString(R.string.error_code_3010);
			  break;
		  case 3011:
			  stringTemp = getInstance().getString(R.string.error_code_3011);
			  break;
		  case 3012:
			  stringTemp = getInstance().getString(R.string.error_code_3012);
			  break;
		  case 3013:
			  stringTemp = getInstance().getString(R.string.error_code_3013);
			  break;
		  case 3014:
			  stringTemp = getInstance().getString(R.string.error_code_3014);
			  break;
		  case 3015:
			  stringTemp = getInstance().getString(R.string.error_code_3015);
			  break;
		  case 3016:
			  stringTemp = getInstance().getString(R.string.error_code_3016);
			  break;
		  case 3017:
			  stringTemp = getInstance().getString(R.string.error_code_3017);
			  break;
		  case 3018:
			  stringTemp = getInstance().getString(R.string.error_code_3018);
			  break;
		  case 3019:
			  stringTemp = getInstance().getString(R.string.error_code_3019);
			  break;
		  case 3020:
			  stringTemp = getInstance().getString(R.string.error_code_3020);
			  break;
		  case 3021:
			  stringTemp = getInstance().getString(R.string.error_code_3021);
			  break;
		  case 3022:
			  stringTemp = getInstance().getString(R.string.error_code_3022);
			  break;
		  case 3023:
			  stringTemp = getInstance().getString(R.string.error_code_3023);
			  break;
		  case 3024:
			  stringTemp = getInstance().getString(R.string.error_code_3024);
			  break;
		  case 3025:
			  stringTemp = getInstance().getString(R.string.error_code_3025);
			  break;
		  case 3026:
			  stringTemp = getInstance().getString(R.string.error_code_3026);
			  break;
		  case 3027:
			  stringTemp = getInstance().getString(R.string.error_code_3027);
			  break;
		  case 3028:
			  stringTemp = getInstance().getString(R.string.error_code_3028);
			  break;
		  case 3029:
			  stringTemp = getInstance().getString(R.string.error_code_3029);
			  break;
		  case 3030:
			  stringTemp = getInstance().getString(R.string.error_code_3030);
			  break;
		  case 3031:
			  stringTemp = getInstance().getString(R.string.error_code_3031);
			  break;
		  case 3032:
			  stringTemp = getInstance().getString(R.string.error_code_3032);
			  break;
		  case 3033:
			  stringTemp = getInstance().getString(R.string.error_code_3033);
			  break;
		  case 3034:
			  stringTemp = getInstance().getString(R.string.error_code_3034);
			  break;
		  case 3035:
			  stringTemp = getInstance().getString(R.string.error_code_3035);
			  break;
		  case 3036:
			  stringTemp = getInstance().getString(R.string.error_code_3036);
			  break;
		  case 3037:
			  stringTemp = getInstance().getString(R.string.error_code_3037);
			  break;
		  case 3038:
			  stringTemp = getInstance().getString(R.string.error_code_3038);
			  break;
		  case 3039:
			  stringTemp = getInstance().getString(R.string.error_code_3039);
			  break;
		  case 3040:
			  stringTemp = getInstance().getString(R.string.error_code_3040);
			  break;
		  case 3041:
			  stringTemp = getInstance().getString(R.string.error_code_3041);
			  break;
		  case 3042:
			  stringTemp = getInstance().getString(R.string.error_code_3042);
			  break;
		  case 3043:
			  stringTemp = getInstance().getString(R.string.error_code_3043);
			  break;
		  case 3044:
			  stringTemp = getInstance().getString(R.string.error_code_3044);
			  break;
		  case 3045:
			  stringTemp = getInstance().getString(R.string.error_code_3045);
			  break;
		  case 3046:
			  stringTemp = getInstance().getString(R.string.error_code_3046);
			  break;
		  case 3047:
			  stringTemp = getInstance().getString(R.string.error_code_3047);
			  break;
		  case 3048:
			  stringTemp = getInstance().getString(R.string.error_code_3048);
			  break;
		  case 3049:
			  stringTemp = getInstance().getString(R.string.error_code_3049);
			  break;
		  case 3050:
			  stringTemp = getInstance().getString(R.string.error_code_3050);
			  break;
		  case 3051:
			  stringTemp = getInstance().getString(R.string.error_code_3051);
			  break;
		  case 3052:
			  stringTemp = getInstance().getString(R.string.error_code_3052);
			  break;
		  case 3053:
			  stringTemp = getInstance().getString(R.string.error_code_3053);
			  break;
		  case 3054:
			  stringTemp = getInstance().getString(R.string.error_code_3054);
			  break;
		  case 3055:
			  stringTemp = getInstance().getString(R.string.error_code_3055);
			  break;
		  case 3056:
			  stringTemp = getInstance().getString(R.string.error_code_3056);
			  break;
		  case 3057:
			  stringTemp = getInstance().getString(R.string.error_code_3057);
			  break;
		  case 3058:
			  stringTemp = getInstance().getString(R.string.error_code_3058);
			  break;
		  case 3059:
			  stringTemp = getInstance().getString(R.string.error_code_3059);
			  break;
		  case 3060:
			  stringTemp = getInstance().getString(R.string.error_code_3060);
			  break;
		  case 3061:
			  stringTemp = getInstance().getString(R.string.error_code_3061);
			  break;
		  case 3062:
			  stringTemp = getInstance().getString(R.string.error_code_3062);
			  break;
		  case 3063:
			  stringTemp = getInstance().getString(R.string.error_code_3063);
			  break;
		  case 3064:
			  stringTemp = getInstance().getString(R.string.error_code_3064);
			  break;
		  case 3065:
			  stringTemp = getInstance().getString(R.string.error_code_3065);
			  break;
		  case 3066:
			  stringTemp = getInstance().getString(R.string.error_code_3066);
			  break;
		  case 3067:
			  stringTemp = getInstance().getString(R.string.error_code_3067);
			  break;
		  case 3068:
			  stringTemp = getInstance().getString(R.string.error_code_3068);
			  break;
		  case 3069:
			  stringTemp = getInstance().getString(R.string.error_code_3069);
			  break;
		  case 3070:
			  stringTemp = getInstance().getString(R.string.error_code_3070);
			  break;
		  case 3071:
			  stringTemp = getInstance().getString(R.string.error_code_3071);
			  break;
		  case 3072:
			  stringTemp = getInstance().getString(R.string.error_code_3072);
			  break;
		  case 3073:
			  stringTemp = getInstance().getString(R.string.error_code_3073);
			  break;
		  case 3074:
			  stringTemp = getInstance().getString(R.string.error_code_3074);
			  break;
		  // Every code from 4001 through 4114 has its own case and a resource of the same number.
		  case 4001:
			  stringTemp = getInstance().getString(R.string.error_code_4001);
			  break;
		  case 4002:
			  stringTemp = getInstance().getString(R.string.error_code_4002);
			  break;
		  case 4003:
			  stringTemp = getInstance().getString(R.string.error_code_4003);
			  break;
		  case 4004:
			  stringTemp = getInstance().getString(R.string.error_code_4004);
			  break;
		  case 4005:
			  stringTemp = getInstance().getString(R.string.error_code_4005);
			  break;
		  case 4006:
			  stringTemp = getInstance().getString(R.string.error_code_4006);
			  break;
		  case 4007:
			  stringTemp = getInstance().getString(R.string.error_code_4007);
			  break;
		  case 4008:
			  stringTemp = getInstance().getString(R.string.error_code_4008);
			  break;
		  case 4009:
			  stringTemp = getInstance().getString(R.string.error_code_4009);
			  break;
		  case 4010:
			  stringTemp = getInstance().getString(R.string.error_code_4010);
			  break;
		  case 4011:
			  stringTemp = getInstance().getString(R.string.error_code_4011);
			  break;
		  case 4012:
			  stringTemp = getInstance().getString(R.string.error_code_4012);
			  break;
		  case 4013:
			  stringTemp = getInstance().getString(R.string.error_code_4013);
			  break;
		  case 4014:
			  stringTemp = getInstance().getString(R.string.error_code_4014);
			  break;
		  case 4015:
			  stringTemp = getInstance().getString(R.string.error_code_4015);
			  break;
		  case 4016:
			  stringTemp = getInstance().getString(R.string.error_code_4016);
			  break;
		  case 4017:
			  stringTemp = getInstance().getString(R.string.error_code_4017);
			  break;
		  case 4018:
			  stringTemp = getInstance().getString(R.string.error_code_4018);
			  break;
		  case 4019:
			  stringTemp = getInstance().getString(R.string.error_code_4019);
			  break;
		  case 4020:
			  stringTemp = getInstance().getString(R.string.error_code_4020);
			  break;
		  case 4021:
			  stringTemp = getInstance().getString(R.string.error_code_4021);
			  break;
		  case 4022:
			  stringTemp = getInstance().getString(R.string.error_code_4022);
			  break;
		  case 4023:
			  stringTemp = getInstance().getString(R.string.error_code_4023);
			  break;
		  case 4024:
			  stringTemp = getInstance().getString(R.string.error_code_4024);
			  break;
		  case 4025:
			  stringTemp = getInstance().getString(R.string.error_code_4025);
			  break;
		  case 4026:
			  stringTemp = getInstance().getString(R.string.error_code_4026);
			  break;
		  case 4027:
			  stringTemp = getInstance().getString(R.string.error_code_4027);
			  break;
		  case 4028:
			  stringTemp = getInstance().getString(R.string.error_code_4028);
			  break;
		  case 4029:
			  stringTemp = getInstance().getString(R.string.error_code_4029);
			  break;
		  case 4030:
			  stringTemp = getInstance().getString(R.string.error_code_4030);
			  break;
		  case 4031:
			  stringTemp = getInstance().getString(R.string.error_code_4031);
			  break;
		  case 4032:
			  stringTemp = getInstance().getString(R.string.error_code_4032);
			  break;
		  case 4033:
			  stringTemp = getInstance().getString(R.string.error_code_4033);
			  break;
		  case 4034:
			  stringTemp = getInstance().getString(R.string.error_code_4034);
			  break;
		  case 4035:
			  stringTemp = getInstance().getString(R.string.error_code_4035);
			  break;
		  case 4036:
			  stringTemp = getInstance().getString(R.string.error_code_4036);
			  break;
		  case 4037:
			  stringTemp = getInstance().getString(R.string.error_code_4037);
			  break;
		  case 4038:
			  stringTemp = getInstance().getString(R.string.error_code_4038);
			  break;
		  case 4039:
			  stringTemp = getInstance().getString(R.string.error_code_4039);
			  break;
		  case 4040:
			  stringTemp = getInstance().getString(R.string.error_code_4040);
			  break;
		  case 4041:
			  stringTemp = getInstance().getString(R.string.error_code_4041);
			  break;
		  case 4042:
			  stringTemp = getInstance().getString(R.string.error_code_4042);
			  break;
		  case 4043:
			  stringTemp = getInstance().getString(R.string.error_code_4043);
			  break;
		  case 4044:
			  stringTemp = getInstance().getString(R.string.error_code_4044);
			  break;
		  case 4045:
			  stringTemp = getInstance().getString(R.string.error_code_4045);
			  break;
		  case 4046:
			  stringTemp = getInstance().getString(R.string.error_code_4046);
			  break;
		  case 4047:
			  stringTemp = getInstance().getString(R.string.error_code_4047);
			  break;
		  case 4048:
			  stringTemp = getInstance().getString(R.string.error_code_4048);
			  break;
		  case 4049:
			  stringTemp = getInstance().getString(R.string.error_code_4049);
			  break;
		  case 4050:
			  stringTemp = getInstance().getString(R.string.error_code_4050);
			  break;
		  case 4051:
			  stringTemp = getInstance().getString(R.string.error_code_4051);
			  break;
		  case 4052:
			  stringTemp = getInstance().getString(R.string.error_code_4052);
			  break;
		  case 4053:
			  stringTemp = getInstance().getString(R.string.error_code_4053);
			  break;
		  case 4054:
			  stringTemp = getInstance().getString(R.string.error_code_4054);
			  break;
		  case 4055:
			  stringTemp = getInstance().getString(R.string.error_code_4055);
			  break;
		  case 4056:
			  stringTemp = getInstance().getString(R.string.error_code_4056);
			  break;
		  case 4057:
			  stringTemp = getInstance().getString(R.string.error_code_4057);
			  break;
		  case 4058:
			  stringTemp = getInstance().getString(R.string.error_code_4058);
			  break;
		  case 4059:
			  stringTemp = getInstance().getString(R.string.error_code_4059);
			  break;
		  case 4060:
			  stringTemp = getInstance().getString(R.string.error_code_4060);
			  break;
		  case 4061:
			  stringTemp = getInstance().getString(R.string.error_code_4061);
			  break;
		  case 4062:
			  stringTemp = getInstance().getString(R.string.error_code_4062);
			  break;
		  case 4063:
			  stringTemp = getInstance().getString(R.string.error_code_4063);
			  break;
		  case 4064:
			  stringTemp = getInstance().getString(R.string.error_code_4064);
			  break;
		  case 4065:
			  stringTemp = getInstance().getString(R.string.error_code_4065);
			  break;
		  case 4066:
			  stringTemp = getInstance().getString(R.string.error_code_4066);
			  break;
		  case 4067:
			  stringTemp = getInstance().getString(R.string.error_code_4067);
			  break;
		  case 4068:
			  stringTemp = getInstance().getString(R.string.error_code_4068);
			  break;
		  case 4069:
			  stringTemp = getInstance().getString(R.string.error_code_4069);
			  break;
		  case 4070:
			  stringTemp = getInstance().getString(R.string.error_code_4070);
			  break;
		  case 4071:
			  stringTemp = getInstance().getString(R.string.error_code_4071);
			  break;
		  case 4072:
			  stringTemp = getInstance().getString(R.string.error_code_4072);
			  break;
		  case 4073:
			  stringTemp = getInstance().getString(R.string.error_code_4073);
			  break;
		  case 4074:
			  stringTemp = getInstance().getString(R.string.error_code_4074);
			  break;
		  case 4075:
			  stringTemp = getInstance().getString(R.string.error_code_4075);
			  break;
		  case 4076:
			  stringTemp = getInstance().getString(R.string.error_code_4076);
			  break;
		  case 4077:
			  stringTemp = getInstance().getString(R.string.error_code_4077);
			  break;
		  case 4078:
			  stringTemp = getInstance().getString(R.string.error_code_4078);
			  break;
		  case 4079:
			  stringTemp = getInstance().getString(R.string.error_code_4079);
			  break;
		  case 4080:
			  stringTemp = getInstance().getString(R.string.error_code_4080);
			  break;
		  case 4081:
			  stringTemp = getInstance().getString(R.string.error_code_4081);
			  break;
		  case 4082:
			  stringTemp = getInstance().getString(R.string.error_code_4082);
			  break;
		  case 4083:
			  stringTemp = getInstance().getString(R.string.error_code_4083);
			  break;
		  case 4084:
			  stringTemp = getInstance().getString(R.string.error_code_4084);
			  break;
		  case 4085:
			  stringTemp = getInstance().getString(R.string.error_code_4085);
			  break;
		  case 4086:
			  stringTemp = getInstance().getString(R.string.error_code_4086);
			  break;
		  case 4087:
			  stringTemp = getInstance().getString(R.string.error_code_4087);
			  break;
		  case 4088:
			  stringTemp = getInstance().getString(R.string.error_code_4088);
			  break;
		  case 4089:
			  stringTemp = getInstance().getString(R.string.error_code_4089);
			  break;
		  case 4090:
			  stringTemp = getInstance().getString(R.string.error_code_4090);
			  break;
		  case 4091:
			  stringTemp = getInstance().getString(R.string.error_code_4091);
			  break;
		  case 4092:
			  stringTemp = getInstance().getString(R.string.error_code_4092);
			  break;
		  case 4093:
			  stringTemp = getInstance().getString(R.string.error_code_4093);
			  break;
		  case 4094:
			  stringTemp = getInstance().getString(R.string.error_code_4094);
			  break;
		  case 4095:
			  stringTemp = getInstance().getString(R.string.error_code_4095);
			  break;
		  case 4096:
			  stringTemp = getInstance().getString(R.string.error_code_4096);
			  break;
		  case 4097:
			  stringTemp = getInstance().getString(R.string.error_code_4097);
			  break;
		  case 4098:
			  stringTemp = getInstance().getString(R.string.error_code_4098);
			  break;
		  case 4099:
			  stringTemp = getInstance().getString(R.string.error_code_4099);
			  break;
		  case 4100:
			  stringTemp = getInstance().getString(R.string.error_code_4100);
			  break;
		  case 4101:
			  stringTemp = getInstance().getString(R.string.error_code_4101);
			  break;
		  case 4102:
			  stringTemp = getInstance().getString(R.string.error_code_4102);
			  break;
		  case 4103:
			  stringTemp = getInstance().getString(R.string.error_code_4103);
			  break;
		  case 4104:
			  stringTemp = getInstance().getString(R.string.error_code_4104);
			  break;
		  case 4105:
			  stringTemp = getInstance().getString(R.string.error_code_4105);
			  break;
		  case 4106:
			  stringTemp = getInstance().getString(R.string.error_code_4106);
			  break;
		  case 4107:
			  stringTemp = getInstance().getString(R.string.error_code_4107);
			  break;
		  case 4108:
			  stringTemp = getInstance().getString(R.string.error_code_4108);
			  break;
		  case 4109:
			  stringTemp = getInstance().getString(R.string.error_code_4109);
			  break;
		  case 4110:
			  stringTemp = getInstance().getString(R.string.error_code_4110);
			  break;
		  case 4111:
			  stringTemp = getInstance().getString(R.string.error_code_4111);
			  break;
		  case 4112:
			  stringTemp = getInstance().getString(R.string.error_code_4112);
			  break;
		  case 4113:
			  stringTemp = getInstance().getString(R.string.error_code_4113);
			  break;
		  case 4114:
			  stringTemp = getInstance().getString(R.string.error_code_4114);
			  break;
		  // Every code from 5000 through 5142 has its own case and a resource of the same number.
		  case 5000:
			  stringTemp = getInstance().getString(R.string.error_code_5000);
			  break;
		  case 5001:
			  stringTemp = getInstance().getString(R.string.error_code_5001);
			  break;
		  case 5002:
			  stringTemp = getInstance().getString(R.string.error_code_5002);
			  break;
		  case 5003:
			  stringTemp = getInstance().getString(R.string.error_code_5003);
			  break;
		  case 5004:
			  stringTemp = getInstance().getString(R.string.error_code_5004);
			  break;
		  case 5005:
			  stringTemp = getInstance().getString(R.string.error_code_5005);
			  break;
		  case 5006:
			  stringTemp = getInstance().getString(R.string.error_code_5006);
			  break;
		  case 5007:
			  stringTemp = getInstance().getString(R.string.error_code_5007);
			  break;
		  case 5008:
			  stringTemp = getInstance().getString(R.string.error_code_5008);
			  break;
		  case 5009:
			  stringTemp = getInstance().getString(R.string.error_code_5009);
			  break;
		  case 5010:
			  stringTemp = getInstance().getString(R.string.error_code_5010);
			  break;
		  case 5011:
			  stringTemp = getInstance().getString(R.string.error_code_5011);
			  break;
		  case 5012:
			  stringTemp = getInstance().getString(R.string.error_code_5012);
			  break;
		  case 5013:
			  stringTemp = getInstance().getString(R.string.error_code_5013);
			  break;
		  case 5014:
			  stringTemp = getInstance().getString(R.string.error_code_5014);
			  break;
		  case 5015:
			  stringTemp = getInstance().getString(R.string.error_code_5015);
			  break;
		  case 5016:
			  stringTemp = getInstance().getString(R.string.error_code_5016);
			  break;
		  case 5017:
			  stringTemp = getInstance().getString(R.string.error_code_5017);
			  break;
		  case 5018:
			  stringTemp = getInstance().getString(R.string.error_code_5018);
			  break;
		  case 5019:
			  stringTemp = getInstance().getString(R.string.error_code_5019);
			  break;
		  case 5020:
			  stringTemp = getInstance().getString(R.string.error_code_5020);
			  break;
		  case 5021:
			  stringTemp = getInstance().getString(R.string.error_code_5021);
			  break;
		  case 5022:
			  stringTemp = getInstance().getString(R.string.error_code_5022);
			  break;
		  case 5023:
			  stringTemp = getInstance().getString(R.string.error_code_5023);
			  break;
		  case 5024:
			  stringTemp = getInstance().getString(R.string.error_code_5024);
			  break;
		  case 5025:
			  stringTemp = getInstance().getString(R.string.error_code_5025);
			  break;
		  case 5026:
			  stringTemp = getInstance().getString(R.string.error_code_5026);
			  break;
		  case 5027:
			  stringTemp = getInstance().getString(R.string.error_code_5027);
			  break;
		  case 5028:
			  stringTemp = getInstance().getString(R.string.error_code_5028);
			  break;
		  case 5029:
			  stringTemp = getInstance().getString(R.string.error_code_5029);
			  break;
		  case 5030:
			  stringTemp = getInstance().getString(R.string.error_code_5030);
			  break;
		  case 5031:
			  stringTemp = getInstance().getString(R.string.error_code_5031);
			  break;
		  case 5032:
			  stringTemp = getInstance().getString(R.string.error_code_5032);
			  break;
		  case 5033:
			  stringTemp = getInstance().getString(R.string.error_code_5033);
			  break;
		  case 5034:
			  stringTemp = getInstance().getString(R.string.error_code_5034);
			  break;
		  case 5035:
			  stringTemp = getInstance().getString(R.string.error_code_5035);
			  break;
		  case 5036:
			  stringTemp = getInstance().getString(R.string.error_code_5036);
			  break;
		  case 5037:
			  stringTemp = getInstance().getString(R.string.error_code_5037);
			  break;
		  case 5038:
			  stringTemp = getInstance().getString(R.string.error_code_5038);
			  break;
		  case 5039:
			  stringTemp = getInstance().getString(R.string.error_code_5039);
			  break;
		  case 5040:
			  stringTemp = getInstance().getString(R.string.error_code_5040);
			  break;
		  case 5041:
			  stringTemp = getInstance().getString(R.string.error_code_5041);
			  break;
		  case 5042:
			  stringTemp = getInstance().getString(R.string.error_code_5042);
			  break;
		  case 5043:
			  stringTemp = getInstance().getString(R.string.error_code_5043);
			  break;
		  case 5044:
			  stringTemp = getInstance().getString(R.string.error_code_5044);
			  break;
		  case 5045:
			  stringTemp = getInstance().getString(R.string.error_code_5045);
			  break;
		  case 5046:
			  stringTemp = getInstance().getString(R.string.error_code_5046);
			  break;
		  case 5047:
			  stringTemp = getInstance().getString(R.string.error_code_5047);
			  break;
		  case 5048:
			  stringTemp = getInstance().getString(R.string.error_code_5048);
			  break;
		  case 5049:
			  stringTemp = getInstance().getString(R.string.error_code_5049);
			  break;
		  case 5050:
			  stringTemp = getInstance().getString(R.string.error_code_5050);
			  break;
		  case 5051:
			  stringTemp = getInstance().getString(R.string.error_code_5051);
			  break;
		  case 5052:
			  stringTemp = getInstance().getString(R.string.error_code_5052);
			  break;
		  case 5053:
			  stringTemp = getInstance().getString(R.string.error_code_5053);
			  break;
		  case 5054:
			  stringTemp = getInstance().getString(R.string.error_code_5054);
			  break;
		  case 5055:
			  stringTemp = getInstance().getString(R.string.error_code_5055);
			  break;
		  case 5056:
			  stringTemp = getInstance().getString(R.string.error_code_5056);
			  break;
		  case 5057:
			  stringTemp = getInstance().getString(R.string.error_code_5057);
			  break;
		  case 5058:
			  stringTemp = getInstance().getString(R.string.error_code_5058);
			  break;
		  case 5059:
			  stringTemp = getInstance().getString(R.string.error_code_5059);
			  break;
		  case 5060:
			  stringTemp = getInstance().getString(R.string.error_code_5060);
			  break;
		  case 5061:
			  stringTemp = getInstance().getString(R.string.error_code_5061);
			  break;
		  case 5062:
			  stringTemp = getInstance().getString(R.string.error_code_5062);
			  break;
		  case 5063:
			  stringTemp = getInstance().getString(R.string.error_code_5063);
			  break;
		  case 5064:
			  stringTemp = getInstance().getString(R.string.error_code_5064);
			  break;
		  case 5065:
			  stringTemp = getInstance().getString(R.string.error_code_5065);
			  break;
		  case 5066:
			  stringTemp = getInstance().getString(R.string.error_code_5066);
			  break;
		  case 5067:
			  stringTemp = getInstance().getString(R.string.error_code_5067);
			  break;
		  case 5068:
			  stringTemp = getInstance().getString(R.string.error_code_5068);
			  break;
		  case 5069:
			  stringTemp = getInstance().getString(R.string.error_code_5069);
			  break;
		  case 5070:
			  stringTemp = getInstance().getString(R.string.error_code_5070);
			  break;
		  case 5071:
			  stringTemp = getInstance().getString(R.string.error_code_5071);
			  break;
		  case 5072:
			  stringTemp = getInstance().getString(R.string.error_code_5072);
			  break;
		  case 5073:
			  stringTemp = getInstance().getString(R.string.error_code_5073);
			  break;
		  case 5074:
			  stringTemp = getInstance().getString(R.string.error_code_5074);
			  break;
		  case 5075:
			  stringTemp = getInstance().getString(R.string.error_code_5075);
			  break;
		  case 5076:
			  stringTemp = getInstance().getString(R.string.error_code_5076);
			  break;
		  case 5077:
			  stringTemp = getInstance().getString(R.string.error_code_5077);
			  break;
		  case 5078:
			  stringTemp = getInstance().getString(R.string.error_code_5078);
			  break;
		  case 5079:
			  stringTemp = getInstance().getString(R.string.error_code_5079);
			  break;
		  case 5080:
			  stringTemp = getInstance().getString(R.string.error_code_5080);
			  break;
		  case 5081:
			  stringTemp = getInstance().getString(R.string.error_code_5081);
			  break;
		  case 5082:
			  stringTemp = getInstance().getString(R.string.error_code_5082);
			  break;
		  case 5083:
			  stringTemp = getInstance().getString(R.string.error_code_5083);
			  break;
		  case 5084:
			  stringTemp = getInstance().getString(R.string.error_code_5084);
			  break;
		  case 5085:
			  stringTemp = getInstance().getString(R.string.error_code_5085);
			  break;
		  case 5086:
			  stringTemp = getInstance().getString(R.string.error_code_5086);
			  break;
		  case 5087:
			  stringTemp = getInstance().getString(R.string.error_code_5087);
			  break;
		  case 5088:
			  stringTemp = getInstance().getString(R.string.error_code_5088);
			  break;
		  case 5089:
			  stringTemp = getInstance().getString(R.string.error_code_5089);
			  break;
		  case 5090:
			  stringTemp = getInstance().getString(R.string.error_code_5090);
			  break;
		  case 5091:
			  stringTemp = getInstance().getString(R.string.error_code_5091);
			  break;
		  case 5092:
			  stringTemp = getInstance().getString(R.string.error_code_5092);
			  break;
		  case 5093:
			  stringTemp = getInstance().getString(R.string.error_code_5093);
			  break;
		  case 5094:
			  stringTemp = getInstance().getString(R.string.error_code_5094);
			  break;
		  case 5095:
			  stringTemp = getInstance().getString(R.string.error_code_5095);
			  break;
		  case 5096:
			  stringTemp = getInstance().getString(R.string.error_code_5096);
			  break;
		  case 5097:
			  stringTemp = getInstance().getString(R.string.error_code_5097);
			  break;
		  case 5098:
			  stringTemp = getInstance().getString(R.string.error_code_5098);
			  break;
		  case 5099:
			  stringTemp = getInstance().getString(R.string.error_code_5099);
			  break;
		  case 5100:
			  stringTemp = getInstance().getString(R.string.error_code_5100);
			  break;
		  case 5101:
			  stringTemp = getInstance().getString(R.string.error_code_5101);
			  break;
		  case 5102:
			  stringTemp = getInstance().getString(R.string.error_code_5102);
			  break;
		  case 5103:
			  stringTemp = getInstance().getString(R.string.error_code_5103);
			  break;
		  case 5104:
			  stringTemp = getInstance().getString(R.string.error_code_5104);
			  break;
		  case 5105:
			  stringTemp = getInstance().getString(R.string.error_code_5105);
			  break;
		  case 5106:
			  stringTemp = getInstance().getString(R.string.error_code_5106);
			  break;
		  case 5107:
			  stringTemp = getInstance().getString(R.string.error_code_5107);
			  break;
		  case 5108:
			  stringTemp = getInstance().getString(R.string.error_code_5108);
			  break;
		  case 5109:
			  stringTemp = getInstance().getString(R.string.error_code_5109);
			  break;
		  case 5110:
			  stringTemp = getInstance().getString(R.string.error_code_5110);
			  break;
		  case 5111:
			  stringTemp = getInstance().getString(R.string.error_code_5111);
			  break;
		  case 5112:
			  stringTemp = getInstance().getString(R.string.error_code_5112);
			  break;
		  case 5113:
			  stringTemp = getInstance().getString(R.string.error_code_5113);
			  break;
		  case 5114:
			  stringTemp = getInstance().getString(R.string.error_code_5114);
			  break;
		  case 5115:
			  stringTemp = getInstance().getString(R.string.error_code_5115);
			  break;
		  case 5116:
			  stringTemp = getInstance().getString(R.string.error_code_5116);
			  break;
		  case 5117:
			  stringTemp = getInstance().getString(R.string.error_code_5117);
			  break;
		  case 5118:
			  stringTemp = getInstance().getString(R.string.error_code_5118);
			  break;
		  case 5119:
			  stringTemp = getInstance().getString(R.string.error_code_5119);
			  break;
		  case 5120:
			  stringTemp = getInstance().getString(R.string.error_code_5120);
			  break;
		  case 5121:
			  stringTemp = getInstance().getString(R.string.error_code_5121);
			  break;
		  case 5122:
			  stringTemp = getInstance().getString(R.string.error_code_5122);
			  break;
		  case 5123:
			  stringTemp = getInstance().getString(R.string.error_code_5123);
			  break;
		  case 5124:
			  stringTemp = getInstance().getString(R.string.error_code_5124);
			  break;
		  case 5125:
			  stringTemp = getInstance().getString(R.string.error_code_5125);
			  break;
		  case 5126:
			  stringTemp = getInstance().getString(R.string.error_code_5126);
			  break;
		  case 5127:
			  stringTemp = getInstance().getString(R.string.error_code_5127);
			  break;
		  case 5128:
			  stringTemp = getInstance().getString(R.string.error_code_5128);
			  break;
		  case 5129:
			  stringTemp = getInstance().getString(R.string.error_code_5129);
			  break;
		  case 5130:
			  stringTemp = getInstance().getString(R.string.error_code_5130);
			  break;
		  case 5131:
			  stringTemp = getInstance().getString(R.string.error_code_5131);
			  break;
		  case 5132:
			  stringTemp = getInstance().getString(R.string.error_code_5132);
			  break;
		  case 5133:
			  stringTemp = getInstance().getString(R.string.error_code_5133);
			  break;
		  case 5134:
			  stringTemp = getInstance().getString(R.string.error_code_5134);
			  break;
		  case 5135:
			  stringTemp = getInstance().getString(R.string.error_code_5135);
			  break;
		  case 5136:
			  stringTemp = getInstance().getString(R.string.error_code_5136);
			  break;
		  case 5137:
			  stringTemp = getInstance().getString(R.string.error_code_5137);
			  break;
		  case 5138:
			  stringTemp = getInstance().getString(R.string.error_code_5138);
			  break;
		  case 5139:
			  stringTemp = getInstance().getString(R.string.error_code_5139);
			  break;
		  case 5140:
			  stringTemp = getInstance().getString(R.string.error_code_5140);
			  break;
		  case 5141:
			  stringTemp = getInstance().getString(R.string.error_code_5141);
			  break;
		  case 5142:
			  stringTemp = getInstance().getString(R.string.error_code_5142);
			  break;
		  // 7000 to 7003 follow, and then every code from 11001 through 11070, each with a
		  // resource of the same number.
		  case 7000:
			  stringTemp = getInstance().getString(R.string.error_code_7000);
			  break;
		  case 7001:
			  stringTemp = getInstance().getString(R.string.error_code_7001);
			  break;
		  case 7002:
			  stringTemp = getInstance().getString(R.string.error_code_7002);
			  break;
		  case 7003:
			  stringTemp = getInstance().getString(R.string.error_code_7003);
			  break;
		  case 11001:
			  stringTemp = getInstance().getString(R.string.error_code_11001);
			  break;
		  case 11002:
			  stringTemp = getInstance().getString(R.string.error_code_11002);
			  break;
		  case 11003:
			  stringTemp = getInstance().getString(R.string.error_code_11003);
			  break;
		  case 11004:
			  stringTemp = getInstance().getString(R.string.error_code_11004);
			  break;
		  case 11005:
			  stringTemp = getInstance().getString(R.string.error_code_11005);
			  break;
		  case 11006:
			  stringTemp = getInstance().getString(R.string.error_code_11006);
			  break;
		  case 11007:
			  stringTemp = getInstance().getString(R.string.error_code_11007);
			  break;
		  case 11008:
			  stringTemp = getInstance().getString(R.string.error_code_11008);
			  break;
		  case 11009:
			  stringTemp = getInstance().getString(R.string.error_code_11009);
			  break;
		  case 11010:
			  stringTemp = getInstance().getString(R.string.error_code_11010);
			  break;
		  case 11011:
			  stringTemp = getInstance().getString(R.string.error_code_11011);
			  break;
		  case 11012:
			  stringTemp = getInstance().getString(R.string.error_code_11012);
			  break;
		  case 11013:
			  stringTemp = getInstance().getString(R.string.error_code_11013);
			  break;
		  case 11014:
			  stringTemp = getInstance().getString(R.string.error_code_11014);
			  break;
		  case 11015:
			  stringTemp = getInstance().getString(R.string.error_code_11015);
			  break;
		  case 11016:
			  stringTemp = getInstance().getString(R.string.error_code_11016);
			  break;
		  case 11017:
			  stringTemp = getInstance().getString(R.string.error_code_11017);
			  break;
		  case 11018:
			  stringTemp = getInstance().getString(R.string.error_code_11018);
			  break;
		  case 11019:
			  stringTemp = getInstance().getString(R.string.error_code_11019);
			  break;
		  case 11020:
			  stringTemp = getInstance().getString(R.string.error_code_11020);
			  break;
		  case 11021:
			  stringTemp = getInstance().getString(R.string.error_code_11021);
			  break;
		  case 11022:
			  stringTemp = getInstance().getString(R.string.error_code_11022);
			  break;
		  case 11023:
			  stringTemp = getInstance().getString(R.string.error_code_11023);
			  break;
		  case 11024:
			  stringTemp = getInstance().getString(R.string.error_code_11024);
			  break;
		  case 11025:
			  stringTemp = getInstance().getString(R.string.error_code_11025);
			  break;
		  case 11026:
			  stringTemp = getInstance().getString(R.string.error_code_11026);
			  break;
		  case 11027:
			  stringTemp = getInstance().getString(R.string.error_code_11027);
			  break;
		  case 11028:
			  stringTemp = getInstance().getString(R.string.error_code_11028);
			  break;
		  case 11029:
			  stringTemp = getInstance().getString(R.string.error_code_11029);
			  break;
		  case 11030:
			  stringTemp = getInstance().getString(R.string.error_code_11030);
			  break;
		  case 11031:
			  stringTemp = getInstance().getString(R.string.error_code_11031);
			  break;
		  case 11032:
			  stringTemp = getInstance().getString(R.string.error_code_11032);
			  break;
		  case 11033:
			  stringTemp = getInstance().getString(R.string.error_code_11033);
			  break;
		  case 11034:
			  stringTemp = getInstance().getString(R.string.error_code_11034);
			  break;
		  case 11035:
			  stringTemp = getInstance().getString(R.string.error_code_11035);
			  break;
		  case 11036:
			  stringTemp = getInstance().getString(R.string.error_code_11036);
			  break;
		  case 11037:
			  stringTemp = getInstance().getString(R.string.error_code_11037);
			  break;
		  case 11038:
			  stringTemp = getInstance().getString(R.string.error_code_11038);
			  break;
		  case 11039:
			  stringTemp = getInstance().getString(R.string.error_code_11039);
			  break;
		  case 11040:
			  stringTemp = getInstance().getString(R.string.error_code_11040);
			  break;
		  case 11041:
			  stringTemp = getInstance().getString(R.string.error_code_11041);
			  break;
		  case 11042:
			  stringTemp = getInstance().getString(R.string.error_code_11042);
			  break;
		  case 11043:
			  stringTemp = getInstance().getString(R.string.error_code_11043);
			  break;
		  case 11044:
			  stringTemp = getInstance().getString(R.string.error_code_11044);
			  break;
		  case 11045:
			  stringTemp = getInstance().getString(R.string.error_code_11045);
			  break;
		  case 11046:
			  stringTemp = getInstance().getString(R.string.error_code_11046);
			  break;
		  case 11047:
			  stringTemp = getInstance().getString(R.string.error_code_11047);
			  break;
		  case 11048:
			  stringTemp = getInstance().getString(R.string.error_code_11048);
			  break;
		  case 11049:
			  stringTemp = getInstance().getString(R.string.error_code_11049);
			  break;
		  case 11050:
			  stringTemp = getInstance().getString(R.string.error_code_11050);
			  break;
		  case 11051:
			  stringTemp = getInstance().getString(R.string.error_code_11051);
			  break;
		  case 11052:
			  stringTemp = getInstance().getString(R.string.error_code_11052);
			  break;
		  case 11053:
			  stringTemp = getInstance().getString(R.string.error_code_11053);
			  break;
		  case 11054:
			  stringTemp = getInstance().getString(R.string.error_code_11054);
			  break;
		  case 11055:
			  stringTemp = getInstance().getString(R.string.error_code_11055);
			  break;
		  case 11056:
			  stringTemp = getInstance().getString(R.string.error_code_11056);
			  break;
		  case 11057:
			  stringTemp = getInstance().getString(R.string.error_code_11057);
			  break;
		  case 11058:
			  stringTemp = getInstance().getString(R.string.error_code_11058);
			  break;
		  case 11059:
			  stringTemp = getInstance().getString(R.string.error_code_11059);
			  break;
		  case 11060:
			  stringTemp = getInstance().getString(R.string.error_code_11060);
			  break;
		  case 11061:
			  stringTemp = getInstance().getString(R.string.error_code_11061);
			  break;
		  case 11062:
			  stringTemp = getInstance().getString(R.string.error_code_11062);
			  break;
		  case 11063:
			  stringTemp = getInstance().getString(R.string.error_code_11063);
			  break;
		  case 11064:
			  stringTemp = getInstance().getString(R.string.error_code_11064);
			  break;
		  case 11065:
			  stringTemp = getInstance().getString(R.string.error_code_11065);
			  break;
		  case 11066:
			  stringTemp = getInstance().getString(R.string.error_code_11066);
			  break;
		  case 11067:
			  stringTemp = getInstance().getString(R.string.error_code_11067);
			  break;
		  case 11068:
			  stringTemp = getInstance().getString(R.string.error_code_11068);
			  break;
		  case 11069:
			  stringTemp = getInstance().getString(R.string.error_code_11069);
			  break;
		  case 11070:
			  stringTemp = getInstance().getString(R.string.error_code_11070);
			  break;
		  // Every code from 13001 through 13019 has its own case and a resource of the same
		  // number.
		  case 13001:
			  stringTemp = getInstance().getString(R.string.error_code_13001);
			  break;
		  case 13002:
			  stringTemp = getInstance().getString(R.string.error_code_13002);
			  break;
		  case 13003:
			  stringTemp = getInstance().getString(R.string.error_code_13003);
			  break;
		  case 13004:
			  stringTemp = getInstance().getString(R.string.error_code_13004);
			  break;
		  case 13005:
			  stringTemp = getInstance().getString(R.string.error_code_13005);
			  break;
		  case 13006:
			  stringTemp = getInstance().getString(R.string.error_code_13006);
			  break;
		  case 13007:
			  stringTemp = getInstance().getString(R.string.error_code_13007);
			  break;
		  case 13008:
			  stringTemp = getInstance().getString(R.string.error_code_13008);
			  break;
		  case 13009:
			  stringTemp = getInstance().getString(R.string.error_code_13009);
			  break;
		  case 13010:
			  stringTemp = getInstance().getString(R.string.error_code_13010);
			  break;
		  case 13011:
			  stringTemp = getInstance().getString(R.string.error_code_13011);
			  break;
		  case 13012:
			  stringTemp = getInstance().getString(R.string.error_code_13012);
			  break;
		  case 13013:
			  stringTemp = getInstance().getString(R.string.error_code_13013);
			  break;
		  case 13014:
			  stringTemp = getInstance().getString(R.string.error_code_13014);
			  break;
		  case 13015:
			  stringTemp = getInstance().getString(R.string.error_code_13015);
			  break;
		  case 13016:
			  stringTemp = getInstance().getString(R.string.error_code_13016);
			  break;
		  case 13017:
			  stringTemp = getInstance().getString(R.string.error_code_13017);
			  break;
		  case 13018:
			  stringTemp = getInstance().getString(R.string.error_code_13018);
			  break;
		  case 13019:
			  stringTemp = getInstance().getString(R.string.error_code_13019);
			  break;
		  // The 20000 block has gaps: 20006 to 20009, 20024 to 20029, 20032, 20035 to 20049 and
		  // 20054 fall through to the default branch.
		  case 20000:
			  stringTemp = getInstance().getString(R.string.error_code_20000);
			  break;
		  case 20001:
			  stringTemp = getInstance().getString(R.string.error_code_20001);
			  break;
		  case 20002:
			  stringTemp = getInstance().getString(R.string.error_code_20002);
			  break;
		  case 20003:
			  stringTemp = getInstance().getString(R.string.error_code_20003);
			  break;
		  case 20004:
			  stringTemp = getInstance().getString(R.string.error_code_20004);
			  break;
		  case 20005:
			  stringTemp = getInstance().getString(R.string.error_code_20005);
			  break;
		  case 20010:
			  stringTemp = getInstance().getString(R.string.error_code_20010);
			  break;
		  case 20011:
			  stringTemp = getInstance().getString(R.string.error_code_20011);
			  break;
		  case 20012:
			  stringTemp = getInstance().getString(R.string.error_code_20012);
			  break;
		  case 20013:
			  stringTemp = getInstance().getString(R.string.error_code_20013);
			  break;
		  case 20014:
			  stringTemp = getInstance().getString(R.string.error_code_20014);
			  break;
		  case 20015:
			  stringTemp = getInstance().getString(R.string.error_code_20015);
			  break;
		  case 20016:
			  stringTemp = getInstance().getString(R.string.error_code_20016);
			  break;
		  case 20017:
			  stringTemp = getInstance().getString(R.string.error_code_20017);
			  break;
		  case 20018:
			  stringTemp = getInstance().getString(R.string.error_code_20018);
			  break;
		  case 20019:
			  stringTemp = getInstance().getString(R.string.error_code_20019);
			  break;
		  case 20020:
			  stringTemp = getInstance().getString(R.string.error_code_20020);
			  break;
		  case 20021:
			  stringTemp = getInstance().getString(R.string.error_code_20021);
			  break;
		  case 20022:
			  stringTemp = getInstance().getString(R.string.error_code_20022);
			  break;
		  case 20023:
			  stringTemp = getInstance().getString(R.string.error_code_20023);
			  break;
		  case 20030:
			  stringTemp = getInstance().getString(R.string.error_code_20030);
			  break;
		  case 20031:
			  stringTemp = getInstance().getString(R.string.error_code_20031);
			  break;
		  case 20033:
			  stringTemp = getInstance().getString(R.string.error_code_20033);
			  break;
		  case 20034:
			  stringTemp = getInstance().getString(R.string.error_code_20034);
			  break;
		  case 20050:
			  stringTemp = getInstance().getString(R.string.error_code_20050);
			  break;
		  case 20051:
			  stringTemp = getInstance().getString(R.string.error_code_20051);
			  break;
		  case 20052:
			  stringTemp = getInstance().getString(R.string.error_code_20052);
			  break;
		  case 20053:
			  stringTemp = getInstance().getString(R.string.error_code_20053);
			  break;
		  case 20055:
			  stringTemp = getInstance().getString(R.string.error_code_20055);
			  break;
		  case 20056:
			  stringTemp = getInstance().getString(R.string.error_code_20056);
			  break;
		  case 20057:
			  stringTemp = getInstance().getString(R.string.error_code_20057);
			  break;
		  case 30000:
			  stringTemp = getInstance().getString(R.string.error_code_30000);
			  break;
		  case 30001:
			  stringTemp = getInstance().getString(R.string.error_code_30001);
			  break;
		  case 30002:
			  stringTemp = getInstance().getString(R.string.error_code_30002);
			  break;
		  case 30003:
			  stringTemp = getInstance().getString(R.string.error_code_30003);
			  break;
		  // A code with no case gets the unknown-code text with the number appended, so 32 ends in
		  // "32" and -15 ends in "-15".
		  default:
			  stringTemp = getInstance().getString(R.string.error_unknow_code) + code;
			  break;
		}
		return stringTemp;
	}

	private String businessHost;

	
	public String getBusinessHost(){
		return this.businessHost;
	}
	
	public void setBusinessHost(String businessHost){
		this.businessHost = businessHost;
	}

    private String serviceUrl = "http://203.0.113.10:8080/QuoteApplicationService";

	
	private String extraInfo = "";

	
	public boolean connected = false;

	// Trade socket address (service type 25); null when none is known.
	public String getTradeAddress() {
		// The lazy getter makes sure a cache object exists before get is called on it.
		return getTradeSocketManager().get(25);
	}

	/**
	 * getMarketDataMap and getTradeGoodsList are both other names for quoteMap, the map
	 * checkKeyStatus reports as 1.
	 */
	public HashMap<String, MarketData> getMarketDataMap() {
		return getQuoteMap();
	}

	public HashMap<String, MarketData> getTradeGoodsList() {
		return getQuoteMap();
	}

	/**
	 * Another name for pushMap, the map checkKeyStatus reports as 2.
	 */
	public HashMap<String, BidMarketData> getBidMarketDataMap() {
		return getPushMap();
	}

	/**
	 * Goes through the lazy getter, so unlike resetAll's direct field test this call creates the
	 * list when it is missing.
	 */
	public ArrayList<BusinessGoodsData> getBusinessGoodsList() {
		return getCachedItems();
	}

	/**
	 * Another name for positionList, which both reset methods empty.
	 */
	public ArrayList<SummaryData> getSummaryDataList() {
		return getPositionList();
	}

	// The exchange id that prefixes the goods code in the quote map keys.
	public String getExchangeCode() {
		return getQuantityLimit();
	}

	/**
	 * Returns quantityLimit, the same value as getExchangeCode and getGoodsCodePrefix.
	 */
	public String getExchangeId() {
		return getQuantityLimit();
	}

	public String getGoodsCodePrefix() {
		return getQuantityLimit();
	}

	// Trade choices are stored under the user id, business choices under the app type.
	public String getTradeChoices() {
		return getLoginId();
	}

	public String getTradePreferenceName() {
		return getLoginId();
	}

	public String getBusinessChoices() {
		return getAppType();
	}

	public String getBusinessPreferenceName() {
		return getAppType();
	}

	/**
	 * The login id again, so it reads "" after onStateChanged(0).
	 */
	public String getTradeAccount() {
		return getLoginId();
	}

	/**
	 * getGoodsInfo and getGoodsBySymbol both delegate to parseGoodsSign and follow its
	 * nine-character rule.
	 */
	public GoodsSign getGoodsInfo(String symbol) {
		return parseGoodsSign(symbol);
	}

	public GoodsSign getGoodsBySymbol(String symbol) {
		return parseGoodsSign(symbol);
	}

	/**
	 * Pads with "%20" and then swaps each one back to a space. Goods "ABC" with exchange "1" gives
	 * "  1   ABC", which parseGoodsSign splits back into "1" and "ABC".
	 */
	public String createSymbol(String goodsCode, String exchangeId) {
		return padAndJoin(goodsCode, exchangeId).replace("%20", " ");
	}

	/**
	 * The same conversion as parseJsonDate, with its empty-string and bracket rules.
	 */
	public String formatDateTime(String date) {
		return parseJsonDate(date);
	}

	// Events reaching a fragment that is not shown are dropped.
	public void handleDetachedEvent() {
	}

	// 0 logged out, 1 logged in, 2 reconnecting.
	public int getLoginState() {
		return statusCode;
	}

	/**
	 * Writes statusCode directly, bypassing onStateChanged: no lock, no activity callback, no user
	 * id reset and no change to forcedOffline.
	 */
	public void setLoginState(int state) {
		statusCode = state;
	}

	private boolean forcedOffline = false;

	/**
	 * Returns this application object itself, not a copy, so anything read through it is the live
	 * state.
	 */
	public GlobalApplication getUserInfo() {
		return this;
	}

	// Set by the offline notice push, cleared by the next login.
	public boolean isForcedOffline() {
		return forcedOffline;
	}

	/**
	 * Besides this setter, only onStateChanged with state 1 writes the flag.
	 */
	public void setForcedOffline(boolean forcedOffline) {
		this.forcedOffline = forcedOffline;
	}

	/**
	 * True when statusCode is 2, even with no activity registered. Otherwise it asks mainActivity,
	 * and when none is registered the answer is false.
	 */
	public boolean isReconnecting() {
		return statusCode == 2 || (mainActivity != null && mainActivity.isReconnecting());
	}

	private ArrayList<SerialNumber> serialNumbers;

	/**
	 * Created on the first call and shared. No reset method clears it.
	 */
	public ArrayList<SerialNumber> getSerialNumbers() {
		if (serialNumbers == null) {
			serialNumbers = new ArrayList<SerialNumber>();
		}
		return serialNumbers;
	}

	// The login password as typed; userToken holds the identification token.
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
