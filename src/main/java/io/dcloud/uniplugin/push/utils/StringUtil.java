/*
 * General string helpers with no shared state: whitespace and line-break filtering, Chinese
 * mobile-number checks, hex encoding of text and bytes, MD5 hex digests, time and file-size
 * formatting, truncation with an ellipsis, unread-count labels and URL prefix checks. Each method
 * is static and independent. Methods that call a method on their argument without a null check
 * throw NullPointerException on null input.
 */
package io.dcloud.uniplugin.push.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    // 去除字符串中所有空白字符
    public static String filterBlankCharacter(String text) {
        if (text != null) {
            // Because \s already covers tab, CR and LF, this removes every whitespace run; "a
            // b\tc" becomes "abc". Null input yields "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    // 去除字符串中所有非数字字符
    public static String filterNonNumericCharacter(String text) {
        return text.replaceAll("\\D", "");
    }

    // 去除中国手机号码中的国家区号
    public static final String FILTER_CN_REGION_CODE_NUMBER = "^((\\+{0,1}86){0,1})";

    public static String filterCNRegionCode(String cellphoneNumber) {
        return cellphoneNumber.replaceAll(FILTER_CN_REGION_CODE_NUMBER, "");
    }

    public static String bin2hex(String bin) {
        char[] digital = "0123456789ABCDEF".toCharArray();
        StringBuffer sb = new StringBuffer("");
        // Uses the platform default charset; each byte becomes two uppercase hex digits, so "A"
        // (byte 65) gives "41".
        byte[] b = bin.getBytes();
        for (int i = 0; i < b.length; i++) {
            sb.append(digital[(b[i] & 0xf0) >> 4]);
            sb.append(digital[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String hex2bin(String hex) {
        char[] cs = hex.toCharArray();
        byte[] b = new byte[hex.length() / 2];
        int v;
        for (int i = 0; i < b.length; i++) {
            // Each pair of uppercase hex digits is rebuilt as high*16+low, e.g. "41" gives
            // 4*16+1=65, the byte for "A". A trailing odd character is ignored because the array
            // holds length/2 bytes.
            v = 16 * "0123456789ABCDEF".indexOf(cs[i * 2])
                    + "0123456789ABCDEF".indexOf(cs[i * 2 + 1]);
            b[i] = (byte) (v & 0xff);
        }
        return new String(b);
    }

    /**
     * 判断给定的字符串是否为空、空白或者"null"
     */
    public static boolean isEmpty(String value) {
        // Treats the literal text "null" the same as null, empty or whitespace-only input.
        if (value == null || value.equals("null") || value.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 去除换行回车，并替换成空格
     *
     * @param src
     *            源字符串
     * @return 去掉换行回车的字符串
     */
    public static String trim(String src) {
        String dest = src.trim();
        // "\r\n" is tried before "\r" and "\n", so a CRLF pair becomes a single space: "a\r\nb"
        // gives "a b".
        Pattern p = Pattern.compile("(\r\n|\r|\n|\n\r)");
        Matcher m = p.matcher(dest);
        dest = m.replaceAll(" ");
        return dest;
    }

    public static int genMinusUniqueId() {
        // Drops the first four digits of the millisecond clock and negates the rest, e.g.
        // 1712345678901 gives -345678901, which fits in an int. Calls within the same millisecond
        // return equal values.
        return -Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(4));
    }

    public static long genMinusUniqueLongId() {
        return -System.currentTimeMillis();
    }

    public static String genTimeString(long second) {
        long tb = 3600;
        String timeFormatStr = "";
        // Hours appear only when at least one full hour is present: 3725 gives "01:02:05" and 125
        // gives "02:05".
        long hour = second / tb;
        if (hour > 0) {
            if (hour < 10)
                timeFormatStr = "0" + hour + ":";
            else
                timeFormatStr = hour + ":";
        }
        long minute = (second - hour * tb) / 60;
        long sec = second % 60;

        timeFormatStr += (minute >= 10) ? "" : "0";
        timeFormatStr += minute + ":";
        timeFormatStr += (sec >= 10) ? "" : "0";
        timeFormatStr += sec;
        return timeFormatStr;
    }

    public enum EllipMode {
        START, MIDDLE, END
    };

    public static final String DEFAULT_ELLIP = "...";

    public static String genEllipticalString(String text, int len) {
        return genEllipticalString(text, len, EllipMode.END, null);
    }

    public static String genEllipticalString(String text, int len, EllipMode mode, String ellip) {
        String sRes = text;
        // Returns the text unchanged when it is null or not longer than len; the result may exceed
        // len by the ellipsis length.
        if (text != null && text.length() > len) {
            if (ellip == null) {
                ellip = DEFAULT_ELLIP;
            }
            int textLen = text.length();
            switch (mode) {
                case START:
                    // START keeps the last len characters: "abcdefghij" with len 6 gives
                    // "...efghij".
                    sRes = ellip + text.substring(textLen - len);
                    break;
                case MIDDLE:
                    int removeLen = textLen - len;
                    // MIDDLE removes textLen-len characters centred on the midpoint: for
                    // "abcdefghij" and len 6, removeLen 4 and startIndex 3 give "abc...hij".
                    int startIndex = (textLen / 2) - (removeLen / 2);
                    sRes = text.substring(0, startIndex) + ellip + text.substring(startIndex + removeLen);
                    break;
                case END:
                    // END keeps the first len characters: "abcdefghij" with len 6 gives
                    // "abcdef...".
                    sRes = text.substring(0, len) + ellip;
                    break;
                default:
                    break;
            }
        }
        return sRes;
    }


    /**
     * An optional "+86" or "86" prefix followed by "1" and ten more digits; matches() requires the
     * whole string to fit.
     */
    public static final String CN_MOBILE_NUMBER_PATTEN = "^((\\+{0,1}86){0,1})1[0-9]{10}";
    public static boolean isCNMobileNumber(String phoneNumber) {
        return phoneNumber.matches(CN_MOBILE_NUMBER_PATTEN);
    }

    public static String toMD5String16(String s) {
        String md5ed = toMD5String(s);
        // Characters 8 to 23 of the 32-character digest, i.e. the middle 16 hex digits.
        return md5ed.substring(8, 24);
    }

    public static String toMD5String(String s) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        byte[] btInput = s.getBytes();
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, and masking after the shift leaves just the high
                // four bits, so negative bytes still map to one hex digit.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // Always 32 lowercase hex characters, two per digest byte.
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


    public static byte[] hex2byte(byte[] b) {
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException("长度不是偶数");
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Reads two ASCII hex characters per byte; parseInt accepts either case, and "ff"
            // gives 255, which the cast stores as -1.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    public static String byte2hex(byte[] b) { // 二进制转字符串
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF prints a negative byte as its unsigned value, e.g. -1 as "ff";
            // single digits are zero-padded to two.
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toUpperCase(Locale.getDefault());
    }



    // 检查是否属于手机号码
    public static boolean verifyPhoneNumber(String phoneNumber) {

        return Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$")
                .matcher(phoneNumber).matches();
    }

    public static final int UNIT = 1024;

    public static boolean isPhpTime(long time) {
        String timeString = String.valueOf(time);
        // A 10-digit value is treated as a seconds-based timestamp, as opposed to a 13-digit
        // millisecond value.
        if (timeString.length() == 10) {
            return true;
        } else {
            return false;
        }
    }

    public static String getFileSize(long size) {
        // Returns the largest unit with a whole count of at least one, truncated: 1536 gives "1K"
        // and 3145728 gives "3M".
        long tb = (long) (size / Math.pow(UNIT, 4));
        if (tb > 0) {
            return tb + "T";
        }
        long gb = (long) (size / Math.pow(UNIT, 3));
        if (gb > 0) {
            return gb + "G";
        }

        long mb = (long) (size / Math.pow(UNIT, 2));
        if (mb > 0) {
            return mb + "M";
        }

        long kb = size / UNIT;
        if (kb > 0) {
            return kb + "K";
        }
        return size + "B";

    }

    public static String genNewMsgCountString(int newMsgCount) {
        String ret = "";
        // Zero gives "", counts above 99 give "99+", and any other value, including negatives, is
        // printed as is.
        if (newMsgCount != 0) {
            if (newMsgCount > 99) {
                ret = "99+";
            } else {
                ret = newMsgCount + "";
            }
        }
        return ret;
    }

    //newMsgCount > 99 ? show 99
    public static String genNewMsgCountStringMax99(int newMsgCount) {
        String ret = "";
        if (newMsgCount != 0) {
            // Same as genNewMsgCountString, but counts above 99 are capped to "99" with no plus
            // sign.
            if (newMsgCount > 99) {
                ret = 99 + "";
            } else {
                ret = newMsgCount + "";
            }
        }
        return ret;
    }

    public static boolean isUrl(String url) {
        if (url == null) {
            return false;
        }

        return (url.startsWith("http://") || url.startsWith("https://"));
    }
}
