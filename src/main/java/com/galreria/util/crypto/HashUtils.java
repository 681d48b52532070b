package com.galreria.util.crypto;

import java.security.MessageDigest;

public final class HashUtils {
	/** The MD5 digest of the bytes as lower-case hex. */
	public static String hash(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
