/*
 * Byte helpers for the GIF decoder: draining a stream into an array and formatting numbers as
 * fixed-width hex.
 */
package com.veldevik.app.util.gif;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifUtils {

    /**
     * Reads in 1024-byte chunks until end of stream; the stream is closed even when reading fails,
     * and errors from close are only printed.
     */
    public static byte[] readAll(InputStream is) throws IOException, OutOfMemoryError {
        int n;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            while ((n = is.read(buf)) != -1) {
                outputStream.write(buf, 0, n);
            }
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outputStream.toByteArray();
    }

    /**
     * Left-pads with zeros or keeps only the last length digits: 0x9 with length 2 gives "09", and
     * 0x1AB gives "AB".
     */
    public static String toPaddedHex(int value, int length) {
        String hex = Integer.toHexString(value).toUpperCase();
        if (hex.length() < length) {
            while (hex.length() < length) {
                hex = "0" + hex;
            }
        } else if (hex.length() > length) {
            hex = hex.substring(hex.length() - length);
        }
        return hex;
    }
}
