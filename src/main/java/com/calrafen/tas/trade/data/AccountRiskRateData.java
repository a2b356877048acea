package com.calrafen.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资金风险率
 */
public class AccountRiskRateData implements Parcelable {
	/**
	 * Fields typed Int in these notes are still held as Strings. Each trailing number is the
	 * field's index.
	 */
	private String AccountType;//账户类型	|String(10)|1
	private String AddRiskRate;//追加风险率	|Int|2
	private String CutMarginGoodsRule;//强平合约顺序	|String(100)|3 
	private String CutMarginRate;//平仓率	|Int|4
	private String CutMarginRule;//平仓规则	|Int|5
	private String CutMarginSeq;//平仓顺序	|String(40)|6
	private String NoteRiskRate;//通知风险率	|Int|7
	private String RecoverTradeRisk;//恢复交易风险率	|Int|8
	private String RiskRateID;//风险率ID	|String(10)|9
	private String RiskRateMode;//风险率模式	|String(2)|10
	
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
	* @Title: getAccountType
	* @Description: 账户类型
	* @return {@link String(10)}  return type  1
	*/
	public String getAccountType() {
		// Returned as stored, with no default. Every getter in this class may return null.
		return AccountType;
	}

	/**  
	* @Title: getAddRiskRate
	* @Description: 追加风险率
	* @return {@link Int} return type  2
	*/
	public String getAddRiskRate() {
		return AddRiskRate;
	}

	/**  
	* @Title: getCutMarginGoodsRule
	* @Description: 强平合约顺序
	* @return {@link String(100)} return type  3
	*/
	public String getCutMarginGoodsRule() {
		return CutMarginGoodsRule;
	}

	/**  
	* @Title: getCutMarginRate
	* @Description: 平仓率
	* @return {@link Int} return type  4
	*/
	public String getCutMarginRate() {
		return CutMarginRate;
	}

	/**  
	* @Title: getCutMarginRule
	* @Description: 平仓规则
	* @return {@link Int} return type  5
	*/
	public String getCutMarginRule() {
		return CutMarginRule;
	}

	/**  
	* @Title: getCutMarginSeq
	* @Description: 平仓顺序
	* @return {@link String(40)} return type  6
	*/
	public String getCutMarginSeq() {
		return CutMarginSeq;
	}

	/**  
	* @Title: getNoteRiskRate
	* @Description: 通知风险率
	* @return {@link Int} return type  7
	*/
	public String getNoteRiskRate() {
		return NoteRiskRate;
	}

	/**  
	* @Title: getRecoverTradeRisk
	* @Description: 恢复交易风险率
	* @return {@link Int} return type  8
	*/
	public String getRecoverTradeRisk() {
		return RecoverTradeRisk;
	}

	/**  
	* @Title: getRiskRateID
	* @Description: 风险率ID
	* @return {@link String(10)} return type  9
	*/
	public String getRiskRateID() {
		return RiskRateID;
	}

	/**  
	* @Title: getRiskRateMode
	* @Description: 风险率模式
	* @return {@link String(2)} return type  10
	*/
	public String getRiskRateMode() {
		return RiskRateMode;
	}

	/**  
	* @Title: setAccountType
	* @Description: 账户类型 |String(10)|1
	* @param @param accountType
	* @return void return type
	*/
	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	/**  
	* @Title: setAddRiskRate
	* @Description: 追加风险率 |Int|2
	* @param @param addRiskRate
	* @return void return type
	*/
	public void setAddRiskRate(String addRiskRate) {
		AddRiskRate = addRiskRate;
	}

	/**  
	* @Title: setCutMarginGoodsRule
	* @Description: 强平合约顺序 |String(100)|3
	* @param @param cutMarginGoodsRule
	* @return void return type
	*/
	public void setCutMarginGoodsRule(String cutMarginGoodsRule) {
		CutMarginGoodsRule = cutMarginGoodsRule;
	}

	/**  
	* @Title: setCutMarginRate
	* @Description: 平仓率 |Int|4
	* @param @param cutMarginRate
	* @return void return type
	*/
	public void setCutMarginRate(String cutMarginRate) {
		CutMarginRate = cutMarginRate;
	}

	/**  
	* @Title: setCutMarginRule
	* @Description: 平仓规则 |Int|5
	* @param @param cutMarginRule
	* @return void return type
	*/
	public void setCutMarginRule(String cutMarginRule) {
		CutMarginRule = cutMarginRule;
	}

	/**  
	* @Title: setCutMarginSeq
	* @Description: 平仓顺序 |String(40)|6
	* @param @param cutMarginSeq
	* @return void return type
	*/
	public void setCutMarginSeq(String cutMarginSeq) {
		CutMarginSeq = cutMarginSeq;
	}

	/**  
	* @Title: setNoteRiskRate
	* @Description: 通知风险率 |Int|7
	* @param @param noteRiskRate
	* @return void return type
	*/
	public void setNoteRiskRate(String noteRiskRate) {
		NoteRiskRate = noteRiskRate;
	}

	/**  
	* @Title: setRecoverTradeRisk
	* @Description: 恢复交易风险率  |Int|8
	* @param @param recoverTradeRisk
	* @return void return type
	*/
	public void setRecoverTradeRisk(String recoverTradeRisk) {
		RecoverTradeRisk = recoverTradeRisk;
	}

	/**  
	* @Title: setRiskRateID
	* @Description: 风险率ID |String(10)|9
	* @param @param riskRateID
	* @return void return type
	*/
	public void setRiskRateID(String riskRateID) {
		RiskRateID = riskRateID;
	}

	/**  
	* @Title: setRiskRateMode
	* @Description: 风险率模式|String(2)|10
	* @param @param riskRateMode
	* @return void return type
	*/
	public void setRiskRateMode(String riskRateMode) {
		RiskRateMode = riskRateMode;
	}

}
