/*
 * Encrypts text with RSA under a public key that is read from the app's assets once and then
 * cached in a static field for the life of the process. encrypt builds a new Cipher on every call,
 * gets the key from getPublicKey and returns raw cipher bytes, which callers must encode
 * themselves.
 */
package com.welrotia.madbox.json;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA encryption with the server's public key, which ships in the assets as madbox_key.pub
 * (Base64 of its X.509 encoding).
 */
final class KeyCipher {
    private static PublicKey publicKey;

    static byte[] encrypt(Context context, String text) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // PKCS#1 v1.5 padding takes 11 bytes of the block, so a 2048-bit key encrypts at most 256
        // - 11 = 245 bytes of UTF-8 text per call.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(context));
        return cipher.doFinal(text.getBytes("UTF-8"));
    }

    private static synchronized PublicKey getPublicKey(Context context) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (publicKey == null) {
            String encoded;
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("madbox_key.pub")));
                // Only the first line is read, so the Base64 key must sit on a single line.
                encoded = reader.readLine();
                reader.close();
            } catch (IOException e) {
                // The IOException is wrapped so callers see one of the declared exception types.
                throw new InvalidKeySpecException(e);
            }
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encoded, Base64.DEFAULT)));
        }
        return publicKey;
    }
}
