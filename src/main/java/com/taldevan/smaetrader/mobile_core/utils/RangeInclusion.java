/*
 * Plain five-valued enum with no fields; the code that uses it gives each constant its meaning.
 */
package com.taldevan.smaetrader.mobile_core.utils;

public enum RangeInclusion {
	INCLUDE,
	UNINCLUDE,
	@SuppressWarnings("unused")
	DOWN,
	@SuppressWarnings("unused")
	UP,
	@SuppressWarnings("unused")
	NONE
}
