/*
 * Text helpers that undo UTF-8 bytes read as ISO-8859-1, pass text through unchanged, or escape
 * text for a double-quoted JSON string.
 */
package com.fenririo.tools;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 字符串转换
 */
public class ConvertString {

	/**
	 * 把按ISO-8859-1解码的UTF-8文本(如容器未设编码时的请求参数)还原为原文。
	 * 含ISO-8859-1以外字符的文本已是原文，字节不是UTF-8的文本也原样返回。
	 * @param s 文本
	 * @return 还原后的文本
	 */
	public static String ISO8859_1ToUTF8(String s) {
		if (s == null)
			return null;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 0xff)
				return s;
		}
		try {
			// Each char becomes one byte, so chars 0xC3 0xA9 give bytes C3 A9, which decode to
			// "é". A fresh decoder reports malformed input by throwing, and the catch then returns
			// the text as given.
			return StandardCharsets.UTF_8.newDecoder()
					.decode(ByteBuffer.wrap(s.getBytes(StandardCharsets.ISO_8859_1))).toString();
		} catch (Exception e) {
			return s;
		}
	}

	/**
	 * 不做转换的ISO8859_1ToUTF8：参数按驱动的编码绑定，原样返回
	 * @param s 文本
	 * @return 原文本
	 */
	public static String ISO8859_1ToUTF8_without_convert(String s) {
		return s;
	}

	/**
	 * 转义放入双引号JSON字符串中的文本：反斜杠、双引号与换行
	 * @param s 文本
	 * @return 转义后的文本
	 */
	public static String convertSingleQuotes(String s) {
		// s must not be null; the 8 spare chars only size the buffer for a few escapes.
		StringBuffer sb = new StringBuffer(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
