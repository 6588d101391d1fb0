/*
 * Triple-DES helpers: toKey builds a key from raw bytes. encrypt and decrypt each make a new
 * Cipher with the provider's default mode and padding for "DESede", so data must be decrypted with
 * the same key it was encrypted with.
 */
package com.fenririo.tools.En_Decryption;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * DESede(三重DES)加密解密
 */
public class DESedeCoder {

	private static final String ALGORITHM = "DESede";

	/**
	 * @param key 密钥数据，至少24字节
	 * @return 密钥
	 */
	public Key toKey(byte[] key) throws Exception {
		// DESedeKeySpec uses the first 24 bytes and throws InvalidKeyException when fewer are
		// given.
		return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key));
	}

	public byte[] encrypt(byte[] data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	public byte[] decrypt(byte[] data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(data);
	}
}
