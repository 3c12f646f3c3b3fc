/*
 * Produces a Base64 SHA1withRSA signature of a string from a Base64-encoded PKCS#8 RSA private
 * key, using Base64Coder both to decode the key and to encode the signature.
 */
package com.telriro.luoxima.util.base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	/**
	 * 使用SHA1WithRSA进行签名
	 * 
	 * @param content
	 *            待签名原文
	 * @param privateKey
	 *            Base64编码的PKCS8私钥
	 * @return Base64编码的签名，失败时返回null
	 */
	public static String signSha1WithRsa(String content, String privateKey) {
		try {
			// If the key text is not valid Base64, decode returns null and the key spec
			// constructor throws, so the catch below handles it.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Coder.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyFactory.generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			// The content is signed as UTF-8 bytes, so a verifier must hash the same encoding.
			signature.update(content.getBytes("UTF-8"));
			byte[] signed = signature.sign();
			return Base64Coder.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
