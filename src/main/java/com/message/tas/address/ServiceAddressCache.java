/*
 * Keeps service addresses grouped by service type. update copies each incoming entry whose state
 * is "0" into a ServiceAddressRecord, and insert places it in the list for its type. buildUrls
 * then derives full URL strings for a fixed set of type ids. byServiceType holds the ordered
 * records and urlsByServiceType the URL lists built from them, and urlsByServiceType only matches
 * the records after buildUrls has run. Readers treat the head of a list as the preferred address:
 * getUrl and get return the first URL, getUri2 the first raw URI, and getRetryCount the number of
 * URLs available.
 */
package com.message.tas.address;

import com.calrafen.tas.business.control.identification.ServiceAddresses;
import com.calrafen.tas.data.account.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务地址缓存
 */
public class ServiceAddressCache {

    /**
     * Only read for its slot count, which update turns into the provider string that insert
     * compares records against.
     */
    private PreferenceStore dataStore = new PreferenceStore();

    /**
     * 所有服务地址集合，其中同一服务类型下面的所有服务地址按照服务提供商为第一排序原则、剩余连接数为第二排序原则
     * 排序，把当前服务提供商的并且剩余连接数较大的服务地址排在最前面
     */
    private HashMap byServiceType;

    /**
     * 应用程序实际可能需要用到的服务地址集合
     */
    private HashMap urlsByServiceType;

    /**
     * 寻找剩余连接数量的，排在在指定的余额之前
     *
     * @param apiType          服务类型ID
     * @param serviceAddresses 服务地址
     * @return 位置，找不到时为0
     */
    private int indexByBalance(String apiType, ServiceAddresses serviceAddresses) {
        // Scans the type's list from the front for the first record whose remaining balance is not
        // greater than the incoming entry's online balance. Example: balances 50, 30, 10 and an
        // online balance of 20 give index 2. When every record is greater, the result is 0, the
        // same as a match at the head.
        for (int i = 0; i < ((ArrayList) byServiceType.get(apiType)).size(); i++) {
            if (Integer.valueOf(((ServiceAddressRecord) ((ArrayList) byServiceType.get(apiType)).get(i)).getRemainingBalance())
                    .compareTo(Integer.valueOf(serviceAddresses.getOnLineBalance())) <= 0) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 服务地址记录的插入算法
     *
     * @param serviceProvider 当前服务提供商
     * @param record         received record
     */
    private void insert(String serviceProvider, ServiceAddressRecord record, ServiceAddresses serviceAddresses) {
        // The first record of a type starts a new list whatever its provider, so the later
        // branches can rely on the list existing. Records of any other provider are appended in
        // arrival order. Nothing is replaced or removed here, so repeated updates add duplicate
        // records until clear.
        if (byServiceType.get(record.getServiceTypeId()) == null) {
            ArrayList list = new ArrayList();
            list.add(record);
            byServiceType.put(record.getServiceTypeId(), list);
        } else if (serviceProvider.equals(record.getServiceProvider())) {
            // For the matching provider, the head's remaining balance is compared with the
            // incoming online balance. If the head is larger, the record goes one place after the
            // index from indexByBalance; otherwise it becomes the new head. Example: balances 50,
            // 30, 10 and an online balance of 20 give index 2, so the record is added at position
            // 3. With balances 50, 30 the scan finds nothing and returns 0, so the record lands at
            // position 1.
            if (Integer.valueOf(((ServiceAddressRecord) ((ArrayList) byServiceType.get(record.getServiceTypeId())).get(0)).getRemainingBalance())
                    .compareTo(Integer.valueOf(serviceAddresses.getOnLineBalance())) > 0) {
                ((ArrayList) byServiceType.get(record.getServiceTypeId())).add(
                        indexByBalance(record.getServiceTypeId(), serviceAddresses) + 1, record);
            } else {
                ((ArrayList) byServiceType.get(record.getServiceTypeId())).add(0, record);
            }
        } else {
            ((ArrayList) byServiceType.get(record.getServiceTypeId())).add(record);
        }
    }

    /**
     * 根据指定的ServiceType创建一个地址集合，将地址集合插入到urlsByServiceType
     */
    private void buildUrls() {
        ArrayList alTemp;//临时ArrayList
        // The map is made once and then reused. Clearing it first drops URLs for a type whose list
        // is gone or whose head URI has become empty.
        if (urlsByServiceType == null) {
            urlsByServiceType = new HashMap();
        }
        urlsByServiceType.clear();
        //创建一个地址集合，将地址集合插入到urlsByServiceType
        if (byServiceType.get(String.valueOf(25)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(25))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(25))).size(); i++) {
                alTemp.add("ws://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(25))).get(i)).getUri() + "/BusinessService");
            }
            urlsByServiceType.put(String.valueOf(25), alTemp);
        }
        if (byServiceType.get(String.valueOf(27)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(27))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(27))).size(); i++) {
                alTemp.add("ws://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(27))).get(i)).getUri() + "/PhoneService");
            }
            urlsByServiceType.put(String.valueOf(27), alTemp);
        }
        if (byServiceType.get(String.valueOf(26)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(26))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(26))).size(); i++) {
                // Type 26 uses the same path as type 25, but over http instead of ws.
                alTemp.add("http://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(26))).get(i)).getUri() + "/BusinessService");
            }
            urlsByServiceType.put(String.valueOf(26), alTemp);
        }

        if (byServiceType.get(String.valueOf(28)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(28))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(28))).size(); i++) {
                alTemp.add("http://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(28))).get(i)).getUri() + "/QuoteApplicationService");
            }
            urlsByServiceType.put(String.valueOf(28), alTemp);
        }
        if (byServiceType.get(String.valueOf(29)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(29))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(29))).size(); i++) {
                // Type 29 uses the same scheme and path as type 27.
                alTemp.add("ws://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(29))).get(i)).getUri() + "/PhoneService");
            }
            urlsByServiceType.put(String.valueOf(29), alTemp);
        }
        if (byServiceType.get(String.valueOf(30)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(30))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(30))).size(); i++) {
                // Type 30 uses type 28's base path with one more segment.
                alTemp.add("http://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(30))).get(i)).getUri() + "/QuoteApplicationService/GetLastDayQuotes");
            }
            urlsByServiceType.put(String.valueOf(30), alTemp);
        }
        if (byServiceType.get(String.valueOf(9)) != null &&
                ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(9))).get(0)).getUri().length() != 0
                ) {
            alTemp = new ArrayList();
            for (int i = 0; i < ((ArrayList) byServiceType.get(String.valueOf(9))).size(); i++) {
                alTemp.add("http://" + ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(9))).get(i)).getUri() + "/NewsApplicationService");
            }
            urlsByServiceType.put(String.valueOf(9), alTemp);
        }
    }

    public ServiceAddressCache() {
    }

    /**
     * 返回处理请求服务缓存的通信频道数目
     *
     * @return int
     */
    public int typeCount() {
        // Counts every type that has records, including types for which buildUrls makes no URLs.
        // The count is 0 before the first qualifying update.
        return byServiceType != null ? byServiceType.size() : 0;
    }

    /**
     * 获得url
     */
    public String getUrl(int transactionServiceType)  {
        // Returns "" when URLs were never built. A missing type, or any other failure while
        // reading the first URL, also gives "".
        String ret = "";
        if (urlsByServiceType == null) {
            return ret;
        }
        try {
            // A type without a URL list throws NullPointerException here, and the empty catch
            // turns that into the "" result.
            ret = (String) ((ArrayList) urlsByServiceType.get(String.valueOf(transactionServiceType))).get(0);
        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * 调用此方法用来更新服务地址缓存
     *
     * @param serviceAddressesList List
     */
    public void update(ArrayList serviceAddressesList) {
        // A null or empty list leaves both maps untouched.
        if (serviceAddressesList != null && serviceAddressesList.size() > 0) {
            // Every entry in this batch is inserted with this same provider string, read once
            // before the loop.
            String apiType = String.valueOf(dataStore.getSlotCount());
            ServiceAddressRecord serviceAddressRecord;
            for (int i = 0; i < serviceAddressesList.size(); i++) {
                // Only entries whose state equals "0" are copied and inserted; all others are
                // skipped. equals is called on the returned state, so it must not be null.
                if (((ServiceAddresses) serviceAddressesList.get(i)).getState().equals("0")) {
                    // The record copies the entry's fields, but insert still receives the original
                    // entry, because ordering uses its online balance, which the record does not
                    // store.
                    serviceAddressRecord = new ServiceAddressRecord();
                    serviceAddressRecord.setGroup(((ServiceAddresses) serviceAddressesList.get(i)).getGroup());
                    serviceAddressRecord.setLastModify(((ServiceAddresses) serviceAddressesList.get(i)).getLastModify());
                    serviceAddressRecord.setMax(((ServiceAddresses) serviceAddressesList.get(i)).getMax());
                    serviceAddressRecord.setOnline(((ServiceAddresses) serviceAddressesList.get(i)).getOnline());
                    serviceAddressRecord.setProductContracts(((ServiceAddresses) serviceAddressesList.get(i)).getProductContractCollection());
                    serviceAddressRecord.setServiceProvider(((ServiceAddresses) serviceAddressesList.get(i)).getServiceProvider());
                    serviceAddressRecord.setServiceTypeId(((ServiceAddresses) serviceAddressesList.get(i)).getServiceTypeId());
                    serviceAddressRecord.setState(((ServiceAddresses) serviceAddressesList.get(i)).getState());
                    serviceAddressRecord.setUri(((ServiceAddresses) serviceAddressesList.get(i)).getUri());
                    serviceAddressRecord.setUserOnlines(((ServiceAddresses) serviceAddressesList.get(i)).getUserOnlines());

                    // Created on first need, so typeCount and getState report an empty cache as 0
                    // until a qualifying entry arrives.
                    if (byServiceType == null) {
                        byServiceType = new HashMap();
                    }

                    insert(apiType, serviceAddressRecord, (ServiceAddresses) serviceAddressesList.get(i));
                }
            }
            // URL lists are rebuilt once after the whole batch, so they follow the final order of
            // every list.
            buildUrls();
        }
    }

    /**
     * @param serviceType int
     * @return String
     */
    public String getUri2(int serviceType) {
        String ret = "";

        // Gives the raw URI of the head record, with no scheme or path, or "" when the cache or
        // the type is absent. Unlike getUrl, it also covers types that buildUrls skips.
        if (byServiceType == null || byServiceType.get(String.valueOf(serviceType)) == null) {
            return ret;
        }

        ret = ((ServiceAddressRecord) ((ArrayList) byServiceType.get(String.valueOf(serviceType))).get(0)).getUri();
        return ret;
    }

    public void clear() {
        // Both maps are emptied but stay non-null. Afterwards typeCount returns 0, getUrl returns
        // "", and hasAllTypes returns false for a non-empty list.
        if (byServiceType != null && byServiceType.size() > 0) {
            byServiceType.clear();
        }
        if (urlsByServiceType != null && urlsByServiceType.size() > 0) {
            urlsByServiceType.clear();
        }
    }

    /**
     * 检查本地缓存中的服务地址是否包含所有ArrayList所指示的服务地址
     *
     * @param serviceTypeList ArrayList
     * @return boolean
     * 返回true表示所有都包括
     */
    public boolean hasAllTypes(ArrayList serviceTypeList) {
        // Each element becomes a key through String.valueOf, so Integer 25 matches "25". A null
        // list gives false, an empty list gives true, and the first missing type ends the scan
        // with false. byServiceType must be non-null, which getState checks before calling this.
        boolean allPresent = false;
        if (serviceTypeList != null) {
            for (int i = 0; i < serviceTypeList.size(); i++) {
                if (byServiceType.get(String.valueOf(serviceTypeList.get(i))) == null) {
                    return allPresent;
                }
            }
            allPresent = true;
        }
        return allPresent;
    }

    /**
     * 服务类型的url，没有时为null
     */
    public String get(int serviceType) {
        // Turns the "" result of getUrl into null, so an absent type cannot be mistaken for a URL.
        String url = getUrl(serviceType);
        return url.length() != 0 ? url : null;
    }

    public void reset() {
        // Same effect as clear; serviceTypes is kept.
        clear();
    }

    /**
     * Stored as passed, not copied, so later changes the caller makes to the list are seen by
     * getState.
     */
    private ArrayList<Integer> serviceTypes;

    public void setServiceTypes(ArrayList<Integer> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    /**
     * @return 1 when every service type set by setServiceTypes has an address, else 0
     */
    public int getState() {
        // Gives 0 before any record arrives, and also when setServiceTypes was never called, since
        // hasAllTypes returns false for a null list.
        return byServiceType != null && hasAllTypes(serviceTypes) ? 1 : 0;
    }

    /**
     * @return the number of addresses of the service type
     */
    public int getRetryCount(int serviceType) {
        // Counts URL strings, not records. Types outside the fixed set in buildUrls, or whose head
        // URI is empty, give 0 even when they have records.
        if (urlsByServiceType == null || urlsByServiceType.get(String.valueOf(serviceType)) == null) {
            return 0;
        }
        return ((ArrayList) urlsByServiceType.get(String.valueOf(serviceType))).size();
    }
}
