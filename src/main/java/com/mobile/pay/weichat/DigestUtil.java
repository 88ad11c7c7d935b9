/*
 * Digests a byte array and writes the result as lowercase hex, two characters per byte. Any
 * exception is swallowed, and the method then returns null.
 */
package com.mobile.pay.weichat;

import java.security.MessageDigest;

public class DigestUtil {
	private DigestUtil() {

	}

	public final static String toHexDigest(byte[] bytes) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		String retVal = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			messageDigest.update(bytes);
			byte[] tmp = messageDigest.digest();
			int length = tmp.length;
			char[] str = new char[length * 2];
			int k = 0;
			for (int i = 0; i < length; i++) {
				byte byte0 = tmp[i];
				// The byte widens to an int with its sign. The shift and the 0xf mask keep just
				// the high four bits. For example 0xA5 (-91) gives 'a', then '5' on the next line.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			retVal = new String(str);
		} catch (Exception e) {
		}
		return retVal;

	}
}
