/*
 * Turns a Base64 string into a Bitmap, returning null when decoding fails, because the exception
 * is only printed, or when the bytes are not an image BitmapFactory can read.
 */
package com.calrafen.tas.business.control.identification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片解码工具
 */
public class ImageDecoder {
	public Bitmap decodeBitmap(String original) {

		Bitmap comressed = null;
		try {
			byte[] imagebyte = Base64.decode(original, Base64.DEFAULT);

			comressed = BitmapFactory.decodeByteArray(imagebyte, 0,
					imagebyte.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comressed;
	}
}
