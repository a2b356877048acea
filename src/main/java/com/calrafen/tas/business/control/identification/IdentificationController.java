/*
 * Drives the login handshake against the configured servers. requestToken posts a GetToken body to
 * the authentication URL at an index, skipping empty URLs. TokenCallback then stores the token and
 * the usable service addresses and calls distributeToken, which posts a Package3 to the dispatch
 * URL of the same index, and DistributeTokenCallback starts data loading. requestCaptcha is a
 * separate call that fetches a captcha image for the entrance screen, while addressIndex, token
 * and serviceAddresses are shared with the callbacks, so distributeToken relies on requestToken
 * and its reply having set them first.
 */
package com.calrafen.tas.business.control.identification;

import com.google.gson.Gson;
import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;
import com.calrafen.tas.view.EntranceActivity;
import com.calrafen.tas.view.MainFragmentActivity;
import com.taldevan.smaetrader.mobile_core.network.HttpClient;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.taldevan.smaetrader.mobile_core.utils.PasswordEncoder;

import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证控制
 */
public class IdentificationController {
	/**
	 * Log prefix used by this class and, through package access, by its callbacks.
	 */
	String logTag = "IdentificationControl " + " 认证服务： ";
	private String terminalId;

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	private String token;
	private int addressIndex;
	/**
	 * Package-visible so the callbacks can report results and errors to the activity directly.
	 */
	MainFragmentActivity activity;

	public IdentificationController(MainFragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the stored id when the preference store already holds a non-empty one; otherwise it
	 * asks DateUtils.getDeviceId and saves a non-empty result, and when that id is null or empty
	 * it falls back to getOrCreateMacUse again.
	 */
	private String loadTerminalId() {

		PreferenceStore preferenceStore = new PreferenceStore();
		String macUse = preferenceStore.getOrCreateMacUse();
		if ("".equals(macUse)) {

			macUse = DateUtils.getDeviceId(activity);

			if (macUse != null) {
				if (macUse != null && macUse.equals("")) {
					macUse = preferenceStore.getOrCreateMacUse();
				} else {
					preferenceStore.setMacUse(macUse);
				}
			} else {
				macUse = preferenceStore.getOrCreateMacUse();
			}

		}

		return macUse;
	}

	/**
	 * 发起认证
	 */
	public void authenticate() throws JSONException {
		// Starts from the index last stored by setAddressIndex, which is 0 until one is set.
		requestToken(addressIndex);
	}

	/**
	 * 请求验证码图片
	 */
	public void requestCaptcha(EntranceActivity entranceActivity) throws JSONException {
		try {
			JSONObject jsonObj = new JSONObject();
			// The captcha request stores the raw device id as the terminal id, whereas
			// requestToken later replaces it with the result of loadTerminalId.
			String deviceId = DateUtils.getDeviceId(entranceActivity);
			setTerminalId(deviceId);
			jsonObj.put("TerminalId", deviceId);
			try {
				StringEntity postEntity = new StringEntity(jsonObj.toString(), "UTF-8");
				HttpClient.getInstance().post(
						GlobalApplication.getInstance().getApplicationContext(),
						AppConfig.getValidCodeUrl(addressIndex), postEntity,
						new CaptchaCallback(this, entranceActivity));
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			// sneakyThrow always throws, so this throw never runs; writing it as a throw only
			// tells Java that the block ends here.
			throw IdentificationController.<RuntimeException>sneakyThrow(e);
		}
	}

	// 将受检异常原样抛出，不做包装
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic casts are erased at run time, so the original exception object is thrown without
		// any cast check.
		throw (T) thrown;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAddressIndex(int addressIndex) {
		this.addressIndex = addressIndex;
	}

	/**
	 * 获取token以及其他url列表
	 * 
	 * @param index
	 *            地址索引
	 */
	public void requestToken(final int index) {
		// An empty URL skips to the next index recursively; past the last address the failure is
		// reported like a connection error.
		if (index >= AppConfig.serverUrls.length) {
			// The timeout message is shown even though nothing timed out; e.g. with three server
			// URLs, index 3 ends the search here.
			activity.notifyDataError(GlobalApplication.getInstance().getString(R.string.tas_connect_timeout));
		} else if ("".equals(AppConfig.getAuthenticationUrl(index))) {
			// The recursion is at most as deep as the number of server URLs, because each call
			// moves the index on by one.
			requestToken(index + 1);
		} else {

			Gson gson = new Gson();
			// Recording the index before posting lets distributeToken use the dispatch URL of this
			// same server entry.
			setAddressIndex(index);
			Identity ymodel = new Identity();
			this.setTerminalId(loadTerminalId());
			ymodel.setTerminalId(getTerminalId());
			// The user name is filled from the app type, not from anything the user typed.
			ymodel.setUserName(GlobalApplication.getInstance().getAppType());
			GetToken getToken = new GetToken();
			getToken.setIdentity(ymodel);
			PasswordEncoder passwordEncoder = new PasswordEncoder();
			getToken.setPassword(passwordEncoder.encode("PASSWORD_PLACEHOLDER"));
			PreferenceStore preferenceStore = new PreferenceStore();
			getToken.setProductContractId(1);
			getToken.setServiceProvider(preferenceStore.getSlotCount());
			// 录入输入验证码
			getToken.setValidCode("a112");
			getToken.setVersion(
					GlobalApplication.getInstance().getAppPackageInfo().versionName);

			// The class Gson serialises the object to JSON; the JSON key names come from the field
			// names of GetToken and Identity.
			String jsonstring = gson.toJson(getToken);
			AppLog.log(logTag,"认证服务请求------2------请求token以及url");
			StringEntity postEntity = null;
			try {
				postEntity = new StringEntity(jsonstring, "UTF-8");
				HttpClient.getInstance().post(
						GlobalApplication.getInstance()
								.getApplicationContext(),
						AppConfig.getAuthenticationUrl(index), postEntity,
						new TokenCallback(this));
			} catch (UnsupportedCharsetException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Raw list filled by TokenCallback with ServiceAddresses entries whose State is "0"; it is
	 * created there on first use and cleared on each successful token reply.
	 */
	ArrayList serviceAddresses;

	/**
	 * 使用分发地址，让服务器通知相应的服务地址
	 */
	public void distributeToken() {
		Gson gson = new Gson();
		Identity ymodel = new Identity();
		ymodel.setTerminalId(getTerminalId());
		ymodel.setUserName(GlobalApplication.getInstance().getAppType());

		// The provider type list is replaced on the trade socket manager before getUri2 reads the
		// addresses for types 25 and 26 from it.
		ArrayList<Integer> myServiceProvider = new ArrayList<Integer>();
		myServiceProvider.add(25);
		myServiceProvider.add(26);
		myServiceProvider.add(29);
		myServiceProvider.add(27);
		myServiceProvider.add(28);
		myServiceProvider.add(30);
		GlobalApplication.getInstance().getTradeSocketManager().setServiceTypes(myServiceProvider);
		
		String hqHttpsAddress=GlobalApplication.getInstance().getTradeSocketManager().getUri2(25);
		String jxHttpsAddress=GlobalApplication.getInstance().getTradeSocketManager().getUri2(26);
		//创建地址列表
		String[] addresses = { hqHttpsAddress,jxHttpsAddress };
		AppLog.log(logTag,"认证服务请求------3------分析系统前置地址  ："+jxHttpsAddress);
		AppLog.log(logTag,"认证服务请求------3------交易系统二级地址  ："+hqHttpsAddress);
		try {
			// A failure here is ignored, and AppConfig.baseUrl keeps its previous value.
			AppConfig.baseUrl= GlobalApplication.getInstance().getTradeSocketManager().getUrl(26);
		} catch (Exception e) {

		}
	

		Package3 package3 = new Package3();
		package3.setIdentity(ymodel);
		package3.setServiceAddresses(addresses);
		// getToken returns the token stored by TokenCallback, so this must run after a successful
		// token reply.
		package3.setToken(getToken());
		
		String jsonPackage3 = gson.toJson(package3);
		StringEntity postEntity = null;
		try {
			postEntity = new StringEntity(jsonPackage3, "UTF-8");

			// Uses the addressIndex set by requestToken, so dispatch goes to the same server entry
			// that answered authentication.
			HttpClient.getInstance().post(
					GlobalApplication.getInstance().getApplicationContext(),
					AppConfig.getTerminalDispatchUrl(addressIndex),
					postEntity, new DistributeTokenCallback(this));
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}

	}
}
