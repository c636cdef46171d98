package com.veldevik.app.util.gif;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifUtils {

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

    public static String toPaddedHex(int value, int length) {
        String b = Integer.toHexString(value).toUpperCase();
        if (b.length() < length) {
            while (b.length() < length) {
                b = "0" + b;
            }
        } else if (b.length() > length) {
            b = b.substring(b.length() - length);
        }
        return b;
    }
}
