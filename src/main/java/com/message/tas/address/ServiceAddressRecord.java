/*
 * Holds one service address copied from an incoming entry, with its connection counts kept as
 * strings. The cache reads only its type id, provider, URI and remaining balance; the other fields
 * are only ever set here.
 */
package com.message.tas.address;

/**
 * 服务地址记录
 */
public class ServiceAddressRecord {
	/**
	 * 组，此值可能为空
	 */
	private String group;

	/**
	 * 最后更新时间
	 */
	private String lastModify;

	/**
	 * 最大连接数目
	 */
	private String max;

	/**
	 * 在线数量
	 */
	private String online;

	/**
	 * 产品合约集合
	 */
	private String productContracts;

	/**
	 * 服务提供者ID
	 */
	private String serviceProvider;

	/**
	 * 服务类型ID
	 */
	private String serviceTypeId;


	/**
	 * 某账号在线数量集合
	 */
	private String userOnlines;

	/**
	 * 服务地址
	 */
	private String uri;

    /**
     * A null max is replaced by "0" and stored, so this getter changes the field on first call and
     * getRemainingBalance never parses null.
     */
    public String getMax() {
        if (this.max==null) {
            this.max="0";
        }
        return max;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Same null-to-"0" rule as getMax.
     */
    public String getOnline() {
        if (this.online==null) {
            this.online="0";
        }
        return online;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getServiceTypeId() {
        return this.serviceTypeId;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getUri() {
        return this.uri;
    }

    public void setProductContracts(String productContracts) {
        this.productContracts = productContracts;
    }

    public String getRemainingBalance() {
         // Parses both counts as ints and returns their difference as a string: max "100" and
         // online "37" give "63". The result is negative when online exceeds max, and a
         // non-numeric count makes Integer.parseInt throw NumberFormatException.
         return String.valueOf(Integer.parseInt(getMax()) -Integer.parseInt( getOnline()));
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setUserOnlines(String userOnlines) {
        this.userOnlines = userOnlines;
    }
}
