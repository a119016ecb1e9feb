// Stand-in for the Android repackaging of Apache commons-codec: hands on to commons-codec.
package org.apache.commons.codec4android.binary;

public class Hex {

    public static String encodeHexString(byte[] data) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(data);
    }
}
