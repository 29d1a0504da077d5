// Stand-in for Base64 under the package name com.apache.commons.codec; hands on to commons-codec (org.apache).
package com.apache.commons.codec.binary;

/**
 * Base64 of commons-codec, under the package name the code imports.
 */
public class Base64 {

    private Base64() {
    }

    public static String encodeBase64String(byte[] binaryData) {
        return org.apache.commons.codec.binary.Base64.encodeBase64String(binaryData);
    }

    public static byte[] decodeBase64(String base64String) {
        return org.apache.commons.codec.binary.Base64.decodeBase64(base64String);
    }
}
