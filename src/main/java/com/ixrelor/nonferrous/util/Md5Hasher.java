/*
 * Computes the lowercase hexadecimal MD5 of a string's UTF-8 bytes. The MessageDigest is obtained
 * in the constructor. hexDigest turns each result byte into exactly two hex characters.
 */
package com.ixrelor.nonferrous.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Hasher {
    private MessageDigest digest;
    private String text;

    public Md5Hasher(String text) {
        this.text = text;

        try {
            this.digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    public String hexDigest() {
        byte[] temp;

        try {
            temp = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            // This falls back to the platform default charset only if UTF-8 is reported
            // unsupported.
            temp = text.getBytes();
            e1.printStackTrace();
        }

        // digest(byte[]) resets the MessageDigest after finishing, so repeated calls on one
        // instance return the same hex string.
        byte[] md = digest.digest(temp);
        int i;
        StringBuilder buf = new StringBuilder();
        for (int offset = 0; offset < md.length; offset++) {
            i = md[offset];
            // A signed byte such as -12 becomes 244 and prints "f4". A byte of 10 is below 16, so
            // it gets a leading "0" and prints "0a".
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }

        return buf.toString();
    }

    /**
     * Hashes "abc" and prints the hex string, then prints whether it matches the expected value.
     */
    public static void selfTest(String[] args) {
        String result = new Md5Hasher("abc").hexDigest();
        System.out.println(result);

        // MD5("abc") =
        // 900150983CD24FB0 D6963F7D 28E17F72";
        if (result.equals("900150983cd24fb0d6963f7d28e17f72"))
            System.out.println("true");
        else
            System.out.println("false");
    }
}
