/*
 * Groups string crypto helpers: a random alphanumeric word generator, AES-CBC encryption and
 * decryption with Base64 text, and RSA public-key encryption with hex output. A word from
 * randomWord can serve as the AES key string. Both AES methods derive the key and the IV from that
 * string in the same way, so decryption needs exactly the string used to encrypt.
 */
package com.calrevo.gdgps.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

public class RSA {

	public static final String KEY_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

	public static final String PUBLIC_KEY = "RSAPublicKey";
	public static final String PRIVATE_KEY = "RSAPrivateKey";

	public static final int KEY_SIZE = 512;

	public static final String MODULUS_STR = "Modulus";
	public static final String PRIVATEEXPONENT_STR = "PrivateExponent";
	public static final String PUBLICEXPONENT_STR = "PublicExponent";
	public static final String PRIVATE_KEY_STR = "PrivateKey";
	public static final String PUBLIC_KEY_STR = "PublicKey";

	/**
	 * 在这里密钥只是一个简单的随机字符串
	 */
	private static final String ALL_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Each character is drawn from ALL_CHARS with SecureRandom; a length of 0 or less returns the
	 * empty string.
	 */
	public static String randomWord(int lenth) {
		SecureRandom r = new SecureRandom();
		StringBuffer word = new StringBuffer();

		for (int i = 0; i < lenth; i++) {
			word.append(ALL_CHARS.charAt(r.nextInt(ALL_CHARS.length() - 1)));
		}
		return word.toString();
	}

	
	/***
     * 使用AES密钥算法对数据进行加密。
     *
     * @param miwen  需要加密的数据
     * @param keystring  密码
     * @return String 返回已进行Base64编码处理的加密后的字串
     */
    public static String EncryptByAES(String miwen, String keystring) throws Exception {
        //进行AES加密密钥初始化
        byte [] rawKey =keystring.getBytes ("UTF-8" );
        //生成密钥key
        SecretKeySpec secretKeySpec =new SecretKeySpec(rawKey, "AES" );
        Cipher cipher =Cipher.getInstance("AES/CBC/PKCS5Padding" );
        // The UTF-8 bytes of the key string are the AES key, so they must be 16, 24 or 32 bytes
        // long. Its first 16 characters are the IV, so it needs at least 16 characters. Otherwise
        // init or substring throws. Example: a 16-character word from randomWord is 16 bytes and
        // supplies both.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,  new IvParameterSpec(keystring.substring(0, 16).getBytes ("UTF-8" )));
        // The plaintext is encoded with the platform default charset, which DecryptByAES also uses
        // when turning the bytes back into a String.
        byte [] result =cipher.doFinal(miwen.getBytes());
        return Base64.encodeBase64String(result);
    }

    /***
     * 使用AES密钥算法对EncryptByAES加密的数据进行解密。
     *
     * @param miwen  Base64编码的加密数据
     * @param keystring  密码
     * @return String 解密后的字串
     */
    public static String DecryptByAES(String miwen, String keystring) throws Exception {
        byte [] rawKey =keystring.getBytes ("UTF-8" );
        Cipher cipher =Cipher.getInstance("AES/CBC/PKCS5Padding" );
        // Rebuilds the same key and IV as EncryptByAES from the key string, so only that same
        // string decrypts.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rawKey, "AES" ),  new IvParameterSpec(keystring.substring(0, 16).getBytes ("UTF-8" )));
        return new String(cipher.doFinal(Base64.decodeBase64(miwen)));
    }
	

	
	/***
     * 使用公钥来加密数据
     *
     * @param publicKey  Base64编码的X.509公钥
     * @param miwen 公钥加密要加密的数据
     * @return 返回已进行16进制编码处理的加密后的字串
     * @throws Exception 异常
     */
	public static String encryptPublicKeyByRSA(String publicKey,String miwen) throws Exception {

		// The key text must be Base64 of a DER-encoded X.509 public key, as PublicKey.getEncoded
		// produces.
		X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);

		Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		cp.init(Cipher.ENCRYPT_MODE, pubKey);

		// PKCS#1 padding limits input to the modulus length in bytes minus 11; longer input makes
		// doFinal throw.
		byte[] encrypted = cp.doFinal(miwen.getBytes());

		// Output is lowercase hex, two characters per encrypted byte.
		return Hex.encodeHexString(encrypted);
	}

	

	/**
	 * @param args
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {
		System.err.println("YOUR_AES_KEY");
	}

}
