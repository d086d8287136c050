/*
 * Hashes the text's bytes in the default charset with MD5 and hex-encodes the digest. Any failure,
 * null text included, is logged and returns null.
 */
package com.tellerel.gamesdk.common.utils_base.misc;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class HashUtils {
    /**
     * 文本的 MD5 十六进制摘要
     */
    public static String hash(String text) {
        try {
            return DesCipher.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        return null;
    }
}
