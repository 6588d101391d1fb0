/*
 * Hashes UTF-8 text with MD5 and writes the 16 digest bytes as 32 lowercase hex digits.
 */
package com.fenririo.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5 {

	/**
	 * @param text 文本，按UTF-8编码
	 * @return 32位小写十六进制MD5
	 */
	public static String getMD5String(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuffer sb = new StringBuffer(32);
			for (int i = 0; i < digest.length; i++) {
				// The mask drops the sign extension of negative bytes. For example, byte -85
				// (0xAB) shifts to -6, which the mask turns into 10, digit 'a'; its low half, 11,
				// gives 'b'.
				sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
				sb.append(Character.forDigit(digest[i] & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}
}
