/*
 * Encrypts request text and decrypts response text through DesCipher, creating a new cipher
 * instance for every call.
 */
package com.almevio.wsdk.Util;

import com.tellerel.gamesdk.common.utils_base.misc.DesCipher;

/*请求加密, 响应解密*/
public class Encrypt {
    //加密请求文本
    public static String encrypt(String text) {
        return new DesCipher().encrypt(text);
    }

    //解密响应文本, 失败时返回 null
    public static String decrypt(String text) {
        return new DesCipher().decrypt(text);
    }
}
