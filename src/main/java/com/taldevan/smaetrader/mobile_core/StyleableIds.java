/*
 * Exposes the MultipleListView attribute array so that widgets can read their XML attributes.
 */
package com.taldevan.smaetrader.mobile_core;

/**
 * Attribute arrays of the list widgets: MultipleListView holds one entry, headArray (the column
 * titles string-array).
 */
public final class StyleableIds {
	public static final int[] MultipleListView = R.styleable.MultipleListView;
}
