package com.renlelia.zhishengji.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of IAP purchase data against the app's IAP public key.
 */
public class CipherUtil {
    private static final String TAG = "CipherUtil";
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";
    // The app's IAP public key (Base64 X.509) from the developer console. Until it is filled in,
    // every signature check fails and nothing is delivered.
    private static final String PUBLIC_KEY = "YOUR_IAP_PUBLIC_KEY";

    /**
     * True only when sign, in Base64, is a SHA256WithRSA signature of content made with the key
     * that publicKey holds. Any missing or malformed input gives false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "doCheck: " + e);
            return false;
        }
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
