/*
 * Keeps a random key and IV for each instance, uses them to encrypt request text, and gives out
 * Base64 forms of the key and IV after passing each through KeyCipher with a Context. generateKeys
 * has to run before any other method, since key and iv stay null until then; BaseJson calls it
 * right after construction and then reads the encrypted IV and key once.
 */
package com.welrotia.madbox.json;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CryptoHelper {
    private String key;
    private String iv;

    private static String encryptBase64(Context context, String text) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Base64.DEFAULT wraps long output with line breaks.
        return Base64.encodeToString(KeyCipher.encrypt(context, text), Base64.DEFAULT);
    }

    final String getEncryptedKey(Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptBase64(context, this.key);
    }

    final String encrypt(String jsonText) {
        return CipherUtil.encrypt(jsonText, this.key, this.iv);
    }

    final void generateKeys() {
        // Calling this again replaces both values, so an IV or key already sent out no longer
        // matches what encrypt uses.
        this.key = CipherUtil.randomString(32);
        this.iv = CipherUtil.randomString(16);
    }

    final String getEncryptedIv(Context context) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptBase64(context, this.iv);
    }
}
