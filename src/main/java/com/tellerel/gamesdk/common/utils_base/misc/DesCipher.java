/*
 * Encrypts and decrypts strings with a DES key built from a caller string, and exchanges
 * ciphertext as lowercase hex. The constructor builds one encrypt Cipher and one decrypt Cipher
 * from the same key. encrypt chains string bytes, the cipher and bytesToHex, and decrypt runs the
 * same steps in reverse order. Text from encrypt therefore round-trips through decrypt on an
 * instance built with the same key.
 */
package com.tellerel.gamesdk.common.utils_base.misc;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES对称加密类
 */
@SuppressWarnings("unused")
public class DesCipher {
    protected static String DEFAULT_KEY = "KEY_PLACEHOLDER";

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Both ciphers are created once per instance and stay null if construction throws; the byte
     * methods then catch the failure and return null.
     */
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 默认构造方法，使用默认密钥
     */
    public DesCipher() {
        this(DEFAULT_KEY);
    }

    /**
     * 使用指定密钥，为空时使用默认密钥
     */
    public DesCipher(String keyString) {
        try {
            if (keyString == null) {
                keyString = DEFAULT_KEY;
            }

            Key key = buildKey(keyString.getBytes());
            this.encryptCipher = Cipher.getInstance("DES");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            this.decryptCipher = Cipher.getInstance("DES");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
        }
    }

    /**
     * Fits the key bytes to the 8-byte DES key length: longer input keeps only its first 8 bytes,
     * and shorter input is padded with zero bytes at the end.
     */
    private Key buildKey(byte[] keyBytes) throws Exception {
        byte[] keyTmp = new byte[8];
        for (int i = 0; i < keyBytes.length && i < keyTmp.length; i++) {
            keyTmp[i] = keyBytes[i];
        }
        return new SecretKeySpec(keyTmp, "DES");
    }

    public byte[] encryptBytes(byte[] in) {
        byte[] out = null;
        try {
            out = this.encryptCipher.doFinal(in);
        } catch (Exception e) {
        }
        return out;
    }

    public String encrypt(String strIn) {
        if (strIn == null)
            return null;
        // String bytes use the platform default charset, so decrypt must run under the same
        // charset to get the original text back.
        return bytesToHex(encryptBytes(strIn.getBytes()));
    }

    // 解密数据
    public byte[] decryptBytes(byte[] in) {
        byte[] out = null;
        try {
            out = this.decryptCipher.doFinal(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    public String decrypt(String strIn) {
        byte[] encryptBytes = hexToBytes(strIn);
        if (encryptBytes == null)
            return null;
        byte[] decryptBytes = decryptBytes(encryptBytes);
        if (decryptBytes == null)
            return null;
        return new String(decryptBytes);
    }

    public static String bytesToHex(byte[] b) {
        if (b == null)
            return null;

        int l = b.length;
        StringBuilder sb = new StringBuilder(l << 1);
        // For example, byte 0xAF (-81) gives (-81 >> 4) & 0x0f = 10, which is 'a', and -81 & 0x0f
        // = 15, which is 'f'. The mask undoes sign extension.
        for (int i = 0; i < l; ++i) {
            // look up high nibble char
            sb.append(HEX_DIGITS[(b[i] >> 4) & 0x0f]);

            // look up low nibble char
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }

        return sb.toString();
    }

    public static byte[] hexToBytes(String s) {
        if (s == null)
            return null;

        int sz = s.length();
        byte[] buf = new byte[sz >> 1];
        // Reads two chars per output byte, so the input must be an even-length hex string; "af"
        // parses to 175, which the cast stores as -81.
        for (int i = 0, j = 0; i < sz; i += 2, j++) {
            char c1 = s.charAt(i);
            char c2 = s.charAt(i + 1);
            buf[j] = (byte) (Integer.parseInt(new String(new char[]{c1, c2}), 16));
        }

        return buf;
    }
}
