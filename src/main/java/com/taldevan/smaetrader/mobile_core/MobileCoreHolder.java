/*
 * An empty final class with no fields or methods declared.
 */
package com.taldevan.smaetrader.mobile_core;

public final class MobileCoreHolder {

}
