/*
 * Parcelable creator behind PackageObj.CREATOR; its Object-typed overrides delegate to typed
 * helpers that rebuild a PackageObj from a Parcel or allocate an array.
 */
package com.taldevan.smaetrader.mobile_core.packages;

import android.os.Parcel;
import android.os.Parcelable;

final class PackageObjCreator implements Parcelable.Creator {
	public PackageObjCreator() {
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createPackage(source);
	}

	public PackageObj createPackage(Parcel source) {
		return new PackageObj(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public PackageObj[] createArray(int size) {
		return new PackageObj[size];
	}

}
