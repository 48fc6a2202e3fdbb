package com.wellatro.news.util.sign;

import android.content.Context;

import unnamed.PayException;
import unnamed.SignUtil2;

/**
 * Signs what the app sends for a login with the app's signature scheme (SignUtil2: an MD5 of the
 * secret behind a prefix, then 1000 rounds of SHA-1). Credentials are signed with the user name as
 * the prefix, a guest token with the app's package name.
 */
public class SignUtil {
    public static String encryptCredentials(Context context, String username, String password) {
        return SignUtil2.sign(username, password);
    }

    /** The signed guest token; a failed signature is a PayException, which the caller reports. */
    public static String a(Context context, String secret) throws PayException {
        String signed = SignUtil2.sign(context.getPackageName(), secret);
        if (signed == null) {
            throw new PayException("sign failed", null);
        }
        return signed;
    }
}
