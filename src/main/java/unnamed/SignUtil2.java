/*
 * Derives a lowercase hex signature from a secret and a prefix. It takes the MD5 of the secret,
 * prepends the prefix to its hex form and hashes that with SHA-1. It then rehashes 999 more times,
 * each round hashing the 40 hex characters of the previous one. Every failure is logged and
 * returns null.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil2 {
  /**
   * Lowercase, matching Integer.toHexString, so the in-loop rounds hash the same hex form as the
   * first SHA-1 round.
   */
  private static final byte HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8','9', 'a', 'b', 'c', 'd', 'e', 'f' };

  /**
   * @param privateKey 私钥前缀
   * @return 经过签名之后的状态
   */
  public static String sign(String privateKey, String secret) {
    String signedResult = null;
    byte[] md5Result;
    // secret.getBytes uses the platform default charset; a null secret throws a
    // NullPointerException that the generic catch turns into a null result.
    try {
      // MD5 hash
      md5Result = MessageDigest.getInstance("MD5").digest(secret.getBytes());
    } catch (NoSuchAlgorithmException e) {
      Log.e("FastJavaSignUtil", "MD5 aglorithm not support");
      return signedResult;
    } catch (Exception e) {
      Log.e("FastJavaSignUtil", "Generate digest failed.");
      return signedResult;
    }

    // Add common prefix
    String signedResultStr = privateKey + toHexString(md5Result);

    try {
      // SHA-1 signature
      MessageDigest digest = MessageDigest.getInstance("sha-1");
      // Gives 40 hex characters, so the array below holds 40 bytes.
      signedResultStr = toHexString(digest.digest(signedResultStr.getBytes()));
      byte[] signedResultArray = signedResultStr.getBytes();

      // 循环进行999次sha-1操作
      for (int i = 0; i < 999; ++i) {
        digest.reset();
        digest.update(signedResultArray, 0, signedResultArray.length);

        // Writes the 20-byte digest into the first half of the same buffer and resets the digest;
        // convertToHex then expands it back to 40 hex characters, so every round hashes 40 bytes.
        digest.digest(signedResultArray, 0, signedResultArray.length);
        if (!convertToHex(signedResultArray)) {
          Log.e("FastJavaSignUtil", "Convert to hex error");
          return signedResult;
        }
      }
      signedResult = new String(signedResultArray);
    } catch (NoSuchAlgorithmException e) {
      Log.e("FastJavaSignUtil", "MD5 aglorithm not support");
    } catch (Exception e) {
      Log.e("FastJavaSignUtil", "Generate digest failed.");
    }

    return signedResult;
  }

  /**
   * 把字节数组转成16进制的字符串
   */
  private static String toHexString(byte[] bytes) {
    String res = "";

    for (byte b : bytes) {
      // Masking with 0xFF removes sign extension, so byte -1 gives "ff" rather than "ffffffff";
      // 0x0A gives "a", padded to "0a".
      String tmp = Integer.toHexString(b & 0xFF);
      if (tmp.length() == 1) {
        tmp = "0" + tmp;
      }
      res += tmp;
    }

    return res;
  }

  /**
   * 把数组前半部分的字节原地展开为十六进制字符，长度为奇数或小于2时返回false
   */
  private static boolean convertToHex(byte[] bytes) {
    if (bytes.length % 2 == 1 || bytes.length < 2) {
      return false;
    }

    // Walks from the last input byte down so each byte is read before its slot is overwritten;
    // byte i goes to positions 2i and 2i+1, while ascending order would overwrite byte 1 while
    // writing byte 0.
    for (int i = (bytes.length / 2) - 1; i >= 0; --i) {
      byte value = bytes[i];
      bytes[2 * i] = HEX_DIGITS[(value & 0xF0) >>> 4];//取高四位
      bytes[2 * i + 1] = HEX_DIGITS[value & 0x0F];//取低四位
    }

    return true;
  }
}
