/*
 * Hands out and frees serial numbers from the shared list in GlobalApplication, locking on that
 * list in both methods. allocate reuses the first free entry or adds a new one, and marks it busy.
 * release marks a busy entry free again and cancels its timer. The last value issued is kept as
 * the application's connection state, which allocate advances.
 */
package com.message.tas.serial;

import com.calrafen.tas.global.GlobalApplication;

import java.util.ArrayList;

/**
 * 消息流水号管理员
 */
public class SerialNumberManager {

    /**
     * 分配流水号
     */
    public SerialNumber allocate() {

        ArrayList serialNumbers = GlobalApplication.getInstance().getSerialNumbers();

        // the reply worker and the main thread both send: one free number must not go to two requests
        synchronized (serialNumbers) {
        if (serialNumbers.size() != 0) {
            // Entries are scanned in list order: status 1 is skipped and the first entry with
            // status 0 is reused.
            for (int i = 0; i < serialNumbers.size(); i++) {
                if (((SerialNumber) serialNumbers.get(i)).getStatus() == 1) {
                } else {
                    if (((SerialNumber) serialNumbers.get(i)).getStatus() == 0) {
                        ((SerialNumber) serialNumbers.get(i))
                                .setValue(GlobalApplication.getInstance()
                                        .getConnectionState() + 1);
                        // A reused entry gets a new value, one more than the last one issued.
                        // release must then look it up by this new value.
                        GlobalApplication.getInstance().setConnectionState(
                                ((SerialNumber) serialNumbers.get(i))
                                        .getValue());
                        ((SerialNumber) serialNumbers.get(i)).setStatus(1);
                        return (SerialNumber) serialNumbers.get(i);
                    }
                }
            }

            // No entry is free, so the list grows by one busy entry with the next value. Example:
            // with state 6 and all entries busy, the new entry gets value 7 and the state becomes
            // 7.
            SerialNumber serialNumber = new SerialNumber();

            int n = GlobalApplication.getInstance().getConnectionState() + 1;
            GlobalApplication.getInstance().setConnectionState(n);
            serialNumber.setValue(n);
            serialNumber.setStatus(1);
            serialNumbers.add(serialNumber);
            return serialNumber;
        } else {
            // For an empty list, the first entry takes the current connection state itself,
            // without adding one or storing it back. Example: state 5 gives value 5, and the next
            // new entry gets 6.
            SerialNumber serialNumber = new SerialNumber();
            serialNumber
                    .setValue(GlobalApplication.getInstance().getConnectionState());
            serialNumber.setStatus(1);
            serialNumbers.add(serialNumber);
            return serialNumber;
        }
        }

    }

    /**
     * 释放流水号
     *
     * @param keyStr
     *            流水号
     */
    public boolean release(int keyStr) {

        boolean result = false;

        ArrayList serialNumbers = GlobalApplication.getInstance().getSerialNumbers();
        synchronized (serialNumbers) { // as allocate: a number freed here is not handed out before its timer is off
        if (serialNumbers.size() != 0) {
            for (int i = 0; i < serialNumbers.size(); i++) {

                // Only the first entry whose value equals keyStr is checked. If it is busy, it
                // becomes free, its timer is cancelled and the result is true. If it is already
                // free, the loop stops and false is returned. An unknown value or an empty list
                // also gives false.
                if (keyStr == ((SerialNumber) serialNumbers.get(i)).getValue()) {
                    if (((SerialNumber) serialNumbers.get(i)).getStatus() == 1) {
                        ((SerialNumber) serialNumbers.get(i)).setStatus(0);
                        ((SerialNumber) serialNumbers.get(i)).getTimer().cancel();
                        result = true;
                    }
                    break;
                }
            }
        }
        }
        return result;
    }

}
