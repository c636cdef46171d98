/*
 * Stands in for the cloud storage SDK (Tencent COS) that the app uploads its pictures and clips with. It puts
 * each object, with the temporary keys the backend handed out (/api/v1.sysinfo/namecc), on the stand-in server,
 * which keeps it and serves it back at the returned URL.
 */
package com.veldevik.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public final class StorageClient {
    private final String endpoint;
    private final String token;

    /** endpoint: the storage host's base URL; token: the temporary security token. */
    public StorageClient(String endpoint, String token) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        this.token = token;
    }

    /** Uploads the file as bucket/key and returns the object's URL. */
    public String putObject(String bucket, String key, File file) throws IOException {
        String url = endpoint + "cos/" + bucket + "/" + key;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("x-cos-security-token", token);
            conn.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = conn.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                throw new IOException("upload of " + key + " refused: HTTP " + code);
            }
            return url;
        } finally {
            conn.disconnect();
        }
    }
}
