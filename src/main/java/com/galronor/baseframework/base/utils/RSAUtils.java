/*
 * RSA helpers on the standard crypto API: they parse Base64 keys, encrypt and decrypt data longer
 * than one RSA block by splitting it, and produce SHA256withRSA signatures. encrypt and decrypt
 * share doFinalInBlocks and differ only in block size: plaintext blocks leave 11 bytes for PKCS#1
 * padding, while ciphertext blocks equal the modulus length in bytes. Every failure surfaces as an
 * unchecked exception.
 */
package com.galronor.baseframework.base.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类：密钥为Base64编码（公钥X.509，私钥PKCS#8），加解密按块进行，可处理超过一个RSA块的数据
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * PKCS#1 v1.5填充占用的字节数
     */
    private static final int PADDING_SIZE = 11;

    public static PublicKey parsePublicKey(String publicKey) {
        try {
            // Bad Base64 raises IllegalArgumentException and bad key bytes raise a
            // GeneralSecurityException, and both are rethrown as one IllegalArgumentException.
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalArgumentException("invalid RSA public key", e);
        }
    }

    public static PrivateKey parsePrivateKey(String privateKey) {
        try {
            // Uses the same decoding and error handling as parsePublicKey, but reads the bytes as
            // a PKCS#8 private key.
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalArgumentException("invalid RSA private key", e);
        }
    }

    /**
     * 公钥加密，明文按（密钥字节数-11）分块，密文为各块密文依次相接
     */
    public static byte[] encrypt(PublicKey publicKey, byte[] data) {
        // For example, a 2048-bit key is 256 bytes, so plaintext goes in 245-byte chunks; 500
        // bytes become chunks of 245, 245 and 10, which give 3 × 256 = 768 bytes of ciphertext.
        return doFinalInBlocks(Cipher.ENCRYPT_MODE, publicKey, data, keySize(publicKey) - PADDING_SIZE);
    }

    /**
     * 私钥解密，密文按密钥字节数分块
     */
    public static byte[] decrypt(PrivateKey privateKey, byte[] data) {
        // The ciphertext length must be a whole multiple of the key size, because a trailing
        // partial block would make doFinal fail.
        return doFinalInBlocks(Cipher.DECRYPT_MODE, privateKey, data, keySize(privateKey));
    }

    /**
     * SHA256withRSA签名，各段数据按顺序参与签名
     */
    public static byte[] sign256(PrivateKey privateKey, byte[][] data) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey);
            // Parts are fed in order with no separators, so the parts "ab","c" and the parts
            // "a","bc" produce the same signature.
            for (byte[] part : data) {
                signature.update(part);
            }
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA sign failed", e);
        }
    }

    private static int keySize(Key key) {
        // Rounds the bit length up to whole bytes; for example, 2048 bits gives (2048 + 7) / 8 =
        // 256.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doFinalInBlocks(int mode, Key key, byte[] data, int blockSize) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A single Cipher serves every block, because each doFinal call resets it to its
            // initialised state.
            cipher.init(mode, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Empty input skips the loop and returns an empty array.
            for (int offset = 0; offset < data.length; offset += blockSize) {
                byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
                out.write(block, 0, block.length);
            }
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
