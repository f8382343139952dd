/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the bytes of the
 * given key string directly as the key. The public methods delegate to private encrypt and
 * decrypt, which pass ciphertext through the package's Base64 class. decrypt returns null on any
 * failure.
 */
package com.dorvovik.GameCenter.util;

import com.dorvovik.GameCenter.tool.LogTool;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESSecurity {
  	private static String encrypt(String content,String key){
  		byte[] encryptResult = null;
  		try{
            // 密钥
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            // 加密
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            encryptResult = cipher.doFinal(content.getBytes());
            return new String(Base64.encode(encryptResult));
        }catch(Exception e){
            LogTool.d("AESSecurity encrypt() exception " + e.getMessage());
        }
        return new String(Base64.encode(encryptResult));
	}
  	
  	
  	public static String constantEncryptionResult(String content,String encryptionkey) {
        String encryptResult = encrypt(content, encryptionkey);
        return encryptResult;
	}
  	
  // 解密
    private static String decrypt(String content,String key) {  
        try {  
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");  
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");  
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);  
            // content must be the encoded text produced by encrypt with the same key; a key or
            // padding mismatch lands in the catch and yields null.
            byte[] decryptResult = cipher.doFinal(Base64.decode(content));  
            
            return new String(decryptResult);  
        } catch (Exception e) {  
        	LogTool.d("AESSecurity decrypt exception " + e.getMessage());
        }  
        return null;  
    }
    public static String constantdecryptResult(String content,String encryptionkey){
    	String decryptResult = decrypt(content, encryptionkey);  
    	return decryptResult;
    }
}
