/*
 * Pads key/value pairs into text rows. computeColumnWidth returns the longest key plus value,
 * raised to at least minColumnWidth, and padRow pads each row against that width plus columnGap.
 */
package com.calrafen.tas.auction.format;

public class TableFormatter {

	private int columnGap = 2;
	
	private int minColumnWidth = 6;
	private String makeSpaces( int nLen ) {
		String s = "";
		for ( int i = 0; i < nLen; i++ ) {
			s += "  ";
		}
		return s;
	}
	
	public int computeColumnWidth( String[][] arrKeyValues ) {
		int nMaxValue = 0;
		for ( int i = 0; i < arrKeyValues.length; i++ ) {
			int nTotal = arrKeyValues[i][0].length() + arrKeyValues[i][1].length();
			if ( nMaxValue < nTotal ) {
				nMaxValue = nTotal;
			}
		}
		if ( nMaxValue < minColumnWidth ) {
			nMaxValue = minColumnWidth;
		}
		return nMaxValue;
	}
	
	public String padRow( int nSingleColumnWidth, String sKey, String sValue )
	{
		// With width 6, key "A" and value "1": 2 + 6 - 2 = 6 counts, and makeSpaces emits two
		// spaces per count, giving 12 spaces.
		int nSpaceCount = columnGap + nSingleColumnWidth - ( sKey + sValue ).length();
		String sSpace = makeSpaces( nSpaceCount );
		return sKey + sSpace + sValue;
	}
	
}
