/*
 * Encrypts bytes with an RSA public key and decrypts them with the matching private key. Input is
 * split into cipher-sized blocks because a single RSA operation handles at most one block. Each
 * call builds its own cipher from a new BouncyCastle provider, so the two methods share no state.
 * decrypt expects exactly the back-to-back fixed-size blocks that encrypt lays out.
 */
package com.brivolix.huixinfu.zfutils;

import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RSAUtil {

	/**
	 * 使用公钥分块加密
	 * @param publicKey 公钥
	 * @param plainTextData 明文数据
	 * @return 密文数据
	 * @throws Exception 加密过程中的异常信息
	 */
	public static byte[] encrypt(PublicKey publicKey, byte[] plainTextData)  
            throws Exception  
	{  
		 
		try {
			Cipher cipher = Cipher.getInstance("RSA",new BouncyCastleProvider());
			cipher.init(/*Cipher.ENCRYPT_MODE*/1, publicKey);
			int blockSize = cipher.getBlockSize();  // 获得加密块大小
	        // The output size is taken once and used as the width of every output slot, including
	        // the slot for a short last block.
	        int outputSize = cipher.getOutputSize(plainTextData.length);  // 获得加密块加密后块大小
	        byte[] result;
	        
	        // Each started block, even a partial last one, reserves a full output slot. For
	        // example, blockSize 100, outputSize 128 and 250 input bytes give 3 blocks and a
	        // 384-byte result.
	        if(plainTextData.length%blockSize !=0){
	        result = new byte[(plainTextData.length/blockSize+1)*outputSize];
	        }else{
	        	result = new byte[(plainTextData.length/blockSize)*outputSize];
	        }
	        
	        // Empty input skips the loop and returns an empty array.
	        for (int i = 0; (plainTextData.length - i * blockSize) > 0; i++) {
				if ((plainTextData.length - i * blockSize) > blockSize){
					cipher.doFinal(plainTextData, i * blockSize,blockSize, result, i * outputSize);
				}else{
			                cipher.doFinal(plainTextData, i * blockSize,plainTextData.length - i * blockSize, result, i* outputSize);
			        }
	            } 
			return result;
			
		} catch (Exception e) {
			
			// Any failure is rethrown as a plain Exception that carries only the original message.
			throw new Exception(e.getMessage());
		}
		
	        
	        }  


	  /**
        * 使用私钥分块解密
        * @param privateKey 私钥
        * @param cipherData 密文数据
	 * @return 明文数据，解密失败时为 null
	 */
	public static byte[] decrypt(PrivateKey privateKey, byte[] cipherData){
		  try {
			Cipher cipher = Cipher.getInstance("RSA",new BouncyCastleProvider());
		    cipher.init(/*Cipher.DECRYPT_MODE*/2, privateKey);
		    int blockSize = cipher.getBlockSize();  // 获得解密块大小
		    ByteArrayOutputStream outbuffer = new ByteArrayOutputStream(
		    64);// 明文输出缓冲
		    // The cipher text is read in whole blockSize chunks, so its length must be a multiple
		    // of blockSize, as encrypt produces. Otherwise the last read runs past the array and
		    // the catch turns that into null.
		    for (int i = 0; (cipherData.length - i * blockSize) > 0; i++) {
		    outbuffer.write(cipher.doFinal(cipherData, i * blockSize,blockSize));
		    }
		    return outbuffer.toByteArray();
	         } catch (Exception e) {return null;
		    }
	}  
	   
}
