package unnamed;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaDecryptor {
    public PublicKey publicKey;

    public void setKey(String str) {
        try {
            publicKey = parsePublicKey(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        byte[] buffer = RsaDecryptor.decodeBase64(key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
    }

    public String decrypt(String str) {
        String result = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, publicKey);
            result = new String(cipher.doFinal(RsaDecryptor.decodeBase64(str)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = null;
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
            result = null;
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
            result = null;
        } catch (BadPaddingException e4) {
            e4.printStackTrace();
            result = null;
        } catch (IllegalBlockSizeException e5) {
            e5.printStackTrace();
            result = null;
        } catch (Throwable e6) {
        }
        return result;
    }

    public static byte[] decodeBase64(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }

}
