/*
 * Handles the authentication reply. When IsSuccess is "true" it stores the token and rebuilds the
 * owner's serviceAddresses list from the ServiceAddresses array, keeping entries whose State is
 * "0". It then hands that list to the trade socket manager and calls distributeToken; otherwise
 * the ReturnCode goes to the activity as a login error. Parse failures and HTTP failures are
 * reported as data errors.
 */
package com.calrafen.tas.business.control.identification;

import com.norsarix.http.client.ResponseHandler;
import com.calrafen.tas.R;
import com.calrafen.tas.global.GlobalApplication;
import com.taldevan.smaetrader.mobile_core.utils.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TokenCallback extends ResponseHandler {
	final IdentificationController owner;

	TokenCallback(IdentificationController mainForm) {
		owner = mainForm;

	}

	@Override
	public void onSuccess(String response) {
		try {
			AppLog.log(owner.logTag,"获取token及其url列表");
			JSONObject jsonObj = new JSONObject(response);

			// IsSuccess is compared as text; a JSON boolean true also matches because getString
			// turns it into "true".
			if (jsonObj.getString("IsSuccess").equals("true")) {
				owner.setToken(jsonObj.getString("Token"));
				JSONArray addressjsonObj = new JSONArray();
				// JSONObject.get throws when the key is absent rather than returning null. A
				// missing ServiceAddresses therefore lands in the catch, which reports the error
				// to the activity.
				if (jsonObj.get("ServiceAddresses") != null) {
					// The value is read as a string and parsed again, so ServiceAddresses may
					// arrive either as a JSON array or as a string holding one.
					addressjsonObj = new JSONArray(
							jsonObj.getString("ServiceAddresses"));
				}

				if (owner.serviceAddresses == null) {
					owner.serviceAddresses = new ArrayList();
				}
				// Clearing before the loop makes a repeated successful reply replace the earlier
				// addresses rather than append to them.
				owner.serviceAddresses.clear();
				for (int i = 0; i < addressjsonObj.length(); i++) {
					ServiceAddresses serviceAddress = new ServiceAddresses();
					// All ten keys must exist in every element, since getString throws on a
					// missing key and sends the whole reply into the catch.
					serviceAddress
							.setGroup(addressjsonObj.getJSONObject(i).getString(
									"Group"));
					serviceAddress
							.setLastModify(addressjsonObj.getJSONObject(i)
									.getString("LastModify"));
					serviceAddress.setMax(addressjsonObj.getJSONObject(i)
							.getString("Max"));
					serviceAddress.setOnline(addressjsonObj.getJSONObject(i)
							.getString("Online"));
					serviceAddress.setProductContractCollection(addressjsonObj
							.getJSONObject(i).getString(
									"ProductContractCollection"));
					serviceAddress.setServiceProvider(addressjsonObj
							.getJSONObject(i).getString("ServiceProvider"));
					serviceAddress.setServiceTypeId(addressjsonObj
							.getJSONObject(i).getString("ServiceTypeId"));
					serviceAddress.setState(addressjsonObj.getJSONObject(i)
							.getString("State"));
					serviceAddress.setUri(addressjsonObj.getJSONObject(i)
							.getString("Uri"));
					serviceAddress.setUserOnlines(addressjsonObj.getJSONObject(
							i).getString("UserOnlines"));
					if(serviceAddress.getState().equals("0")){
						owner.serviceAddresses.add(serviceAddress);
					}
				}
				
				// update runs before distributeToken, which then reads the URIs for types 25 and
				// 26 from the same manager.
				GlobalApplication.getInstance().getTradeSocketManager()
						.update(owner.serviceAddresses);
				owner.distributeToken();

			} else {
				if (owner.activity != null) {
					owner.activity.notifyLoginError(jsonObj
							.getString("ReturnCode"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (owner.activity != null) {
				owner.activity.notifyDataError(e.toString());
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Unlike a parse error, an HTTP failure shows the fixed timeout message and does not call
		// super.onFailure.
		if (owner.activity != null) {
			owner.activity
					.notifyDataError(GlobalApplication
							.getInstance()
							.getString(
									R.string.tas_connect_timeout));
		}
	}

}
