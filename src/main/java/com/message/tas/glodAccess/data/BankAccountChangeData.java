/*
 * Declares no fields or methods of its own; everything it has comes from TasData.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankAccountChangeData extends TasData 
{
}
