package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class AccountInfoNewData implements Parcelable {

	/**
	 * Each field note gives the meaning, then the wire type and length, then the field's index
	 * number. Every value is held as a String, including Date(14) and Int fields, so callers must
	 * parse them.
	 */
	private String CancelTime;//注销时间	|Date(14)|23
	private String CardNum;//证件号	|String(20)|24
	private String CardType;//证件类型	|String(2)|25
	private String CommPWD;//委托密码	|String(20)|26 (MD5加密计算值)
	private String ContRightCode;//权限	|String(256)|27
	private String Country;//国家	|String(20)|28
	private String CreateTime;//创建时间	|Date(14)|27
	private String CreatorCode;//创建人代码	|String(20)|29
	private String CreatorName;//创建人名称	|String(30)|30
	private String Currency;//货币	|String(20)|31
	private String CurrentAddress;//现在家庭地址	|String(200)|32
	private String CustomerId;//用户Id	|String(20)|33
	private String CustomerName;//客户名称	|String(30)|34
	private String DeliveryrightID;//提货权限	|String(256)|35
	private String Email;//电子邮件	|String(64)|36
	private String ExchID;//交易所	|String(20)|37
	private String ExchName;//交易所名称	|String(30)|38
	private String Fax;//传真	|String(20)|39
	private String IDAddress;//证件地址	|String(200)|40
	private String LastUpdateCode;//最后修改人代码	|String(20)|41
	private String LastUpdateName;//最后修改人名称	|String(30)|42
	private String LastUpdateTime;//最后修改时间	|Date(14)|43
	private String LoginCode;//登陆号	|String(20)|44
	private String LoginPWD;//客户交易密码	|String(20)|45 (MD5加密计算值)
	/**
	 * Typed Int in the field list but stored as a String. A null or non-numeric value reaches
	 * whoever parses it.
	 */
	private String MaxAgreeAmount;//保证金不足时允许的最大透支额度	|Int|47
	private String MemberCode;//会员号	|String(20)|48
	private String MemberName;//会员名称	|String(64)|49
	private String MobilePhone;//手机	|String(20)|50
	private String OfficePhone;//办公电话	|String(20)|51
	private String PhonePWD;//电话密码	|String(20)|52
	private String PostalCode;//邮政编码	|String(8)|53
	private String Province;//省份	|String(20)|54
	private String Qq;//QQ号	|String(20)|55	
	private String TaAccountCode;//第三方账号代码	|String(20)|56
	private String TaPWD;//第三方账号密码	|String(20)|57
	private String TelePhone;//固定电话或小灵通	|String(20)|58
	private String WeBlog;//微博号	|String(20)|59
	private String WeChat;//微信(wechat)号	|String(20)|60
	/**
	 * Fields are not declared in index order. Nothing in this class reads fields by position, so
	 * their order here has no effect.
	 */
	private String AccountCode;//客户号	|String(20)|1
	private String AccountStatus;//账户状态	|String(2)|2
	private String AccountType;//账户类型	|String(2)|3 1:正常 非1:模拟
	private String ActiveTime;//资金激活日期	|Date(14)|4
	private String AreaCode;//地区代码	|Int|5
	private String AreaName;//地区名称	|String(30)|6
	private String BankAccountName;//银行帐号名称	|String(30)|7
	private String BankAccountNo;//银行帐号	|String(20)|8
	private String BankId;//开户银行	|String(20)|9
	private String BrokerID;//所属券商Id	|String(20)|10
	private String City;//市	|String(20)|11
	/**
	 * The only field whose note has no index number.
	 */
	private String RiskRateId;//保留字段       		|String(20)|
	/**
	 * Sex carries index 20 here, but its getter and setter docs say 28.
	 */
	private String Sex;//性别	|String(2)|20
	
	

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * 账户代码
	 * 
	 * @return |String(20)|1
	 */

	public String getAccountCode() {
		return AccountCode;
	}

	/**
	 * 账户状态Y,N
	 * 
	 * @return |String(2)|2
	 */

	public String getAccountStatus() {
		return AccountStatus;
	}

	/**
	 * 账户类型
	 * 
	 * @return |String(2)|3
	 */

	public String getAccountType() {
		// A null or empty account type becomes "0" and is stored back, so later reads and the
		// field itself stay "0". The field note defines 1 as normal and anything else as
		// simulated, so a missing type reads as simulated.
		if (AccountType == null) {
			AccountType = "0";
		}
		// This runs after the null check, so AccountType is never null here and "".equals covers
		// only the empty case.
		if ("".equals(AccountType)) {
			AccountType = "0";
		}
		// Never returns null or an empty string.
		return AccountType;
	}

	/**
	 * 资金激活日期
	 * 
	 * @return |Date(14)|4
	 */

	public String getActiveTime() {
		return ActiveTime;
	}

	/**
	 * 地区代码
	 * 
	 * @return |Int|5
	 */

	public String getAreaCode() {
		return AreaCode;
	}

	/**
	 * 地区名称
	 * 
	 * @return |String(30)|6
	 */

	public String getAreaName() {
		return AreaName;
	}

	/**
	 * 银行帐号名称
	 * 
	 * @return |String(30)|7
	 */

	public String getBankAccountName() {
		return BankAccountName;
	}

	/**
	 * 银行帐号
	 * 
	 * @return |String(20)|8
	 */

	public String getBankAccountNo() {
		return BankAccountNo;
	}

	/**
	 * 开户银行
	 * 
	 * @return |String(20)|9
	 */

	public String getBankId() {
		return BankId;
	}

	/**
	 * 所属券商Id
	 * 
	 * @return |String(20)|10
	 */

	public String getBrokerID() {
		return BrokerID;
	}

	/**
	 * 注销时间
	 * 
	 * @return |Date(14)|23
	 */

	public String getCancelTime() {
		return CancelTime;
	}

	/**
	 * 证件号
	 * 
	 * @return |String(20)|24
	 */

	public String getCardNum() {
		return CardNum;
	}

	/**
	 * 证件类型
	 * 
	 * @return |String(2)|25
	 */

	public String getCardType() {
		// Only an empty card type is replaced with "-1" and stored back. A null CardType is still
		// returned as null.
		if ("".equals(CardType)) {
			CardType = "-1";
		}
		// The result can be null but never an empty string.
		return CardType;
	}

	/**
	 * 市
	 * 
	 * @return |String(20)|11
	 */

	public String getCity() {
		return City;
	}

	/**
	 * 委托密码(MD5加密计算值)
	 * 
	 * @return |String(20)|26 
	 */

	public String getCommPWD() {
		return CommPWD;
	}

	/**
	 * 权限
	 * 
	 * @return |String(256)|27
	 */

	public String getContRightCode() {
		return ContRightCode;
	}

	/**
	 * 国家
	 * 
	 * @return |String(20)|28
	 */

	public String getCountry() {
		return Country;
	}

	/**
	 * 创建时间
	 * 
	 * @return |Date(14)|27
	 */

	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * 创建人代码
	 * 
	 * @return |String(20)|29
	 */

	public String getCreatorCode() {
		return CreatorCode;
	}

	/**
	 * 创建人名称
	 * 
	 * @return |String(30)|30
	 */

	public String getCreatorName() {
		return CreatorName;
	}

	/**
	 * 货币
	 * 
	 * @return |String(20)|31
	 */

	public String getCurrency() {
		return Currency;
	}

	/**
	 * 现在家庭地址
	 * 
	 * @return |String(200)|32
	 */

	public String getCurrentAddress() {
		return CurrentAddress;
	}

	/**
	 * 用户Id
	 * 
	 * @return |String(20)|33
	 */

	public String getCustomerId() {
		return CustomerId;
	}

	/**
	 * 客户名称
	 * 
	 * @return |String(30)|34
	 */

	public String getCustomerName() {
		return CustomerName;
	}

	/**
	 * 提货权限
	 * 
	 * @return |String(256)|35
	 */

	public String getDeliveryrightID() {
		return DeliveryrightID;
	}

	/**
	 * 电子邮件
	 * 
	 * @return |String(64)|36
	 */

	public String getEmail() {
		return Email;
	}

	/**
	 * 交易所
	 * 
	 * @return |String(20)|37
	 */

	public String getExchID() {
		return ExchID;
	}

	/**
	 * 交易所名称
	 * 
	 * @return |String(30)|38
	 */

	public String getExchName() {
		return ExchName;
	}

	/**
	 * 传真
	 * 
	 * @return |String(20)|39
	 */

	public String getFax() {
		return Fax;
	}



	/**
	 * 证件地址
	 * 
	 * @return |String(200)|40
	 */

	public String getIDAddress() {
		return IDAddress;
	}

	/**
	 * 最后修改人代码
	 * 
	 * @return |String(20)|41
	 */

	public String getLastUpdateCode() {
		return LastUpdateCode;
	}

	/**
	 * 最后修改人名称
	 * 
	 * @return |String(30)|42
	 */

	public String getLastUpdateName() {
		return LastUpdateName;
	}

	/**
	 * 最后修改时间
	 * 
	 * @return |Date(14)|43
	 */

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	/**
	 * 登陆号
	 * 
	 * @return |String(20)|44
	 */

	public String getLoginCode() {
		return LoginCode;
	}

	/**
	 * 客户交易密码(MD5加密计算值)
	 * 
	 * @return |String(20)|45
	 */

	public String getLoginPWD() {
		return LoginPWD;
	}

	/**
	 * 保证金不足时允许的最大透支额度
	 * 
	 * @return |Int|47
	 */

	public String getMaxAgreeAmount() {
		return MaxAgreeAmount;
	}

	/**
	 * 会员号
	 * 
	 * @return |String(20)|48
	 */

	public String getMemberCode() {
		return MemberCode;
	}

	/**
	 * 会员名称
	 * 
	 * @return |String(64)|49
	 */

	public String getMemberName() {
		return MemberName;
	}

	/**
	 * 手机
	 * 
	 * @return |String(20)|50
	 */

	public String getMobilePhone() {
		return MobilePhone;
	}

	/**
	 * 办公电话
	 * 
	 * @return |String(20)|51
	 */

	public String getOfficePhone() {
		return OfficePhone;
	}

	/**
	 * 电话密码
	 * 
	 * @return |String(20)|52
	 */

	public String getPhonePWD() {
		return PhonePWD;
	}

	/**
	 * 邮政编码
	 * 
	 * @return |String(8)|53
	 */

	public String getPostalCode() {
		return PostalCode;
	}

	/**
	 * 省份
	 * 
	 * @return |String(20)|54
	 */

	public String getProvince() {
		return Province;
	}

	/**
	 * QQ号
	 * 
	 * @return |String(20)|55
	 */

	public String getQq() {
		return Qq;
	}

	/**
	 * RiskRateId
	 * 
	 * @return |String|
	 */

	public String getRiskRateId() {
		return RiskRateId;
	}

	/**
	 * 性别
	 * 
	 * @return |String(2)|28
	 */

	public String getSex() {
		return Sex;
	}

	/**
	 * 第三方账号代码
	 * 
	 * @return |String(20)|56
	 */

	public String getTaAccountCode() {
		return TaAccountCode;
	}

	/**
	 * 第三方账号密码
	 * 
	 * @return |String(20)|57
	 */

	public String getTaPWD() {
		return TaPWD;
	}

	/**
	 * 固定电话或小灵通
	 * 
	 * @return |String(20)|58
	 */

	public String getTelePhone() {
		return TelePhone;
	}
	
	/**
	 * 微博
	 * 
	 * @return |String(20)|59
	 */

	public String getWeBlog() {
		return WeBlog;
	}
	
	/**
	 * 微信(wechat)号
	 * 
	 * @return |String(20)|60
	 */

	public String getWeChat() {
		return WeChat;
	}
	

	/**
	 * 账户代码
	 * 
	 * @param accountCode
	 *            |String(20)|1
	 */
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	/**
	 * 账户状态Y,N
	 * 
	 * @param accountStatus
	 *            |String(2)|2
	 */
	public void setAccountStatus(String accountStatus) {
		AccountStatus = accountStatus;
	}

	/**
	 * 账户类型
	 * 
	 * @param accountType
	 *            |String(2)|3
	 */
	public void setAccountType(String accountType) {
		// No normalisation happens here. Setting null or "" is accepted, and getAccountType turns
		// it into "0" on the next read.
		AccountType = accountType;
	}

	/**
	 * 资金激活日期
	 * 
	 * @param activeTime
	 *            |Date(14)|4
	 */
	public void setActiveTime(String activeTime) {
		ActiveTime = activeTime;
	}

	/**
	 * 地区代码
	 * 
	 * @param areaCode
	 *            |Int|5
	 */
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	/**
	 * 地区名称
	 * 
	 * @param areaName
	 *            |String(30)|6
	 */
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	/**
	 * 银行帐号名称
	 * 
	 * @param bankAccountName
	 *            |String(30)|7
	 */
	public void setBankAccountName(String bankAccountName) {
		BankAccountName = bankAccountName;
	}

	/**
	 * 银行帐号
	 * 
	 * @param bankAccountNo
	 *            |String(20)|8
	 */
	public void setBankAccountNo(String bankAccountNo) {
		BankAccountNo = bankAccountNo;
	}

	/**
	 * 开户银行
	 * 
	 * @param bankId
	 *            |String(20)|9
	 */
	public void setBankId(String bankId) {
		BankId = bankId;
	}

	/**
	 * 所属券商Id
	 * 
	 * @param brokerID
	 *            |String(20)|10
	 */
	public void setBrokerID(String brokerID) {
		BrokerID = brokerID;
	}

	/**
	 * 注销时间
	 * 
	 * @param cancelTime
	 *            |Date(14)|23
	 */
	public void setCancelTime(String cancelTime) {
		CancelTime = cancelTime;
	}

	/**
	 * 证件号
	 * 
	 * @param cardNum
	 *            |String(20)|24
	 */
	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}

	/**
	 * 证件类型
	 * 
	 * @param cardType
	 *            |String(2)|25
	 */
	public void setCardType(String cardType) {
		// An empty value set here is returned as "-1" by getCardType. Null is kept as null.
		CardType = cardType;
	}

	/**
	 * 市
	 * 
	 * @param city
	 *            |String(20)|11
	 */
	public void setCity(String city) {
		City = city;
	}

	/**
	 * 委托密码(MD5加密计算值)
	 * 
	 * @param commPWD
	 *            |String(20)|26
	 */
	public void setCommPWD(String commPWD) {
		CommPWD = commPWD;
	}

	/**
	 * 权限
	 * 
	 * @param contRightCode
	 *            |String(256)|27
	 */
	public void setContRightCode(String contRightCode) {
		ContRightCode = contRightCode;
	}

	/**
	 * 国家
	 * 
	 * @param country
	 *            |String(20)|28
	 */
	public void setCountry(String country) {
		Country = country;
	}

	/**
	 * 创建时间
	 * 
	 * @param createTime
	 *            |Date(14)|27
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * 创建人代码
	 * 
	 * @param creatorCode
	 *            |String(20)|29
	 */
	public void setCreatorCode(String creatorCode) {
		CreatorCode = creatorCode;
	}

	/**
	 * 创建人名称
	 * 
	 * @param creatorName
	 *            |String(30)|30
	 */
	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	/**
	 * 货币
	 * 
	 * @param currency
	 *            |String(20)|31
	 */
	public void setCurrency(String currency) {
		Currency = currency;
	}

	/**
	 * 现在家庭地址
	 * 
	 * @param currentAddress
	 *            |String(200)|32
	 */
	public void setCurrentAddress(String currentAddress) {
		CurrentAddress = currentAddress;
	}

	/**
	 * 用户Id
	 * 
	 * @param customerId
	 *            |String(20)|33
	 */
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	/**
	 * 客户名称
	 * 
	 * @param customerName
	 *            |String(30)|34
	 */
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	/**
	 * 提货权限
	 * 
	 * @param deliveryrightID
	 *            |String(256)|35
	 */
	public void setDeliveryrightID(String deliveryrightID) {
		DeliveryrightID = deliveryrightID;
	}

	/**
	 * 电子邮件
	 * 
	 * @param email
	 *            |String(64)|36
	 */
	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * 交易所
	 * 
	 * @param exchID
	 *            |String(20)|37
	 */
	public void setExchID(String exchID) {
		ExchID = exchID;
	}

	/**
	 * 交易所名称
	 * 
	 * @param exchName
	 *            |String(30)|38
	 */
	public void setExchName(String exchName) {
		ExchName = exchName;
	}

	/**
	 * 传真
	 * 
	 * @param fax
	 *            |String(20)|39
	 */
	public void setFax(String fax) {
		Fax = fax;
	}


	/**
	 * 证件地址
	 * 
	 * @param iDAddress
	 *            |String(200)|40
	 */
	public void setIDAddress(String iDAddress) {
		IDAddress = iDAddress;
	}

	/**
	 * 最后修改人代码
	 * 
	 * @param lastUpdateCode
	 *            |String(20)|41
	 */
	public void setLastUpdateCode(String lastUpdateCode) {
		LastUpdateCode = lastUpdateCode;
	}

	/**
	 * 最后修改人名称
	 * 
	 * @param lastUpdateName
	 *            |String(30)|42
	 */
	public void setLastUpdateName(String lastUpdateName) {
		LastUpdateName = lastUpdateName;
	}

	/**
	 * 最后修改时间
	 * 
	 * @param lastUpdateTime
	 *            |Date(14)|43
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	/**
	 * 登陆号
	 * 
	 * @param loginCode
	 *            |String(20)|44
	 */
	public void setLoginCode(String loginCode) {
		LoginCode = loginCode;
	}

	/**
	 * 客户交易密码(MD5加密计算值)
	 * 
	 * @param loginPWD
	 *            |String(20)|45
	 */
	public void setLoginPWD(String loginPWD) {
		LoginPWD = loginPWD;
	}


	/**
	 * 保证金不足时允许的最大透支额度
	 * 
	 * @param maxAgreeAmount
	 *            |Int|47
	 */
	public void setMaxAgreeAmount(String maxAgreeAmount) {
		MaxAgreeAmount = maxAgreeAmount;
	}

	/**
	 * 会员号
	 * 
	 * @param memberCode
	 *            |String(20)|48
	 */
	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	/**
	 * 会员名称
	 * 
	 * @param memberName
	 *            |String(64)|49
	 */
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	/**
	 * 手机
	 * 
	 * @param mobilePhone
	 *            |String(20)|50
	 */
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}

	/**
	 * 办公电话
	 * 
	 * @param officePhone
	 *            |String(20)|51
	 */
	public void setOfficePhone(String officePhone) {
		OfficePhone = officePhone;
	}

	/**
	 * 电话密码
	 * 
	 * @param phonePWD
	 *            |String(20)|52
	 */
	public void setPhonePWD(String phonePWD) {
		PhonePWD = phonePWD;
	}

	/**
	 * 邮政编码
	 * 
	 * @param postalCode
	 *            |String(8)|53
	 */
	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}

	/**
	 * 省份
	 * 
	 * @param province
	 *            |String(20)|54
	 */
	public void setProvince(String province) {
		Province = province;
	}

	/**
	 * QQ号
	 * 
	 * @param qq
	 *            |String(20)|55
	 */
	public void setQq(String qq) {
		Qq = qq;
	}

	/**
	 * RiskRateId
	 * 
	 * @param riskRateId
	 *            |String|
	 */
	public void setRiskRateId(String riskRateId) {
		RiskRateId = riskRateId;
	}

	/**
	 * 性别
	 * 
	 * @param sex
	 *            |String(2)|28
	 */
	public void setSex(String sex) {
		Sex = sex;
	}

	/**
	 * 第三方账号代码
	 * 
	 * @param taAccountCode
	 *            |String(20)|56
	 */
	public void setTaAccountCode(String taAccountCode) {
		TaAccountCode = taAccountCode;
	}

	/**
	 * 第三方账号密码
	 * 
	 * @param taPWD
	 *            |String(20)|57
	 */
	public void setTaPWD(String taPWD) {
		TaPWD = taPWD;
	}

	/**
	 * 固定电话或小灵通
	 * 
	 * @param telePhone
	 *            |String(20)|58
	 */
	public void setTelePhone(String telePhone) {
		TelePhone = telePhone;
	}

	/**
	 * 微博
	 * 
	 * @param weBlog
	 *            |String(20)|59
	 */
	public void setWeBlog(String weBlog) {
		WeBlog = weBlog;
	}

	/**
	 * 微信(wechat)号
	 * 
	 * @param weChat
	 *            |String(20)|60
	 */
	public void setWeChat(String weChat) {
		WeChat = weChat;
	}
	


}
