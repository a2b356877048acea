/*
 * Reads and writes app settings in one SharedPreferences file, "preference_tas" unless a name is
 * given, opened through GlobalApplication when the object is built. It keeps flags, counters, a
 * day-of-year marker, a generated UUID string and lists stored as one "##"-joined string, and
 * every write is committed at once. addKeyValue, getKeyValues, removeKeyValue and containsKeyValue
 * prefix the key with "KEY_". moveKeyValueToFront, prependKeyValue, getValues, removeValue and
 * putString2 use the key as given, so the same name used by methods from the two groups refers to
 * different entries.
 */
package com.calrafen.tas.data.account;

import android.content.SharedPreferences;

import com.calrafen.tas.global.GlobalApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class PreferenceStore {
    private SharedPreferences prefs;

    /**
     * Fallback returned by getStoredCode002 when TASS_002 has never been written.
     */
    private String defaultValue = "20";

    /**
     * String.split leaves an empty first item for a leading "##", so "##a##b" splits to ["", "a",
     * "b"] and comes back as ["a", "b"].
     */
    private String[] removeEmpty(String[] arr) {
        ArrayList<String> temp = new ArrayList<String>();

        int size = 0;
        for (int i = 0; i < arr.length; i++) {
            if ("".equals(arr[i])) {
                continue;
            } else {
                temp.add(arr[i]);
                size++;
            }
        }

        return (String[]) temp.toArray(new String[size]);
    }

    public void setFlag004(boolean b) {
        // commit writes to disk before returning; its success flag is ignored here and in the
        // other setters.
        prefs.edit().putBoolean("TASS_004", b).commit();
    }

    public PreferenceStore() {
        openPreferences("preference_tas");
    }

    public PreferenceStore(String fileName) {
        openPreferences(fileName);
    }

    /**
     * 记录当天是一年中的第几天
     */
    public void saveTodayMarker() {
        // DAY_OF_YEAR runs from 1 to 366 and carries no year; isNewDay compares against this
        // value.
        int tempValue = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        prefs.edit().putInt("TAS_DB_N1", tempValue).commit();
    }

    public void setRetryCount(int value) {
        prefs.edit().putInt("TASS_996", value).commit();
    }

    public boolean isNewDay() {
        int todayTemp = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The default 0 never equals a real day of year, so isNewDay is true until saveTodayMarker
        // has run. The same day number a year later counts as the same day: a marker of 45 saved
        // last year makes day 45 of this year return false.
        int owndayTemp = prefs.getInt("TAS_DB_N1", 0);

        if ((todayTemp) != owndayTemp) {
            return true;
        }

        return false;
    }

    public int getRetryCount() {
        return prefs.getInt("TASS_996", 0);
    }

    public void setFlag005(boolean b) {
        prefs.edit().putBoolean("TASS_005", b).commit();
    }

    private void openPreferences(String fileName) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = GlobalApplication.getInstance().getSharedPreferences(fileName,
                0);
    }

    public void clearAll() {
        // Removes every key in the file, including TAS_MAC_USE, so the next getOrCreateMacUse call
        // stores a new UUID.
        prefs.edit().clear().commit();
    }

    /**
     * 写入一次修改过token参数的用户的信息
     */
    public void setFlag998(boolean b) {
        prefs.edit().putBoolean("TASS_998", b).commit();
    }

    public void setStatus(int value) {
        prefs.edit().putInt("TASS_003", value).commit();
    }

    public void setFlag997(boolean b) {
        prefs.edit().putBoolean("TASS_997", b).commit();
    }

    /**
     * 引导页是否已看过
     */
    public boolean isIntroduceShown() {
        return prefs.getBoolean("TASS_INTRO", false);
    }

    public void setIntroduceShown(boolean b) {
        prefs.edit().putBoolean("TASS_INTRO", b).commit();
    }

    public int getStatus() {
        return prefs.getInt("TASS_003", 0);
    }

    /**
     * 读取日期值，默认为 /Date(0+0800)/
     */
    public String getDateValue(String key) {
        return prefs.getString(key, "/Date(0+0800)/");
    }

    public void setSlotCount(int slotID) {
        prefs.edit().putInt("TAS_SL_000", slotID).commit();
    }

    public boolean getDbFlag() {
        return prefs.getBoolean("TAS_DB_N", false);
    }

    public int getSlotCount() {
        return prefs.getInt("TAS_SL_000", 1);
    }

    public void setDbFlag(boolean b) {
        prefs.edit().putBoolean("TAS_DB_N", b).commit();
    }

    /**
     * 获取一次修改过token参数的用户的信息
     */
    public boolean getFlag998() {
        // TASS_998 reads as true until set, as do TASS_997, TASS_004 and TASS_005.
        return prefs.getBoolean("TASS_998", true);
    }

    public String getStoredCode002() {
        String storedPwd = prefs.getString("TASS_002", this.defaultValue);

        return storedPwd;
    }

    public void setCtCount(int ctID) {
        prefs.edit().putInt("TAS_CT_000", ctID).commit();
    }

    public int getCtCount() {
        return prefs.getInt("TAS_CT_000", 0);
    }

    public void setMacUse(String macuse) {
        prefs.edit().putString("TAS_MAC_USE", macuse).commit();
    }

    public void setStoredCode002(String storedPwd) {
        prefs.edit().putString("TASS_002", storedPwd).commit();
    }

    /**
     * Generates and saves a random UUID when the stored value is empty, so later calls return the
     * same string until the file is cleared.
     */
    public String getOrCreateMacUse() {
        String _macuse = prefs.getString("TAS_MAC_USE", "");

        if ("".equals(_macuse)) {
            UUID uuid = UUID.randomUUID();
            String uuidShortStr = uuid.toString();

            _macuse = uuidShortStr;

            setMacUse(_macuse);
        }

        return _macuse;
    }

    public boolean getFlag004() {

        return prefs.getBoolean("TASS_004", true);
    }

    public boolean getFlag997() {
        return prefs.getBoolean("TASS_997", true);
    }

    public String getStoredCode001() {
        String storedAcc = prefs.getString("TASS_001", "1");

        return storedAcc;
    }

    public void setStoredCode001(String storedAcc) {
        prefs.edit().putString("TASS_001", storedAcc).commit();
    }

    public boolean getFlag005() {

        return prefs.getBoolean("TASS_005", true);
    }

    public void addKeyValue(String key, String value) {
        // An item that already matches exactly is left alone, so no duplicate is appended.
        if (containsKeyValue(key, value)) {

        } else {
            StringBuffer sb = new StringBuffer();

            String preKeyTemp = prefs.getString("KEY_" + key,
                    "");

            sb.append(preKeyTemp);
            // Each value is appended with a leading separator, so adding "a" then "b" stores
            // "##a##b"; getKeyValues drops the empty first item.
            sb.append("##").append(value);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("KEY_" + key, sb.toString())
                    .commit();
            editor.clear();

            sb = null;
            preKeyTemp = null;
        }
    }

    /**
     * 把key为key的value中的子串值value移动到首部,假定前面存在
     *
     * @param key
     * @param value
     */
    public boolean moveKeyValueToFront(String key, String value) {
        // Works on the raw key. Returns false with no write when value does not occur in the
        // stored string; otherwise rewrites the list as value followed by every other non-empty
        // item in order, e.g. "x##y##z" with "y" becomes "y##x##z".
        boolean isOk = false;

        String tempStr = prefs.getString(key,
                "");

        if (tempStr.contains(value)) {
            isOk = true;
        } else {
            return isOk;
        }

        String[] preKeyTemp = tempStr.split("##");

        StringBuffer sb = new StringBuffer();
        sb.append(value);
        for (int i = 0; i < preKeyTemp.length; i++) {
            if ("".equals(preKeyTemp[i]) || value.equals(preKeyTemp[i])) {
                continue;
            }

            sb.append("##");
            sb.append(preKeyTemp[i]);
        }

        prefs.edit().putString(key,
                sb.toString()).commit();

        sb = null;
        tempStr = null;
        preKeyTemp = null;

        return isOk;
    }

    /**
     * 把value添加到key的value的首部,已存在则移动到首部
     *
     * @param key
     * @param value
     */
    public void prependKeyValue(String key, String value) {

        // A new value is written before the old string with a separator: starting from "" and
        // adding "v" gives "v##", then adding "w" gives "w##v##"; split ignores the trailing empty
        // item.
        if (moveKeyValueToFront(key, value)) {
            return;
        }

        // 把value插入到key中,插入到首部

        StringBuffer tempBuf = new StringBuffer();

        tempBuf.append(value);
        tempBuf.append("##");
        tempBuf.append(prefs.getString(key,
                ""));

        prefs.edit().putString(key,
                tempBuf.toString()).commit();
    }

    public String[] getKeyValues(String key) {

        String tempStr = prefs.getString("KEY_" + key,
                "");

        // Nothing stored gives null rather than an empty array, so callers must check for null.
        if ("".equals(tempStr)) {
            return null;
        }

        return removeEmpty(tempStr.split("##"));
    }

    /**
     * 移除某个字段中的某个元素
     *
     * @param key       字段
     * @param strToRmoe 元素
     */
    public synchronized void removeKeyValue(String key, String strToRmoe) {

        // Rewrites the list without every item equal to strToRmoe, each kept item prefixed by
        // "##"; when nothing is stored there is no write. synchronized guards only calls on this
        // instance.
        String originTemp = prefs.getString("KEY_" + key,
                "");

        StringBuffer sb = new StringBuffer();
        sb.append(originTemp);
        String[] getArray = getKeyValues(key);

        if (getArray != null) {
            StringBuffer newSb = new StringBuffer();

            for (int i = 0; i < getArray.length; i++) {
                if (strToRmoe.equals(getArray[i])) {
                    continue;
                } else {
                    newSb.append("##").append(getArray[i]);
                }
            }

            prefs.edit().putString("KEY_" + key,
                    newSb.toString()).commit();
        }
    }

    /**
     * is the key存在这个字段中
     */
    public boolean containsKeyValue(String key, String strToQuery) {
        // Matches whole items exactly, not substrings.
        String[] getArray = getKeyValues(key);

        if (getArray != null) {
            for (int i = 0; i < getArray.length; i++) {
                if (getArray[i] == null || ("".equals(getArray[i]))) {
                    continue;
                } else {
                    if (strToQuery
                            .equals(getArray[i])) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public String[] getValues(String key) {
        // Same parsing as getKeyValues but on the raw key, as written by prependKeyValue or
        // putString2.
        String getValues = prefs.getString(key,
                "");

        if ("".equals(getValues)) {
            return null;
        }

        return removeEmpty(getValues.split("##"));
    }

    public void putString2(String key, String putValues) {

        prefs.edit().putString(key, putValues)
                .commit();
    }

    /**
     * 移除此数组中给定的字符串
     *
     * @param key
     * @param strToRmoe
     */
    public String[] removeValue(String key, String strToRmoe) {
        String getValues = prefs.getString(key, "");
        // Returns null without writing when strToRmoe is null, nothing is stored, or the text
        // occurs nowhere in the stored string.
        if (null == strToRmoe
                || "".equals(getValues)
                || !getValues.contains(strToRmoe)) {
            return null;
        }

        // Rebuild the list from whole items so only exact matches are removed and separators
        // never double.
        String[] items = getValues.split("##");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            if ("".equals(items[i]) || strToRmoe.equals(items[i])) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("##");
            }
            sb.append(items[i]);
        }
        getValues = sb.toString();
        prefs.edit().putString(key, getValues)
                .commit();

        // Re-reads what was just written: "a##b##a" minus "a" stores "b" and returns ["b"], while
        // removing the last item stores "" and returns null.
        return getValues(key);
    }
}
